package unnamed;

/**
 * What the device offers to the SIM-based protection (SMS commands, SIM matching, call blocking):
 * telephony, a voice channel and a removable SIM, read from {@link SimInfoProvider}.
 */
public class SimProtectionState implements ComponentEventRouter {

    public SimInfoProvider getSimInfo() {
        return ServiceLocator2.getModule(SimInfoProvider.class);
    }

    /**
     * The device has telephony at all.
     */
    public boolean isSupported() {
        return getSimInfo().hasTelephonyFeature();
    }

    public boolean isAvailable() {
        return isSupported();
    }

    /**
     * The device has a voice channel (it is a phone, not a data-only tablet).
     */
    public boolean isPhoneCapable() {
        return getSimInfo().hasVoiceService();
    }

    /**
     * The SIM can be taken out and swapped (the cached check of SimInfoProvider).
     */
    public boolean isRemovable() {
        return getSimInfo().isSimStateCheckPassed();
    }

    /**
     * Telephony and a voice channel: calls can be screened and SMS commands received and answered.
     */
    public boolean isActive() {
        return isSupported() && isPhoneCapable();
    }

    public boolean isEnabled() {
        return isActive();
    }

    public boolean isProtectionActive() {
        return isActive();
    }

    /**
     * SIM matching needs a SIM that can be swapped.
     */
    public boolean isSimMatchingAvailable() {
        return isActive() && isRemovable();
    }
}
