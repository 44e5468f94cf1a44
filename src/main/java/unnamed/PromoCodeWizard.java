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

        // One provider is registered under two step ids. Both the promo and the plain activation
        // steps create ActivationStepFragment, and the two error steps share activationError the same
        // way.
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

        addPage("ID_ACTIVATION_STEP", activation);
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
