/*
 * Shows the device's licence status, last sync time, an optional buy button and an upgrade hint,
 * and lets the user open the licence-key wizard. onCreate wires LiveData observers from the
 * licence, device and activation view models and starts an activation at once. Each change funnels
 * into refreshLicenseInfo, which redraws the texts and visibilities. onSyncResult hides or shows
 * an error banner whose button restarts syncing. A buy-button failure opens an activation dialog
 * under request code -200, and that dialog's result either requests a purchase or starts a new
 * activation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.activation.newgui.common.components.AmazonBuyButtonComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LicenseInfoPage extends PageCommonFragment implements ActionBarProvider
{

	public TextView primaryInfoView;
	public TextView syncStatusView;
	public TextView whyPremiumView;
	/**
	 * Error banner; the methods that use it null-check it first.
	 */
	public View errorMessageView;
	public View enterLicenseButton;
	/**
	 * Created only in setupBuyButton and null until then.
	 */
	public AmazonBuyButtonComponent amazonBuyButton;

	// page data
	public ActivationViewModel syncViewModel;
	public StatusViewModel2 licenseViewModel;
	/**
	 * Read in initViews to decide whether the buy button is added.
	 */
	public LicensePremiumPresenter settings;
	public ProgressBar progressBar;


	@Override
	public int getLayoutRes()
	{
		return R.layout.license_information_page;
	}

	@Override
	public ViewGroup createView( Context context )
	{
		return ActionBarFactory.createContainer( this, context );
	}

	@Override
	public EmsActionBar createActionBar( Context context )
	{
		return ActionBarFactory.createActionBar( this, context );
	}

	@Override
	public ViewGroup getContainer()
	{
		return PageRootHelper.getRootViewGroup(this);
	}

	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		initViews( view );
		LocaleUtils.refreshView( view );
	}

	@Override
	public void onFragmentResult( int requestCode, int resultCode, @Nullable Bundle data )
	{
		super.onFragmentResult( requestCode, resultCode, data );
		// -200 is the request code showActivationDialog registers. Result 3 requests a purchase
		// through the buy button, -1 runs the default activation again, and other codes are
		// ignored.
		if ( requestCode == -200 ) {
			if ( resultCode == 3 ) {
				amazonBuyButton.onPurchaseRequested();
			}
			else if ( resultCode == -1 ) {
				syncViewModel.activateDefault();
			}
		}
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// LiveData delivers to these observers only once the fragment is at least started, which
		// comes after onViewCreated has bound the views they update.
		getViewModel( StatusViewModel5.class ).getDeviceLiveData().observe( this, state -> onSyncDataChanged( state ) );
		licenseViewModel = getViewModel( StatusViewModel2.class );
		syncViewModel = getViewModel( ActivationViewModel.class );
		licenseViewModel.getStatusData().observe( this, license -> onLicenseChanged( license ) );
		licenseViewModel.getTimestampLiveData().observe( this, time -> showLastSyncTime( ( long ) time ) );
		syncViewModel.observeActivation().observe( this, result -> onSyncResult( result ) );
		settings = getViewModel( LicensePremiumPresenter.class );
		// Starts an activation at once; its outcome arrives through observeActivation and then
		// onSyncResult.
		syncViewModel.activateDefault();
	}

	public final void onPageButtonClick( @NonNull View view )
	{
		// Only the upgrade hint and the licence-key button route here; any other id is ignored.
		switch ( view.getId() ) {
			case R.id.why_premium:
				getNavigator().openPage( new PremiumUpgradeScreen() );
				break;
			case R.id.enter_license_key:
				LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
				licenseKeyWizardFragment.setArguments( LicenseKeyWizardFragment.createArguments( false, null ) );
				getNavigator().openPage( licenseKeyWizardFragment );
				break;
		}
	}

	/**
	 * Static wrapper used by the licence-key button's listener; it forwards to onPageButtonClick.
	 */
	public static void handlePageButtonClick( LicenseInfoPage page, View view )
	{
		page.onPageButtonClick( view );
	}

	private void onLicenseChanged( LicenseType2 licenseStatusData )
	{
		refreshLicenseInfo();
	}

	private void onSyncDataChanged( StatusListener deviceStatusData )
	{
		refreshLicenseInfo();
	}

	public final void refreshLicenseInfo()
	{
		primaryInfoView.setText( licenseViewModel.getStatusText() );
		boolean updateLicense = licenseViewModel.isAutoUpdateEnabled();
		whyPremiumView.setVisibility( updateLicense ? View.VISIBLE : View.GONE );
		enterLicenseButton.setVisibility( licenseViewModel.isNotificationsEnabled() ? View.VISIBLE : View.GONE );
		licenseViewModel.refreshTimestamp();
		// Runs last, so the upgrade hint's visibility set above is replaced by the one chosen here
		// from the user type.
		refreshUpgradeHint();
	}

	public final void refreshUpgradeHint()
	{
		// A value of 0 means no hint. Trial is checked first, then free; anyone else gets an
		// empty, hidden hint.
		int invitationMessage = 0;

		if ( ActiveUser.isTrial() ) {
			invitationMessage = R.string.upgrade_to_premium_trial_users;
		}
		else if ( ActiveUser.isFree() ){
			invitationMessage = R.string.upgrade_to_premium_free_users;
		}

		whyPremiumView.setText( invitationMessage == 0 ? "" : ResourceHelper.getHtml( invitationMessage ) );
		whyPremiumView.setVisibility( invitationMessage == 0 ? View.GONE : View.VISIBLE );
	}

	public final void showActivationDialog()
	{
		ActivationPageRegistry dialog = new ActivationPageRegistry();
		// Uses the same -200 request code that onFragmentResult checks for this dialog's result.
		dialog.startFragment( this, -200 );
		getNavigator().openPage( dialog );
	}

	public final void onSyncResult( ServerResult result )
	{
		// Result code 0 counts as success and any other code shows the formatted error. In both
		// cases the progress bar is hidden and the page is redrawn.
		if ( result.getResultCode() == 0 ) {
			hideErrorMessage();
		}
		else {
			showErrorMessage( ActivationErrorFormatter.describeActivationError( result ) );
		}
		progressBar.setVisibility( View.INVISIBLE );
		refreshLicenseInfo();
	}

	/**
	 * Failures reported through the buy button's callback end here and open the activation dialog.
	 */
	private void onActivationFailed( String debugDetails )
	{
		showActivationDialog();
	}

	public void notifyActivationFailed( String debugDetails )
	{
		onActivationFailed( debugDetails );
	}

	/**
	 * Retry path from the error banner: shows the syncing label and progress, then starts an
	 * activation whose result returns through onSyncResult.
	 */
	public final void showSyncingState()
	{
		syncStatusView.setText( ResourceHelper.getString2( R.string.last_sync_state_syncing ) );
		progressBar.setVisibility( View.VISIBLE );
		syncViewModel.activateDefault();
	}

	public final void hideErrorMessage()
	{
		if ( errorMessageView != null ) {
			errorMessageView.setVisibility( View.GONE );
		}
	}

	public final void showErrorMessage( String message )
	{
		if ( errorMessageView != null ) {
			errorMessageView.setVisibility( View.VISIBLE );
			// The listener is set each time the banner is shown; setOnClickListener replaces the
			// previous one, so one click triggers one retry.
			errorMessageView.findViewById( R.id.error_button ).setOnClickListener( view -> onErrorButtonClicked( view ) );
			TextView textView = errorMessageView.findViewById( R.id.error_text );
			textView.setText( message );
		}
	}

	private void onErrorButtonClicked( View view )
	{
		showSyncingState();
	}

	public final void showLastSyncTime( long time )
	{
		if ( syncStatusView != null ) {
			// Formats the epoch-millisecond time with the default locale's date-and-time style.
			String formattedTime = SimpleDateFormat.getDateTimeInstance().format( new Date( time ) );
			String syncTimeText = ResourceHelper.getFormattedString( R.string.last_sync_time_label, formattedTime );
			syncStatusView.setText( syncTimeText );
		}
	}

	@Override
	public void refresh()
	{
		super.refresh();
		refreshLicenseInfo();
	}

	public final void initViews( View view )
	{
		// The container must be an EmsActionBar, or this cast throws ClassCastException.
		final EmsActionBar actionBar = ( EmsActionBar ) getContainer();
		actionBar.setTitle( R.string.activation_your_license );
		primaryInfoView = view.findViewById( R.id.primary_info );
		progressBar = view.findViewById( R.id.progress_bar );

		// device license
		final TextView licenseIdView = view.findViewById( R.id.public_license_id );
		final CharSequence formattedDescriptionId = ResourceHelper.getFormattedHtml(
				R.string.common_license_public_id,
				licenseViewModel.getDeviceDescription()
		);
		licenseIdView.setText( formattedDescriptionId );

		syncStatusView = view.findViewById( R.id.sync_status );
		// Starts in the syncing state until showLastSyncTime replaces the text once a timestamp
		// arrives.
		syncStatusView.setText( ResourceHelper.getString2( R.string.last_sync_state_syncing ) );
		errorMessageView = view.findViewById( R.id.error_message );
		// The banner starts hidden until a failed sync result shows it.
		hideErrorMessage();

		if ( settings.isPremium() ) {
			// buy button
			setupBuyButton( view );
		}

		// trial
		view.findViewById( R.id.activate_free_trial ).setVisibility( View.GONE );

		// license key
		enterLicenseButton = view.findViewById( R.id.enter_license_key );
		enterLicenseButton.setOnClickListener( view1 -> handlePageButtonClick( this, view1 ) );

		// why_premium
		whyPremiumView = view.findViewById( R.id.why_premium );
		whyPremiumView.setOnClickListener( view1 -> onPageButtonClick( view1 ) );

	}

	public final void setupBuyButton( View view )
	{
		final ViewGroup container = view.findViewById( R.id.buy_button_container );

		// Without an attached context no buy button is created and the container keeps its current
		// children.
		if ( getContext() != null ) {
			amazonBuyButton = new AmazonBuyButtonComponent( getContext() );
			amazonBuyButton.setup( this,
					ViewIdGenerator.generateViewId(),
					message -> notifyActivationFailed( message ) );
			amazonBuyButton.setTermsOfServiceTextVisible( false );
			// Old children are removed first so repeated setup leaves a single button. The button
			// is added with the container's own layout params object.
			container.removeAllViews();
			ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
			container.addView( amazonBuyButton, layoutParams );
		}
	}
}
