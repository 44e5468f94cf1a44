package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class NetworkMeteredController extends lw<gw> {
    public static final String e;

    static {
        e = cv.f("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, ly taskExecutor) {
        super(FilterFactory.getInstance(context, taskExecutor).getTracker());
    }

    @Override
    public boolean b(@NonNull ProtectionItem workSpec) {
        return workSpec.network.getType() == dv.METERED;
    }

    @Override
    public boolean c(@NonNull gw state) {
        boolean result = true;
        // Below API 26 the result depends on a() alone.
        if (Build.VERSION.SDK_INT < 26) {
            cv.c().a(e, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.a();
        }
        // From API 26 on, the result is false only when a() and b() are both true.
        if (state.a() && state.b()) {
            result = false;
        }
        return result;
    }
}
