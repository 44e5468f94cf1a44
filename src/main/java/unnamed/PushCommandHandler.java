package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the codes that push messages carry to the listeners registered for their category through
 * FeatureRegistry.registerTypedListener: the anti-theft portal's actions (ItemSyncFeature), the
 * configurations (NetworkStateController) and the periodic check (PeriodicCheckFragment), which
 * takes a code of a known product that names no known command.
 */
public class PushCommandHandler extends MainEventHandler {
    public final Map<ActivationCode.Category2, List<CategoryCallbacks.Callback>> listeners =
            new EnumMap<>(ActivationCode.Category2.class);

    @Handler(declaredIn = NotificationEventKeys.class, key = "${768}")
    public void onListenerRegistered(Pair<ActivationCode.Category2, CategoryCallbacks.Callback> pair) {
        List<CategoryCallbacks.Callback> list = listeners.get(pair.first);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(pair.first, list);
        }
        // A listener that registers again on every refresh is kept once.
        if (!list.contains(pair.second)) {
            list.add(pair.second);
        }
    }

    @Handler(declaredIn = BillingFeature.class, key = "${1546}")
    public void onPushMessage(String payload) {
        ActivationCode code = ActivationCode.parse(payload);
        if (code.productType != null) {
            List<CategoryCallbacks.Callback> list = listeners.get(code.isEmpty() ? ActivationCode.Category2.EMPTY : code.getType());
            if (list != null) {
                for (CategoryCallbacks.Callback callback : new ArrayList<>(list)) {
                    callback.onEvent(code);
                }
            }
        }
    }
}
