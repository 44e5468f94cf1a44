/*
 * Narrows a set of cameras to those whose lens facing equals requiredLensFacing, keeping input
 * order through the LinkedHashSet.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.experimental.UseExperimental;
import androidx.camera.core.ExperimentalCameraFilter;

import java.util.LinkedHashSet;

@UseExperimental(markerClass = ExperimentalCameraFilter.class)
public class CameraIdFilter implements CameraFilter {

	public int requiredLensFacing;

	public CameraIdFilter(int requiredLensFacing) {
		this.requiredLensFacing = requiredLensFacing;
	}

	@NonNull
	@Override
	public LinkedHashSet<ComponentProvider> filter(@NonNull LinkedHashSet<ComponentProvider> inputCameraInfos) {
		LinkedHashSet<ComponentProvider> cameraIds = new LinkedHashSet<>();
		for (ComponentProvider cameraRef : inputCameraInfos) {
			// Every provider must be a CameraInternal, since lens facing is only reachable through
			// its getCameraControl result, so the check runs before the cast.
			Preconditions2.checkStateWithMessage(cameraRef instanceof CameraInternal,
					"The camera doesn't contain internal implementation.");
			CameraInternal internalObject = (CameraInternal) cameraRef;
			CameraIdentity cameraControl = internalObject.getCameraControl();
			Integer lensFacing = cameraControl.getLensFacing();
			// Only exact matches are kept, so an empty input or a set with no match returns an
			// empty set.
			if (lensFacing != null && lensFacing == requiredLensFacing) {
				cameraIds.add(cameraRef);
			}
		}
		return cameraIds;
	}
}
