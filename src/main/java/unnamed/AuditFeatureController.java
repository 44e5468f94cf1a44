package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AuditFeatureController extends SessionController {
    /**
     * LinkedHashMap keeps sessions in insertion order. Entries are never removed here, so each
     * key's session lasts as long as this controller.
     */
    public HashMap<SessionKey, DismissibleNotification> sessions = new LinkedHashMap<>();

    public AuditFeatureController(ItemSource3<Boolean> enabled) {
        super(enabled, null, null);
    }

    @Override
    public void disableItem(SessionKey key) {
        // Disabling a key that was never shown still creates its session, then dismisses it.
        getOrCreateSession(key).hide();
    }

    @Override
    public void enableItem(AuditFeature feature, SessionKey key) {
        DismissibleNotification session = getOrCreateSession(key);
        Bundle arguments = new Bundle();
        // The enum constant's name() is stored, so renaming a feature type changes the value
        // receivers see.
        arguments.putString("DEVICE_AUDIT_FEATURE", feature.getFeatureType().name());
        session.addOptions(arguments);
        session.show();
    }

    /**
     * Sessions are created lazily and reused per key, so show and dismiss for a key reach the same
     * object. This relies on SessionKey's equals and hashCode.
     */
    public final DismissibleNotification getOrCreateSession(SessionKey key) {
        DismissibleNotification session = sessions.get(key);
        if (session == null) {
            session = new DismissibleNotification(key.getTitle());
            session.addAction(CardModel.Severity.ATTENTION);
            sessions.put(key, session);
        }
        return session;
    }

    @Handler(declaredIn = FeatureSource.class, key = "${332}")
    public void dispatchFeatureName(String featureName) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FEATURE_NAME", featureName);
        EventBuilder builder = EventBuilder.create();
        // FeatureNameReceiver is added before the feature's own page, which fixes the order of the
        // opened stack.
        builder.addPage(FeatureNameReceiver.class);
        FeatureMessageBuilder messagesSupport = new FeatureMessageBuilder();
        builder.addPage(messagesSupport.getPageClass(featureName), bundle);
        PageNavigator.openPagesStack(builder.getPages());
    }
}
