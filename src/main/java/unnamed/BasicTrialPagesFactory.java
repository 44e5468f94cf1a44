package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.FreeTrialTimelineComponent;
import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pager pages of the basic (this device only) trial offer: the trial timeline, then one
 * page for each premium feature of the mobile app.
 */
public class BasicTrialPagesFactory {
    public static final int PAGE_TRIAL_TIMELINE = 1;

    /**
     * Icon and description of each feature page, in page order after the timeline.
     */
    public static final int[][] FEATURE_PAGES = {
            {R.drawable.premium_new_updates, R.string.premium_features_auto_updates_description},
            {R.drawable.premium_new_antitheft, R.string.premium_features_antitheft_description},
            {R.drawable.premium_new_antiphishing, R.string.premium_features_antiphishing_description},
            {R.drawable.app_lock_feature, R.string.premium_features_app_lock_description},
            {R.drawable.featureicon_connectedhome, R.string.premium_features_connected_home_description},
            {R.drawable.banking_protection_feature_icon, R.string.banking_protection_promo_card_description},
    };

    public long startDate;

    public BasicTrialPagesFactory(long startDate) {
        this.startDate = startDate;
    }

    public List<FeaturePagerAdapter.Page> createPages() {
        List<FeaturePagerAdapter.Page> pages = new ArrayList<>();
        pages.add(new FeaturePagerAdapter.Page(R.layout.premium_feature_trial_period, PAGE_TRIAL_TIMELINE));
        for (int i = 0; i < FEATURE_PAGES.length; i++) {
            pages.add(new FeaturePagerAdapter.Page(R.layout.premium_feature_trial, PAGE_TRIAL_TIMELINE + 1 + i));
        }
        return pages;
    }

    public void bindPage(FeaturePagerAdapter.Page page, View view) {
        int pageId = page.getPageId();
        if (pageId == PAGE_TRIAL_TIMELINE) {
            FreeTrialTimelineComponent timeline = view.findViewById(R.id.trial_timeline_component);
            timeline.setStartDate(startDate);
        } else {
            int[] feature = FEATURE_PAGES[pageId - PAGE_TRIAL_TIMELINE - 1];
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageResource(feature[0]);
            TextView description = view.findViewById(R.id.description);
            description.setText(ResourceHelper.getString2(feature[1]));
        }
        LocaleUtils.refreshView(view);
    }
}
