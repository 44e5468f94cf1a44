/*
 * Records crashes reported from native code and acts on them at the next start. initialize must
 * run first: it stores the context and builds a lock file, a crash-log handler and a dump handler
 * under the app's files directory. It then checks the lock file left by a previous crash before it
 * initializes the log handler. When native code reports a crash, makeCrashReport marks the lock
 * file and saves a log. At the next start, processLastCrash reports that crash once, clears user
 * files after repeated unexpired crashes, and removes the lock file when cleanup ran or the crash
 * expired.
 */
package com.quanorix.ems2.nativeapi.crashreporting;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quanorix.framework.proguard.NotObfuscable;

import java.io.File;
import java.util.List;

import unnamed.CrashDumpsHandler;
import unnamed.CrashLockFile;
import unnamed.CrashLogsHandler;
import unnamed.FileCleanup;
import unnamed.Logger3;
import unnamed.NativeCrashException;
import unnamed.PermissionRules;
import unnamed.SharedInstanceHolder;
import unnamed.StringUtils2;

@NotObfuscable
public class NativeCrashHandler {

	/**
	 * Number of recorded crashes, still within the expiration period, at which the next start
	 * deletes user files.
	 */
	private static final int CRASH_COUNT_BEFORE_CLEANING_MODULES = 2;
	/**
	 * Expiration period handed to the lock file; processLastCrash relies on the lock file's
	 * isExpired check.
	 */
	private static final long CRASH_EXPIRATION_PERIOD = 60000L;
	/**
	 * Bit set on the lock file once a crash has been reported, so a later start does not report
	 * the same crash again.
	 */
	private static final int FLAG_REPORTED_TO_GA = 1 << 0;
	private static final String NATIVE_CRASH_LOCK_FILE_NAME = "nativecrash.lock";
	private static final String NATIVE_CRASH_LOGS_DIR = "nativecrash";
	private static final String NATIVE_CRASH_DUMP_DIRECTORY = "dump";
	@SuppressLint("SdCardPath")
	private static final String SDCARD_DEBUG_DUMPS_PATH = "/sdcard/logs/dumps/";

	@SuppressLint("StaticFieldLeak")
	private static Context m_context;
	private static CrashLogsHandler m_crashLogsHandler;
	private static CrashDumpsHandler m_crashDumpsHandler;
	private static CrashLockFile m_crashLockFile;

	/**
	 * Like the other public methods, this needs initialize to have run, since the handler fields
	 * start as null.
	 */
	public static void cleanCrashLogs() {
		m_crashLogsHandler.cleanLogs();
	}

	public static void cleanCrashLogsForOldVersions() {
		m_crashLogsHandler.cleanLogsForOldVersions();
	}

	@SuppressLint("SdCardPath")
	public static String getApplicationFilesDir() {
		String filesDir;
		File applicationDir = getContext().getFilesDir();
		if (applicationDir == null) {
			filesDir = StringUtils2.format("/data/data/%s/files/", getContext().getPackageName());
		} else {
			filesDir = applicationDir.getAbsolutePath() + File.separator;
		}
		return filesDir;
	}

	public static Context getContext() {
		return m_context;
	}

	public static List<String> getCrashMemoryDumps() {
		return m_crashDumpsHandler.getDumps();
	}

	public static void initialize(Context context) {
		m_context = context;
		// The context must be set first, because getApplicationFilesDir reads it; for example, a
		// files dir of /data/user/0/pkg/files gives /data/user/0/pkg/files/nativecrash.lock.
		m_crashLockFile = new CrashLockFile(getApplicationFilesDir() + NATIVE_CRASH_LOCK_FILE_NAME, CRASH_EXPIRATION_PERIOD);
		m_crashLogsHandler = new CrashLogsHandler(getApplicationFilesDir() + NATIVE_CRASH_LOGS_DIR + "/");
		m_crashDumpsHandler = new CrashDumpsHandler(getApplicationFilesDir() + NATIVE_CRASH_DUMP_DIRECTORY + "/");
		// Runs before the log handler is initialized, so the previous crash is handled first.
		processLastCrash();
		m_crashLogsHandler.initialize();
	}

	// Invoked from native code when a crash occurs
	private static void makeCrashReport(String message, int type) {
		// Without a context, initialize has not run and the handler fields are unset, so the crash
		// is only logged.
		Context context = getContext();
		if (context != null) {
			NativeCrashException ex = new NativeCrashException(message);
			// Records the stack at this point before the crash is marked and saved.
			ex.fillInStackTrace();
			// Marking the lock file is what lets processLastCrash see this crash at the next
			// start.
			m_crashLockFile.markCrashed();
			m_crashLogsHandler.saveCrashLog(ex);
		} else {
			Logger3.log(48, NativeCrashHandler.class, "makeCrashReport() not initialized ", message);
		}
	}

	private static void processLastCrash() {
		if (m_crashLockFile.exists()) {
			// The flag guards reporting, so a crash whose lock file survives several starts is
			// reported once.
			if (!m_crashLockFile.isFlagSet(FLAG_REPORTED_TO_GA)) {
				m_crashLockFile.setFlag(FLAG_REPORTED_TO_GA);
				m_crashLogsHandler.reportCrash(m_crashLockFile.getCrashInfo());
			}

			// Example: a crash count of 2 within the period deletes user files and then the lock
			// file, while a count of 1 within the period keeps the lock file for the next start.
			if (shouldPerformAfterCrashCleanup()) {
				FileCleanup.deleteUserFiles(getContext());
			}
			// An expired lock file is removed without cleanup, whatever its count.
			if (shouldPerformAfterCrashCleanup() || m_crashLockFile.isExpired()) {
				m_crashLockFile.delete();
			}
		}

		PermissionRules rules = SharedInstanceHolder.getInstance().getManager(PermissionRules.class);
	}

	private static boolean shouldPerformAfterCrashCleanup() {
		// True only when at least two crashes are recorded and the lock file has not expired.
		return m_crashLockFile.getCrashCount() >= CRASH_COUNT_BEFORE_CLEANING_MODULES && !m_crashLockFile.isExpired();
	}
}
