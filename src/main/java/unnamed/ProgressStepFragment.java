package unnamed;

public class ProgressStepFragment extends BaseStepActivity {
    public UrlSettingsPage progressStep;

    @Override
    public boolean shouldShow() {
        // True once a backup file to restore is selected.
        return EventBus3.createTask(BackupCommands.GET_SELECTED_URI).getResult() != null;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_PROGRESS_STEP");
        UrlSettingsPage urlSettingsPage = new UrlSettingsPage();
        this.progressStep = urlSettingsPage;
        // The restore's Boolean result ends the step with -1.
        urlSettingsPage.createResult().addObserver(new ObserverCallback<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ProgressStepFragment.this.sendResult(-1, bool);
            }
        });
    }
}
