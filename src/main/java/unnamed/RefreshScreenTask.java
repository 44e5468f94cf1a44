package unnamed;

public class RefreshScreenTask extends ComponentTask implements ComponentProvider4 {
    @Override
    public void onCreateComponent() {
        getViewModel2(SettingsStorage.class).enqueue(StateEvents.identityKeyAlt);
    }
}
