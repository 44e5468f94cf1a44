/*
 * Debug info page whose buttons each copy one value from the DebugInfoFragment view model into a
 * matching text view; callers can also append extra buttons to a shared container. onCreate
 * fetches the view model. onViewCreated wires the views only when isDebugBuild is true and
 * otherwise hides the additional info section. Because isDebugBuild returns false here, the base
 * page takes the hiding path unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class DebugInfoPage extends PageCommonFragment implements ActionBarProvider {

    /**
     * Obtained in onCreate, before any click handler can run.
     */
    public DebugInfoFragment debugViewModel;
    /**
     * These four text views are assigned only in the debug branch of onViewCreated, so the setters
     * below need that branch to have run.
     */
    public TextView channelsStatisticView;
    public TextView tasksStatisticView;
    public TextView performanceStatisticView;
    public TextView customDebugTextView;
    public LinearLayout buttonContainer;

    private void onOpenChannelsClicked(View v) {
        setChannelsText(debugViewModel.getAccountName());
    }

    private void onRunningTasksClicked(View v) {
        setTasksText(debugViewModel.getServerName());
    }

    private void onPerformanceMonitorClicked(View v) {
        setPerformanceText(debugViewModel.getAppVersion());
    }

    private void onCustomDebugClicked(View v) {
        setCustomDebugText(debugViewModel.getDebugInfo());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in both branches, so addDebugButton works whether or not the debug views are
        // wired.
        buttonContainer = view.findViewById(R.id.debug_buttons);
        if (isDebugBuild()) {
            tasksStatisticView = view.findViewById(R.id.tasks_statistic);
            channelsStatisticView = view.findViewById(R.id.channels_statistic);
            customDebugTextView = view.findViewById(R.id.custom_debug_text);
            performanceStatisticView = view.findViewById(R.id.performance_statistic);

            view.findViewById(R.id.open_channels_button).setOnClickListener(this::onOpenChannelsClicked);
            view.findViewById(R.id.running_tasks_button).setOnClickListener(this::onRunningTasksClicked);
            view.findViewById(R.id.performance_monitor_button).setOnClickListener(this::onPerformanceMonitorClicked);
            view.findViewById(R.id.custom_debug_button).setOnClickListener(this::onCustomDebugClicked);
        }
        else {
            View additionalDebugInfo = view.findViewById(R.id.additional_debug_info);
            // The null check allows layouts that lack this section.
            if (additionalDebugInfo != null) {
                additionalDebugInfo.setVisibility(View.GONE);
            }
        }
    }

    public void addDebugButton(int titleResId, View.OnClickListener clickListener) {
        // Returns without adding anything when the page has no view, either before creation or
        // after it was destroyed.
        View rootView = getView();
        if (rootView != null) {
            // Inflated with attachToRoot false so it takes the container's layout params, then
            // added explicitly below.
            Button button = (Button) LayoutInflater.from(rootView.getContext()).inflate(R.layout.debug_page_button, buttonContainer, false);
            button.setText(titleResId);
            button.setOnClickListener(clickListener);
            // Passing getChildCount as the index appends, so buttons appear in the order they were
            // added.
            buttonContainer.addView(button, buttonContainer.getChildCount());
        }
    }

    public final void setChannelsText(String text) {
        channelsStatisticView.setText(text);
    }

    public final void setTasksText(String text) {
        tasksStatisticView.setText(text);
    }

    public final void setCustomDebugText(String info) {
        customDebugTextView.setText(info);
    }

    public final void setPerformanceText(String info) {
        performanceStatisticView.setText(info);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.debug_page_info;
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugViewModel = getViewModel(DebugInfoFragment.class);
    }

    /**
     * Non-final, so a subclass can return true to turn on the debug controls.
     */
    public boolean isDebugBuild() {
        return false;
    }
}
