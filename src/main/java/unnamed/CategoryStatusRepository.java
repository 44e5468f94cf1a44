/*
 * Keeps one live attention-status value per feature category, creating it on first request and
 * then updating it from per-category command handlers. On first use, getStatusLiveData seeds a new
 * MutableLiveValue with the license component's current value for that category. Banking
 * protection instead reuses the live data from the PaymentProtectionFeature router. Handlers pass
 * incoming AttentionStatus values to postStatus, which updates only categories already requested,
 * so earlier results are dropped and the seed read supplies the value at load time. The
 * constructor registers this object with the license component and builds the category list once.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.List;

public class CategoryStatusRepository extends ComponentBase implements EventSubscriber, ComponentProvider4 {
    /**
     * Filled only by the load methods, so a category has no entry until getStatusLiveData first
     * asks for it.
     */
    public HashMap<FeatureType, MutableLiveValue<AttentionStatus>> liveStatusByCategory;
    public List<FeatureType> categories;

    public CategoryStatusRepository() {
        this.liveStatusByCategory = new HashMap<>();
        getLicenseComponent().register(this);
        // Built once here; getCategories returns this same list object on every call.
        this.categories = getRouter(FeatureListContract.class).buildFeatureList();
    }

    public List<FeatureType> getCategories() {
        return this.categories;
    }

    /**
     * Each listed case loads its entry only when absent, so repeated calls return the same object.
     * For example, the first APPLOCK call runs loadAppLockStatus, seeded from
     * ScanSettings.scanTypeSetting, and a second call skips the load. Any category not listed
     * returns null.
     */
    public LiveData<AttentionStatus> getStatusLiveData(FeatureType categoryType) {
        LiveData<AttentionStatus> data;
        switch (categoryType) {
            case ANTIVIRUS:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadAntivirusStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case ANTITHEFT:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadAntiTheftStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case ANTIPHISHING:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadAntiphishingStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case APPLOCK:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadAppLockStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case CALL_FILTER:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadCallFilterStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case SECURITY_AUDIT:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadSecurityAuditStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case CONNECTED_HOME:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadConnectedHomeStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            case BANKING_PROTECTION:
                if (!this.liveStatusByCategory.containsKey(categoryType)) {
                    loadBankingProtectionStatus();
                }
                data = this.liveStatusByCategory.get(categoryType);
                break;
            default:
                data = null;
                break;
        }
        return data;
    }

    /**
     * The handlers cover every listed category except BANKING_PROTECTION; none here posts to that
     * entry.
     */
    @Handler(declaredIn = BankingProtectionSettings2.class, key = "${210}")
    public void onAntiphishingResult(AttentionStatus event) {
        postStatus(FeatureType.ANTIPHISHING, event);
    }

    @Handler(declaredIn = SettingsKeys6.class, key = "${246}")
    public void onCallFilterResult(AttentionStatus event) {
        postStatus(FeatureType.CALL_FILTER, event);
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${197}")
    public void onAntiTheftResult(AttentionStatus event) {
        postStatus(FeatureType.ANTITHEFT, event);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${383}")
    public void onAntivirusResult(AttentionStatus event) {
        postStatus(FeatureType.ANTIVIRUS, event);
    }

    @Handler(declaredIn = ScanSettings.class, key = "${504}")
    public void onAppLockResult(AttentionStatus event) {
        postStatus(FeatureType.APPLOCK, event);
    }

    @Handler(declaredIn = ProtectionSettings.class, key = "${1089}")
    public void onConnectedHomeResult(AttentionStatus event) {
        postStatus(FeatureType.CONNECTED_HOME, event);
    }

    @Handler(declaredIn = ScanSettings2.class, key = "${486}")
    public void onSecurityAuditResult(AttentionStatus event) {
        postStatus(FeatureType.SECURITY_AUDIT, event);
    }

    public final void loadCallFilterStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        // Seeds with the value read at load time; later changes arrive only through the handlers.
        liveData.postValue(getLicenseComponent().receive(SettingsKeys6.ruleTypeSetting));
        this.liveStatusByCategory.put(FeatureType.CALL_FILTER, liveData);
    }

    public final void loadAntiphishingStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(BankingProtectionSettings2.firstSetting));
        this.liveStatusByCategory.put(FeatureType.ANTIPHISHING, liveData);
    }

    public final void loadAntiTheftStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(AntiphishingSettings.SCAN_MODE));
        this.liveStatusByCategory.put(FeatureType.ANTITHEFT, liveData);
    }

    public final void loadAntivirusStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(ProtectionSettings2.MODULE_STATUS));
        this.liveStatusByCategory.put(FeatureType.ANTIVIRUS, liveData);
    }

    public final void loadAppLockStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(ScanSettings.scanTypeSetting));
        this.liveStatusByCategory.put(FeatureType.APPLOCK, liveData);
    }

    public final void loadBankingProtectionStatus() {
        // Stores the router's live data under a raw cast rather than making a new one, so
        // postStatus posts into that shared object. If the router returns null, the key is stored
        // with a null value.
        this.liveStatusByCategory.put(FeatureType.BANKING_PROTECTION, (MutableLiveValue) getRouter(PaymentProtectionFeature.class).getStatusLiveData());
    }

    public final void loadConnectedHomeStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(ProtectionSettings.moduleStatusSetting));
        this.liveStatusByCategory.put(FeatureType.CONNECTED_HOME, liveData);
    }

    public final void loadSecurityAuditStatus() {
        MutableLiveValue<AttentionStatus> liveData = new MutableLiveValue<>();
        liveData.postValue(getLicenseComponent().receive(ScanSettings2.scanSetting));
        this.liveStatusByCategory.put(FeatureType.SECURITY_AUDIT, liveData);
    }

    /**
     * Categories not loaded yet are skipped. The null check covers an entry stored as null, such
     * as a null banking-protection value from the router.
     */
    public final void postStatus(FeatureType categoryType, AttentionStatus status) {
        if (this.liveStatusByCategory.containsKey(categoryType)) {
            MutableLiveValue<AttentionStatus> liveData = this.liveStatusByCategory.get(categoryType);
            if (liveData != null) {
                liveData.postValue(status);
            }
        }
    }
}
