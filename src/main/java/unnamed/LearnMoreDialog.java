/*
 * Shows a dialog listing feature rows, each an icon with a text, under a title and with a single
 * close button. newInstance stores the header text id and the row array in the fragment arguments.
 * onCreate reads them back, and onViewCreated inflates one item layout per row into the features
 * layout and then sets up the bottom bar and the action bar. Because the rows travel in a bundle,
 * FeatureRow is Serializable.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.io.Serializable;

@AnalyticsName("Learn more dialog")
public class LearnMoreDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
    @StringRes
    public int headerTextId;

    public FeatureRow[] rows;

    /**
     * The arguments are put before the fragment is created, so onCreate finds both keys.
     */
    public static LearnMoreDialog newInstance(@StringRes int aHeaderTextId, FeatureRow[] aRows) {
        LearnMoreDialog f = new LearnMoreDialog();
        f.putArguments(aHeaderTextId, aRows);
        return f;
    }

    /**
     * Close button handler: a click does the same as a back press.
     */
    private void onCloseClicked(View aView) {
        onBackPressed2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewGroup featuresLayout = (ViewGroup) view.findViewById(R.id.features_layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FeatureRow row : rows) {
            // Inflated with attachToRoot false so the layout parameters come from featuresLayout
            // while the view is added explicitly below; rows appear in array order.
            View rowView = inflater.inflate(R.layout.learn_more_item, featuresLayout, false);
            final TextView textView = (TextView) rowView.findViewById(R.id.header);
            textView.setText(FeatureRow.getTextResId(row));
            final ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
            icon.setImageResource(FeatureRow.getIconResId(row));
            featuresLayout.addView(rowView);
        }
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_close);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onCloseClicked);
        ((EmsDialogActionBar) getContainer()).setTitle(headerTextId);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The keys must match those written in putArguments; a missing key gives 0 for the header
        // id and null rows.
        headerTextId = bundle.getInt("KEY_HEADER_TEXT_ID");
        rows = (FeatureRow[]) bundle.getSerializable("KEY_ROW_DESCRIPTORS");
    }

    public final void putArguments(@StringRes int aHeaderTextId, FeatureRow[] aRows) {
        // The values are written into the arguments (a new bundle when there are none), which
        // restoreState stores.
        Bundle bundle = getArgumentsOrEmpty();
        bundle.putInt("KEY_HEADER_TEXT_ID", aHeaderTextId);
        bundle.putSerializable("KEY_ROW_DESCRIPTORS", aRows);
        restoreState(bundle);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.learn_more_dialog;
    }

    /**
     * These view-building overrides each hand this fragment and the context to DialogViewFactory
     * or BottomBarFactory2 and return what it builds.
     */
    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    /**
     * Serializable pair of string and drawable resource ids for one row; the static getters read
     * the fields of the row they are given.
     */
    public static class FeatureRow implements Serializable {
        @StringRes
        public int textResId;

        @DrawableRes
        public int iconResId;

        public FeatureRow(@StringRes int aTextResId, @DrawableRes int aIconResId) {
            textResId = aTextResId;
            iconResId = aIconResId;
        }

        public static int getTextResId(FeatureRow aRow) {
            return aRow.textResId;
        }

        public static int getIconResId(FeatureRow aRow) {
            return aRow.iconResId;
        }
    }
}
