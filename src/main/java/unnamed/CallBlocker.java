/*
 * Ends or blocks phone calls and reads and edits the system call log. blockCall prefers the
 * call-screening service on Android 10 and later when the app holds the call-screening role.
 * Otherwise it falls back to endCall2, which uses TelecomManager on Android 9 and later and
 * reflection on the hidden telephony interface before that. findCallLogId finds the newest
 * call-log row for a number at or after a given time, and deleteCallLogEntry removes that row.
 * toCallLogEntries turns call-log items into CallRecord objects, and the remaining overrides pass
 * lookups to ComponentAccessKt.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.smstoolapi.CallLogItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CallBlocker implements SessionCallbacks, ComponentProvider4 {
    public boolean isScreeningCall(Bundle phoneCallIntentExtras) {
        return CacheFlushTask.isScreeningCall(phoneCallIntentExtras);
    }

    public String getPhoneNumber(Bundle intentExtras) {
        // The key is the value of Intent.EXTRA_PHONE_NUMBER, the extra that carries an
        // outgoing-call number.
        return intentExtras.getString("android.intent.extra.PHONE_NUMBER");
    }

    public static String getIncomingNumber(Bundle intentExtras) {
        // Returns null when the bundle carries no incoming-number extra.
        String incomingNumber = intentExtras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

        return incomingNumber;

    }

    public static boolean isEmergencyNumber(String number) {
        return PhoneNumberUtils.isEmergencyNumber(number);
    }

    /**
     * Returns either the input unchanged or an empty string. The input is kept only when it is not
     * blank, does not start with '-', and contains at least one digit. For example "+44 20" comes
     * back as is, while "-1" and "abc" both give "". The loop stops at the first digit because it
     * only needs to know that one exists.
     */
    public static String normalizeNumber(String phoneNumber) {
        String normalizedNumber = "";

        if (!StringUtils2.isBlank(phoneNumber)) {
            if (phoneNumber.charAt(0) != '-') {
                for (int i = 0; i < phoneNumber.length(); i++) {
                    if (phoneNumber.charAt(i) >= '0' && phoneNumber.charAt(i) <= '9') {
                        normalizedNumber = normalizedNumber + "" + phoneNumber.charAt(i);
                        break;
                    }
                }
            }
        }

        return (normalizedNumber.length() == 0) ? "" : phoneNumber;
    }

    public void blockCall() {
        boolean callBlocked = false;

        // The screening path needs Android 10 (Q). On older versions, or when the role is not
        // held, callBlocked stays false and the call is ended instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final AntispamCallScreeningService screeningService = getCallScreeningService();

            if (screeningService != null) {
                screeningService.blockIncomingCall();
                callBlocked = true;
            }
        }

        if (!callBlocked) {
            endCall2();
        }
    }

    public void rejectCall() {
        endCall2();
    }

    public final void endCall2() {
        // TelecomManager.endCall is available from Android 9 (P); earlier versions go through
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            endCallViaTelecom();
        } else {
            try {
                // Any failure in the service lookup or the reflective call, including a missing
                // method, is only logged, and the method returns normally.
                Object phoneService = HiddenApiReflection.getSystemService(Context.TELEPHONY_SERVICE, "com.android.internal.telephony.ITelephony$Stub");

                // endCall is gone from the SDK's ITelephony; older devices still answer it.
                phoneService.getClass().getMethod("endCall").invoke(phoneService);
            } catch (Exception ex) {
                Logger3.error(CallBlocker.class, "${151}", ex);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public final void endCallViaTelecom() {
        // The TELECOM_SERVICE lookup can yield null; in that case only a log line is written.
        TelecomManager telecomMgr = (TelecomManager) ServiceLocator2.getContext().getSystemService(Context.TELECOM_SERVICE);

        if (telecomMgr != null) {
            telecomMgr.endCall();
        } else {
            Logger3.log(CallBlocker.class, "${152}");
        }
    }

    public boolean deleteCallLogEntry(String phoneNumber, long timeNoCallAfter) {
        // When no row matches, findCallLogId returns -1 and the delete is still issued with that
        // id, compared as a quoted string such as _id='-1'.
        int logId = findCallLogId(phoneNumber, timeNoCallAfter);

        ContentResolver resolver = ServiceLocator2.getContext().getContentResolver();

        boolean deleted = false;

        try {
            int resultCount = resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "='" + Integer.toString(logId) + "'", null);

            // Success means at least one row was removed. A thrown exception, such as a
            // SecurityException when call-log permission is missing, leaves the result false.
            deleted = (resultCount > 0);
        } catch (Exception ex) {
            Logger3.errorWithDetails(CallBlocker.class, "${153}", phoneNumber, "${154}", ex);
        }

        return deleted;
    }

    /**
     * Returns the _ID of the newest call-log row dated at or after timeNoCallAfter for the given
     * number, or -1 when nothing matches or the query fails. For example, time 1000 and number
     * "555" query "date >= ? and number=?" with the arguments "1000" and "555", sorted newest
     * first.
     */
    public final int findCallLogId(String phoneNumber, long timeNoCallAfter) {
        ContentResolver resolver = ServiceLocator2.getContext().getContentResolver();

        Cursor cursor = null;

        int foundLogId = -1;

        try {
            String[] columns = new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE};

            ArrayList<String> params = new ArrayList<String>();

            params.add(Long.toString(timeNoCallAfter));

            String where = CallLog.Calls.DATE + " >= ?";

            // A null or empty number instead matches rows whose number is NULL or is a hyphen
            // followed by exactly one character, which is what LIKE "-_" selects.
            if ((phoneNumber != null) && (phoneNumber.length() != 0)) {
                where = where + " and " + CallLog.Calls.NUMBER + "=?";

                params.add(phoneNumber);
            } else {
                where = where + " and (" + CallLog.Calls.NUMBER + " IS NULL" + " or " + CallLog.Calls.NUMBER + " LIKE \"-" + "_\")";

            }

            cursor = resolver.query(CallLog.Calls.CONTENT_URI, columns, where, params.toArray(new String[params.size()]), CallLog.Calls.DATE + " DESC");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row is read, and the DATE DESC order makes it the most recent
                    // match.
                    foundLogId = cursor.getInt(cursor.getColumnIndex(CallLog.Calls._ID));
                }

                cursor.close();
            }
        } catch (Exception ex) {
            Logger3.errorWithDetails(CallBlocker.class, "${155}", phoneNumber, "${156}", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return foundLogId;
    }

    /**
     * Builds one CallRecord of type CALL and status UNDEFINED per item. Incoming, missed and
     * rejected calls become IN. Outgoing calls become OUT unless skipOutgoing drops them through
     * continue, and any other call type leaves the direction unset. An exception stops the loop
     * and returns the records built so far.
     */
    public LinkedList<CallRecord> toCallLogEntries(List<CallLogItem> logEntries, boolean skipOutgoing) {
        LinkedList<CallRecord> entries = new LinkedList<CallRecord>();

        try {
            for (CallLogItem logEntry : logEntries) {
                CallRecord entry = new CallRecord();

                entry.setType(CallRecord.CallType.CALL);

                switch (logEntry.getType()) {
                    case CallLog.Calls.INCOMING_TYPE:
                        entry.setDirection(CallRecord.CallDirection.IN);
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        if (skipOutgoing) {
                            continue;
                        }

                        entry.setDirection(CallRecord.CallDirection.OUT);
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                    case CallLog.Calls.REJECTED_TYPE:
                        entry.setDirection(CallRecord.CallDirection.IN);
                        break;
                }

                entry.setStatus(CallRecord.BlockStatus.UNDEFINED);
                entry.setDisplayNumber(normalizeNumber(logEntry.getNumber()));
                entry.setContactName(logEntry.getName());
                entry.setTimestamp(logEntry.getDate());

                entries.add(entry);
            }
        } catch (Exception ex) {
            Logger3.error(CallBlocker.class, "${157}", ex);
        }

        return entries;
    }

    /**
     * Returns null unless RoleHelper reports the call-screening role as held; blockCall takes null
     * as the signal to end the call instead.
     */
    public final AntispamCallScreeningService getCallScreeningService() {
        RoleHelper roleHelper = getEnvironment().getModule(RoleHelper.class);

        AntispamCallScreeningService screeningService = null;

        if (roleHelper.isRoleHeld2(RoleManager.ROLE_CALL_SCREENING)) {
            screeningService = getEnvironment().getModule(AntispamCallScreeningService.class);
        }

        return screeningService;
    }

    @Override
    public void refresh() {
        NoOpEventHandler.onEvent(this);
    }

    /**
     * These overrides have no logic of their own: each passes this instance to the matching
     * ComponentAccessKt lookup and casts the result to the requested type without a check.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> interfaceClass) {
        return (T) ComponentAccessKt.getModule(this, interfaceClass);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> featureInterfaceClass) {
        return (T) ComponentAccessKt.getFeature(this, featureInterfaceClass);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> componentInterfaceClass) {
        return (T) ComponentAccessKt.getComponent(this, componentInterfaceClass);
    }
}
