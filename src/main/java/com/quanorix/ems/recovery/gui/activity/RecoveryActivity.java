/*
 * Hosts the recovery pages in R.id.recovery_content through a PageTransitionFactory, which also
 * serves as the Navigator returned by getActivationState. onCreate must run first because it
 * creates that controller. On a fresh start it opens the main recovery page. Back presses go to
 * the controller before the activity decides whether to finish.
 */
package com.quanorix.ems.recovery.gui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanorix.ems2.tele2.R;

import unnamed.ActivationStateProvider;
import unnamed.BaseFragmentController;
import unnamed.Navigator;
import unnamed.PageTransitionFactory;
import unnamed.RecoveryMainFragment;

/**
 * Activity hosting the recovery pages.
 */

public class RecoveryActivity extends AppCompatActivity implements ActivationStateProvider {

	/**
	 * Assigned in onCreate and null before it, so getActivationState and onBackPressed depend on
	 * onCreate having run.
	 */
	public BaseFragmentController contentController;

	@Override
	public Navigator getActivationState() {
		return contentController;
	}

	@Override
	public void onBackPressed() {
		// A true result means the controller consumed the back press, so the activity does nothing
		// more.
		if (!contentController.handleBack()) {
			// The last back stack entry is not popped, the activity is finished instead
			if (contentController.getPageState().getFragmentManager().getBackStackEntryCount() <= 1) {
				finish();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		final PageTransitionFactory initialController = new PageTransitionFactory(getSupportFragmentManager(), R.id.recovery_content);
		contentController = initialController;

		// On recreation the fragment manager restores its own pages, so opening the main page
		// again would stack a second copy.
		if (savedInstanceState == null) {
			initialController.openPage(new RecoveryMainFragment());
			// Commits the opening transaction at once, so the page is already on the back stack
			// when onCreate returns.
			contentController.getPageState().getFragmentManager().executePendingTransactions();
		}
	}

	public int getLayoutId() {
		return R.layout.recovery_activity;
	}
}
