/*
 * A debug log source tagged "media_mounts" that always reports itself enabled.
 */
package unnamed;

public class MediaMountsSource extends DebugLogFile {
    @Override
    public String getTag() {
        return "media_mounts";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
