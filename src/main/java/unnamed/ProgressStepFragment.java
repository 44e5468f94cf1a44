package unnamed;

public class ProgressStepFragment extends BaseStepActivity {
    public UrlSettingsPage progressStep;

    @Override
    public boolean shouldShow() {
        // True once the task for DataKeys.d returns a non-null value.
        return EventBus3.createTask(DataKeys.d).e() != null;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_PROGRESS_STEP");
        UrlSettingsPage urlSettingsPage = new UrlSettingsPage();
        this.progressStep = urlSettingsPage;
        // Each Boolean from the page's observer goes to t with -1 as the first argument.
        urlSettingsPage.d().f(new ObserverCallback<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ProgressStepFragment.this.sendResult(-1, bool);
            }
        });
    }
}
