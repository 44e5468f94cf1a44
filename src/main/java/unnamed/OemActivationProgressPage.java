/*
 * Shows a wait screen while OEM activation runs: an animated preloader icon no larger than the
 * menu icon size, a please-wait title and a note that it can take a few moments. The presenter
 * calls (result delivery, cancel, state saving and back handling) all go to PresenterBridge with
 * the page itself as the argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class OemActivationProgressPage extends OemActionBarScreen implements PageHost {
    public ImageView icon;
    public TextView title;
    public TextView description;

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int progress) {
        PresenterBridge.dismissWithResult(this, progress);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.oem_wizard_activation_progress_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.icon = (ImageView)view.findViewById(R.id.icon);
        this.title = (TextView)view.findViewById(R.id.title);
        this.description = (TextView)view.findViewById(R.id.description);
        // Both sides are capped at the same menu icon dimension.
        this.icon.setMaxWidth(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        this.icon.setMaxHeight(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        this.icon.setImageDrawable(ResourceHelper.getDrawable2(R.drawable.preloader_small));
        // The animation starts only after the preloader drawable has been set.
        ViewUtils.startAnimation(this.icon);
        this.title.setText(ResourceHelper.getString2(R.string.common_please_wait));
        this.description.setText(ResourceHelper.getString2(R.string.common_can_take_few_moments));
        // Runs last, once every text on the page is in place.
        LocaleUtils.refreshView(view);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int id, Object args) {
        PresenterBridge.deliverResult(this, id, args);
    }

    @Override
    public void saveInstanceState(Bundle state) {
        PresenterBridge.saveInstanceState(this, state);
    }

    @Override
    public boolean isCancelable() {
        // Whether back can cancel the page is whatever the bridge returns, not a fixed value.
        return PresenterBridge.handleBackPressed(this);
    }
}
