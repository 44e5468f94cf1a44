/*
 * A base page that inflates a common frame, either full-screen or a dialog layout, and places the
 * subclass layout into its placeholder. It adds header and footer bars when the subclass
 * implements the matching host interface. When the header view can report vertical scroll, the
 * action-bar shadow fades in as it scrolls. Pages annotated with FirstDive start a filtered scan
 * on a fresh creation. onCreateView must run first, because it sets the views that onViewCreated,
 * onStart and the shadow code read.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

public abstract class PageCommonFragment extends AuthorizationPageActivity {
    /**
     * Static, so it is shared by all pages; it is reset to half the action-bar height whenever a
     * scrollable header is attached.
     */
    public static float actionBarHalfHeight;
    public View actionBarShadow;
    public ViewGroup footerBarContainer;
    public ViewGroup headerBarContainer;
    public View headerView;
    public FrameLayout placeholderLayout;
    public VerticalScrollSource scrollableHeader;

    @Override
    @NonNull
    public Class<? extends PinViewModel> getTargetClass() {
        return ProtectionHandler.class;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes dialog pages only. Width is -1 (MATCH_PARENT) on phones and keeps the decor view's
        // width on tablets; height -2 is WRAP_CONTENT, and gravity 17 is CENTER.
        if (getDialog() == null || isFullScreen()) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            int i = -1;
            if (DeviceUtils.isTablet(this.placeholderLayout.getContext())) {
                i = getDialog().getWindow().getDecorView().getLayoutParams().width;
            }
            window.setLayout(i, -2);
            window.setGravity(17);
        }
    }

    @Nullable
    public final ViewGroup getRootView() {
        return this.headerBarContainer;
    }

    @Nullable
    public final ViewGroup getFooterBarContainer() {
        return this.footerBarContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this instanceof ViewHost) {
            attachHeaderBar(view);
        }
        if (this instanceof FooterBarHost) {
            attachFooterBar(view);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        if (isFullScreen()) {
            // Style 2 is DialogFragment.STYLE_NO_FRAME, and it must be set before super builds the
            // dialog for it to take effect.
            setStyle(2, R.style.Aura_Theme);
        }
        return super.onCreateDialog(bundle);
    }

    public void setScrollableHeader(VerticalScrollSource scrollable) {
        this.scrollableHeader = scrollable;
        // Without a scrollable header the shadow is fully transparent and no scroll listener is
        // attached.
        if (scrollable == null) {
            this.actionBarShadow.setAlpha(0.0f);
            return;
        }
        actionBarHalfHeight = getResources().getDimension(R.dimen.aura_action_bar_height) / 2.0f;
        this.scrollableHeader.setVerticalScrollListener(new IntCallback() {
            @Override
            public final void accept(int i) {
                PageCommonFragment.this.updateShadowAlpha(i);
            }
        });
    }

    public final void attachFooterBar(View view) {
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_footer_bar_container);
        this.footerBarContainer = ((FooterBarHost) this).createContentView(view.getContext());
        frameLayout.addView(this.footerBarContainer);
    }

    public final void attachHeaderBar(View view) {
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_header_bar_container);
        this.headerBarContainer = ((ViewHost) this).createView(view.getContext());
        frameLayout.addView(this.headerBarContainer);
        // headerView holds the subclass layout inflated in onCreateView, and when it reports
        // scroll it replaces any scrollable set earlier.
        if (this.headerView instanceof VerticalScrollSource) {
            this.scrollableHeader = (VerticalScrollSource) this.headerView;
        }
        setScrollableHeader(this.scrollableHeader);
    }

    /**
     * With half-height h, an offset below h/3 gives alpha 0, and an offset above 2h gives 1.
     * Between those, alpha is (offset - h/3, truncated to int) / h. For example, with h = 30,
     * offset 5 gives 0, offset 25 gives 15/30 = 0.5, and offset 70 gives 1.
     */
    public final void updateShadowAlpha(int i) {
        float f = i;
        float f2 = actionBarHalfHeight;
        float f3 = 1.0f;
        if (f < f2 / 3.0f) {
            f3 = 0.0f;
        } else if (f <= f2 * 2.0f) {
            f3 = (int) (f - (f2 / 3.0f));
            f3 /= f2;
        }
        this.actionBarShadow.setAlpha(f3);
    }

    public final void reportFirstDive(@Nullable Bundle bundle) {
        FirstDive firstDive;
        // Runs only on a fresh creation (null saved state) and only for classes carrying the
        // annotation, so restored pages skip the scan.
        if (bundle != null || (firstDive = getClass().getAnnotation(FirstDive.class)) == null) {
            return;
        }
        getViewModel(ScanFacade.class).scanWithFilter(firstDive.value());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ViewGroup viewGroup2;
        if (getDialog() == null || isFullScreen()) {
            viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.page_common, viewGroup, false);
        } else {
            viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.page_common_dialog, viewGroup, false);
        }
        this.placeholderLayout = (FrameLayout) viewGroup2.findViewById(R.id.layout_placeholder);
        // The subclass layout is inflated without a parent and then added to the placeholder.
        this.headerView = layoutInflater.inflate(getLayoutRes(), null);
        this.placeholderLayout.addView(this.headerView);
        this.actionBarShadow = viewGroup2.findViewById(R.id.action_bar_shadow);
        return viewGroup2;
    }

    @Override
    public boolean onBackPressed() {
        View view = this.headerView;
        if (view != null) {
            // Hides the keyboard before the back press is handed to the superclass.
            ViewUtils.hideKeyboard(view);
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        reportFirstDive(bundle);
    }
}
