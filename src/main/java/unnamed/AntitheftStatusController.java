/*
 * Keeps a live enabled or disabled flag for anti-theft and passes queries and status text to the
 * license component. The constructor registers the instance with that component, and the two
 * annotated handlers post true or false into resultData, which getResult exposes as LiveData.
 */
package unnamed;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class AntitheftStatusController extends ComponentBase implements EventSubscriber {

    public AntitheftStatusController() {
        getLicenseComponent().register(this);
    }

    public MutableLiveValue<Boolean> resultData = new MutableLiveValue<>();

    public LiveData<Boolean> getResult() {
        return resultData;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1492}")
    private void onAntitheftEnabled() {
        this.resultData.postValue(true);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1493}")
    private void onAntitheftDisabled() {
        this.resultData.postValue(false);
    }

    public boolean isEnabled(){
        // A null or non-Boolean result counts as disabled.
        return Boolean.TRUE.equals(getLicenseComponent().enqueue(LockEvents.IS_ENABLED).getResult());
    }

    public void setStatusText(@StringRes int statusText) {
        getLicenseComponent().execute(LockEvents.STATUS_TEXT, statusText);
    }

}
