package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A view model that subscribes to the event bus stops taking its events once it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class BusUnregisterTest {

    @Test
    public void aClearedDetectionViewModelTakesNoMoreDetections() {
        HandlerRegistry registry = new HandlerRegistry();
        registry.markStarted();
        EventBus3.setBus(registry);
        ViewModelStore store = new ViewModelStore();
        DetectionViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(DetectionViewModel.class);

        registry.dispatch(new ExecutableTask<>(FeatureSettings3.command409, new ScanReport()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getDetections().getValue());

        store.clear();
        viewModel.detections.setValue(null);
        registry.dispatch(new ExecutableTask<>(FeatureSettings3.command409, new ScanReport()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getDetections().getValue());
    }
}
