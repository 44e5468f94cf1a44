package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.experimental.UseExperimental;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalCameraFilter;
import androidx.camera.core.ExperimentalUseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * CameraX manager.
 *
 * <p>Provides methods for binding use cases to a lifecycle.
 */
public final class CameraXManager
{
   /**
    * The one shared manager. getInstance only sets its camera provider and never creates another
    * manager.
    */
   public static final CameraXManager INSTANCE = new CameraXManager();
   public final LifecycleCameraRepository cameraRepository = new LifecycleCameraRepository();
   /**
    * Null until the future from getInstance completes. Binding and hasCamera need it set.
    */
   public CameraX cameraProvider;

   /**
    * Creates the CameraX instance asynchronously.
    *
    * @param context context to use for instance creation
    * @return future of the shared instance
    */
   @NonNull
   public static ListenableFuture<CameraXManager> getInstance(@NonNull Context context)
   {
      Preconditions2.checkNotNull(context);

      // The callback runs on whichever thread completes the future. Each call sets the provider on
      // the same INSTANCE again.
      return Futures.transform(
            CameraX.getOrCreateInstance( context ),
            cameraX -> {
               INSTANCE.setCameraProvider(cameraX);
               return INSTANCE;
            },
            CameraXExecutors.directExecutor() );
   }

   /**
    * Binds a collection of {@link UseCase} to a {@link LifecycleOwner}.
    *
    * @param lifecycleOwner the {@link LifecycleOwner} which controls when to stop the camera.
    * @param cameraSelector determines which camera to bind to the given use cases.
    * @param viewPort the visible camera sensor rect, may be null.
    * @param useCases to be bound to the lifecycle and camera.
    * @return The camera associated with the specified {@code LifecycleOwner}.
    */
   @NonNull
   @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
   @UseExperimental(markerClass = ExperimentalCameraFilter.class)
   @ExperimentalUseCaseGroup
   public Camera bindToLifecycle(
         @NonNull LifecycleOwner lifecycleOwner,
         @NonNull CameraSelector cameraSelector,
         @Nullable ViewPort viewPort,
         @NonNull UseCase... useCases )
   {
      // Binding is only allowed on the main thread.
      ThreadUtils.assertMainThread();

      CameraSelector.Builder cameraSelectorBuilder = CameraSelector.Builder.fromSelector( cameraSelector );

      // Apply camera filters requested by the use cases.
      for( UseCase useCase : useCases )
      {
         // A use case config can carry its own selector. Its filters are added to the caller's
         // selector, so the chosen cameras must pass every filter.
         CameraSelector pendingCameraSelector =
               useCase.getCurrentConfig().getCameraSelector( null );

         if( pendingCameraSelector != null )
         {
            for( CameraFilter cameraFilter : pendingCameraSelector.getCameraFilterSet() )
            {
               cameraSelectorBuilder.addCameraFilter( cameraFilter );
            }
         }
      }

      // Filter cameras with the final camera selector.
      LinkedHashSet<CameraInternal> cameras =
            cameraSelectorBuilder
                  .build()
                  .filter( cameraProvider.getCameraRepository().getCameras() );

      // The id comes from the filtered camera set. The same owner with the same set finds the same
      // LifecycleCamera again.
      CameraUseCaseAdapter.CameraId cameraId = CameraUseCaseAdapter.generateCameraId( cameras );

      // Check if there is an existing LifecycleCamera already bound for this LifecycleOwner and
      // set of cameras.
      LifecycleCamera lifecycleCamera =
            cameraRepository.getLifecycleCamera( lifecycleOwner, cameraId );

      // Check if the use case is already bound to a different lifecycle.
      Collection<LifecycleCamera> existingCameras = cameraRepository.getLifecycleCameras();

      // A use case may be bound to only one LifecycleCamera. Binding it again to the camera found
      // above is allowed, but binding it anywhere else throws.
      for( UseCase useCase : useCases )
      {
         for( LifecycleCamera existingCamera : existingCameras )
         {
            if( existingCamera.isBound( useCase ) && existingCamera != lifecycleCamera )
            {
               throw new IllegalStateException( String.format( "Use case %s already bound to a "
                     + "different lifecycle.", useCase ) );
            }
         }
      }

      // Create a new LifecycleCamera if none exists yet.
      boolean shouldBind = ( lifecycleCamera == null );
      // A LifecycleCamera is created only the first time this owner and camera set are seen.
      if( shouldBind )
      {
         CameraUseCaseAdapter cameraUseCaseAdapter =
               new CameraUseCaseAdapter(
                     cameras,
                     cameraProvider.getCameraDeviceSurfaceManager(),
                     cameraProvider.getDefaultConfigFactory() );

         lifecycleCamera =
               cameraRepository.createLifecycleCamera(
                     lifecycleOwner, cameraUseCaseAdapter );
      }

      // No need to do the rest if no UseCases are required.
      if( useCases.length == 0 )
      {
         // With no use cases the camera is still created if needed and returned, but nothing is
         // bound.
         return lifecycleCamera;
      }

      cameraRepository.bindToLifecycleCamera(
            lifecycleCamera, viewPort, Arrays.asList( useCases ) );

      return lifecycleCamera;
   }

   /**
    * Binds a collection of {@link UseCase} to a {@link LifecycleOwner} without a {@link ViewPort}.
    *
    * @param lifecycleOwner to control the lifecycle of the camera.
    * @param cameraSelector to select the desired camera.
    * @param useCases       to be bound.
    * @return The associated camera.
    */
   @MainThread
   @NonNull
   @UseExperimental(markerClass = ExperimentalUseCaseGroup.class)
   public Camera bindUseCases(
         @NonNull LifecycleOwner lifecycleOwner,
         @NonNull CameraSelector cameraSelector,
         @NonNull UseCase... useCases )
   {
      // Same as bindToLifecycle, with no viewport.
      return bindToLifecycle( lifecycleOwner, cameraSelector, /* viewPort */ null, useCases );
   }

   /**
    * Returns true if a camera matching the provided {@link CameraSelector} is available; otherwise
    * returns false.
    *
    * @param cameraSelector Camera selector used to look up the camera.
    */
   public boolean hasCamera( @NonNull CameraSelector cameraSelector ) throws CameraInfoUnavailableException
   {
      // select throws IllegalArgumentException when no camera matches; that case returns false.
      try
      {
         cameraSelector.select( cameraProvider.getCameraRepository().getCameras() );
         return true;
      }
      catch( IllegalArgumentException e )
      {
         return false;
      }
   }

   public final void setCameraProvider( CameraX cameraX )
   {
      cameraProvider = cameraX;
   }

   /**
    * Unbinds all use cases from the lifecycle cameras.
    */
   @MainThread
   public void unbindAll()
   {
      // Also limited to the main thread, like binding.
      ThreadUtils.assertMainThread();
      cameraRepository.unbindAll();
   }
}
