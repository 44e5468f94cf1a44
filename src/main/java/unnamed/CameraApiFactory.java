/*
 * Chooses the camera implementation by platform version. When the version check for 21 passes, it
 * builds a CameraX-based one from the application context. Otherwise it builds a preview
 * controller wired to scheduler and audio presenters from the component provider.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.camera.api.camerax.CameraXAPI;
import com.quanorix.commoncore.androidapi.camera.api.common.CameraAPIBase;

public class CameraApiFactory
{
	@NonNull
	@SuppressLint("NewApi")
	public static FeatureController createCameraApi(@NonNull ComponentProvider4 componentProvider)
	{
		Context context = componentProvider.getApplicationContext();
		CameraAPIBase cameraApi;
		if (AndroidVersion.isAtLeast(21))
		{
			cameraApi = new CameraXAPI(context);
		}
		else
		{
			// Only the older path needs these two presenters, so they are looked up here alone.
			TaskScheduler2 taskScheduler = componentProvider.getPresenter(TaskScheduler2.class);
			Audio audioAPI = componentProvider.getPresenter(Audio.class);
			cameraApi = new CameraPreviewController(context, taskScheduler, audioAPI);
		}
		return cameraApi;
	}
}
