/*
 * Page where the user types a device name and submits it as the page result with the bottom bar's
 * right button. Layout containers come from ActionBarFactory and BottomBarFactory, and each
 * presenter-related call is forwarded to PresenterBridge with this fragment. onViewCreated must
 * run before the button can be pressed, because it binds the input field that submit reads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("MyPortal - enter device name")
@AnalyticsName("MyPortal - enter device name")
public class EnterDeviceNameFragment
   extends PageCommonFragment
   implements ActionBarProvider, PageHost, BottomBarHost {

	public AuraEditText deviceNameInput;

	@Override
	public int getLayoutRes() {
		return R.layout.myeset_enter_device_name_page;
	}

	@Override
	public ViewGroup createView(Context context) {
		return ActionBarFactory.createContainer(this, context);
	}

	@Override
	public EmsActionBar createActionBar(Context context) {
		return ActionBarFactory.createActionBar(this, context);
	}

	@Override
	public ViewGroup createContentView(Context context) {
		return BottomBarFactory.createContainer(this, context);
	}

	@Override
	public EmsButtonsBottomBar createBottomBar(Context context) {
		return BottomBarFactory.createBottomBar(this, context);
	}

	@Override
	public ViewGroup getContainer() {
		// Returns the page root, which onViewCreated casts to EmsActionBar to set the title.
		return PageRootHelper.getRootViewGroup(this);
	}

	@Override
	public ViewGroup getBottomBarView() {
		return BottomBarAccessor.getBottomBar(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Bound before the click listener is attached, so submitDeviceName never sees this field
		// unset.
		deviceNameInput =
		   (AuraEditText) view.findViewById(R.id.device_name);

		((EmsActionBar) getContainer())
		   .setTitle(R.string.myeset_actionbar_title);
		((EmsButtonsBottomBar) getBottomBarView())
		   .setRightButtonText(R.string.common_finish);
		((EmsButtonsBottomBar) getBottomBarView())
		   .setRightClickListener(v -> submitDeviceName(v));

		LocaleUtils.refreshView(view);
	}

	/**
	 * Delivers the entered device name as the page result.
	 */
	private void submitDeviceName(View view) {
		String deviceName = deviceNameInput
		   .getText()
		   .toString();
		// The name is delivered as typed, untrimmed and possibly empty, with result code 10 passed
		// alongside it to PresenterBridge.
		deliverResult(10, deviceName);
	}

	@Override
	public boolean hasPresenter() {
		return PresenterBridge.hasPresenter(this);
	}

	@Override
	public void dismissWithResult(int result) {
		PresenterBridge.dismissWithResult(this, result);
	}

	@Override
	public void cancel() {
		PresenterBridge.cancel(this);
	}

	@Override
	public void deliverResult(int resultCode, Object data) {
		PresenterBridge.deliverResult(this, resultCode, data);
	}

	@Override
	public boolean handleBackPressed() {
		return PresenterBridge.handleBackPressed(this);
	}

	@Override
	public void saveInstanceState(Bundle outState) {
		PresenterBridge.saveInstanceState(this, outState);
	}
}
