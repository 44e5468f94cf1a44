/*
 * Confirmation dialog with a cancel button and an enable button. It returns RESULT_OK on enable
 * and RESULT_CANCELED on cancel or dismissal, and logs each choice as an analytics event with the
 * source enabled, disabled or dismiss. onViewCreated wires the two bottom-bar buttons and sets the
 * title. The create methods and the two getters delegate building and locating the dialog's views
 * to helper classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Enable Unsafe apps")
public class UnsafeAppsDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
	/**
	 * The result is set before onBackPressed2 closes the page; onEnableClicked below follows the
	 * same order.
	 */
	private void onDisableClicked(View view) {
		setResult(Activity.RESULT_CANCELED, null);

		getViewModel(EventLogger.class).logEventWithSource(AnalyticsEvent2.UNSAFE_APPS_USER_ACTION,"disabled");
		onBackPressed2();
	}

	private void onEnableClicked(View view) {
		setResult(Activity.RESULT_OK, null);

		getViewModel(EventLogger.class).logEventWithSource(AnalyticsEvent2.UNSAFE_APPS_USER_ACTION,"enabled");
		onBackPressed2();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// getBottomBarView must return an EmsButtonsBottomBar and getContainer an
		// EmsDialogActionBar, or the casts below throw ClassCastException.
		super.onViewCreated(view, savedInstanceState);

		((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
		((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onDisableClicked);
		((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_enable);
		((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onEnableClicked);
		((EmsDialogActionBar) getContainer()).setTitle(R.string.antivirus_detect_unsafe);

		LocaleUtils.refreshView(view);
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancellation such as back or an outside tap logs dismiss and reports RESULT_CANCELED,
		// the same result the cancel button gives.
		super.onCancel(dialog);

		getViewModel(EventLogger.class).logEventWithSource(AnalyticsEvent2.UNSAFE_APPS_USER_ACTION,"dismiss");
		
		setResult(Activity.RESULT_CANCELED, null);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.unsafe_content_confirm_dialog;
	}

	@Override
	public ViewGroup createView(Context context) {
		return DialogViewFactory.createContentView(this, context);
	}

	@Override
	public EmsDialogActionBar createActionBar(Context context) {
		return DialogViewFactory.createActionBar(this, context);
	}

	@Override
	public ViewGroup createContentView(Context context) {
		return BottomBarFactory2.createBottomBarView(this, context);
	}

	@Override
	public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
		return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
	}

	@Override
	public ViewGroup getBottomBarView() {
		return BottomBarAccessor.getBottomBar(this);
	}

	@Override
	public ViewGroup getContainer() {
		return PageRootHelper.getRootViewGroup(this);
	}
}
