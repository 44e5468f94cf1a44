/*
 * File logger that, whenever asked whether a tag is loggable, first flushes its buffer and writes
 * a diagnostic report as an error. buildPerformanceReport joins five titled sections: the
 * performance monitor report, the task scheduler's running tasks, the app and per-module versions,
 * a one-shot process listing from a shell top command, and the scheduler's thread list. The two
 * task scheduler sections each fetch the service again through ServiceLocator2.
 */
package unnamed;

public class DebugReportCollector extends BufferedFileLogger {

    @Override
    public String getTag() {
        return "configuration";
    }

    @Override
    public boolean isLoggable(String tag) {
        // Flushing and logging come before the base check, so every loggability query writes a
        // fresh report whatever the base decision turns out to be.
        flush();
        logError(buildPerformanceReport());
        return super.isLoggable(tag);
    }

    /**
     * Each section is two blank lines, then the title framed by dashes, then the content exactly
     * as given.
     */
    public final void appendSection(StringBuilder stringBuilder, String title, String content) {
        stringBuilder.append("\n\n")
                .append("--------------").append(title)
                .append("-------------------------\n")
                .append(content);
    }

    public final String buildPerformanceReport() {
        StringBuilder stringBuilder = new StringBuilder();
        appendSection(stringBuilder, "Performance monitor", PerformanceMonitor.getReport());
        appendSection(stringBuilder, "Application running tasks", ServiceLocator2.getService(TaskScheduler2.class).getRunningTasksInfo());
        appendSection(stringBuilder, "Application version", buildVersionInfo());
        appendSection(stringBuilder, "Running processes Info", buildProcessInfo());
        appendSection(stringBuilder, "Application threads", ServiceLocator2.getService(TaskScheduler2.class).getThreadsInfo());
        return stringBuilder.toString();
    }

    public final String buildVersionInfo() {
        StringBuilder versionInfo = new StringBuilder();
        versionInfo.append("Version: ");
        versionInfo.append(ServiceLocator2.getModule(AndroidVersion.class).getVersionName());
        versionInfo.append("\n");

        // One line per module, its id followed by its toString as the version text.
        for (ModuleItem moduleVersion : ModuleVersions.getVersions()) {
            String info = StringUtils2.format("Module id: %s, Module version: %s \n",
                    moduleVersion.getId(),
                    moduleVersion.toString());
            versionInfo.append(info);
        }
        return versionInfo.toString();
    }

    public final String buildProcessInfo() {
        // Asks top for at most 50 processes over a single iteration; leading and trailing
        // whitespace of the output is trimmed.
        return ServiceLocator2.getModule(AndroidVersion.class).executeCommand("top -m 50 -n 1").trim();
    }
}
