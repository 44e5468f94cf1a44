package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AuditFeatureController extends DeviceAuditNotifier {
    /**
     * LinkedHashMap keeps sessions in insertion order. Entries are never removed here, so each
     * key's session lasts as long as this controller.
     */
    public HashMap<DeviceAuditNotifier.AuditItem, DismissibleNotification> sessions = new LinkedHashMap<>();

    public AuditFeatureController(ItemSource3<Boolean> enabled) {
        super(enabled, null, null);
    }

    @Override
    public void disableItem(DeviceAuditNotifier.AuditItem key) {
        // Disabling a key that was never shown still creates its session, then dismisses it.
        getOrCreateSession(key).hide();
    }

    @Override
    public void enableItem(AuditFeature feature, DeviceAuditNotifier.AuditItem key) {
        DismissibleNotification session = getOrCreateSession(key);
        Bundle arguments = new Bundle();
        // The enum constant's name() is stored, so renaming a feature type changes the value
        // receivers see.
        arguments.putString("DEVICE_AUDIT_FEATURE", feature.getItemType().name());
        session.addOptions(arguments);
        session.show();
    }

    /**
     * Sessions are created lazily and reused per key, so show and dismiss for a key reach the same
     * object. This relies on AuditItem's equals and hashCode.
     */
    public final DismissibleNotification getOrCreateSession(DeviceAuditNotifier.AuditItem key) {
        DismissibleNotification session = sessions.get(key);
        if (session == null) {
            session = new DismissibleNotification(key.getLabel());
            session.addAction(CardModel.Severity.ATTENTION);
            sessions.put(key, session);
        }
        return session;
    }

    @Handler(declaredIn = SettingsKeys5.class, key = "${332}")
    public void dispatchFeatureName(String featureName) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FEATURE_NAME", featureName);
        PageStackBuilder builder = PageStackBuilder.create();
        // The audit page is added before the feature's own page, which fixes the order of the
        // opened stack.
        builder.addPage(SecurityAuditFragment.class);
        FeatureMessageBuilder messagesSupport = new FeatureMessageBuilder();
        builder.addPage(messagesSupport.getPageClass(featureName), bundle);
        PageNavigator.openPagesStack(builder.getPages());
    }
}
