/*
 * Customer care page whose content comes from runtime settings. onViewCreated first looks up every
 * view. It then fills the note and info text, the branding bar and promo image, three
 * cross-product items and three support items from SettingsAccess, and attaches click handlers
 * that open a URI, send mail or pass a phone setting to ConfigurationModel. The branding host and
 * bottom bar are built through BrandingBarFactory and read back through BottomBarAccessor.
 * bindViews must run before every setup method, since all of them dereference the fields it
 * assigns.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsBrandingBottomBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

public class CustomerCareFragment2 extends CustomerCareFragment implements BrandingBarProvider {

    /**
     * Like every view field below, assigned only in bindViews and null before onViewCreated has
     * run.
     */
    public ImageView brandingImage;

    public TextView infoView;

    public TextView noteView;

    public SimpleMenuItemView dynamicCrossItemA;

    public SimpleMenuItemView dynamicCrossItemB;

    public SimpleMenuItemView dynamicCrossItemC;

    public SimpleMenuItemView supportPhoneView;

    public SimpleMenuItemView supportPhoneSecondView;

    public SimpleMenuItemView supportEmailView;

    private void callPrimaryNumber(View view) {
        // Click handler for the first support number: the phone setting object itself, not its
        // string value, goes to saveLicense on the fragment's ConfigurationModel.
        getViewModel(ConfigurationModel.class)
                .saveLicense(SettingsAccess.getRepository().supportPhoneNumber);
    }

    private void callSecondaryNumber(View view) {
        // Same as the primary handler, but with the second support phone setting.
        getViewModel(ConfigurationModel.class)
                .saveLicense(SettingsAccess.getRepository().supportPhoneNumberSecond);
    }

    public final void bindViews(View view) {
        brandingImage = view.findViewById(R.id.customer_care_top_promo_branding);
        dynamicCrossItemA = view.findViewById(R.id.customer_care_dynamic_cross_a);
        dynamicCrossItemB = view.findViewById(R.id.customer_care_dynamic_cross_b);
        dynamicCrossItemC = view.findViewById(R.id.customer_care_dynamic_cross_c);
        supportPhoneView = view.findViewById(R.id.customer_care_support_phone_number);
        supportPhoneSecondView = view.findViewById(R.id.customer_care_support_phone_number_second);
        supportEmailView = view.findViewById(R.id.customer_care_support_email);
        noteView = view.findViewById(R.id.customer_care_note);
        infoView = view.findViewById(R.id.customer_care_info);
    }


    public final void setupBranding(){
        // When SettingsAccess is disabled, the branding bar is hidden instead of bound. Both
        // branches cast getBottomBarView() to EmsBrandingBottomBar, so any other container type
        // throws.
        if (SettingsAccess.isEnabled()) {
            ViewBinders.bindImage(((EmsBrandingBottomBar) getBottomBarView()).getBrandingLogoView(), SettingsAccess.getConfig().partnerLogoSmall);
            ViewBinders.bindImage(brandingImage, SettingsAccess.getConfig().customerCareTopPromoBranding);
        } else {
            ((EmsBrandingBottomBar) getBottomBarView()).setVisibility(View.GONE);
        }
    }

    public final void setupSupportItems() {
        // The setting's isEnabledAndActive result is passed to bindMenuItem as its last argument,
        // while the click listener below is attached whatever that result is.
        ViewBinders.bindMenuItem(this.supportPhoneView, SettingsAccess.getRepository().phoneTitle,
                SettingsAccess.getRepository().phoneDescription,
                SettingsAccess.getRepository().supportPhoneNumber.isEnabledAndActive());
        supportPhoneView.setOnClickListener(view -> this.callPrimaryNumber(view));

        ViewBinders.bindMenuItem(this.supportPhoneSecondView, SettingsAccess.getRepository().secondPhoneTitle,
                SettingsAccess.getRepository().secondPhoneDescription,
                SettingsAccess.getRepository().supportPhoneNumberSecond.isEnabledAndActive());
        supportPhoneSecondView.setOnClickListener(view -> this.callSecondaryNumber(view));

        ViewBinders.bindMenuItem(this.supportEmailView, SettingsAccess.getRepository().emailTitle,
                SettingsAccess.getRepository().emailDescription, SettingsAccess.getRepository().supportEmail.isEnabledAndActive());

        // The address is read when the item is clicked, so a setting changed after binding is
        // still picked up; the other three arguments are empty strings.
        supportEmailView.setOnClickListener(view -> ActivityUtils.sendMail(SettingsAccess.getRepository().supportEmail.getValue(), "", "", ""));


    }

    public final void setupNotes() {
        // Both texts are handed straight from the repository to bindText; nothing is formatted
        // here.
        ViewBinders.bindText(noteView, SettingsAccess.getRepository().noteText);
        ViewBinders.bindText(infoView, SettingsAccess.getRepository().infoText);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run right after super and before the setup calls, or their field accesses fail on
        // null views.
        bindViews(view);

        setupNotes();
        setupBranding();
        setupDynamicCrossItems();
        setupSupportItems();
    }



    public final void setupDynamicCrossItems() {
        ViewBinders.bindMenuItem(dynamicCrossItemA, SettingsAccess.getRepository().crossATitle,
                SettingsAccess.getRepository().crossADescription, SettingsAccess.getRepository().crossProductPromoWebSiteA.isEnabledAndActive());
        // The URL is parsed on each click from the setting's value at that moment, not from the
        // value seen when the item was bound.
        dynamicCrossItemA.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossProductPromoWebSiteA.getValue())));


        ViewBinders.bindMenuItem(dynamicCrossItemB, SettingsAccess.getRepository().crossBTitle,
                SettingsAccess.getRepository().crossBDescription, SettingsAccess.getRepository().crossProductPromoWebSiteB.isEnabledAndActive());
        dynamicCrossItemB.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossProductPromoWebSiteB.getValue())));

        ViewBinders.bindMenuItem(dynamicCrossItemC, SettingsAccess.getRepository().crossCTitle,
                SettingsAccess.getRepository().crossCDescription, SettingsAccess.getRepository().crossProductPromoWebSiteC.isEnabledAndActive());
        dynamicCrossItemC.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossProductPromoWebSiteC.getValue())));
    }

    @Override
    public boolean isKnowledgeBaseAvailable() {
        // Availability is simply the negation of the repository's disabled flag.
        return !SettingsAccess.getRepository().customerCareKnowledgeBaseDisabled.getBoolean();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.customer_care_main_page_dynamic;
    }


    @Override
    public ViewGroup createContentView(Context context) {
        // Both factory calls receive this fragment, so the host and bar are built for the
        // BrandingBarProvider implemented here.
        return BrandingBarFactory.createBrandingHost(this, context);
    }

    @Override
    public EmsBrandingBottomBar createBottomBar(Context context) {
        return BrandingBarFactory.createBrandingBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        // Both branches of setupBranding cast this return value, so it must be an
        // EmsBrandingBottomBar.
        return BottomBarAccessor.getBottomBar(this);
    }
}
