/*
 * Exposes the shared common admin broadcast receiver under this app's package, unchanged.
 */
package com.quanorix.ems2.core.broadcast;

public class AdminReceiver extends com.quanorix.commoncore.core.broadcast.AdminReceiver {
}
