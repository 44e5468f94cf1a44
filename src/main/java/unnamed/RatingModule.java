package unnamed;

/**
 * The app rating state behind the rating prompts (RatingDialogController's rating dialog, the
 * security report's rating card and the store's in-app review through PremiumStatusPage), kept in
 * the GP_STORE_RATING_* settings: whether the user has rated the app in the store, when a prompt
 * was last answered or shown, and how many of the app's own and of the store's prompts were shown.
 * <p>
 * Prompt order: the app's own rating dialog first (CUSTOM), then the store's in-app review (NATIVE),
 * each after PROMPT_INTERVAL since the last prompt; none once the app was rated in the store.
 */
public class RatingModule extends AbstractFeatureHandler implements BaseCallback {

    /**
     * Stars from which a rating counts as good: the dialog then offers the store page.
     */
    public static final int GOOD_RATING = 4;

    /**
     * Time between two rating prompts: 30 days.
     */
    public static final long PROMPT_INTERVAL = 30L * 24 * 60 * 60 * 1000;

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return RatingModule.class;
    }

    /**
     * The fewest stars of a good rating (the rating dialog's redirect threshold).
     */
    public int getRemainingDays() {
        return GOOD_RATING;
    }

    /**
     * Whether the app still waits for a store rating: a good rating then leads to the store page.
     */
    @Override
    public boolean isActive() {
        return !getSettings().get(AppSettings2.gpStoreRatingGiven);
    }

    /**
     * The user went to rate the app in the store: no rating prompt is shown any more.
     */
    public void clearRatingState() {
        getSettings().put(AppSettings2.gpStoreRatingGiven, true);
    }

    /**
     * The user answered a rating prompt: the next one waits a whole interval from now.
     */
    public void resetRating() {
        getSettings().put(AppSettings2.gpStoreRatingTimestamp, Clock.now());
    }

    /**
     * Which prompt is due now: none while the app is rated in the store or the last prompt is less
     * than an interval ago, else the app's own dialog until it was shown once, then the store's
     * in-app review (not in the Amazon build, which has no such review: its own dialog again).
     */
    public ReportMode getReportMode() {
        PropertyStoreAdapter settings = getSettings();
        if (settings.get(AppSettings2.gpStoreRatingGiven)
                || Clock.now() - settings.get(AppSettings2.gpStoreRatingTimestamp) < PROMPT_INTERVAL) {
            return ReportMode.NONE;
        }
        boolean customShown = settings.get(AppSettings2.gpStoreRatingRepeat) > 0;
        return customShown && !"Amazon".equals(AppSettings3.getInstance3().storeName) ? ReportMode.NATIVE : ReportMode.CUSTOM;
    }

    /**
     * The app's own rating dialog was shown.
     */
    public void enableReporting() {
        PropertyStoreAdapter settings = getSettings();
        settings.put(AppSettings2.gpStoreRatingRepeat, settings.get(AppSettings2.gpStoreRatingRepeat) + 1);
        settings.put(AppSettings2.gpStoreRatingTimestamp, Clock.now());
    }

    /**
     * The store's in-app review flow ran.
     */
    public void disableReporting() {
        PropertyStoreAdapter settings = getSettings();
        settings.put(AppSettings2.nativeGpStoreRatingRepeat, settings.get(AppSettings2.nativeGpStoreRatingRepeat) + 1);
        settings.put(AppSettings2.gpStoreRatingTimestamp, Clock.now());
    }
}
