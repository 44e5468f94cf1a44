/*
 * Mirrors ScanReport events from EventBus3 into LiveData for the UI and reports changes of the
 * selected index back to the bus.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class DetectionViewModel extends ViewModel implements EventSubscriber {

    public MutableLiveValue<ScanReport> detections = new MutableLiveValue<>();
    /**
     * Starts at 0, so a first setSelectedIndex(0) submits nothing.
     */
    public int selectedIndex;

    /**
     * Registers with EventBus3 on construction, so setBus must have run first; onCleared
     * unregisters it.
     */
    public DetectionViewModel() {
        super();
        EventBus3.registerListener(this);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        EventBus3.unregisterListener(this);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${409}")
    private void onDetectionChanged(ScanReport scanReport) {
        detections.postValue(scanReport);
    }

    public LiveData<ScanReport> getDetections() {
        return detections;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only a real change is submitted; setting 3 twice in a row submits one task carrying 3.
        if(this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            EventBus3.createTaskWithParams(ValueConverters.integerInput, selectedIndex);
        }


    }
}
