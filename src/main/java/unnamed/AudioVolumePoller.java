/*
 * Polls the Audio volume in a loop until the task is cancelled, with sleepFor(70) between reads,
 * and reports a reading through sendProgress only when it differs from the last one.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Audio;

public class AudioVolumePoller extends BackgroundTask {

	@NonNull
	public final Audio audio;
	public Integer lastVolume = null;

	public AudioVolumePoller(@NonNull Audio audio) {
		this.audio = audio;
	}

	@Override
	public void doInBackground() {
		while (!isCancelled()) {
			int volume = audio.getVolume();
			// lastVolume is null on the first pass, so the first reading is always sent. The
			// comparison unboxes lastVolume, so the two values compare numerically.
			if ((lastVolume == null) || (lastVolume != volume)) {
				// volume changed from last
				lastVolume = volume;
				sendProgress(0, volume);
			}
			sleepFor(70);
		}
	}
}
