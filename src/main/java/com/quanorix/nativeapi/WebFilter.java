/*
 * Static bridge to a native web-filtering engine, driven by numbered commands. init obtains two
 * native handles, one for network monitoring and one for content filtering, and most other methods
 * do nothing until both are nonzero. Each call packs the relevant handle plus its own values into
 * a ParcelWriter under numeric field IDs and passes it to NativeCommandHandler. getNextUrl and
 * init also read values back from a NativeCommandCallback. protectSocket uses a stored VpnService
 * to keep sockets out of the VPN.
 */
package com.quanorix.nativeapi;

import android.net.VpnService;

import com.quanorix.framework.proguard.NotObfuscable;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ArrayConverter;
import unnamed.NativeCommandCallback;
import unnamed.ParcelWriter;
import unnamed.SimSubscriptionInfo;

@NotObfuscable
public class WebFilter {
	public final static int INVALID_CATEGORY = -1;
	public final static int MAX_URL_SIZE = 2048;
	public final static int ZVELO_NOT_RESOLVED = 1;
	/**
	 * Field IDs tag values in the parcels, and the same ID serves both directions:
	 * CONTENT_FILTER_HANDLE_FIELD_ID is read in init and written by each content-filter command,
	 * so changing one breaks the exchange.
	 */
	private static final int BLOCKING_ACTIVE_FIELD_ID = 22;
	private static final int CATEGORIZED_URL_FIELD_ID = 14;
	private static final int CONTENT_FILTER_HANDLE_FIELD_ID = 19;
	private static final int DNS_SERVERS_LIST_FIELD_ID = 20;
	private static final int ESET_CATEGORY_FIELD_ID = 15;
	private static final int IGNORED_DOMAINS_FIELD_ID = 21;
	private static final int NETWORK_MONITOR_HANDLE_FIELD_ID = 18;
	private static final int PENDING_DOMAINS_FIELD_ID = 11;
	private static final int EXCEPTIONS_WHITE_LIST_FIELD_ID = 9;
	private static final int EXCEPTIONS_BLACK_LIST_FIELD_ID = 10;
	private static final int MONITORED_CATEGORIES_FIELD_ID = 8;
	private static final int RESTRICTED_CATEGORIES_FIELD_ID = 17;
	private static final int RESOLVING_ON_SERVER_ACTIVE_FIELD_ID = 12;
	private static final int RESTRICTED_FIELD_ID = 16;
	private static final int TUNNEL_FD_FIELD_ID = 7;
	private static final int TUNNEL_IP_FIELD_ID = 6;
	private static final int VISITED_URL_FIELD_ID = 13;
	/**
	 * Zero means not initialized; both handles are set only by a successful init.
	 */
	private static long m_contentFilterHandle;
	private static long m_networkMonitorHandle;
	private static VpnService m_vpnService;

	/**
	 * Null passes through as null rather than as an empty array; element order follows the
	 * collection's iteration.
	 */
	private static String[] convertToArray(Collection<String> toConvert) {
		if (toConvert != null) {
			return toConvert.toArray(new String[0]);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns null before init or when the native command reports an error; missing reply fields
	 * fall back to empty strings and false.
	 */
	public static SimSubscriptionInfo getNextUrl() {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);

			NativeCommandCallback commandCollect = new NativeCommandCallback();
			// runCommand returns the native error code and fills the callback; the
			// runCommandAndCollect calls elsewhere ignore any result.
			long errorCode = NativeCommandHandler.runCommand(1110, commandToSend, commandCollect);

			if (errorCode == 0) {
				// Categories go into a set, so duplicates in the returned array collapse.
				return new SimSubscriptionInfo(commandCollect.getString(VISITED_URL_FIELD_ID, ""),
						commandCollect.getString(CATEGORIZED_URL_FIELD_ID, ""),
						new HashSet<>(ArrayConverter.toList(commandCollect.getArray(ESET_CATEGORY_FIELD_ID))),
						commandCollect.getBoolean(RESTRICTED_FIELD_ID, false));
			}
		}

		return null;
	}

	public static int init() {
		int errorCode = 0;
		// If already initialized, no command is sent and the result is 0.
		if (!isHandleValid()) {
			NativeCommandCallback commandCollect = new NativeCommandCallback();
			errorCode = NativeCommandHandler.runCommand(1101, new ParcelWriter(), commandCollect);

			// On a nonzero error code the handles stay as they were, so a failed first init leaves
			// every guarded method a no-op; a missing handle field also reads as 0.
			if (errorCode == 0) {
				m_networkMonitorHandle = commandCollect.getLong(NETWORK_MONITOR_HANDLE_FIELD_ID, 0L);
				m_contentFilterHandle = commandCollect.getLong(CONTENT_FILTER_HANDLE_FIELD_ID, 0L);
			}
		}

		return errorCode;
	}

	private static boolean isHandleValid() {
		// Both handles must be nonzero, so a half-filled reply from init counts as uninitialized.
		return ((m_networkMonitorHandle != 0) && (m_contentFilterHandle != 0));
	}

	public static void onConnectivityChanged(List<String> dnsServerList) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(NETWORK_MONITOR_HANDLE_FIELD_ID, m_networkMonitorHandle);
			// A null list is sent as a null array.
			commandToSend.addStringArray(DNS_SERVERS_LIST_FIELD_ID, convertToArray(dnsServerList));

			NativeCommandHandler.runCommandAndCollect(1104, commandToSend);
		}
	}

	public static boolean protectSocket(int fd) {
		// Without a stored service, the socket is not protected and false is returned; otherwise
		// VpnService.protect keeps the socket's traffic outside the VPN.
		if (m_vpnService != null) {
			return m_vpnService.protect(fd);
		}
		return false;
	}

	/**
	 * Unlike most setters, this sends without checking the handles, so before init it carries a
	 * content-filter handle of 0.
	 */
	public static void setBlockingActive(boolean blockingActive) {
		ParcelWriter commandToSend = new ParcelWriter();
		commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
		commandToSend.addBoolean(BLOCKING_ACTIVE_FIELD_ID, blockingActive);

		NativeCommandHandler.runCommandAndCollect(1112, commandToSend);
	}

	public static void setExceptions(Set<String> whiteList, Set<String> blackList) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
			// Null sets are sent as null arrays, and set order is whatever the collection
			// iterates.
			commandToSend.addStringArray(EXCEPTIONS_WHITE_LIST_FIELD_ID, convertToArray(whiteList));
			commandToSend.addStringArray(EXCEPTIONS_BLACK_LIST_FIELD_ID, convertToArray(blackList));

			NativeCommandHandler.runCommandAndCollect(1106, commandToSend);
		}
	}

	public static void setIgnoredDomains(String[] domains) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
			// The array is passed as given, without conversion.
			commandToSend.addStringArray(IGNORED_DOMAINS_FIELD_ID, domains);

			NativeCommandHandler.runCommandAndCollect(1111, commandToSend);
		}
	}

	public static void setMonitoredApplications(int[] connections) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
			commandToSend.addIntArray(MONITORED_CATEGORIES_FIELD_ID, connections);

			NativeCommandHandler.runCommandAndCollect(1105, commandToSend);
		}
	}

	public static void setRequestPendingDomains(List<String> pendingDomains) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
			commandToSend.addStringArray(PENDING_DOMAINS_FIELD_ID, convertToArray(pendingDomains));

			NativeCommandHandler.runCommandAndCollect(1107, commandToSend);
		}
	}

	public static void setResolvingOnServerActive(boolean resolvingOnServerActive) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
			commandToSend.addBoolean(RESOLVING_ON_SERVER_ACTIVE_FIELD_ID, resolvingOnServerActive);

			NativeCommandHandler.runCommandAndCollect(1109, commandToSend);
		}
	}

	/**
	 * Also sent without a handle check, like setBlockingActive.
	 */
	public static void setRestrictedCategories(int[] categories) {
		ParcelWriter commandToSend = new ParcelWriter();
		commandToSend.addLong(CONTENT_FILTER_HANDLE_FIELD_ID, m_contentFilterHandle);
		commandToSend.addIntArray(RESTRICTED_CATEGORIES_FIELD_ID, categories);

		NativeCommandHandler.runCommandAndCollect(1108, commandToSend);
	}

	public static void setVpnService(VpnService vpnService) {
		// Passing null clears the service, after which protectSocket returns false.
		m_vpnService = vpnService;
	}

	public static void startMonitoring(byte[] localTunAddress, int tunFileDescriptor) {
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(NETWORK_MONITOR_HANDLE_FIELD_ID, m_networkMonitorHandle);
			// The tunnel address bytes and descriptor go under the network monitor handle, not the
			// content-filter one.
			commandToSend.addByteArray(TUNNEL_IP_FIELD_ID, localTunAddress);
			commandToSend.addInt(TUNNEL_FD_FIELD_ID, tunFileDescriptor);

			NativeCommandHandler.runCommandAndCollect(1102, commandToSend);
		}
	}

	public static void stopMonitoring() {
		// The handles are not cleared here, so the guarded methods keep working after this call.
		if (isHandleValid()) {
			ParcelWriter commandToSend = new ParcelWriter();
			commandToSend.addLong(NETWORK_MONITOR_HANDLE_FIELD_ID, m_networkMonitorHandle);

			NativeCommandHandler.runCommandAndCollect(1103, commandToSend);
		}
	}
}
