package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * The command intents of the system-alarm work scheduler (dispatched through
 * WorkManagerService.Command): the action names the command, the extra the work spec.
 */
public final class CommandIntents {
    public static final String ACTION_DELAY_MET = "ACTION_DELAY_MET";
    public static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";

    private CommandIntents() {
    }

    /**
     * The command that the initial delay of a work spec is over and it may run now.
     */
    public static Intent createDelayMetIntent(@NonNull Context context, @NonNull String workSpecId) {
        Intent intent = new Intent(ACTION_DELAY_MET);
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_WORKSPEC_ID, workSpecId);
        return intent;
    }
}
