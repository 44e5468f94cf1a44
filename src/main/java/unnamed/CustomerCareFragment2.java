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

/**
 * Customer care page whose texts, images, contact items and cross links all come from
 * SettingsAccess. Each item gets the enabled flag of its repository entry.
 */
public class CustomerCareFragment2 extends CustomerCareFragment implements BrandingBarProvider {

    public ImageView brandingImage;

    public TextView infoView;

    public TextView noteView;

    public SimpleMenuItemView dynamicCrossItemA;

    public SimpleMenuItemView dynamicCrossItemB;

    public SimpleMenuItemView dynamicCrossItemC;

    public SimpleMenuItemView supportPhoneView;

    public SimpleMenuItemView supportPhoneSecondView;

    public SimpleMenuItemView supportEmailView;

    /**
     * Passes the primary phone entry to ConfigurationModel.saveLicense. The clicked view is
     * unused.
     */
    private void callPrimaryNumber(View view) {
        getModel(ConfigurationModel.class)
                .saveLicense(SettingsAccess.getRepository().primaryPhone);
    }

    private void callSecondaryNumber(View view) {
        getModel(ConfigurationModel.class)
                .saveLicense(SettingsAccess.getRepository().secondaryPhone);
    }

    /**
     * Must run before every setup method, since they all dereference these fields. An id missing
     * from the layout leaves its field null, and the later setup call throws.
     */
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
            ViewBinders.bindImage(((EmsBrandingBottomBar) getBottomBarView()).getBrandingLogoView(), SettingsAccess.getConfig().brandingLogo);
            ViewBinders.bindImage(brandingImage, SettingsAccess.getConfig().promoBranding);
        } else {
            ((EmsBrandingBottomBar) getBottomBarView()).setVisibility(View.GONE);
        }
    }

    public final void setupSupportItems() {
        ViewBinders.bindMenuItem(this.supportPhoneView, SettingsAccess.getCurrent().phoneTitle,
                SettingsAccess.getCurrent().phoneDescription,
                SettingsAccess.getRepository().primaryPhone.isEnabled());
        // The listener is attached whatever enabled flag was passed to bindMenuItem above.
        supportPhoneView.setOnClickListener(view -> this.callPrimaryNumber(view));

        ViewBinders.bindMenuItem(this.supportPhoneSecondView, SettingsAccess.getCurrent().secondPhoneTitle,
                SettingsAccess.getCurrent().secondPhoneDescription,
                SettingsAccess.getRepository().secondaryPhone.isEnabled());
        supportPhoneSecondView.setOnClickListener(view -> this.callSecondaryNumber(view));

        ViewBinders.bindMenuItem(this.supportEmailView, SettingsAccess.getCurrent().emailTitle,
                SettingsAccess.getCurrent().emailDescription, SettingsAccess.getRepository().email.isEnabled());

        // The address is read at click time, so a repository change after binding is picked up.
        // Subject, body and the last argument are empty.
        supportEmailView.setOnClickListener(view -> ActivityUtils.sendMail(SettingsAccess.getRepository().email.getValue(), "", "", ""));


    }

    public final void setupNotes() {
        ViewBinders.bindText(noteView, SettingsAccess.getCurrent().noteText);
        ViewBinders.bindText(infoView, SettingsAccess.getCurrent().infoText);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound right after super and before every setup call that reads them.
        bindViews(view);

        setupNotes();
        setupBranding();
        setupDynamicCrossItems();
        setupSupportItems();
    }



    public final void setupDynamicCrossItems() {
        ViewBinders.bindMenuItem(dynamicCrossItemA, SettingsAccess.getCurrent().crossATitle,
                SettingsAccess.getCurrent().crossADescription, SettingsAccess.getRepository().crossItemA.isEnabled());
        // The value is parsed into a Uri only on click. A change made after binding is therefore
        // used.
        dynamicCrossItemA.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossItemA.getValue())));


        ViewBinders.bindMenuItem(dynamicCrossItemB, SettingsAccess.getCurrent().crossBTitle,
                SettingsAccess.getCurrent().crossBDescription, SettingsAccess.getRepository().crossItemB.isEnabled());
        dynamicCrossItemB.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossItemB.getValue())));

        ViewBinders.bindMenuItem(dynamicCrossItemC, SettingsAccess.getCurrent().crossCTitle,
                SettingsAccess.getCurrent().crossCDescription, SettingsAccess.getRepository().crossItemC.isEnabled());
        dynamicCrossItemC.setOnClickListener((v) -> IntentLauncher.openUri(Uri.parse(SettingsAccess.getRepository().crossItemC.getValue())));
    }

    @Override
    public boolean isKnowledgeBaseAvailable() {
        return !SettingsAccess.getRepository().knowledgeBase.isAvailable();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.customer_care_main_page_dynamic;
    }


    @Override
    public ViewGroup createContentView(Context context) {
        return BrandingBarFactory.createBrandingHost(this, context);
    }

    @Override
    public EmsBrandingBottomBar createBottomBar(Context context) {
        return BrandingBarFactory.createBrandingBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }
}
