package unnamed;

import android.hardware.camera2.CaptureResult;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfMode;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;

/**
 * {@link ScanInfo} read from a camera2 {@link CaptureResult}: the focus, exposure and white
 * balance states and the sensor timestamp. A missing or unrecognised value reads as UNKNOWN
 * (timestamp -1).
 */
public final class CaptureResultScanInfo implements ScanInfo {

    @NonNull
    public final IntegerMap tagMap;

    @NonNull
    public final CaptureResult captureResult;

    public CaptureResultScanInfo(@NonNull IntegerMap tagMap, @NonNull CaptureResult captureResult) {
        this.tagMap = tagMap;
        this.captureResult = captureResult;
    }

    @NonNull
    @Override
    public IntegerMap getSource() {
        return tagMap;
    }

    @Override
    public long getTimestamp() {
        Long timestamp = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        return timestamp == null ? -1L : timestamp;
    }

    /** Auto-focus mode. */
    @NonNull
    @Override
    public AfMode getConnectivity() {
        Integer mode = captureResult.get(CaptureResult.CONTROL_AF_MODE);
        if (mode == null) {
            return AfMode.UNKNOWN;
        }
        switch (mode) {
            case CaptureResult.CONTROL_AF_MODE_OFF:
            case CaptureResult.CONTROL_AF_MODE_EDOF:
                return AfMode.OFF;
            case CaptureResult.CONTROL_AF_MODE_AUTO:
            case CaptureResult.CONTROL_AF_MODE_MACRO:
                return AfMode.ON_MANUAL_AUTO;
            case CaptureResult.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
            case CaptureResult.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                return AfMode.ON_CONTINUOUS_AUTO;
            default:
                return AfMode.UNKNOWN;
        }
    }

    /** Auto-focus state. */
    @NonNull
    @Override
    public AfState getBattery() {
        Integer state = captureResult.get(CaptureResult.CONTROL_AF_STATE);
        if (state == null) {
            return AfState.UNKNOWN;
        }
        switch (state) {
            case CaptureResult.CONTROL_AF_STATE_INACTIVE:
                return AfState.INACTIVE;
            case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN:
                return AfState.SCANNING;
            case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                return AfState.LOCKED_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                return AfState.LOCKED_NOT_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                return AfState.PASSIVE_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
                return AfState.PASSIVE_NOT_FOCUSED;
            default:
                return AfState.UNKNOWN;
        }
    }

    /** Auto-exposure state; a running precapture counts as searching. */
    @NonNull
    @Override
    public AeState getPower() {
        Integer state = captureResult.get(CaptureResult.CONTROL_AE_STATE);
        if (state == null) {
            return AeState.UNKNOWN;
        }
        switch (state) {
            case CaptureResult.CONTROL_AE_STATE_INACTIVE:
                return AeState.INACTIVE;
            case CaptureResult.CONTROL_AE_STATE_SEARCHING:
            case CaptureResult.CONTROL_AE_STATE_PRECAPTURE:
                return AeState.SEARCHING;
            case CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED:
                return AeState.FLASH_REQUIRED;
            case CaptureResult.CONTROL_AE_STATE_CONVERGED:
                return AeState.CONVERGED;
            case CaptureResult.CONTROL_AE_STATE_LOCKED:
                return AeState.LOCKED;
            default:
                return AeState.UNKNOWN;
        }
    }

    /** Auto-white-balance state. */
    @NonNull
    @Override
    public AwbState getCharging() {
        Integer state = captureResult.get(CaptureResult.CONTROL_AWB_STATE);
        if (state == null) {
            return AwbState.UNKNOWN;
        }
        switch (state) {
            case CaptureResult.CONTROL_AWB_STATE_INACTIVE:
                return AwbState.INACTIVE;
            case CaptureResult.CONTROL_AWB_STATE_SEARCHING:
                return AwbState.METERING;
            case CaptureResult.CONTROL_AWB_STATE_CONVERGED:
                return AwbState.CONVERGED;
            case CaptureResult.CONTROL_AWB_STATE_LOCKED:
                return AwbState.LOCKED;
            default:
                return AwbState.UNKNOWN;
        }
    }
}
