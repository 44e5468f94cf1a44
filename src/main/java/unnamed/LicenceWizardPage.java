/*
 * Licence-activation wizard page run by DefaultWizard at USER access level. initSteps registers
 * five named steps: licence fetching and activation each use a waiting page, with error and
 * licence-selection steps around them. Presenter calls, back handling and result delivery are
 * delegated to PresenterBridge.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class LicenceWizardPage extends AuthorizationBasePage implements PageHost
{

	@Override
	public AccessLevel getAccessLevel()
	{
		return AccessLevel.USER;
	}

	@Override
	public Class<? extends StateMachine> getStateMachineClass()
	{
		return DefaultWizard.class;
	}

	@Override
	public void initSteps()
	{
		// One factory serves both operation steps, and each call creates a fresh WaitingPage.
		FragmentProvider progressStep = WaitingPage::new;
		addPage( "get_licences_operation", progressStep );
		addPage( "get_licences_error", SkippableWizardStep::new );
		addPage( "select_licence", LicenseSelectPage::new );
		addPage( "activation_operation", progressStep );
		addPage( "activation_error", ActivationErrorFragment::new );
	}

	@Override
	public void onEvent( int result, Object data )
	{
		// With a presenter the result code is passed on through it; otherwise the page is only
		// popped from the back stack and the result is dropped.
		if ( hasPresenter() ) {
			dismissWithResult( result );
		}
		else {
			getNavigator().getPageState().popBackStack();
		}
	}

	@Override
	public boolean hasPresenter()
	{
		return PresenterBridge.hasPresenter( this );
	}

	@Override
	public void dismissWithResult( int resultCode )
	{
		PresenterBridge.dismissWithResult( this, resultCode );
	}

	@Override
	public void cancel()
	{
		PresenterBridge.cancel( this );
	}

	@Override
	public void deliverResult( int state, Object data )
	{
		PresenterBridge.deliverResult( this, state, data );
	}

	@Override
	public int getContainerId()
	{
		return R.id.activation_page_wizard;
	}

	@Override
	public boolean handleBackPressed()
	{
		return PresenterBridge.handleBackPressed( this );
	}
}
