/*
 * Onboarding wizard with two pages, a promo page and then the activation page.
 */
package unnamed;

public class OnboardingFlowFragment extends WizardFragment implements PageHost
{
    @Override
    public Class<? extends StateMachine> getStateMachineClass()
    {
        return SettingsFragmentFactory.class;
    }

    @Override
    public void initSteps()
    {
        // Pages are registered in this order, promo before activation.
        addPage("ID_PROMO_STEP", ConnectedHomePromoPage::new);
        addPage("ID_ACTIVATION_STEP", MandatoryFetchFragment::new);
    }

    @Override
    public void onEvent(int requestCode, Object data)
    {
        // A request code of -1 creates an event-bus task for the notification state key; any other
        // code pops the page stack.
        if (requestCode == -1)
        {
            EventBus3.createTask(NotificationKeys.notificationStateKeyB);
        }
        else
        {
            getNavigator().getPageState().popBackStack();
        }
    }

}
