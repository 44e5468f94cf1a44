package com.quanorix.ems2.tele2;

import java.io.File;

import ecpserver.EcpServer;
import unnamed.AppSettings2;
import unnamed.SettingsAccess2;

/**
 * Starts the vendor's server stand-in (stubs/ecpserver) on this machine for the start and the tests that
 * need it: this machine trusts its certificate and routes the sample uploads to it, and the app's server
 * setting (ECP_SERVER) points at it.
 */
public final class EcpStandIn {
    private EcpStandIn() {
    }

    /** The stand-in that the start (AppStart's application) uses: one for the run. */
    private static EcpServer shared;

    public static EcpServer start() throws Exception {
        return pointAt(new EcpServer(new File("target/ecp-server")).start());
    }

    /** Starts the start's stand-in once, and points each start at it. */
    public static synchronized EcpServer shared() throws Exception {
        if (shared == null) {
            shared = new EcpServer(new File("target/ecp-server")).start();
        }
        return pointAt(shared);
    }

    private static EcpServer pointAt(EcpServer server) throws Exception {
        server.trustOnThisMachine();
        SettingsAccess2.putValue(AppSettings2.ecpServer, server.getUrl());
        return server;
    }
}
