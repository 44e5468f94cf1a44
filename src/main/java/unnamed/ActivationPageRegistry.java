package unnamed;

public class ActivationPageRegistry extends WizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ItemFactory.class;
    }

    @Override
    public void registerPages() {
        // Maps each page id string to a constructor. The ids must match the ones the flow
        // navigates to.
        registerPage("ID_ACTIVATION_STEP", ProgressOperationStep::new);
        registerPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);
        registerPage("ID_ERROR_ACTIVATION_PAGE", ErrorActivationPage::new);
        registerPage("ID_ACTIVATION_FINISHED_PAGE", WizardFinishedPage::new);
    }

    /**
     * Any step result ends the whole flow. Only resultCode is passed on and data is dropped.
     */
    @Override
    public void onStepResult(int resultCode, Object data) {
        setResult(resultCode, null);
        getNavigator().getFlowManager().finishFlow();
    }
}
