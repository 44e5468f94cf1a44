/*
 * Builds the ordered list of navigation drawer entries from a set of boolean switches. The
 * switches start in the constructor with only the support block on, and are changed through the
 * static setters or the nested builder. buildDrawerItems reads them on each call and creates fresh
 * item objects every time. Switch-guarded feature entries come first, then the security report,
 * settings, customer care, license, about and help entries, which are always present, with an
 * optional debug entry last.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for creating menu items in drawer
 */
public class DrawerMenuProvider implements ComponentProvider4 {
    /**
     * Each show flag decides whether buildDrawerItems adds the matching entry or block. The flags
     * are public, so any code can change them between builds.
     */
    public boolean showBankingProtection;
    public boolean showAntitheft;
    public boolean showAntivirus;
    public boolean showAppLock;
    public boolean showDashboard;
    public boolean showSecurityAudit;
    public boolean showSupportItems;
    public boolean showPromoCodes;
    public boolean showAntiphishing;
    public boolean showDebugItem;
    public boolean showCallFilter;
    public boolean showConnectedHome;

    /**
     * Defaults hide every optional entry except the support block, so a plain instance yields:
     * security report, divider, support block, divider, settings, customer care, license, about
     * and help.
     */
    public DrawerMenuProvider() {
        showPromoCodes = false;
        showDashboard = false;
        showAntivirus = false;
        showAntitheft = false;
        showAntiphishing = false;
        showAppLock = false;
        showCallFilter = false;
        showConnectedHome = false;
        showSecurityAudit = false;
        showBankingProtection = false;
        showSupportItems = true;
        showDebugItem = false;
    }

    /**
     * Returns a new ArrayList on each call, with entries in the order they are added. The items
     * are built anew each time, so actions and lambdas are not shared between calls.
     */
    public List<BaseItem> buildDrawerItems() {

        List<BaseItem> mMenuItems = new ArrayList<>();

        // The promo block adds two entries and a divider. Both entries get the same visibility key
        // but different action objects.
        if (showPromoCodes) {

            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_refer)
                    .setTitle(R.string.drawer_share_promo_code)
                    .setAction(new DefaultModuleConfigurer())
                    .setVisibilityKey(SettingKeys3.configBoolSixthKey)
                    .setId(R.id.drawer_promo_code_refer)
                    .build());

            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_redeem)
                    .setTitle(R.string.drawer_apply_promo_code)
                    .setAction(new TaskRegistrar())
                    .setVisibilityKey(SettingKeys3.configBoolSixthKey)
                    .setId(R.id.drawer_promo_code_redeem)
                    .build());

            // This divider belongs to the promo block, so it is added only when that block is
            // shown.
            mMenuItems.add(new DividerItem());
        }

        if (showDashboard) {
            // The action lambda receives the drawer host and sends it back to the main page rather
            // than opening a new one.
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_home_tablet)
                    .setTitle(R.string.drawer_dashboard)
                    .setAction(e -> e.getPageState().returnToMainPage())
                    .setId(R.id.drawer_dashboard)
                    .build());
        }

        // Feature entries from here on pair an icon and an off icon with a status setting or a
        // status source.
        if (showAntivirus) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_antivirus)
                    .setIconOff(R.drawable.menu_antivirus_off)
                    .setTitle(R.string.drawer_antivirus)
                    .setAction(new DefaultPayloadConfigurer())
                    .setStatusSetting(ProtectionSettings2.THREAT_SEVERITY_A)
                    .setId(R.id.drawer_antivirus)
                    .build());
        }

        if (showAntitheft) {
            // Unlike the feature entries below, which pass true, the anti-theft flag follows a
            // setting: it is set only when AppSettings3's cacheEnabled is false.
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_antitheft)
                    .setIconOff(R.drawable.menu_antitheft_off)
                    .setTitle(R.string.drawer_anti_theft)
                    .setAction(new FeatureRouter2())
                    .setFlagged(!AppSettings3.getInstance3().cacheEnabled)
                    .setStatusSetting(AntiphishingSettings.THREAT_SEVERITY)
                    .setId(R.id.drawer_antitheft)
                    .build());
        }

        if (showAntiphishing) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_antiphishing_new)
                    .setIconOff(R.drawable.menu_antiphishing_new_off)
                    .setTitle(R.string.drawer_antiphising)
                    .setAction(new CallFilterFeatureRegistrar())
                    .setFlagged(true)
                    .setStatusSetting(BankingProtectionSettings2.secondSetting)
                    .setId(R.id.drawer_antiphishing)
                    .build());
        }
        if (showBankingProtection) {
            // Banking protection takes its status from the PaymentProtectionFeature router rather
            // than from a setting key, so that getRouter call happens only while this switch is
            // on.
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_payment)
                    .setIconOff(R.drawable.menu_payment_off)
                    .setTitle(R.string.banking_protection_label)
                    .setAction(e -> e.openPage(new BankingProtectionPagesFragment()))
                    .setFlagged(true)
                    .setStatusSource(getRouter(PaymentProtectionFeature.class).getStatusSource())
                    .setId(R.id.drawer_banking_protection)
                    .build());
        }

        if (showAppLock) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_applock)
                    .setIconOff(R.drawable.menu_applock_off)
                    .setTitle(R.string.app_lock_feature)
                    .setAction(new AppLockPageOpener())
                    .setFlagged(true)
                    .setStatusSetting(ScanSettings.scanDepthSetting)
                    .setId(R.id.drawer_app_lock)
                    .build());
        }

        if (showCallFilter) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_callfilter_new)
                    .setIconOff(R.drawable.menu_callfilter_new_off)
                    .setTitle(R.string.drawer_call_filter)
                    .setAction(new FeatureComponent())
                    .setFlagged(true)
                    .setStatusSetting(SettingsKeys6.ruleStatusSetting)
                    .setId(R.id.drawer_call_filter)
                    .build());
        }
        if (showConnectedHome) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_connectedhome)
                    .setIconOff(R.drawable.menu_connectedhome_off)
                    .setTitle(R.string.connected_home_feature)
                    .setAction(e -> e.openPage(new ConnectedHomeFragment()))
                    .setFlagged(true)
                    .setStatusSetting(ProtectionSettings.threatSeveritySetting)
                    .setId(R.id.drawer_connected_home)
                    .build());
        }

        if (showSecurityAudit) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_securityaudit)
                    .setIconOff(R.drawable.menu_securityaudit_off)
                    .setTitle(R.string.drawer_security_audit)
                    .setAction(new StartupScreenConfigurer())
                    .setFlagged(true)
                    .setStatusSetting(ScanSettings2.scanModeSetting)
                    .setId(R.id.drawer_security_audit)
                    .build());
        }

        // The security report entry is always added and opens the page built with
        // newInstance(false). The divider after it separates the feature entries from the support
        // and general entries.
        mMenuItems.add(new ContentItem.Builder()
                .setIcon(R.drawable.menu_securityreport)
                .setTitle(R.string.drawer_security_report)
                .setAction(e -> e.openPage(SecurityReportFragment.newInstance(false)))
                .setId(R.id.drawer_security_report)
                .build());

        mMenuItems.add(new DividerItem());

        // When shown, the support block is a status page item followed by its own divider. With
        // the switch off, the divider above is followed directly by settings.
        if (showSupportItems) {
            mMenuItems.add(new EsetStatusPage());
            mMenuItems.add(new DividerItem());
        }

        // Settings, customer care, license and about have no switch and appear in every list.
        mMenuItems.add(new ContentItem.Builder()
                .setIcon(R.drawable.menu_settings)
                .setTitle(R.string.drawer_settings)
                .setAction(e -> e.openPage(new SettingsMenuPage()))
                .setId(R.id.drawer_settings)
                .build());

        mMenuItems.add(new ContentItem.Builder()
                .setIcon(R.drawable.menu_customercare)
                .setTitle(R.string.drawer_customer_care)
                .setAction(new ProtectionScreenSelector())
                .setId(R.id.drawer_customer_care)
                .build());

        mMenuItems.add(new ContentItem.Builder()
                .setIcon(R.drawable.menu_license)
                .setTitle(R.string.drawer_license)
                .setAction(new FragmentNavigator())
                .setId(R.id.drawer_license)
                .build());

            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_info)
                    .setTitle(R.string.drawer_about)
                    .setAction(e -> e.openPage(new AboutFragment()))
                    .setId(R.id.drawer_about)
                    .build());

        // Help uses setClickTask, with a page-path task and default arguments, instead of an
        // action.
        mMenuItems.add(new ContentItem.Builder()
                .setIcon(R.drawable.menu_help)
                .setTitle(R.string.drawer_help)
                .setId(R.id.drawer_help)
                .setClickTask(new ExecutableTask<>(SettingKeys3.pagePathKey, PageArguments.DEFAULT))
                .build());

        // When enabled, the debug entry is always the last item.
        if (showDebugItem) {
            mMenuItems.add(new ContentItem.Builder()
                    .setIcon(R.drawable.menu_button_debug)
                    .setTitle(R.string.debug)
                    .setAction(e -> e.openPage(new DebugFragment()))
                    .setId(R.id.drawer_debug)
                    .build());
        }
        return mMenuItems;
    }

    /**
     * Each static setter writes one flag on the given instance and returns the same value it
     * stored. A null instance throws NullPointerException.
     */
    public static boolean setShowSecurityAudit(DrawerMenuProvider mb, boolean st) {
        mb.showSecurityAudit = st;
        return st;
    }

    public static boolean setShowBankingProtection(DrawerMenuProvider mb, boolean showBankingProtection) {
        mb.showBankingProtection = showBankingProtection;
        return showBankingProtection;
    }

    public static boolean setShowPromoCodes(DrawerMenuProvider mb, boolean st) {
        mb.showPromoCodes = st;
        return st;
    }

    public static boolean setShowDashboard(DrawerMenuProvider mb, boolean st) {
        mb.showDashboard = st;
        return st;
    }

    public static boolean setShowAntivirus(DrawerMenuProvider mb, boolean st) {
        mb.showAntivirus = st;
        return st;
    }

    public static boolean setShowSupportItems(DrawerMenuProvider mb, boolean st) {
        mb.showSupportItems = st;
        return st;
    }

    public static boolean setShowAntitheft(DrawerMenuProvider mb, boolean st) {
        mb.showAntitheft = st;
        return st;
    }

    public static boolean setShowAntiphishing(DrawerMenuProvider mb, boolean st) {
        mb.showAntiphishing = st;
        return st;
    }

    public static boolean setShowAppLock(DrawerMenuProvider mb, boolean st) {
        mb.showAppLock = st;
        return st;
    }

    public static boolean setShowCallFilter(DrawerMenuProvider mb, boolean st) {
        mb.showCallFilter = st;
        return st;
    }

    public static boolean setShowConnectedHome(DrawerMenuProvider mb, boolean st) {
        mb.showConnectedHome = st;
        return st;
    }

    public static boolean setShowDebugItem(DrawerMenuProvider mb, boolean st) {
        mb.showDebugItem = st;
        return st;
    }

    /**
     * Fluent builder over one DrawerMenuProvider created with the constructor defaults. Each
     * method sets a single show flag and returns the builder for chaining.
     */
    public static class DrawerItemBuilder {

        public DrawerMenuProvider item;

        public DrawerItemBuilder() {
            // Starts from the constructor defaults, so only the support block is on until the
            // methods below change it.
            item = new DrawerMenuProvider();
        }

        /**
         * Returns the builder's single instance rather than a copy, so calling build twice yields
         * the same provider, and later builder calls still change it.
         */
        public DrawerMenuProvider build() {
            return item;
        }

        /**
         * Methods map to flags as follows: setFlagA security audit, setFlagB dashboard, setViewId
         * support items, setCondition promo codes, setTargetClass antiphishing, setIconOffRes
         * anti-theft, setSetting antivirus, setAction app lock, setEnabled banking protection,
         * setTrackingEvent call filter, setBadgeSource connected home, setTitleRes debug entry.
         */
        public DrawerItemBuilder setFlagA(boolean b) {
            setShowSecurityAudit(item, b);
            return this;
        }

        public DrawerItemBuilder setFlagB(boolean b) {
            setShowDashboard(item, b);
            return this;
        }

        public DrawerItemBuilder setViewId(boolean b) {
            setShowSupportItems(item, b);
            return this;
        }

        public DrawerItemBuilder setCondition(boolean b) {
            setShowPromoCodes(item, b);
            return this;
        }

        public DrawerItemBuilder setTargetClass(boolean b) {
            setShowAntiphishing(item, b);
            return this;
        }

        public DrawerItemBuilder setIconOffRes(boolean b) {
            setShowAntitheft(item, b);
            return this;
        }

        public DrawerItemBuilder setSetting(boolean b) {
            setShowAntivirus(item, b);
            return this;
        }

        public DrawerItemBuilder setAction(boolean b) {
            setShowAppLock(item, b);
            return this;
        }

        public DrawerItemBuilder setEnabled(boolean b) {
            setShowBankingProtection(item, b);
            return this;
        }

        public DrawerItemBuilder setTrackingEvent(boolean b) {
            setShowCallFilter(item, b);
            return this;
        }

        public DrawerItemBuilder setBadgeSource(boolean b) {
            setShowConnectedHome(item, b);
            return this;
        }

        public DrawerItemBuilder setTitleRes(boolean b) {
            setShowDebugItem(item, b);
            return this;
        }
    }
}
