/*
 * Plays an alarm sound for up to one minute while holding a wake lock. doInBackground saves the
 * current audio state, starts the sound and enters silent mode, then re-applies the silent audio
 * state every 500 ms. It then stops the sound, restores the saved state, leaves silent mode and
 * releases the wake lock. onStart releases any wake lock still held from an earlier run.
 */
package unnamed;

import com.quanorix.commoncore.androidapi.Audio;

public class RingAlarmTask extends BackgroundTask implements Interruptible {
    public ServiceToggle toggle = new ServiceToggle();

    @Override
    public void onStart() {
        toggle.stop();
    }

    @Override
    public void doInBackground() {
        toggle.start();
        AndroidVersion androidVersion = ServiceLocator2.getModule(AndroidVersion.class);
        Audio audio = ServiceLocator2.getModule(Audio.class);
        long start = androidVersion.getCurrentTimeMillis();
        Audio.AudioState audioState = audio.getAudioState();
        Audio.AudioState silentState = audio.getSilentAudioState();
        ServiceLocator2.getModule(RingtoneFragment.class).playSound(SingleResourceIdHolder.resourceId);
        audio.enterSilentMode();
        long end = start;
        // re-apply the state for at most one minute or until cancelled
        while(!isCancelled()) {
            // end starts equal to start, so the state is applied at least once; with 500 ms sleeps
            // the loop runs about 120 times unless cancelled.
            if(end - start >= 60000L)
                break;
            audio.applyAudioState(silentState);
            sleepFor(500);
            end = androidVersion.getCurrentTimeMillis();
        }
        ServiceLocator2.getModule(RingtoneFragment.class).stopSound();
        audio.applyAudioState(audioState);
        audio.exitSilentMode();
        toggle.stop();
    }
}
