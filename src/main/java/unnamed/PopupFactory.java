package unnamed;

public class PopupFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        // The wizard ends with the activation: no activation finished page to dismiss.
        return new DefaultWizardPage(this) {
            @Override
            public boolean isDismissible() {
                return false;
            }
        };
    }
}
