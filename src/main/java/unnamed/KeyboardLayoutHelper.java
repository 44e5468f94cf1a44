/*
 * Adjusts a screen's view when the soft keyboard opens or closes. It is registered for global
 * layout and focus changes. On each layout pass of an attached view, either the presenter's bottom
 * margin is applied, or keyboard visibility is estimated from the visible window frame. In the
 * second case the bottom margin is set and the actions panel is moved. When the keyboard is open
 * and the scroll content overflows, the panel goes into a RelativeLayout wrapper below the scroll
 * content; otherwise it goes back to its container. movedView, lastBottomMargin, focusedView and
 * layoutTime carry state between these callbacks.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    public final NavigableScreen host;
    public final View view;
    /**
     * Read once when the helper is built, from a dimension resource.
     */
    public final int keyboardMargin = ResourceHelper.getDimensionPixelSize(Dimens.keyboard_margin);

    /**
     * Time of the last wrapInLayout call. Focus changes within 50 ms after it are not recorded.
     */
    public long layoutTime;

    /**
     * Last focus recorded by onGlobalFocusChanged. moveView requests focus on it again after
     * re-parenting.
     */
    public View focusedView;
    /**
     * The actions panel as last found. It is used to put the panel back into actions_container
     * once the panel id is no longer found from the root.
     */
    public View movedView;
    /**
     * Null until the first setBottomMargin call, so the first margin is always applied.
     */
    public Integer lastBottomMargin;

    public KeyboardLayoutHelper(NavigableScreen host, View view) {
        this.host = host;
        this.view = view;
    }

    /**
     * Tries the primary id, then the alternate. It returns null when neither is found or the view
     * found is not a ScrollView.
     */
    public static ScrollView findScrollView(View view) {
        View outView = view.findViewById(ViewIds.scroll_view);
        if (null == outView) {
            outView = view.findViewById(ViewIds.scroll_view_alt);
        }

        return outView instanceof ScrollView ? (ScrollView) outView : null;
    }

    /**
     * Returns true only when the view had a ViewGroup parent and was removed from it. A null view
     * or a non-ViewGroup parent gives false.
     */
    public static boolean detachFromParent(View view) {
        boolean fSuccess = false;

        if (null != view) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
                fSuccess = true;
            }
        }

        return fSuccess;
    }

    /**
     * Builds a wrapper of MATCH_PARENT size (-1, -1) with id scroll_wrapper. With a ScrollView,
     * the wrapper takes over the scroll's content so the panel can be laid out relative to it
     * inside the scrolling area. Without one, the wrapper is appended to the view itself if it is
     * a ViewGroup. Otherwise an error is logged and null is returned.
     */
    public final RelativeLayout wrapInLayout(View wrappedLayout) {
        layoutTime = System.currentTimeMillis();
        RelativeLayout outView = null;

        RelativeLayout childLayout = new RelativeLayout(wrappedLayout.getContext());
        childLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        childLayout.setId(ViewIds.scroll_wrapper);
        ScrollView scroll = findScrollView(wrappedLayout);

        if (null != scroll) {
            // A ScrollView hosts only one direct child, so the existing child is removed before
            // the wrapper is added in its place.
            if (null != scroll.getChildAt(0)) {
                View scrollChild = scroll.getChildAt(0);
                scroll.removeView(scrollChild);
                childLayout.addView(scrollChild);
            }
            scroll.addView(childLayout);
            outView = childLayout;
        } else if (wrappedLayout instanceof ViewGroup) {
            ((ViewGroup) wrappedLayout).addView(childLayout);
            outView = childLayout;
        } else {
            Logger3.error(KeyboardLayoutHelper.class, "${934}");
        }

        return outView;
    }

    public final NavigationBar getHost() {
        return host.getNavigationState();
    }

    // Moves the actions panel below the scroll content when it overflows, otherwise back into its own container.
    public final void moveView(boolean fMoveToScroll) {
        View rootView = view.getRootView();
        RelativeLayout layout;
        // When the panel id is no longer found from the root, a previously moved panel is detached
        // and re-added to actions_container.
        if (rootView.findViewById(ViewIds.actions_panel) == null){
            if( null != movedView){
                if (detachFromParent(movedView)) {
                    View groupView = rootView.findViewById(ViewIds.actions_container);
                    if (groupView instanceof ViewGroup) {
                        ((ViewGroup) groupView).addView(movedView);
                    }
                }
            }
        }
        // The panel moves into the scroll only when both conditions hold. For example, keyboard
        // open with scroll height 800 and content height 1200 takes this branch, and padding is
        // updated with false.
        if (fMoveToScroll && isScrollContentOverflowing()){
            View actionsView = rootView.findViewById(ViewIds.actions_panel);
            if (actionsView != null) {
                movedView = actionsView;
                // Reuses an existing wrapper found by id and only creates one when there is none.
                layout = (RelativeLayout) rootView.findViewById(ViewIds.scroll_wrapper);
                if (null == layout){
                    layout = wrapInLayout(view);
                }
                if (null != layout){
                    // Layout rules are set before re-parenting, so the panel enters the wrapper
                    // already placed below the content.
                    attachBelow(actionsView, layout, actionsView.getLayoutParams());
                    // The parent check keeps a panel that is already inside the wrapper from being
                    // detached and added again.
                    if (actionsView.getParent() != layout && detachFromParent(actionsView)) {
                        layout.addView(actionsView);
                    }
                }
            }
            getHost().updatePadding(false);
        }
        else{
            View actionsView = rootView.findViewById(ViewIds.actions_panel);
            if (actionsView != null) {
                movedView = actionsView;
                View groupview = rootView.findViewById(ViewIds.actions_container);
                // The panel is only moved when it is not already inside actions_container. Padding
                // is updated with true either way.
                if (actionsView.getParent() != groupview && detachFromParent(actionsView)){
                    ((ViewGroup) groupview).addView(actionsView);
                }

            }
            getHost().updatePadding(true);
        }
        // Focus may be lost while views are re-parented, so the recorded view asks for it again.
        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    public final void attachBelow(View actionsView, RelativeLayout scroll, ViewGroup.LayoutParams origlp){
        // Existing RelativeLayout params are reused to keep their other rules. Otherwise the
        // params are MATCH_PARENT width and WRAP_CONTENT height (-1, -2).
        RelativeLayout.LayoutParams actionslp = ((origlp instanceof RelativeLayout.LayoutParams) ? (android.widget.RelativeLayout.LayoutParams) origlp : new RelativeLayout.LayoutParams(-1, -2));
        int contentId = -1;
        if (scroll.getChildAt(0) != null) {
            contentId = scroll.getChildAt(0).getId();
            // Content without an id (-1) is given scroll_content, so the BELOW rule has an id to
            // point at.
            if (contentId == -1) {
                contentId = ViewIds.scroll_content;
                scroll.getChildAt(0).setId(contentId);
            }
        }
        int aboveRule[] = actionslp.getRules();
        // -1 is RelativeLayout.TRUE. Rules are rewritten only when they differ, since
        // setLayoutParams requests another layout, and with it another onGlobalLayout call.
        if (aboveRule[RelativeLayout.ALIGN_PARENT_BOTTOM] != -1 || aboveRule[RelativeLayout.BELOW] != contentId) {
            actionslp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            actionslp.addRule(RelativeLayout.BELOW, contentId);
            actionsView.setLayoutParams(actionslp);
        }
    }

    public final boolean isAttached() {
        return (view.getParent() != null);
    }

    public final boolean isScrollContentOverflowing() {
        boolean fContentOverlayHeight = false;
        ScrollView scroll = findScrollView(view);

        if (null != scroll) {

            if (null != scroll.getChildAt(0)) {

                // The content overflows when the scroll's first child is taller than the scroll
                // itself. For example, 800 < 1200 gives true. With no scroll view or no child, the
                // result is false.
                if (scroll.getHeight() < scroll.getChildAt(0).getHeight()) {
                    fContentOverlayHeight = true;
                }
            }

        }

        return fContentOverlayHeight;
    }


    public final boolean isKeyboardVisible() {
        boolean fOpen = false;

        // The keyboard counts as open when more than a third of the root height is hidden. For
        // example, root 1800 with a visible frame 1000 tall gives a difference of 800 > 600, so
        // true.
        Rect r = new Rect();
        ((View) view.getParent()).getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();

        int heightDifference = screenHeight - (r.bottom - r.top);
        if (heightDifference > screenHeight / 3) {
            fOpen = true;
        }
        return fOpen;
    }

    public final void applyKeyboardMargin(boolean keyboardOpen) {
        // keyboardMargin is used only while the navigation bar is showing and the keyboard is
        // closed. Every other case uses 0.
        if ((getHost().isShowing()) && !keyboardOpen) {
            setBottomMargin(keyboardMargin);
            getHost().setBusy(true);
        } else {
            setBottomMargin(0);
            getHost().setBusy(true);
        }
    }

    /**
     * Passing false always takes the restore branch, so the panel goes back to its container and
     * padding is updated with true.
     */
    public void reset() {
        moveView(false);
    }

    public final void setBottomMargin(int margin) {
        // The cached value skips work when the margin is unchanged. It is updated even when the
        // params cannot hold a margin, so the error is logged once per distinct value.
        if (null == lastBottomMargin || lastBottomMargin.intValue() != margin) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = margin;
                view.setLayoutParams(lp);
            } else {
                Logger3.error(KeyboardLayoutHelper.class, "${933}");
            }
            lastBottomMargin = margin;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (isAttached()) {
            ActionCard presenter = host.getPresenter();
            // A presenter that overrides the margin takes priority, and the keyboard check and
            // panel move are skipped.
            if (null != presenter && presenter.overridesBottomMargin()) {
                setBottomMargin(presenter.getBottomMargin());
                getHost().setBusy(false);
            } else {
                if (null != getHost()) {
                    boolean keyboardOpen = isKeyboardVisible();
                    applyKeyboardMargin(keyboardOpen);
                    moveView(keyboardOpen);
                }
            }
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isAttached()) {
            // Focus changes within 50 ms of wrapInLayout are ignored, so focus shifts caused by
            // wrapping do not replace the remembered view.
            if(layoutTime + 50 < System.currentTimeMillis()){
                focusedView = newFocus;
            }
        }
    }
}
