/*
 * Content page for a partner-deal license that offers renewal. detachView looks up the views from
 * the given root, sets the renew texts, hides the buy button and makes this fragment the click
 * listener for the license-key link and the buy button. The remaining methods switch parts of the
 * page visible and depend on detachView having filled the fields first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.ems2.tele2.R;

public class PartnerDealLicensePage extends ContentFragment2 {
    public View licenseKeyLinkView;
    public TextView currentLicenseInfoView;
    public TextView upgradeInfoView;
    public View licenseInfoLayout;
    public View buyButton;

    public PartnerDealLicensePage() {
        setLayoutResId(R.layout.license_info_partner_deal_page);
    }

    @Override
    public void detachView(View view) {
        // Despite its name, this looks up and wires the page's views. The fields stay null until
        // it runs.
        super.detachView(view);

        licenseKeyLinkView = view.findViewById(R.id.license_key_link);
        // setOnClickListener(this) compiles only if this fragment is an OnClickListener, so clicks
        // go to it.
        licenseKeyLinkView.setOnClickListener(this);

        licenseInfoLayout = view.findViewById(R.id.license_info_layout);

        currentLicenseInfoView = view.findViewById(R.id.current_license_info);

        upgradeInfoView = view.findViewById(R.id.upgrade_info);
        upgradeInfoView.setVisibility(View.VISIBLE);
        upgradeInfoView.setText(ResourceHelper.getHtml(R.string.license_renew_premium_to_enjoy));

        ViewBindings.setTextResourceById(view, R.id.buy_button_header, R.string.premium_renew);

        // The button starts hidden, and showBuyButton reveals it later.
        ViewBindings.hideView(view, R.id.buy_button);
        buyButton = view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        LegacyCompatHelper.applyToView(view);
    }

    public void setLicenseInfo(CharSequence licenseInfo) {
        // An empty sequence, as StringUtils2 judges it, hides the whole info layout.
        // licenseInfoLayout is not null-checked, so detachView must have run.
        if (!StringUtils2.isEmptySequence(licenseInfo)) {
            if (currentLicenseInfoView != null) {
                currentLicenseInfoView.setText(licenseInfo);
            }
            licenseInfoLayout.setVisibility(View.VISIBLE);
        } else {
            licenseInfoLayout.setVisibility(View.GONE);
        }
    }

    public void showPromo() {
        View promoLayout = getRootView().findViewById(R.id.promo_layout);
        promoLayout.setVisibility(View.VISIBLE);

        ViewBindings.bindImage(promoLayout, R.id.icon, SettingsAccess.getConfig().partnerBrandedDashboardImageDrawable);
        ImageView imageView = (ImageView) promoLayout.findViewById(R.id.icon);
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so the image fills
        // the width and wraps its height. requestLayout applies the change.
        imageView.getLayoutParams().width = -1;
        imageView.getLayoutParams().height = -2;
        imageView.requestLayout();
    }

    public void showLicenseKeyLink() {
        if (licenseKeyLinkView != null) {
            licenseKeyLinkView.setVisibility(View.VISIBLE);
        }
    }

    public void showBuyButton() {
        // Also shows the upgrade text next to the button. Both fields must have been set by
        // detachView.
        buyButton.setVisibility(View.VISIBLE);
        upgradeInfoView.setVisibility(View.VISIBLE);
    }
}
