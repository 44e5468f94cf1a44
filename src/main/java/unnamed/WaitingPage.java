/*
 * Startup-wizard page shown while an operation runs. When its view is created, it replaces the
 * header image with an animated small preloader capped at the menu-icon size and sets the
 * please-wait title and description. It also hides both bottom-bar buttons.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class WaitingPage extends StartupWizardPage {

	/**
	 * The bottom bar must be an EmsButtonsBottomBar, or the casts throw ClassCastException.
	 */
	public final void hideBottomBarButtons() {
		( ( EmsButtonsBottomBar ) getBottomBarView() ).setRightButtonVisible( false );
		( ( EmsButtonsBottomBar ) getBottomBarView() ).setLeftButtonVisible( false );
	}

	public final void showPreloader() {
		getHeaderImage().setMaxWidth( ResourceHelper.getDimensionPixelSize( R.dimen.menu_item_icon_size ) );
		getHeaderImage().setMaxHeight( ResourceHelper.getDimensionPixelSize( R.dimen.menu_item_icon_size ) );
		getHeaderImage().setImageDrawable( ResourceHelper.getDrawable2( R.drawable.preloader_small ) );
		getHeaderImage().setVisibility( View.VISIBLE );
		ViewUtils.startAnimation( getHeaderImage() );
		getTitleView().setText( R.string.common_please_wait );
		getDescriptionView().setText( ResourceHelper.getString2( R.string.common_can_take_few_moments ) );
	}

	@Override
	public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		// Both calls run only after super.onViewCreated has completed the base page's setup.
		showPreloader();
		hideBottomBarButtons();
	}
}
