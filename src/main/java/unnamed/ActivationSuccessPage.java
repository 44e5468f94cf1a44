/*
 * Shows a success screen with a checkmark, a title and a thank-you text, and lets settings
 * override the header image and the description. onCreate gets a StatusViewModel5 and refreshes
 * the page each time its device LiveData emits. onViewCreated sets up the bottom bar and the
 * content, then applies one refresh right away. Back handling, results, cancellation and state
 * saving are all forwarded to PresenterBridge with this page as the host.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.oem.ui.view.OEMEmsActionBar;
import com.quanorix.ems2.tele2.R;

public class ActivationSuccessPage extends OemActionBarScreen implements PageHost
{
    public ImageView headerImage;
    public TextView titleView;
    public TextView descriptionView;
    public StatusViewModel5 viewModel;
    
    private void onNextClicked(final View view) {
        this.navigateBack();
    }
    
    /**
     * The Next button calls navigateBack, which cancels through
     * PresenterBridge rather than moving forward.
     */
    public final void setupBottomBar() {
        ((OEMEmsActionBar)this.getContainer()).getBackButton().setVisibility(View.VISIBLE);
        ((EmsButtonsBottomBar)this.getBottomBarView()).setLeftButtonVisible(false);
        ((EmsButtonsBottomBar)this.getBottomBarView()).setRightButtonText(R.string.common_next);
        ((EmsButtonsBottomBar)this.getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar)this.getBottomBarView()).getRightButton().setOnClickListener(view -> this.onNextClicked(view));
    }
    
    /**
     * Assigns headerImage, titleView and descriptionView, so it must run before any call to
     * updateStatus, which dereferences the header image and description views.
     */
    public final void setupContent(final View view) {
        (this.headerImage = (ImageView)view.findViewById(R.id.startup_wizard_header_image)).setImageDrawable(ResourceHelper.getDrawable2(R.drawable.icon_checkmark));
        this.headerImage.setVisibility(View.VISIBLE);
        this.titleView = (TextView)view.findViewById(R.id.content_title);
        this.descriptionView = (TextView)view.findViewById(R.id.content_description);
        this.titleView.setText(ResourceHelper.getString2(R.string.activation_successful));
        this.descriptionView.setText(ResourceHelper.getString2(R.string.startup_wizard_thank_you_for_installing));
    }
    
    /**
     * The listener argument is never read; each call rereads SettingsAccess. A configured header
     * bitmap replaces the checkmark, and a set status description replaces the thank-you text.
     * Unset values leave the defaults from setupContent in place.
     */
    public final void updateStatus(final StatusListener statusListener) {
        if (SettingsAccess.getConfig().headerImage.isSet()) {
            this.headerImage.setImageBitmap(SettingsAccess.getConfig().headerImage.getValue());
        }
        if (SettingsAccess.getStateHolder().statusDescription.isSet()) {
            this.descriptionView.setText(SettingsAccess.getStateHolder().statusDescription.getValue());
        }
    }
    
    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.oem_wizard_page_progress;
    }
    
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }
    
    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }
    
    @Override
    public void deliverResult(final int n, final Object o) {
        PresenterBridge.deliverResult(this, n, o);
    }
    
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = this.getViewModel(StatusViewModel5.class);
        // Each emission only triggers a fresh read of settings, because updateStatus ignores its
        // argument; the observation is bound to this page's lifecycle.
        this.viewModel.getDeviceLiveData().observe(this, status -> this.updateStatus(status));
    }
    
    @Override
    public void saveInstanceState(final Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }
    
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.setupBottomBar();
        this.setupContent(view);
        // Passing null is fine because the argument is unused. This applies any configured
        // overrides without waiting for the first LiveData emission.
        this.updateStatus(null);
    }
    
    @Override
    public void dismissWithResult(final int n) {
        PresenterBridge.dismissWithResult(this, n);
    }
}
