/*
 * Keeps a shared LicenseStore cache up to date from license add, remove and list-update events,
 * and routes activation, license and renewal results either to the abstract handlers that
 * subclasses implement or to the matching error handlers. Each result arrives as a TimedValue, and
 * a value that carries a timestamp is always treated as the error case. Adding or removing a
 * license first reports the current user's activation state through the ViewModelHelper manager.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public abstract class BaseLicenseHandler extends AbstractFeatureHandler implements LicenseListener, ComponentProvider4 {
    /**
     * Filled by the add, remove and list-update handlers; hasLicense answers from it.
     */
    public LicenseStore licenseCache = new LicenseStore();

    @Handler(declaredIn = BillingSettings.class, key = "${707}")
    public void onLicenseAdded(ActivationEvent2 license) {
        // The state report is sent before the cache changes, in both the add and the remove
        // handler.
        reportLicenseState();
        licenseCache.add(license);
    }

    @Handler(declaredIn = BillingSettings.class, key = "${708}")
    public void onLicenseRemoved(ActivationEvent2 activation) {
        reportLicenseState();
        licenseCache.remove(activation);
    }

    @Handler(declaredIn = BillingSettings.class, key = "${709}")
    public boolean hasLicense() {
        return licenseCache.hasAny();
    }

    public License findLicense(String id) {
        // A blank id returns null without asking ActiveUser.
        return !StringUtils2.isBlank(id) ? ActiveUser.getInstance().getLicense(id) : null;
    }


    @Override
    public boolean onActivationResult(TimedValue<AssociationTask.AssociationResult> activation) {
        boolean result = false;
        if (!activation.hasTimestamp()) {
            // Only this branch can return true; the error branch always yields false.
            result = handleActivation(activation.getValue());
        } else {
            handleActivationError(activation);
        }
        return result;
    }

    @Handler(declaredIn = BillingSettings.class, key = "${697}")
    public void onLicenseListUpdated(List<Pair<FieldType, String>> list) {
        licenseCache.update(list);
    }

    public final void reportLicenseState() {
        ViewModelHelper helper = this.getEnvironment().getManager(ViewModelHelper.class);
        helper.applyViewModelAction(EventTypes2.ACTIVATION_COUNT_EVENT,
                new EventParam("PublicId", ActiveUser.getCurrent().getPublicId()),
                new EventParam("isVirtual", String.valueOf(ActiveUser.getCurrent().isVirtual())));
    }

    @Override
    public boolean onLicenseResult(TimedValue<LicenseResult> license, ActivationEvent2 activation) {
        if (license.hasTimestamp()) {
            handleLicenseError(license);
        } else if (license.getValue().getStatus() != LicenseState3.EXPIRED_LICENSE_RENEWAL_POSSIBLE) {
            return handleLicense(license.getValue());
        } else {
            handleLicenseError(new TimedValue<>(license.getValue(), 542199810L));
        }
        return false;
    }

    @Override
    public void onRenewalResult(TimedValue<LicenseFileRequest.LicenseFileResult> license) {
        if (license.hasTimestamp()) {
            handleRenewalError(license);
        } else {
            handleRenewal(license.getValue());
        }
    }

    public abstract boolean handleLicense(@NonNull LicenseResult license);

    public abstract boolean handleActivation(@NonNull AssociationTask.AssociationResult activation);

    public abstract void handleRenewal(@NonNull LicenseFileRequest.LicenseFileResult license);
}
