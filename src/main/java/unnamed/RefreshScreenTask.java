package unnamed;

public class RefreshScreenTask extends ComponentTask implements ComponentOwner {
    @Override
    public void onCreateComponent() {
        getViewModel2(SettingsStorage.class).enqueue(StateEvents.identityKeyAlt);
    }
}
