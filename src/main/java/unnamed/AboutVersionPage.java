/*
 * Builds the about page's version text (localized label, left-to-right mark, package override,
 * separator, user version) and opens the license page through an event task.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.quanorix.ems2.tele2.R;

public class AboutVersionPage extends ViewModel {

    public void openLicensePage() {
        EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, PageArguments.DEFAULT);
    }

    public String getVersionInfo() {
        return ResourceHelper.getString2(R.string.about_version) + " \u200E" + AppInfo.getPackageOverride() + PathSeparators.SEPARATOR
                + ActiveUser.getInstance().getVersionString();
    }
}
