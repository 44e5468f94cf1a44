package unnamed;

public class ResetStateTask extends BaseActivityModule {

    @Override
    public boolean prepare() {

        getDefaultComponent().createComponent(StateResetComponent.class);

        return super.prepare();
    }
}
