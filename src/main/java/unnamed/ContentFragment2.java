package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment abstraction. This fragment handles binding and configuration of general {@link ContentPresenter}. Use
 * this fragment as container for your view presenters.
 */
public class ContentFragment2 extends AbstractClickFragment implements NavigationBarCallbacks, ViewActionListener, EnumSelectionHost<FieldId> {

    /**
     * Set from the load listener's FRAGMENT_STATE_RESTORED flag in addLoadListener.
     */
    public boolean restored;
    public ContentPresenter presenter;
    public int layoutResId;

    public ContentFragment2() {
    }

    /**
     * @param layoutResId content layout, as set by {@link #setLayoutResId(int)}
     */
    public ContentFragment2(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void release() {
        // Dropped before super.release so the released fragment no longer holds the presenter.
        presenter = null;
        super.release();
    }

    @Override
    public void onReset() {
        super.onReset();
        // After a reset the presenter is bound again with override true.
        refreshPresenter();
    }

    /**
     * Is restored?
     *
     * @return true if is restored
     */
    public boolean isRestored() {
        return restored;
    }

    /**
     * Binds presenter to view.
     */
    public void updatePresenter(boolean override) {
        // Without a presenter nothing is bound; setPresenter binds it when it arrives.
        if (presenter != null) {
            presenter.bind(override);
        }
    }

    /**
     * Sets content layout resource id.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void addLoadListener(EnumBundle<FieldId> listener) {
        // Reads back the flag that setOnRefresh sets.
        restored = listener.getBoolean(FieldId.FRAGMENT_STATE_RESTORED);
    }

    /**
     * Set page margins according to given resource.
     */
    public void applyHorizontalPadding(int paddingResId) {
        int padding = ResourceHelper.getDimensionPixelSize(paddingResId);

        View rootView = getRootView();
        if (rootView != null) {
            View pageRoot = rootView.findViewById(ResourceIds15.page_root);
            if (pageRoot != null) {
                // Only horizontal padding is applied; top and bottom padding are reset to 0.
                pageRoot.setPadding(padding, 0, padding, 0);
            }

            View actionBarContainer = getRootView().findViewById(ResourceIds15.action_bar_container);
            if (actionBarContainer != null) {
                actionBarContainer.setPadding(padding, 0, padding, 0);
            }
        }
    }

    /**
     * Marks the fragment state as restored.
     */
    @Override
    public void setOnRefresh(EnumKeyedBuilder<FieldId> listener) {
        listener.putBoolean(FieldId.FRAGMENT_STATE_RESTORED, true);
    }

    /**
     * Set the custom presenter to be published to the view.
     */
    public void setPresenter(ContentPresenter presenter) {
        this.presenter = presenter;
        refreshPresenter();
    }

    /**
     * Push all presenter providers into content-view.
     */
    public void refreshPresenter() {
        updatePresenter(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 0 means no layout was set, so the default content layout is used.
        if (layoutResId == 0) {
            layoutResId = LayoutIds.default_content;
        }

        // With a non-null container the inflated layout is attached to it immediately.
        View view = inflater.inflate(layoutResId, container);
        // When attached, inflate() returns the container, so the last child is the actual root.
        if (container != null) {
            view = container.getChildAt(container.getChildCount() - 1);
        }

        setRootView(view);
        // No-op in this class; subclasses can override it to detach the new root.
        detachView(view);

        return view;
    }

    public Context attachContext(Context context) {
        // Returns the given context unchanged.
        return context;
    }

    @Override
    public void detachView(View view) {
    }

    /**
     * The content's header (R.id.dialog_header in the layout), null before the view exists.
     */
    public View getHeaderView() {
        View rootView = getRootView();
        return rootView != null ? rootView.findViewById(com.quanorix.ems2.tele2.R.id.dialog_header) : null;
    }

    /**
     * Shows or hides the content's actions panel (ViewIds.actions_panel) when the layout has one.
     */
    public void setPanelVisible(boolean visible) {
        View rootView = getRootView();
        View panel = rootView != null ? rootView.findViewById(ViewIds.actions_panel) : null;
        if (panel != null) {
            panel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
