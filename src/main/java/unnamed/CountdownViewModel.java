package unnamed;

import androidx.lifecycle.LiveData;

public class CountdownViewModel extends ComponentBase {
    private static final int SECOND_MS = 1000;
    private DelayedTask timer = new DelayedTask(new Task() {
        @Override
        public void run() {
            // one-minute countdown from startTime
            long remaining = CountdownViewModel.this.startTime + 60000L - CountdownViewModel.this.getElapsedTime();
            CountdownViewModel.this.remainingLiveData.postValue(remaining);
            if (remaining <= 0) {
                CountdownViewModel.this.getViewModel2(SettingsStorage.class).execute(SettingsDefinitions2.integerSetting, 3);
                CountdownViewModel.this.timer.cancel();
            }
        }
    }, SECOND_MS);
    private MutableLiveValue<Long> remainingLiveData = new MutableLiveValue();
    private long startTime;

    @Override
    public void onCleared() {
        this.timer.cancel();
        super.onCleared();
    }

    public long getElapsedTime() {
        return getViewModel2(TimeProvider.class).now();
    }

    public LiveData<Long> getRemaining() {
        return this.remainingLiveData;
    }

    public void startCountdown() {
        this.startTime = getViewModel2(TimeProvider.class).now();
        this.timer.start();
    }

    public void stopCountdown() {
        this.timer.cancel();
    }

    public void sendStartEvent() {
        getViewModel2(SettingsStorage.class).execute(SettingsDefinitions2.integerSetting, 2);
    }

    public void sendStopEvent() {
        getViewModel2(SettingsStorage.class).cancel(SettingsDefinitions2.secondStringSetting);
    }
}
