/*
 * Fragment for the App Lock intro page. It fills the inherited feature-enable layout with the App
 * Lock title, help page, image, headline and description, and records a visit to the APPLOCK
 * feature when created. The right button and every presenter-host method forward to
 * PresenterBridge with this fragment, so dismissal, results, saved state and back handling are all
 * decided there. The link sends the App Lock help page through the protection event handler.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;

@FirstDive("AppLock intro")
public class AppLockIntroFragment extends FeatureEnablePage implements PageHost {

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        ((EmsActionBar) getContainer()).setTitle(com.quanorix.ems2.tele2.R.string.app_lock_feature);
        ((EmsActionBar) getContainer()).setHelpPage(AppLockHelp.appLockPage);

        setPlaceholderImage(com.quanorix.ems2.tele2.R.drawable.enable_applock);
        setHeadline(com.quanorix.ems2.tele2.R.string.app_lock_keep_your_privacy);
        setDescriptionRes(com.quanorix.ems2.tele2.R.string.app_lock_description_learn_more);

        // Runs after every text and image setter, so the refresh covers the values just set on the
        // view.
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the base creation, then records APPLOCK with the tracker (as AntitheftIntroPage does).
        getViewModel(ProtectionFeatureTracker.class).trackFeatureVisit(FeatureType.APPLOCK);
    }

    @Override
    public void onRightButtonClick() {
        // The right button ends the page through the same cancel path the host uses, without
        // delivering a result.
        cancel();
    }

    @Override
    public void onLinkClick() {
        getViewModel(ProtectionEventHandler.class).onEvent(AppLockHelp.appLockPage);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int requestCode) {
        PresenterBridge.dismissWithResult(this, requestCode);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int requestCode, Object result) {
        PresenterBridge.deliverResult(this, requestCode, result);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
