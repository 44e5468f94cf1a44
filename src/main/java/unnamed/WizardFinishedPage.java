/*
 * Final wizard page. It shows a status image taken from the config's bitmap holder and redraws it
 * when the view is created and whenever StatusViewModel5's device LiveData changes. Its bottom bar
 * has only the right button, labelled finish, which dismisses with RESULT_OK. Presenter, result,
 * cancel and state calls are passed with this page to PresenterBridge; bottom bar creation and
 * lookup go to BottomBarFactory and BottomBarAccessor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class WizardFinishedPage extends PageCommonFragment implements PageHost, BottomBarHost {

    /**
     * Assigned in onViewCreated; null before that.
     */
    public ImageView statusImage;
    /**
     * The status value is ignored; any change just redraws the image from the config.
     */
    private void onStatusChanged(StatusListener deviceStatusModel) {
        updateStatusImage();
    }

    private void onFinishClicked(View view) {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout from getLayoutRes must contain R.id.status_image as an ImageView.
        statusImage = (ImageView) view.findViewById(R.id.status_image);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onFinishClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_finish);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);

        updateStatusImage();
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        StatusViewModel5 statusViewModel = getViewModel(StatusViewModel5.class);
        // The fragment is the lifecycle owner, and LiveData only delivers to started owners, which
        // a fragment becomes after onViewCreated has set statusImage.
        statusViewModel.getDeviceLiveData().observe(this, this::onStatusChanged);
    }



    public final void updateStatusImage() {
        // When no bitmap is available the image is left as it was.
        if (SettingsAccess.getConfig().bitmapHolder.isAvailable()) {
            statusImage.setImageBitmap(SettingsAccess.getConfig().bitmapHolder.getValue());
        }
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.wizard_finished_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public boolean onBackPressed() {
        // Always true, unlike handleBackPressed, which leaves the decision to PresenterBridge.
        return true;
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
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
