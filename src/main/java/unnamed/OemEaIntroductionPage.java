package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * First page of the OEM early-activation flow: a welcome text and Next, which goes on to the
 * activation (RESULT_OK).
 */
public class OemEaIntroductionPage extends OemActionBarScreen implements PageHost {

    @Override
    public int getLayoutRes() {
        return R.layout.oem_wizard_page_progress;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.content_title)).setText(ResourceHelper.getString2(R.string.startup_wizard_welcome));
        ((TextView) view.findViewById(R.id.content_description)).setText(ResourceHelper.getString2(R.string.startup_wizard_thank_you_for_installing));

        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setLeftButtonVisible(false);
        bottomBar.setRightButtonText(R.string.common_next);
        bottomBar.setRightButtonVisible(true);
        bottomBar.getRightButton().setOnClickListener(v -> dismissWithResult(-1));
        LocaleUtils.refreshView(view);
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
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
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
