/*
 * Lock-screen container that shows one page component at a time in the inflated layout's content
 * area and keeps a back stack of screens. Pages report navigation strings through
 * `navigationObserver` to `onNavigate`, which pushes a screen, pops one, or posts the emergency
 * dialer event. `pushPage` records the screen, and `showPage` then builds a fresh page, destroys
 * the old one and updates the back and customer-care buttons. The back button, the hardware back
 * key and the "back" target all lead to `popPage`.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quanorix.ems.antitheft.newgui.devicelock.DeviceLockActivity;
import com.quanorix.ems.antitheft.newgui.devicelock.DeviceLockCustomerSupportPageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.DeviceLockedPageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.EnterUnlockCodePageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.ResetPasswordPageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.ScreenLockInvalidPageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.ShowContactDetailPageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.UnlockDevicePageComponent;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class DeviceLockView extends FrameLayout {
    public AsyncPageComponent currentPage;
    public ViewGroup contentContainer;
    /**
     * The last entry is the screen on display; `popPage` never removes the first entry.
     */
    public List<DeviceLockActivity.LockScreenScreen> backStack;
    public DeviceLockActivity activity;
    public View backButton;
    public View customerCareButton;
    public DeviceLockViewModel viewModel;
    /**
     * Handed to pages so their navigation requests reach `onNavigate` on this view.
     */
    public DeviceLockActivity.DeviceLockNavigator navigationObserver = this::onNavigate;

    public DeviceLockView(DeviceLockActivity activity, @NonNull Context context) {
        super(context);
        this.backStack = new ArrayList<>();
        this.activity = activity;
        this.viewModel = ViewModelProviders.ofActivity(activity).get(DeviceLockViewModel.class);
        // Inflated without attaching, then added once at the end of the constructor.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.device_lock_page, this, false);
        View actionBar = root.findViewById(R.id.action_bar);
        this.backButton = actionBar.findViewById(R.id.iv_back);
        this.backButton.setVisibility(GONE);
        this.backButton.setOnClickListener(this::onBackClick);
        // No click listener is set here; `showCustomerCareButton` attaches one when it makes the
        // button visible.
        this.customerCareButton = actionBar.findViewById(R.id.iv_customer_care);
        this.contentContainer = root.findViewById(R.id.content);
        addView(root);
    }

    private void onBackClick(View view) {
        popPage();
    }

    private void onCustomerCareClick(View view) {
        this.navigationObserver.navigate("customer_care");
    }

    public void clearCurrentPage() {
        if (this.currentPage != null) {
            // The old page is destroyed before its reference is dropped and its views are removed.
            this.currentPage.onDestroy(this.activity);
            this.currentPage = null;
        }
        // Hidden on every page change; only the UNLOCK screen shows it again.
        this.customerCareButton.setVisibility(GONE);
        this.contentContainer.removeAllViews();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on ACTION_UP pops once per press. The back key is consumed even when
        // `popPage` does nothing, and the null check covers key events that arrive before the
        // constructor sets the container.
        if (this.contentContainer != null && KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_UP == event.getAction()) {
            popPage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void popPage() {
        // Back is ignored with fewer than two entries or before the init loader is loaded.
        // Example: the stack [MAIN, UNLOCK] becomes [MAIN], and MAIN is shown again.
        if (this.backStack.size() > 1 && AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
            this.backStack.remove(this.backStack.size() - 1);
            DeviceLockActivity.LockScreenScreen previous = this.backStack.get(this.backStack.size() - 1);
            // A new page instance is built; the earlier page's state is not restored.
            showPage(previous);
        }
    }

    public void pushPage(DeviceLockActivity.LockScreenScreen screen) {
        // Adding before `showPage` lets the back-button check see the new stack size.
        this.backStack.add(screen);
        showPage(screen);
    }

    public final void onNavigate(String target) {
        // Unrecognised targets are ignored.
        switch (target) {
            case "back":
                popPage();
                break;
            case "customer_care":
                pushPage(DeviceLockActivity.LockScreenScreen.CUSTOMER_SUPPORT);
                break;
            case "emergency_call":
                EventBus3.post(LockEvents.emergencyDialer);
                break;
            case "enter_unlock_code":
                pushPage(DeviceLockActivity.LockScreenScreen.ENTER_UNLOCK_CODE);
                break;
            case "unlock":
                pushPage(DeviceLockActivity.LockScreenScreen.UNLOCK);
                break;
            case "forgotten_password":
                if (this.viewModel.isPasswordResetAvailable()) {
                    pushPage(DeviceLockActivity.LockScreenScreen.FORGOTTEN_PASSWORD);
                } else {
                    pushPage(DeviceLockActivity.LockScreenScreen.ENTER_UNLOCK_CODE);
                }
                break;
            case "contact_detail":
                pushPage(DeviceLockActivity.LockScreenScreen.CONTACT_DETAIL);
                break;
        }
    }

    public void setPanelVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public final void showCustomerCareButton() {
        this.customerCareButton.setVisibility(VISIBLE);
        this.customerCareButton.setOnClickListener(this::onCustomerCareClick);
    }

    public final void showPage(DeviceLockActivity.LockScreenScreen screen) {
        AsyncPageComponent page;
        boolean showCustomerCare = false;
        // Only MAIN, MAIN_PROACTIVE_PROTECTION, UNLOCK and CUSTOMER_SUPPORT pages receive the
        // navigation observer.
        switch (screen) {
            case MAIN: {
                DeviceLockedPageComponent lockedPage = new DeviceLockedPageComponent(this.activity);
                lockedPage.setNavigationObserver(this.navigationObserver);
                page = lockedPage;
                break;
            }
            case MAIN_PROACTIVE_PROTECTION: {
                ScreenLockInvalidPageComponent invalidLockPage = new ScreenLockInvalidPageComponent(this.activity);
                invalidLockPage.setNavigationObserver(this.navigationObserver);
                page = invalidLockPage;
                break;
            }
            case UNLOCK: {
                UnlockDevicePageComponent unlockPage = new UnlockDevicePageComponent(this.activity);
                unlockPage.setNavigationObserver(this.navigationObserver);
                page = unlockPage;
                showCustomerCare = true;
                break;
            }
            case CONTACT_DETAIL:
                page = new ShowContactDetailPageComponent(this.activity);
                break;
            case ENTER_UNLOCK_CODE:
                page = new EnterUnlockCodePageComponent(this.activity);
                break;
            case FORGOTTEN_PASSWORD:
                page = new ResetPasswordPageComponent(this.activity);
                break;
            case CUSTOMER_SUPPORT: {
                DeviceLockCustomerSupportPageComponent supportPage = new DeviceLockCustomerSupportPageComponent(this.activity);
                supportPage.setNavigationObserver(this.navigationObserver);
                page = supportPage;
                break;
            }
            // Other screens build nothing, so the current page and buttons stay as they are.
            default:
                page = null;
        }
        if (page != null) {
            this.activity.getViewModel2(AnalyticsTracker.class).trackAnnotatedClass(page.getClass());
            clearCurrentPage();
            // Layout loading is started asynchronously, while the page itself is added to the
            // container at once.
            page.loadLayoutAsync(this.activity);
            this.contentContainer.addView(page);
            this.currentPage = page;
            // Example: the stack [MAIN] hides the back button, while [MAIN, UNLOCK] shows it.
            this.backButton.setVisibility(this.backStack.size() > 1 ? VISIBLE : GONE);
            if (showCustomerCare) {
                showCustomerCareButton();
            }
        }
    }
}
