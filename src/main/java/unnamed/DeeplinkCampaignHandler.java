/*
 * Records deep-link campaign data and exposes its UTM query parameters and elapsed running time as
 * analytics parameters for 30 days after the campaign starts. handleDeeplink saves the link and
 * its start time in the settings store and registers the parameters. onPrepare reads them back and
 * registers them again while the campaign is still recent. handleDeeplink uses the store field
 * that onPrepare assigns, so onPrepare must run first or that call throws a NullPointerException.
 */
package unnamed;

import android.net.Uri;

public class DeeplinkCampaignHandler extends AbstractFeatureHandler implements BaseCallback {
    public PropertyStoreAdapter store;

    /**
     * Static bridge that lets the anonymous parameter classes below reach isRecentCampaign on the
     * enclosing handler.
     */
    public static boolean isWithinCampaignWindow(DeeplinkCampaignHandler deeplinkCampaignHandler, final long startTime) {
        return deeplinkCampaignHandler.isRecentCampaign(startTime);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

        store = getSettings();
        String dataParams = store.get(AppSettings2.deepLinkCampaignData);
        long startTime = store.get(AppSettings2.deepLinkCampaignStarted);

        // Nothing is registered when no link was stored or when the stored start time is outside
        // the window.
        if (!StringUtils2.isBlank(dataParams) && isRecentCampaign(startTime)) {
            Uri params = Uri.parse(dataParams);
            trackCampaignParams(params, startTime);
        }
    }

    public final void trackCampaignParams(final Uri params, final long startTime) {
        DumpCounter analytics = getComponent(DumpCounter.class);
        // Each parameter checks the window again every time isValid is called, so parameters
        // registered once stop being valid after 30 days without being removed.
        analytics.registerParam("linkUtmCampaign", new AttributeValue() {
            @Override
            public Object getValue() {
                return params.getQueryParameter("utm_campaign");
            }

            @Override
            public boolean isValid() {
                return isWithinCampaignWindow(DeeplinkCampaignHandler.this, startTime);
            }
        });

        analytics.registerParam("linkUtmSource", new AttributeValue() {
            @Override
            public Object getValue() {
                return params.getQueryParameter("utm_source");
            }

            @Override
            public boolean isValid() {
                return isWithinCampaignWindow(DeeplinkCampaignHandler.this, startTime);
            }
        });

        analytics.registerParam("linkUtmMedium", new AttributeValue() {
            @Override
            public Object getValue() {
                return params.getQueryParameter("utm_medium");
            }

            @Override
            public boolean isValid() {
                return isWithinCampaignWindow(DeeplinkCampaignHandler.this, startTime);
            }
        });

        analytics.registerParam("linkCampaignRunningMs", new AttributeValue() {
            @Override
            public boolean isValid() {
                return isWithinCampaignWindow(DeeplinkCampaignHandler.this, startTime);
            }

            @Override
            public Object getValue() {
                // Reports milliseconds elapsed since the campaign started, read from the clock at
                // the moment the value is requested.
                long time = getViewModel2(Clock.class).getTime();

                return time - startTime;
            }
        });
    }

    // campaign stays active for 30 days
    public final boolean isRecentCampaign(long startTime) {
        // 2592000000 ms is 30 × 86,400,000, so with now = 3,000,000,000 any start after
        // 407,999,999 counts. Because the comparison is strict, a start exactly 30 days back is
        // already expired.
        return getViewModel2(Clock.class).getTime() - 2592000000L < startTime;
    }

    public void handleDeeplink(Uri link) {
        final long nowTime = getViewModel2(Clock.class).getTime();
        // A new deep link overwrites any earlier campaign data and restarts the 30-day window.
        store.put(AppSettings2.deepLinkCampaignData, link.toString());
        store.put(AppSettings2.deepLinkCampaignStarted, getViewModel2(Clock.class).getTime());

        trackCampaignParams(link, nowTime);

        WizardNavigator.wizardPage().start(AnalyticsEvent2.DEEPLINK_CAMPAIGN_STARTED);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return DeeplinkCampaignHandler.class;
    }
}
