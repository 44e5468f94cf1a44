package unnamed;

public class OemEaIntroPage extends BundleResultFragment {
    @Override
    public boolean isApplicable() {
        // The page applies only when this setting is true; its value is unboxed, so it must be
        // non-null.
        return (Boolean) EventBus3.createTask(ConverterConstants.kpToBoolean).getResult();
    }

    @Override
    public void onPageFinished() {
        deliverEmptyResult("OEM_EA_INTRODUCTION_PAGE");
    }
}
