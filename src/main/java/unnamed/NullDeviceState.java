/*
 * Does-nothing ScanController2. Every void method ignores its arguments, every boolean check
 * returns false except isExcluded, which returns true for any tag, and every long getter returns
 * 0. Status is UNDEFINED and the default rule is License.EMPTY, while findRule and getSettings
 * return null. Nothing is stored, so for instance a value passed to setTimeout never shows up in
 * getTimeout.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NullDeviceState extends BaseDetector implements ScanController2 {
    @Override
    public void clearCache() {

    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public LicenseType2 getStatus() {
        return LicenseType2.UNDEFINED;
    }

    @Override
    public License getDefaultRule() {
        return License.EMPTY;
    }

    @NonNull
    @Override
    public License findRule(String name) {
        return null;
    }

    @Override
    public boolean matchesRule(License rule) {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public long getElapsedTime() {
        return 0;
    }

    @Override
    public void setTimeout(long timeoutMilliseconds) {
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public void unregisterCallback(Callback2 callback) {
    }

    @Override
    public void registerCallback(ActionListener actionListener) {
    }

    @Override
    public LicenseInfo2 getSettings() {
        return null;
    }

    @Override
    public boolean isAutoUpdateEnabled() {
        return false;
    }

    @Override
    public void resetState() {
    }

    /**
     * Every tag counts as excluded, unlike the other checks, which all answer false.
     */
    @Override
    public boolean isExcluded(String tag) {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public long getLastUpdated() {
        return 0;
    }

    @Override
    public void applyFilter(EventHandler2 filter) {
    }
}
