package unnamed;

/**
 * Step of the activation flows entered when the licence server asks for registration attributes
 * (the activation step's result -3; ActivationStateHandler posts the attributes it asks for on
 * BillingFeature.registrationAttrsRequired). It shows the page where the user fills them in
 * (ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE, which every wizard running such a flow registers:
 * RegistrationAttributesPage saves them into the pending activation requests and closes with
 * RESULT_OK, -1, on to ActiveState); going back gives 0.
 */
public class ListState extends BaseStepActivity {

    public static final String PAGE_ID = "ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE";

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId(PAGE_ID);
    }
}
