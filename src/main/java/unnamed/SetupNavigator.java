/*
 * Setup state machine that uses SetupState as its page. On an event with result code RESULT_OK, it
 * runs one event-bus command before the normal handling.
 */
package unnamed;

import android.app.Activity;

public class SetupNavigator extends StateMachine {

    @Override
    public BaseWizardPage createPage()
    {
        return new SetupState(this);
    }

    @Override
    public void onStateEvent(StateEvent e)
    {
        int resultCode = e.getResultCode();
        
        if (resultCode == Activity.RESULT_OK)
        {
            EventBus3.execute(SettingsKeys8.labelKey);
        }

        // The extra command has already run by the time the parent handles the event.
        super.onStateEvent(e);
    }
}
