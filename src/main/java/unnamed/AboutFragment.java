/*
 * Builds the About screen. onCreate gets the version view model and fills the table that maps
 * module ids to names. onViewCreated then wires the menu rows, fills the collapsible device
 * information list, and sets up the branding bar and customization text. That order matters:
 * buildDeviceInfoItems reads moduleNameResIds, and populateDeviceInformation writes to
 * publicLicenseText, which must already be looked up. Row clicks pass through small private
 * handlers to public final actions such as toggleDeviceInformation and openLicensesPage, while the
 * create and get overrides hand view construction to factory helpers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.view.CollapsibleLayout;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsBrandingBottomBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.List;

@AnalyticsName("About")
public class AboutFragment extends PageCommonFragment implements ActionBarScreen, BrandingBarProvider {

    /**
     * View model fetched in onCreate; it supplies the version text for the modules row and serves
     * the privacy policy row through openLicensePage.
     */
    public AboutVersionPage modulesPresenter;
    public TextView publicLicenseText;
    public TextView infoText;
    public CollapsibleLayout deviceInfoList;
    /**
     * Maps module ids to string resource ids; built in onCreate, so it is filled before
     * buildDeviceInfoItems runs from onViewCreated.
     */
    public SparseIntArray moduleNameResIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modulesPresenter = getViewModel(AboutVersionPage.class);
        // Must run before onViewCreated, which reads this table while populating the device list.
        initModuleNames();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.tile_about);
        ((EmsActionBar) getContainer()).setBackgroundDrawable(ResourceHelper.getDrawable2(R.drawable.gradient_turqoise_linear_base));

        // Looked up here, before populateDeviceInformation below, because that method sets this
        // view's text.
        publicLicenseText = view.findViewById(R.id.public_license_id);
        infoText = view.findViewById(R.id.info_text);

        SimpleMenuItemView showModulesItem = view.findViewById(R.id.show_modules);
        // The row's description is the presenter's version text; its title pairs the product name
        // with the product version.
        showModulesItem.setDescription(modulesPresenter.getVersionInfo());
        showModulesItem.setOnClickListener(this::onModulesClicked);
        showModulesItem.setTitle(getProductTitle());

        SimpleMenuItemView eulaSimpleNoDescMenuItem = view.findViewById(R.id.show_eula);
        // The EULA row's click handling is delegated to a separate listener object that holds this
        // fragment.
        eulaSimpleNoDescMenuItem.setOnClickListener(new ViewClickListener2(this));

        SimpleMenuItemView privacyPolicy = view.findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(this::onPrivacyPolicyClicked);

        // The third-party libraries item (third_party_libraries) opens LicensesPage.
        view.findViewById(R.id.third_party_libraries).setOnClickListener(this::onLicensesClick);

        // The rating row is shown and clickable only when premium is enabled; otherwise it is
        // GONE, so it takes no space.
        RelativeLayout appRating = (SimpleMenuItemView) view.findViewById(R.id.app_rating);
        if(getViewModel(PremiumStatusPage.class).isPremiumEnabled())
        {
            appRating.setVisibility(View.VISIBLE);
            appRating.setOnClickListener(new AppRatingClickListener(this));
        }
        else
        {
            appRating.setVisibility(View.GONE);
        }

        // Kept as a field so toggleDeviceInformation can expand or collapse it; its inner
        // container is filled from buildDeviceInfoItems.
        deviceInfoList = view.findViewById(R.id.device_information_list);
        populateDeviceInformation(view.findViewById(R.id.device_information_list_container));

        updateBrandingBar();

        // The divider follows the availability of the customization text, so no stray divider is
        // left when that text is absent.
        BrandingText customizationInformation = SettingsAccess.getRepository().aboutCustomizationInfo;
        ViewBindings.setVisibleOrGone(view.findViewById(R.id.about_customization_info_divider), customizationInformation.isAvailable());
        ViewBinders.bindText(((TextView) view.findViewById(R.id.about_customization_info)), customizationInformation);

        updateCustomizationInfo();

        LocaleUtils.refreshView(view);
    }

    public final void showEulaDialog()
    {
        new AppPreRatingDialog().showChild(this, 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.about_main_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory2.createRootView(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory2.createActionBar(this, context);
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

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    public final void openLicensesPage()
    {
        getNavigator().openPage(new LicensesPage());
    }

    public final void reloadModules()
    {
        // Delegates to the presenter's openLicensePage; this is what a click on the privacy policy
        // row triggers.
        modulesPresenter.openLicensePage();
    }

    public final void toggleDeviceInformation()
    {
        deviceInfoList.toggle();
    }

    /**
     * Inflates one name/value row with attachToRoot false, so the caller must add it to parent
     * itself, as populateDeviceInformation does.
     */
    public final View createDeviceInfoItem(ViewGroup parent, String name, String info) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.about_module_list_item, parent, false);
        TextView textName = rootView.findViewById(R.id.name);
        textName.setText(name);

        TextView textValue = rootView.findViewById(R.id.info);
        textValue.setText(info);

        return rootView;
    }

    public final String getProductTitle() {
        String productName = getViewModel(ModuleVersionsProvider.class).getProductVersion();
        // Example: with product version 1.2 the title is the full product name string followed by
        // " (1.2)".
        return ResourceHelper.getString2(R.string.full_product_name) + " (" + productName + ")";
    }

    /**
     * Produces one pair per module in provider order: the localized name when the id is in
     * moduleNameResIds, otherwise the id as text, each paired with the module's toString.
     */
    public final List<Pair<String, String>> buildDeviceInfoItems() {
        List<Pair<String, String>> deviceInfoItems = new LinkedList<>();
        for (ModuleItem moduleV : getViewModel(ModuleVersionsProvider.class).getModules()) {
            // SparseIntArray.get returns 0 for a missing key, so 0 marks an unknown id; id 25
            // yields the scanner string, while an unlisted id such as 99 is labelled "99".
            int nameResId = moduleNameResIds.get(moduleV.getId());
            if (nameResId != 0) {
                deviceInfoItems.add(new Pair<>(
                        ResourceHelper.getString2(nameResId),
                        moduleV.toString()));
            } else {
                deviceInfoItems.add(new Pair<>(
                        String.valueOf(moduleV.getId()),
                        moduleV.toString()));
            }
        }

        return deviceInfoItems;
    }

    private void onModulesClicked(View moduleItemView) {
        toggleDeviceInformation();
    }

    private void onPrivacyPolicyClicked(View v)
    {
        reloadModules();
    }

    private void onLicensesClicked(View moduleItemView) {
        openLicensesPage();
    }

    private void handleEulaClick(View v)
    {
        showEulaDialog();
    }

    public final void updateBrandingBar() {
        // The bottom bar stays visible when either the small partner logo or the customization
        // info is available, and the logo is bound from partnerLogoSmall even when only the
        // customization info exists; with neither, the bar is hidden.
        if (SettingsAccess.getConfig().partnerLogoSmall.isAvailable() ||
                SettingsAccess.getRepository().aboutCustomizationInfo.isAvailable()) {
            ViewBinders.bindImage(((EmsBrandingBottomBar) getBottomBarView()).getBrandingLogoView(),
                    SettingsAccess.getConfig().partnerLogoSmall);
        } else {
            ((EmsBrandingBottomBar) getBottomBarView()).setVisibility(View.GONE);
        }
    }

    public final void updateCustomizationInfo() {
        String customizationInfo = getString(R.string.customization_info_text);
        // A blank resource string hides infoText entirely rather than leaving an empty view
        // visible.
        if (StringUtils2.isBlank(customizationInfo)) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setText(customizationInfo);
            infoText.setVisibility(View.VISIBLE);
        }
    }

    public final void initModuleNames() {
        // Keys are module ids from ModuleItem.getId; unlisted ids fall back to the
        // numeric id in buildDeviceInfoItems.
        this.moduleNameResIds = new SparseIntArray();
        this.moduleNameResIds.put(7, R.string.about_module_charon);
        this.moduleNameResIds.put(25, R.string.about_module_scanner);
        this.moduleNameResIds.put(26, R.string.about_module_unpacker);
        this.moduleNameResIds.put(0, R.string.about_module_loader);
        this.moduleNameResIds.put(32, R.string.about_module_perseus);
        this.moduleNameResIds.put(24, R.string.about_module_iris);
        this.moduleNameResIds.put(27, R.string.about_module_utils);
        this.moduleNameResIds.put(44, R.string.about_module_router_checker);
        this.moduleNameResIds.put(46, R.string.about_module_connected_home);
    }

    public final void populateDeviceInformation(ViewGroup parent) {
        // Clears the container first so repeated calls do not duplicate rows;
        // removeAllViewsInLayout removes the children without requesting a layout pass.
        parent.removeAllViewsInLayout();

        // Also fills the public license text by formatting the device description into an HTML
        // string resource, which is why publicLicenseText must be bound beforehand.
        publicLicenseText.setText(ResourceHelper.getFormattedHtml(
                R.string.common_license_public_id,
                getViewModel(StatusViewModel2.class).getDeviceDescription()));

        for (Pair<String, String> item : buildDeviceInfoItems()) {
            parent.addView(createDeviceInfoItem(parent, item.first, item.second));
        }
    }

    /**
     * Public entry point for the EULA click; it forwards through handleEulaClick to
     * showEulaDialog.
     */
    public void onEulaClick(View v) {
        handleEulaClick(v);
    }

    /**
     * Bound as a method reference on the third-party libraries row; it ends in openLicensesPage,
     * which navigates to a new LicensesPage.
     */
    public void onLicensesClick(View v)
    {
        onLicensesClicked(v);
    }

}
