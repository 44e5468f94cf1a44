/*
 * Startup wizard page with a header, a description, a detail text and a single right button
 * labeled common_allow. Pressing the button runs the base action, starts the intent from
 * HuaweiProtectedAppsHelper.createProtectAppIntent for result with request code 201, and posts a
 * dismissal with result -1 on the button 200 ms later. The texts and the bar are set up in
 * onViewCreated.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class MiuiRomSupportFragment extends StartupWizardPage {
    /**
     * Dismisses with result -1.
     */
    private void finishWithoutResult() {
        dismissWithResult(-1);
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        // The intent is started first, and the dismissal follows through a 200 ms post on the
        // right button view.
        openAutostartSettings();
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().postDelayed(() -> finishWithoutResult(), 200L);
    }

    /**
     * Hides the left button and shows only the right one.
     */
    public final void configureBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getString(com.quanorix.ems2.tele2.R.string.common_allow));
    }

    public final void fillTexts() {
        getTitleView().setText(ResourceHelper.getString(com.quanorix.ems2.tele2.R.string.startup_miui_rom_support_header));
        getDescriptionView().setText(ResourceHelper.getString(com.quanorix.ems2.tele2.R.string.startup_miui_rom_support_description));
        getDetailView().setText(ResourceHelper.getString(com.quanorix.ems2.tele2.R.string.startup_miui_rom_support_description_detail));
    }

    public final void openAutostartSettings() {
        Intent createProtectAppIntent = HuaweiProtectedAppsHelper.createProtectAppIntent();
        createProtectAppIntent.setFlags(1142947840);
        // 201 is the request code passed with this launch.
        startActivityForResult(createProtectAppIntent, 201);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Texts and buttons are set after super.onViewCreated, and LocaleUtils.refreshView then
        // runs over the whole view.
        fillTexts();
        configureBottomBar();
        LocaleUtils.refreshView(view);
    }
}
