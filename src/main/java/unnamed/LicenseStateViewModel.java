/*
 * Tracks EULA acceptance as a version plus tag pair, read from and written to the state component,
 * and exposes it as a LockStateController. setupState reconciles the stored tag with the current
 * product title, builds the EulaAcceptance held in state, and posts whether the version counts as
 * accepted. setSavedPin persists a pair and then re-runs setupState, so storage, state and the
 * accepted LiveData change together. clear re-applies the subclass's getSavedPin, and isLocked
 * compares that pin with the current state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public abstract class LicenseStateViewModel extends AbstractFeatureHandler implements LockStateController {

    public MutableLiveValue<Boolean> accepted = new MutableLiveValue<>();
    public EulaAcceptance state;

    public LicenseStateViewModel() {
        setupState(getStateComponent().get(AppSettings2.eulaAcceptedForVersion),
                getStateComponent().get(AppSettings2.eulaAcceptedTag));
    }

    public final void setupState(int eulaAcceptedVersion, String eulaAcceptedTag) {
        // Only a version above 0 counts as accepted; otherwise the tag is neither filled in nor
        // checked. Example: version 3 with a blank tag gets the current title as its tag, and that
        // tag is saved.
        if (eulaAcceptedVersion > 0) {
            if (StringUtils2.isBlank(eulaAcceptedTag)) {
                eulaAcceptedTag = getTitle();
                getStateComponent().put(AppSettings2.eulaAcceptedTag, eulaAcceptedTag);
            } else if (!eulaAcceptedTag.equals(getTitle())) {
                List<EventParam> params = new ArrayList<>();
                params.add(new EventParam("accepted", eulaAcceptedTag));
                params.add(new EventParam("product", getTitle()));
                Logger3.errorWithParams(getClass(), "${1388}", params);
            }
        }
        state = new EulaAcceptance(
                eulaAcceptedVersion,
                eulaAcceptedTag);
        // For example, version 0 posts false and version 3 posts true.
        accepted.postValue(eulaAcceptedVersion > 0);
    }

    @Override
    public EulaAcceptance getSecret() {
        return state;
    }

    @Override
    public String getTitle() {
        return getViewModel2(ModuleProvider2.class).execute(BaseSettings.TITLE);
    }

    @Override
    public LiveData<Boolean> observeLockState() {
        return accepted;
    }

    @Override
    public void clear() {
        // Writes the subclass's getSavedPin pair back into storage and rebuilds state from it.
        setSavedPin(getSavedPin());
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return LockStateController.class;
    }

    @Override
    public void setSavedPin(@NonNull EulaAcceptance acceptedPin) {
        getStateComponent().put(AppSettings2.eulaAcceptedForVersion, acceptedPin.getVersion());
        getStateComponent().put(AppSettings2.eulaAcceptedTag, acceptedPin.getTag());
        setupState(acceptedPin.getVersion(), acceptedPin.getTag());
    }

    @Override
    public boolean isLocked() {
        // Returns true when the subclass's saved pin matches the state built by setupState.
        return getSavedPin().matches(getSecret());
    }

    @Override
    public abstract EulaAcceptance getSavedPin();
}
