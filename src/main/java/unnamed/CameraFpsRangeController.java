/*
 * Reads the fps range once, when constructed, from the CameraCharacteristicsHandler module if one
 * exists. It then sets that range as the AE target fps range on Camera2 config builders. If there
 * is no module or no range, builders are left untouched.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.annotation.Nullable;

public class CameraFpsRangeController {

	@Nullable
	public final Range<Integer> fpsRange;

	public CameraFpsRangeController(@NonNull ModuleCollection moduleCollection) {
		CameraCharacteristicsHandler module = moduleCollection.findModule(CameraCharacteristicsHandler.class);
		if (module == null) {
			fpsRange = null;
		} else {
			fpsRange = module.getFpsRange();
		}
	}

	public void applyFpsRange(@NonNull Camera2ImplConfig.Builder builder) {
		if (fpsRange != null) {
			builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
		}
	}
}
