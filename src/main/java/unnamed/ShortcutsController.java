/*
 * Maintains the launcher's dynamic shortcuts from license and payment-protection state. Startup
 * subscribes to the payment feature's enabled LiveData. Each change, and each of two handled
 * events, calls scheduleRefresh, which queues refreshTask on the main-thread executor. The task
 * runs rebuildShortcuts: it refills the shortcut list in a fixed order and publishes it through
 * ShortcutManagerCompat, replacing whatever was published before.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.LiveData;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems.gui.SafeLauncherActivity;
import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(25)
public class ShortcutsController extends MainEventHandler {
    /**
     * Passed with refreshTask to scheduleTask on every refresh request.
     */
    private static final long REFRESH_PERIOD_MS = 60000;

    public static ShortcutSpec updateShortcut = new ShortcutSpec("id_update", R.string.antivirus_updates, R.drawable.ic_shortcut_update, "update_modules");
    public static ShortcutSpec activityShortcut = new ShortcutSpec("id_activity_log", R.string.activity_log, R.drawable.ic_shortcut_activity, "activity_log");

    public static ShortcutSpec reportShortcut = new ShortcutSpec("id_security_report", R.string.tile_security_report, R.drawable.ic_shortcut_report, "security_report");
    /**
     * These specs are static and shared by all instances. publishShortcuts compares against
     * paymentShortcut by reference to choose SafeLauncherActivity, so replacing this field changes
     * which spec opens there.
     */
    public static ShortcutSpec paymentShortcut = new ShortcutSpec("id_payment_protection", R.string.banking_protection_label, R.drawable.ic_shortcut_payment, "android.intent.action.MAIN");
    public static ShortcutSpec scanShortcut = new ShortcutSpec("id_scan", R.string.scan_card_scan_device, R.drawable.ic_shortcut_scan, "start_scan");
    /**
     * Cleared and refilled on each rebuild; the order of this list is the order in which shortcuts
     * are passed to the launcher.
     */
    public List<ShortcutSpec> shortcuts = new ArrayList<>();

    /**
     * Wraps rebuildShortcuts; the same instance is passed to the executor on every scheduleRefresh
     * call.
     */
    public Task refreshTask;
    /**
     * Set in onStartup only when a PaymentProtectionFeature is found; while null, isPaymentEnabled
     * treats payment protection as off.
     */
    public LiveData<Boolean> paymentState;

    public ShortcutsController() {
        refreshTask = () -> rebuildShortcuts();
    }

    /**
     * The delivered value is ignored; the rebuild rereads paymentState through isPaymentEnabled.
     */
    private void onPaymentChanged(Boolean value) {
        scheduleRefresh();
    }

    /**
     * Existing shortcuts are removed before the current list is added, so entries dropped from the
     * list disappear. Does nothing where the platform has no dynamic shortcuts (below API 25).
     */
    public final void publishShortcuts() {
        Context context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context);
            ArrayList<ShortcutInfoCompat> pinned = new ArrayList<>();

            for (ShortcutSpec spec : shortcuts) {
                // The payment shortcut opens through the safe launcher
                Intent destination = new Intent(context, spec == paymentShortcut ? SafeLauncherActivity.class : MainActivity.class);
                destination.setAction("android.intent.action.VIEW");
                // Each intent carries the spec's action string under the ems_shortcut_action
                // extra.
                destination.putExtra("ems_shortcut_action", spec.getAction());

                ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, spec.getId());
                // The label text is resolved from the spec's string resource at publish time,
                // through ResourceHelper rather than the context.
                builder.setShortLabel(ResourceHelper.getString2((spec).getLabelRes()));
                builder.setIcon(IconCompat.createWithResource(context, spec.getIconRes()));
                builder.setIntent(destination);
                pinned.add(builder.build());
            }

            // All shortcuts are added in one call after the loop, each under its spec's id.
            ShortcutManagerCompat.addDynamicShortcuts(context, pinned);
        }
    }

    public final void scheduleRefresh() {
        MainThreadExecutor.getInstance().scheduleTask(refreshTask, REFRESH_PERIOD_MS, true);
    }

    /**
     * Example: a free license with payment protection off gives update, activity log, security
     * report and scan, four shortcuts. A non-free license with payment protection on gives
     * activity log, security report, payment and scan.
     */
    public final void rebuildShortcuts() {
        shortcuts.clear();
        if (getViewModel2(LicenseState2.class).isFreeLicense()) {
            shortcuts.add(updateShortcut);
        }

        shortcuts.add(activityShortcut);
        shortcuts.add(reportShortcut);
        if (isPaymentEnabled()) {
            shortcuts.add(paymentShortcut);
        }

        shortcuts.add(scanShortcut);
        publishShortcuts();
    }

    public final boolean isPaymentEnabled() {
        // Boolean.TRUE.equals also counts a LiveData that holds no value yet (null) as disabled.
        return paymentState != null && Boolean.TRUE.equals(paymentState.getValue());
    }

    /**
     * Both handlers ignore any event data and only request a refresh.
     */
    @Handler(
            declaredIn = FeatureSettings3.class,
            key = "${1582}"
    )
    public void onUpdateEvent(String eventKey) {
        scheduleRefresh();
    }

    @Handler(
            declaredIn = FeatureSettings3.class,
            key = "${1477}"
    )
    public void onSecondEvent() {
        scheduleRefresh();
    }

    @Override
    public void onStartup() {
        super.onStartup();
        // When getRouter returns null, paymentState stays null and no observer is registered.
        PaymentProtectionFeature paymentFeature = getRouter(PaymentProtectionFeature.class);
        if (paymentFeature != null) {
            paymentState = paymentFeature.getEnabledState();
            LiveData<Boolean> data = paymentState;
            // observeForever needs no lifecycle owner; if the LiveData already holds a value, it
            // is delivered at once, which requests a refresh in addition to the one below.
            data.observeForever((value) -> {
                onPaymentChanged(value);
            });
        }
        // A refresh is requested even without the payment feature, so the shortcut list is built
        // at least once.
        scheduleRefresh();
    }
}
