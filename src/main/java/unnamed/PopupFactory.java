package unnamed;

public class PopupFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        // The page cannot be dismissed by the user.
        return new DefaultWizardPage(this) {
            @Override
            public boolean isDismissible() {
                return false;
            }
        };
    }
}
