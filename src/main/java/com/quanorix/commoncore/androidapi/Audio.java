package com.quanorix.commoncore.androidapi;

import android.content.Context;
import android.media.AudioManager;

import unnamed.BaseDetector;
import unnamed.Logger3;
import unnamed.ServiceLocator2;
import unnamed.SessionCallbacks;

/**
 * The device's sound settings through AudioManager: ringer mode, stream volumes and the mute
 * state of the system stream. Registered as a component; used to silence the phone (call
 * blocking, camera shutter) and to put it back as it was.
 */
public class Audio extends BaseDetector implements SessionCallbacks {
    /** The streams an AudioState covers. */
    private static final int[] STREAMS = {
            AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM};

    public enum RingerMode {
        SILENT(AudioManager.RINGER_MODE_SILENT),
        VIBRATE(AudioManager.RINGER_MODE_VIBRATE),
        NORMAL(AudioManager.RINGER_MODE_NORMAL);

        public final int value;

        RingerMode(int value) {
            this.value = value;
        }

        public static RingerMode fromValue(int value) {
            for (RingerMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return NORMAL;
        }
    }

    /** Whether the system stream (key clicks, camera shutter) is muted. */
    public enum MuteState {
        MUTED,
        UNMUTED
    }

    /** A ringer mode and the volume of each stream in STREAMS, to apply again later. */
    public static class AudioState {
        public final int ringerMode;
        public final int[] volumes;

        public AudioState(int ringerMode, int[] volumes) {
            this.ringerMode = ringerMode;
            this.volumes = volumes;
        }
    }

    /** The ringer mode that enterSilentMode replaced, for exitSilentMode. */
    public Integer savedRingerMode;

    public AudioManager getAudioManager() {
        return (AudioManager) ServiceLocator2.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The ring volume. */
    public int getVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_RING);
    }

    public boolean isMuted() {
        return getAudioManager().getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    /** Switches the ringer to silent; returns the ringer mode it had, for restoreMode. */
    public int mute() {
        int previous = getAudioManager().getRingerMode();
        setRingerModeValue(AudioManager.RINGER_MODE_SILENT);
        return previous;
    }

    public void restoreMode(int ringerMode) {
        setRingerModeValue(ringerMode);
    }

    public RingerMode getRingerMode() {
        return RingerMode.fromValue(getAudioManager().getRingerMode());
    }

    public void setRingerMode(RingerMode mode) {
        setRingerModeValue(mode.value);
    }

    /** The mode that keeps the phone quiet from current: vibrate stays vibrate, else silent. */
    public RingerMode getSilentRingerMode(RingerMode current) {
        return current == RingerMode.VIBRATE ? RingerMode.VIBRATE : RingerMode.SILENT;
    }

    public MuteState getMuteState() {
        return getAudioManager().isStreamMute(AudioManager.STREAM_SYSTEM) ? MuteState.MUTED : MuteState.UNMUTED;
    }

    public MuteState getMutedState() {
        return MuteState.MUTED;
    }

    public void setMuteState(MuteState state) {
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                state == MuteState.MUTED ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }

    /** The ringer mode and stream volumes as they are now. */
    public AudioState getAudioState() {
        AudioManager audioManager = getAudioManager();
        int[] volumes = new int[STREAMS.length];
        for (int i = 0; i < STREAMS.length; i++) {
            volumes[i] = audioManager.getStreamVolume(STREAMS[i]);
        }
        return new AudioState(audioManager.getRingerMode(), volumes);
    }

    /**
     * The state in which only the alarm sound is heard: ring, notification and system streams at
     * zero, music and alarm streams at full volume.
     */
    public AudioState getSilentAudioState() {
        AudioManager audioManager = getAudioManager();
        int[] volumes = new int[STREAMS.length];
        for (int i = 0; i < STREAMS.length; i++) {
            boolean loud = STREAMS[i] == AudioManager.STREAM_MUSIC || STREAMS[i] == AudioManager.STREAM_ALARM;
            volumes[i] = loud ? audioManager.getStreamMaxVolume(STREAMS[i]) : 0;
        }
        return new AudioState(audioManager.getRingerMode(), volumes);
    }

    public void applyAudioState(AudioState state) {
        AudioManager audioManager = getAudioManager();
        for (int i = 0; i < STREAMS.length; i++) {
            try {
                audioManager.setStreamVolume(STREAMS[i], state.volumes[i], 0);
            } catch (SecurityException e) {
                // changing some streams needs Do Not Disturb access
                Logger3.warn(Audio.class, e);
            }
        }
        setRingerModeValue(state.ringerMode);
    }

    /** Silences the ringer until exitSilentMode. */
    public void enterSilentMode() {
        if (savedRingerMode == null) {
            savedRingerMode = getAudioManager().getRingerMode();
        }
        setRingerModeValue(AudioManager.RINGER_MODE_SILENT);
    }

    /** Gives back the ringer mode that enterSilentMode replaced. */
    public void exitSilentMode() {
        if (savedRingerMode != null) {
            setRingerModeValue(savedRingerMode);
            savedRingerMode = null;
        }
    }

    private void setRingerModeValue(int ringerMode) {
        try {
            getAudioManager().setRingerMode(ringerMode);
        } catch (SecurityException e) {
            // silencing needs Do Not Disturb access from Android 7 on
            Logger3.warn(Audio.class, e);
        }
    }
}
