package unnamed;

public class ResetStateTask extends BaseActivityModule {

    @Override
    public boolean isReady() {

        getDefaultComponent().addListenerClasses(StateResetComponent.class);

        return super.isReady();
    }
}
