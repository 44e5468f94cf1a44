/*
 * Shows a dimmed full-screen overlay that asks the user to authenticate before the AccessLevel
 * from its arguments is applied. On a first start, onViewStateRestored opens a fingerprint,
 * pattern or PIN page in a child navigator. onFragmentResult then acts on that page's outcome: it
 * applies the level, opens another authorization page, or dismisses. onCreate must run first,
 * since both the page choice and the final dispatch use the view models it fetches.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;

public class AccessRightDialogFragment extends BaseNavigationFragment implements FragmentHost {
    /**
     * Decides between pattern and PIN through isSelected(2), and receives the final access
     * request.
     */
    public ProtectionHandler accessRightSettings;
    /**
     * Null below API 23, and while it is null fingerprint is never offered.
     */
    public BillingViewModel3 licenseInfo;

    private void onBackgroundClick(View view) {
        dismissDialog();
    }

    /**
     * Returns whatever setAccessRightArgs stored under "access_right", or null if nothing was
     * stored.
     */
    public final AccessLevel getAccessRight() {
        return (AccessLevel) getArgumentsOrEmpty().getSerializable("access_right");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setBackgroundColor(ResourceHelper.getColor(R.color.aura_dialog_transparent_background_dark));
        // A null bundle marks a first creation, so the 300 ms fade-in is skipped when the view is
        // recreated from saved state.
        if (bundle == null) {
            view.startAnimation(AnimationHelper.createFadeAnimation(0.0f, 1.0f, 300L, null));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                AccessRightDialogFragment.this.onBackgroundClick(view2);
            }
        });
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle == null) {
            // Fingerprint needs a non-null licenseInfo, available billing and an active
            // subscription; if any of those fails, a true isSelected(2) gives pattern and
            // otherwise PIN. For example, on API 22 licenseInfo is null, so when isSelected(2) is
            // true the pattern page opens.
            getNavigatorHost().openPage((this.licenseInfo == null || !this.licenseInfo.isBillingAvailable() || !this.licenseInfo.isSubscriptionActive()) ? this.accessRightSettings.isSelected(2) ? PatternUnlockFragment.newInstance(true) : PinAuthorizationFragment.newInstance(true) : FingerprintAuthorizationFragment.createInstance(true));
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // -1 applies the access right, 0 dispatches on the request code, and any other result code
        // is ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_CANCELED) {
                return;
            }
            handleResultOption(requestCode);
        } else {
            applyAccessRight();
        }
    }

    @Override
    public boolean onBackPressed() {
        dismissDialog();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.accessRightSettings = getViewModel(ProtectionHandler.class);
        // Below API 23 licenseInfo stays null, which sends onViewStateRestored to pattern or PIN.
        if (Build.VERSION.SDK_INT >= 23) {
            this.licenseInfo = getViewModel(BillingViewModel3.class);
        }
    }

    @Override
    public BaseFragmentController createNavigator() {
        return new NoAnimTransactionHelper(getChildFragmentManager(), getContainerId());
    }

    public final void dismissDialog() {
        // Removes this fragment in its own transaction, so closing this way never applies the
        // access right.
        getNavigator().getPageState().getTransaction().remove(this).commit();
    }

    /**
     * Handles a cancelled child page. Request 1 reopens pattern or PIN and request 2 opens PIN,
     * both with false instead of the true used at start. Request 3 opens AuthorizationFeature if
     * protection is enabled, else sends SETUP, and dismisses in both cases. Other request codes do
     * nothing.
     */
    public final void handleResultOption(int requestCode) {
        BaseDialogFragment2 patternUnlockFragment;
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode != 3) {
                    return;
                }
                if (this.accessRightSettings.isEnabled()) {
                    getNavigator().openPage(new AuthorizationFeature());
                } else {
                    getViewModel(ProtectionEventHandler.class).onEvent(PageArguments.SETUP);
                }
                dismissDialog();
                return;
            }
            getNavigatorHost().openPage(PinAuthorizationFragment.newInstance(false));
            return;
        }
        if (this.accessRightSettings.isSelected(2)) {
            patternUnlockFragment = PatternUnlockFragment.newInstance(false);
        } else {
            patternUnlockFragment = PinAuthorizationFragment.newInstance(false);
        }
        getNavigatorHost().openPage(patternUnlockFragment);
    }

    /**
     * The level is dispatched and the host invalidated before this fragment removes itself.
     */
    public final void applyAccessRight() {
        this.accessRightSettings.dispatchRequest(getAccessRight());
        invalidate();
        dismissDialog();
    }

    public static AccessRightDialogFragment newInstance(AccessLevel accessLevel) {
        AccessRightDialogFragment accessRightDialogFragment = new AccessRightDialogFragment();
        accessRightDialogFragment.setAccessRightArgs(accessLevel);
        return accessRightDialogFragment;
    }

    /**
     * Adds the level to the existing argument bundle rather than replacing it.
     */
    public final void setAccessRightArgs(AccessLevel accessLevel) {
        Bundle arguments = getArgumentsOrEmpty();
        arguments.putSerializable("access_right", accessLevel);
        setArguments(arguments);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void invalidate() {
        FragmentHostDefaults.invalidate(this);
    }
}
