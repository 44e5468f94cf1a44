/*
 * Debug log file type whose tag is "java_crashes".
 */
package unnamed;

public class JavaCrashType extends DebugLogFile {
    @Override
    public String getTag() {
        return "java_crashes";
    }
}
