/*
 * Handles error reports. onEvent turns the cause into stack trace text, emits a JavaCrashType
 * event through LegacyEventBus when bit 16 of the report code is set, and passes the message and
 * trace to the LogcatLogger module when one is registered. getEventMask returns maxLength, which
 * is 16 unless a constructor sets it.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionLogger implements ErrorReportSubscriber {
    public int maxLength = 16;

    @KeepForTests
    public ExceptionLogger(int maxLength) {
        this.maxLength = maxLength;
    }

    public final String stackTraceToString(Throwable throwable) {
        // A null throwable yields an empty string rather than null.
        String stackTrace = "";
        if (throwable != null) {
            StringWriter crashLogWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(crashLogWriter));
            stackTrace = crashLogWriter.toString();
        }
        return stackTrace;
    }

    @Override
    public int getEventMask() {
        return this.maxLength;
    }

    @Override
    public void onEvent(ErrorReport report) {
        String crashLog = stackTraceToString(report.getCause());
        String localizedMessage = report.getFullMessage();
        // Bit test: a code of 17 (16 | 1) emits the event, and a code of 15 does not.
        if ((report.getCode() & 16) != 0) {
            LegacyEventBus.emit(JavaCrashType.class, localizedMessage, crashLog);
        }
        LogcatLogger logcatLogger = null;
        // The registry or the module may be null; either way the logcat output is skipped.
        ModuleRegistry3 moduleRegistry = ServiceLocator2.getFeature(ModuleRegistry3.class);
        if (moduleRegistry != null) {
            logcatLogger = moduleRegistry.getModule(LogcatLogger.class);
        }
        if (logcatLogger != null) {
            logcatLogger.logMessage(localizedMessage, crashLog);
        }
    }

    public ExceptionLogger() {
    }
}
