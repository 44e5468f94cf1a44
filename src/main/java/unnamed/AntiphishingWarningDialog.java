/*
 * Shows a warning screen for a detected web threat, holding the threat category and page URL as
 * its state. Both values travel as arguments under two ExtraKey keys: createArguments and
 * setOnRefresh write them, and addLoadListener reads them back and passes them to the
 * ThreatInfoFragment presenter. The category is stored as its enum ordinal. The presenter is
 * attached in onHostAction after the base call runs, and getHostState returns that same presenter.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName(value = "AntiphishingWarningDialog")
public class AntiphishingWarningDialog extends BaseScreen2
{
    public WebThreatType category;
    public String pageUrl;
    public ThreatInfoFragment presenter = new ThreatInfoFragment();

    /**
     * The category is written as its ordinal, so WebThreatType must keep the same constant order
     * between writing and reading; a null category throws here.
     */
    public static EnumKeyedBuilder<ExtraKey> createArguments(WebThreatType category, String pageUrl)
    {
        EnumKeyedBuilder<ExtraKey> args = new EnumKeyedBuilder<>();
        args.putInt(ExtraKey.ANTIPHISHING_CATEGORY, category.ordinal());
        args.putString(ExtraKey.HTML_PAGE_URL, pageUrl);

        return args;
    }

    @Override
    public void onActionSelected(int actionId)
    {
        // The dialog is dismissed before the action is passed on to the base class.
        dismissDialog();

        super.onActionSelected(actionId);
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> args)
    {
        int categoryId = args.getInt(ExtraKey.ANTIPHISHING_CATEGORY);

        // A negative id leaves category as it was, so on a first load the presenter receives a
        // null category.
        if (categoryId >= 0)
        {
            category = WebThreatType.values()[categoryId];
        }

        pageUrl = args.getString(ExtraKey.HTML_PAGE_URL);

        presenter.setThreatDetails(category, pageUrl);

        super.addLoadListener(args);
    }

    @Override
    public void onHostAction()
    {
        super.onHostAction();

        presenter.attach(this);
        setupLayout();
        setBadgeCount(UiStrings.ANTIPHISHING_WARNING);
        setTargets(null, SettingDefinitions.primarySetting);
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> args)
    {
        // Writes the same two keys that addLoadListener reads; category must be non-null here
        // because ordinal() is called on it.
        args.putInt(ExtraKey.ANTIPHISHING_CATEGORY, category.ordinal());
        args.putString(ExtraKey.HTML_PAGE_URL, pageUrl);

        super.setOnRefresh(args);
    }

    @Override
    public ThreatInfoFragment getHostState()
    {
        return presenter;
    }
}
