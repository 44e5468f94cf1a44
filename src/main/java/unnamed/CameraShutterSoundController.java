/*
 * Silences the camera shutter by changing device audio, and later puts the previous audio setting
 * back. On API 23 and later it saves and replaces the mute state; earlier it saves the ringer mode
 * and switches to a silent mode. Call muteShutterSound before restoreShutterSound, since restoring
 * depends on the saved value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Audio;

@Deprecated
public class CameraShutterSoundController {
    @NonNull
    public Camera camera;
    @NonNull
    public Audio audio;

    /**
     * Hold the setting replaced by muteShutterSound; each is set back to null once restored, so a
     * second restore does not reapply it.
     */
    public Audio.RingerMode savedRingerMode;
    public Audio.MuteState savedMuteState;

    public CameraShutterSoundController(@NonNull Camera camera, @NonNull Audio audio) {
        this.camera = camera;
        this.audio = audio;
    }

    @SuppressLint("NewApi")
    public void muteShutterSound() {
        // Skips saving when the camera's own shutter disable already succeeded, leaving both saved
        // fields null.
        if (isShutterSoundMuted())
            return;
        if (AndroidVersion.isAtLeast(23)) {
            savedMuteState = audio.getMuteState();
            audio.setMuteState(audio.getMutedState());
        } else {
            savedRingerMode = audio.getRingerMode();
            audio.setRingerMode(audio.getSilentRingerMode(savedRingerMode));
        }
    }

    @SuppressLint("NewApi")
    public void restoreShutterSound() {
        if (AndroidVersion.isAtLeast(23) && savedMuteState != null) {
            audio.setMuteState(savedMuteState);
            savedMuteState = null;
        } else if (savedRingerMode != null) {
            audio.setRingerMode(savedRingerMode);
            savedRingerMode = null;
        } else {
            // With nothing saved, the camera's own shutter sound is switched back on.
            camera.enableShutterSound(true);
        }
    }

    @SuppressLint("NewApi")
    public final boolean isShutterSoundMuted() {
        boolean isShutterSoundMuted = false;
        if (AndroidVersion.isAtLeast(17)) {
            isShutterSoundMuted = camera.enableShutterSound(false);
        } else { // older API levels: call enableShutterSound through reflection
            Boolean isShutterSoundMutedObj = (Boolean) ReflectionHelper.invokeOrDefault(camera,
                                                                              "enableShutterSound",
                                                                              false);
            if (isShutterSoundMutedObj != null)
                isShutterSoundMuted = isShutterSoundMutedObj;
        }
        return isShutterSoundMuted;
    }
}
