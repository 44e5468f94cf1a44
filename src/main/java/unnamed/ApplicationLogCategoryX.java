package unnamed;

/**
 * A debug log of the recovery-mode start (EmsRecoveryModeInitializer registers it with its other
 * debug logs). The first commit names the class only there and shows no tag for it, so the tag is
 * its own name; nothing in the tree writes to it yet.
 */
public class ApplicationLogCategoryX extends DebugLogFile {
    @Override
    public String getTag() {
        return "application_log_category";
    }
}
