/*
 * Stores a PIN or pattern as a SHA-1 Base64 digest keyed by selector, checks whether one is set,
 * and compares a candidate against it. The result of each comparison is published through
 * matchResult.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ValueSettingsPresenter extends AbstractFeatureHandler implements CustomerCareApi {

    /**
     * setValue writes to this LiveData, and getPremiumEnabled returns it, so observers receive
     * each comparison result.
     */
    public TypedLiveData<Boolean> matchResult = new TypedLiveData<>();

    public final Preference<String> keyFor(int selector) {
        // Selector 2 chooses the PATTERN preference; every other value, including 0 and 1, chooses
        // PIN.
        return 2 == selector ? AuthorizationSettings.PATTERN : AuthorizationSettings.PIN;
    }

    @Handler(
            declaredIn = EventSource.class,
            key = "${817}"
    )
    public boolean handleCheck(AccessLevel state) {
        // Flag 1 maps to the PIN key in keyFor, so this reports whether a PIN digest is stored.
        return hasFlag(1);
    }

    @Override
    public void setFlag(int value) {
        PropertyStoreAdapter help = this.getViewModel2(PropertyStoreAdapter.class);
        // The type is saved in the PropertyStoreAdapter under AuthorizationSettings.TYPE. The
        // digests are kept in the state component instead.
        help.put(AuthorizationSettings.TYPE, value);
    }

    @Override
    public void setStringValue(int state, String code) {
        Preference<String> key = this.keyFor(state);
        // Only the digest is stored, so the plain code cannot be read back from this store; it can
        // only be compared through setValue.
        this.getStateComponent().put(key, CipherUtil.sha1Base64(code));
    }

    @Override
    public LiveValue<Boolean> getPremiumEnabled() {
        return matchResult;
    }

    @Override
    public int getValueId() {
        PropertyStoreAdapter support = this.getViewModel2(PropertyStoreAdapter.class);
        Integer state = support.get(AuthorizationSettings.TYPE);
        return state;
    }

    @Override
    public boolean hasFlag(int flags) {
        Preference<String> key = this.keyFor(flags);
        String result = this.getStateComponent().get(key);
        // A missing or blank stored value counts as not set.
        return !StringUtils2.isBlank(result);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return CustomerCareApi.class;
    }

    @Override
    public void setValue(int msg, String value) {
        Preference<String> key = this.keyFor(msg);
        String item = this.getStateComponent().get(key);
        // With nothing stored, the result is false without hashing the candidate. Otherwise it is
        // true only when the candidate's SHA-1 Base64 digest equals the stored string exactly.
        boolean val = !StringUtils2.isBlank(item) && item.equals(CipherUtil.sha1Base64(value));
        matchResult.setValue(val);
    }
}
