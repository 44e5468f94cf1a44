/*
 * Host page for enabling SIM matching. On first creation it opens an ActionPage in its own child
 * container, and the results that come back decide whether the setting is turned on. Request 1
 * with RESULT_OK enables it and ends the flow; any other result opens a trusted-SIM page. Request
 * 2 disables it only on RESULT_CANCELED and ends the flow either way. How the flow and the back
 * press end depends on whether a presenter is attached; presenter calls go through
 * PresenterBridge.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/*
 * Page enabling SIM matching.
 */
@AnalyticsName("Antitheft - Enable Sim Matching")
public class SimMatchingPage extends BaseNavigationFragment
	implements PageHost
{
	/**
	 * Set in onCreate; onFragmentResult relies on it being set before any result arrives.
	 */
	public SecurityStatusViewModel simMatchingSettings;

	public SimMatchingPage() {
		super();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode,
							@Nullable Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		switch(requestCode) {
			case 1:
				if (Activity.RESULT_OK == resultCode) {
					// Notify that setting is confirmed
					simMatchingSettings.setKeyConverterEnabled(true);
					
					continueFlow();
				} else {
					getNavigatorHost().openPage(TrustedSimFragment.newInstance(hasPresenter()));
				}
				break;
			case 2:
				// Any result other than RESULT_CANCELED leaves the setting as it was.
				if (resultCode == Activity.RESULT_CANCELED) {
					// User refused sim matching
					simMatchingSettings.setKeyConverterEnabled(false);
				}
				continueFlow();
				break;
		}
	}

	public final void continueFlow() {
		// With a presenter the flow closes through cancel. Without one, the page is popped off the
		// back stack.
		if (hasPresenter()) {
			cancel();
		} else {
			getNavigator().getPageState().popBackStack();
		}
	}
	
	@Override
	public BaseFragmentController createNavigator() {
		// Its pages are its children: they report to it as their parent.
		return new NoAnimTransactionHelper(getChildFragmentManager(), getContainerId());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only on a fresh start; after recreation the child fragment manager restores the page it
		// already held.
		if (savedInstanceState == null) {
			getNavigatorHost().openPage(new ActionPage());
		}
	}

	@Override
	public boolean onBackPressed() {
		if (hasPresenter()) {
			// Dismissed - do not enable
			dismissWithResult(0);
		} else {
			// Returns to the trusted SIM list page; true is returned in both branches, so the back
			// press is always consumed here.
			getNavigator().getPageState().navigateBackTo("antitheft_trusted_sim_list_page", 1);
		}
		return true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		simMatchingSettings = getViewModel(SecurityStatusViewModel.class);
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
	public void deliverResult(int requestCode, Object result) {
		PresenterBridge.deliverResult(this, requestCode, result);
	}

	@Override
	public void saveInstanceState(Bundle out) {
		PresenterBridge.saveInstanceState(this, out);
	}

	@Override
	public boolean handleBackPressed() {
		return PresenterBridge.handleBackPressed(this);
	}
}
