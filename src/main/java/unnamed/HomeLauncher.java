/*
 * Resolves the device's home activity and starts it. findHomeIntent returns an explicit MAIN/HOME
 * intent, or null when nothing resolves, in which case startHome does nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

public class HomeLauncher {

    @Nullable
    public static Intent findHomeIntent(DependencyProvider provider) {
        Intent toHomeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo mHomeInfo = provider.getModule(AppPackageHelper.class).resolveActivity2(toHomeIntent);

        if (mHomeInfo != null) {
            ActivityInfo ai = mHomeInfo.activityInfo;
            // Pins the intent to the resolved component so it opens that activity directly.
            toHomeIntent.setClassName(ai.packageName, ai.name);
            return toHomeIntent;
        }
        return null;
    }

    public static void startHome(DependencyProvider dp) {
        Intent homeIntent = findHomeIntent(dp);
        if (homeIntent != null) {
            // NEW_TASK is required when starting an activity from the application context;
            // NO_ANIMATION skips the transition.
            dp.getApplicationContext()
                    .startActivity(homeIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }
}
