/*
 * A startup wizard page that offers to restore data. Once the view exists, it sets the title, the
 * description and a bold detail text, plus Restore and Skip buttons. It closes with 1 when the
 * user restores and -1 when the user skips.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class RestoreDataFragment extends StartupWizardPage {
    @Override
    public void onRightAction() {
        // The right button carries the restore label from setupBottomButtons, so result 1 means
        // restore.
        dismissWithResult(1);
    }

    @Override
    public void onLeftAction() {
        // The left button is labelled skip, so -1 means skip.
        dismissWithResult(-1);
    }

    /**
     * Both casts assume the bottom bar is an EmsButtonsBottomBar; any other bar throws
     * ClassCastException.
     */
    public final void setupBottomButtons() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getText(com.quanorix.ems2.tele2.R.string.common_restore));
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(ResourceHelper.getText(com.quanorix.ems2.tele2.R.string.common_skip));
    }

    public final void setupLabels() {
        getTitleView().setText(ResourceHelper.getText(com.quanorix.ems2.tele2.R.string.restore_data));
        getDescriptionView().setText(ResourceHelper.getText(com.quanorix.ems2.tele2.R.string.restore_data_description));
        getDetailView().setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onViewCreated(View eloView, @Nullable Bundle bundle) {
        super.onViewCreated(eloView, bundle);
        setupLabels();
        setupBottomButtons();
        LocaleUtils.refreshView(eloView);
    }
}
