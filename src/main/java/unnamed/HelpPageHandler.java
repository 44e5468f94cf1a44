package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

/**
 * Opens a help page: the open-page command SettingKeys3.pagePathKey ${1616}, which every action
 * bar's help button (EmsActionBar through ProtectionEventHandler), the drawer's help item
 * (DrawerMenuProvider), the about and EULA pages' privacy policy rows, ActionDispatcher and
 * WizardPage post with the page's PagePath, and which nothing handled. The page's address is the
 * product's help page template with the page's name and the usual placeholders filled in
 * (PlaceholderResolver.getHelpPageContent, BaseSettings.HELP_PAGE_TEMPLATE "help_page_template",
 * which had no caller); it is shown in HelpPage over the current page, in the page activity
 * (PageNavigator.openPageWithArgs), which also shows while the startup wizard runs: the main
 * activity's wizard mode opens no page class it is sent. The opening is counted as
 * AnalyticsEvent2.HELP_PAGE ("Help Page", reported by nothing before) with the page's name.
 */
public class HelpPageHandler extends MainEventHandler {

    /** Resolves the help page's address and opens it over the pages below. */
    @Handler(declaredIn = SettingKeys3.class, key = "${1616}")
    public void onOpenHelpPage(PagePath page) {
        getViewModel2(AnalyticsTracker.class).trackEventWithValue(AnalyticsEvent2.HELP_PAGE, page.getPath());
        Bundle args = new Bundle();
        args.putString(HelpPage.KEY_HELP_URL, getViewModel2(PlaceholderResolver.class).getHelpPageContent(page.getPath()));
        PageNavigator.openPageWithArgs(HelpPage.class, args);
    }
}
