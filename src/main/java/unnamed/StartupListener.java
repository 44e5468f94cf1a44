package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Listener of the app's first start. AppVersionFeature posts PreferenceKeys2.APP_INSTALLED once,
 * on the first start of a fresh install, and nothing handled it; OnboardingTracker keeps the time
 * of the first start (recordFirstLaunch, which nothing called) and measures the startup wizard's
 * duration from it. This listener stores that time when the install's first start is reported.
 */
public class StartupListener extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "APP_INSTALLED")
    public void onAppInstalled() {
        OnboardingTracker onboarding = getRouter(OnboardingTracker.class);
        if (onboarding != null) {
            onboarding.recordFirstLaunch();
        }
    }
}
