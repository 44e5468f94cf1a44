/*
 * Debug log that, each time it is asked whether a message is loggable, first writes the current
 * external media list from settings as one block through logError, then gives the parent's answer.
 */
package unnamed;

import java.util.Iterator;

public class ExternalMediasMonitor extends DebugLogFile {

    @Override
    public boolean isLoggable(String message) {
        dumpAllExternalMedias();
        return super.isLoggable(message);
    }

    public final void dumpAllExternalMedias() {
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("------------ ALL_EXTERNAL_MEDIAS ------------");
        logBuilder.append("\n");

        // Elements are cast to ExternalMediaInfo, so the setting must hold only that type.
        for (Iterator iterator = SettingsAccess2.getValues(AntivirusSettings2.externalMediaList).iterator(); iterator.hasNext(); ) {
            ExternalMediaInfo info = (ExternalMediaInfo) iterator.next();
            logBuilder.append(info.toString());
            logBuilder.append("\n");
        }

        logError(logBuilder.toString());
    }

    @Override
    public String getTag() {
        return "external_medias_monitor";
    }
}
