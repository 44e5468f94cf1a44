package unnamed;

import androidx.work.NetworkType;
import android.content.Context;
import androidx.work.impl.constraints.NetworkState;
import android.os.Build;

import androidx.annotation.NonNull;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String e;

    static {
        e = cv.f("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(FilterFactory.getInstance(context, taskExecutor).getTracker());
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isValid(@NonNull NetworkState state) {
        boolean result = true;
        // Below API 26 the result depends on the connection alone.
        if (Build.VERSION.SDK_INT < 26) {
            cv.c().a(e, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        }
        // From API 26 on, the result is false only when connected and metered.
        if (state.isConnected() && state.isMetered()) {
            result = false;
        }
        return result;
    }
}
