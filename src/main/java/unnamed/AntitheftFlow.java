package unnamed;

import android.app.Activity;

import com.quanorix.ems2.tele2.R;

/**
 * Wizard flow that registers the antitheft screens.
 */
public class AntitheftFlow extends WizardFragment
{
    @Override
    public Class<? extends StateMachine> getStateMachineClass()
    {
        return ServiceFactoryProvider.class;
    }

    @Override
    public void initSteps()
    {
        // Each screen is registered under a string key with a constructor reference as its
        // factory.
        this.addPage("antitheft_input_data", AntitheftDisableFragment::new);

        this.addPage("antitheft_operation_progress", AntitheftOperationProgressFragment::new);

        this.addPage("antitheft_operation_error", AntitheftErrorFragment::new);
    }

    @Override
    public void onEvent(int resultCode, Object payload) {
        // Only RESULT_OK ends the whole flow (back to the main page, as the anti-theft wizard's
        // end goes) and shows the disabled toast. Any other code, including a cancel, steps back
        // one screen.
        if (Activity.RESULT_OK == resultCode) {
            getNavigator().getPageState().returnToMainPage();
            ActivityUtils.showToast(ResourceHelper.getString2(R.string.antitheft_status_disabled));
        } else {
            getNavigator().getPageState().popBackStack();
        }
    }
}
