package unnamed;

public class ViewHelperFactoryHost extends ActionContext {


    @Override
    public BaseWizardPage createViewHelper() {
        return new SetupFlowGraph(this);
    }
}
