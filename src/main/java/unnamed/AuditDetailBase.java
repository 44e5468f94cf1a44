package unnamed;

/**
 * Detail page of one item of a feature's item registry (DeviceAuditDetail: the device audit items,
 * on the layout page_device_audit_detail). That is the page DeviceAuditDetailFragment already shows
 * for the item named by the page argument "KEY_FEATURE_NAME" (the bundle
 * AuditFeatureController.dispatchFeatureName hands to a detail page), so this base is that page; the
 * feature, layout and registry a subclass names are the ones it uses.
 *
 * @param <T> the registry's item type
 */
public abstract class AuditDetailBase<T extends Enum> extends DeviceAuditDetailFragment {

    public AuditDetailBase(ValueHolder2 featureId, int layoutRes, EnumValueMapper<T> registry) {
    }
}
