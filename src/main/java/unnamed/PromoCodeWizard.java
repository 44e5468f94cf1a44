package unnamed;

import androidx.fragment.app.Fragment;

public class PromoCodeWizard extends WizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {

        return DetectionScreenFactory.class;
    }

    @Override
    public void initSteps() {

        addPage("ID_INSERT_PROMO_CODE_STEP", InsertPromoCodeFragment::new);

        // The two error steps share one provider, activationError. The promo code's activation steps
        // have sent their request already, so the activation step shows the plain waiting page.
        final FragmentProvider activation = ActivationStepFragment::new;
        addPage("ID_PROMO_CODE_ACTIVATION_STEP", activation);

        final FragmentProvider activationError = ActivationErrorFragment::new;
        addPage("ID_PROMO_CODE_ACTIVATION_ERROR_STEP", activationError);

        addPage("ID_FETCH_PROMO_CODE_STEP", () -> {
            // Each call creates a new fragment with the argument true.
            final Fragment fragment = new MandatoryFetchFragment();
            fragment.setArguments(MandatoryFetchFragment.createArguments(true));

            return fragment;
        });

        addPage("ID_PROMO_CODE_ACTIVATION_COMPLETE_STEP", PromoCodeCompleteFragment::new);
        addPage("ID_SHARE_PROMO_CODE_STEP", SharePromoCodePage::new);

        addPage("ID_ACTIVATION_STEP", WaitingPage::new);
        // The edit page reads RegistrationAttributesModel's attributes itself when its view is built,
        // so it gets the values current at that time.
        addPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);

        addPage("ID_ERROR_ACTIVATION_PAGE", activationError);

        addPage("ID_ACTIVATION_FINISHED_PAGE", WizardFinishedPage::new);
    }

    @Override
    public void onEvent(int result, Object data) {

        getNavigator().getPageState().popBackStack();
    }
}
