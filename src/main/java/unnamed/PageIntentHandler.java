/*
 * On each new intent, creates the dialog class named by KEY_PAGE_CLASS, hands it the KEY_PAGE_ARGS
 * bundle and shows it through the navigator's fragment manager.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class PageIntentHandler extends ActivityHelper {

    public PageIntentHandler(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        final Class pageClass = (Class) intent.getSerializableExtra("KEY_PAGE_CLASS");
        final Bundle pageArgs = intent.getBundleExtra("KEY_PAGE_ARGS");
        BaseDialogFragment2 modal = null;
        try {
            // Needs an accessible no-argument BaseDialogFragment2 subclass; a failure to create
            // it, a missing class extra included, is logged and leaves nothing to show.
            modal = (BaseDialogFragment2) pageClass.newInstance();
            modal.setArguments(pageArgs);
        } catch (Exception e) {
            String errorLabel = e.toString();
            Logger3.error(PageIntentHandler.class, "${1302}" + errorLabel, e);
        }
        if (modal != null) {
            modal.show(getNavigator().getPageState().getFragmentManager(), null);
        }
    }
}
