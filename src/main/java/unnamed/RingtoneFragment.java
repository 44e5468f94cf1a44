/*
 * Plays a looping sound resource while the detector is running and stops it on refresh. The player
 * is static, so every instance shares one playback. Because playSound stops the current sound
 * first, at most one sound plays.
 */
package unnamed;

import android.media.MediaPlayer;

public class RingtoneFragment extends BaseDetector implements SessionCallbacks {
    public static MediaPlayer mediaPlayer;

    @Override
    public void refresh() {
        stopSound();
        super.refresh();
    }

    public void playSound(int soundRes) {
        if(this.isRunning())
        {
            stopSound();
            // stopSound has just released and cleared the player, so a new one is created for
            // soundRes here.
            if(mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(ServiceLocator2.getContext(), soundRes);

            }

            // MediaPlayer.create returns null when the resource cannot be prepared. In that case
            // the resource id is logged and nothing plays.
            if(mediaPlayer != null)
            {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
            else
            {
                Logger3.errorWithArgs(RingtoneFragment.class, "${1103}", soundRes);
            }
        }
    }

    public void stopSound() {
        if(mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Cleared after release so no code path touches the released player; the next
            // playSound creates a new one.
            mediaPlayer = null;
        }
    }
}
