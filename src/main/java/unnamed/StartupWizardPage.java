package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Page of the startup wizard (and of the other wizards built the same way): a title, a
 * description, a header image and the page's own content (getContentLayout) above a bar with a
 * left (back) and a right (next) button. The buttons call onLeftAction / onRightAction; the page
 * reports its result to the wizard with dismissWithResult / deliverResult.
 */
public abstract class StartupWizardPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {

    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.startup_wizard_base_page;
    }

    /**
     * @return layout of the page's own content, put below the texts; 0 for none
     */
    @LayoutRes
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup content = view.findViewById(R.id.startup_wizard_main_content);
        if (content != null && getContentLayout() != 0) {
            LayoutInflater.from(view.getContext()).inflate(getContentLayout(), content, true);
        }
        if (getBottomBarView() instanceof EmsButtonsBottomBar) {
            EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
            bottomBar.setLeftClickListener(v -> onLeftAction());
            bottomBar.setRightClickListener(v -> onRightAction());
            bottomBar.setLeftButtonVisible(isBackButtonVisible());
        }
    }

    /**
     * The right (next) button: by default the page is done with RESULT_OK.
     */
    public void onRightAction() {
        dismissWithResult(Activity.RESULT_OK);
    }

    /**
     * The left (back) button: by default the wizard goes back a step.
     */
    public void onLeftAction() {
        dismissWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * Whether the page offers to go back.
     */
    public boolean isBackButtonVisible() {
        return true;
    }

    public TextView getTitleView() {
        return requireView().findViewById(R.id.content_title);
    }

    public TextView getDescriptionView() {
        return requireView().findViewById(R.id.content_description);
    }

    public TextView getDetailView() {
        return requireView().findViewById(R.id.content_detail);
    }

    public TextView getNoticeView() {
        return requireView().findViewById(R.id.content_notice);
    }

    public ImageView getHeaderImage() {
        return requireView().findViewById(R.id.startup_wizard_header_image);
    }
}
