package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the feature pages of the upgrade pager: the five pages of the multi-device offer, with
 * the icons and texts of the trial pages (TrialPagesFactory). For a new subscription the first
 * page also tells where the licence is sent.
 */
public class UpgradeItemFactory {
    public static final int PAGE_FIRST = 2;
    public static final int PAGE_LAST = 6;

    public final boolean newSubscription;
    public final String licenseEmail;

    public UpgradeItemFactory(boolean newSubscription, String licenseEmail) {
        this.newSubscription = newSubscription;
        this.licenseEmail = licenseEmail;
    }

    public List<FeaturePagerAdapter.Page> createItems() {
        List<FeaturePagerAdapter.Page> pages = new ArrayList<>();
        for (int page = PAGE_FIRST; page <= PAGE_LAST; page++) {
            pages.add(new FeaturePagerAdapter.Page(R.layout.premium_feature_trial, page));
        }
        return pages;
    }

    public void bindItem(FeaturePagerAdapter.Page page, View view) {
        int pageId = page.getPageId();
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(TrialPagesFactory.getPageIcon(pageId));
        TextView description = view.findViewById(R.id.description);
        if (pageId == PAGE_FIRST && !newSubscription) {
            // An upgrade of an existing purchase keeps its licence: no note on where it is sent.
            description.setText(ResourceHelper.getHtml(R.string.eis_page_first_description));
        } else {
            description.setText(TrialPagesFactory.getPageDescription(pageId, licenseEmail));
        }
        LocaleUtils.refreshView(view);
    }
}
