/*
 * Wizard flow that routes actions, commands and restored bundles. Actions and bundles go to the
 * step registered under the current transition's title, and commands go straight to the
 * StateMachine passed in. When no step matches that title, nothing happens.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseWizardPage extends WizardFlow
{
	public StateMachine pageHandler;

	public BaseWizardPage( StateMachine pageHandler ) {
		this.pageHandler = pageHandler;
	}

	public void dispatchToCurrentStep( int action, @Nullable Object context ) {
		final ConfigBuilder currentState = getCurrentTransition();

		@Nullable final WizardStep fragment = steps.get( currentState.getTitle() );

		if ( fragment != null ) {
			fragment.handleAction( action, context );
		}
	}

	public void forwardCommand( String actionId, Bundle data ) {
		pageHandler.handleCommand( actionId, data );
	}

	public void restoreCurrentStep( @Nullable Bundle data ) {
		final ConfigBuilder currentState = getCurrentTransition();

		@Nullable final WizardStep fragment = steps.get( currentState.getTitle() );

		// Only BundleResultFragment steps receive the bundle, which is handed over through
		// setPendingBundle.
		if ( fragment != null && fragment instanceof BundleResultFragment ) {
			( ( BundleResultFragment ) fragment ).setPendingBundle( data );
		}
	}
}
