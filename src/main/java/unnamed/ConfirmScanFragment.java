/*
 * Dialog page that asks the user to confirm a network scan, showing the network name in an
 * editable field limited to 50 characters, with Cancel and Start buttons. newInstance stores the
 * network id and name in the arguments bundle. onViewCreated wires the buttons and fills the
 * field, and onSaveInstanceState keeps the edited text so it survives recreation. Start reports
 * RESULT_OK with the original id and the edited name; Cancel and dialog cancellation report
 * RESULT_CANCELED with no data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Connected Home - Confirm scan")
public class ConfirmScanFragment extends PageCommonFragment implements ButtonsBottomBarProvider , DialogActionBarProvider {
	public AuraEditText networkNameField;

	public static ConfirmScanFragment newInstance(int networkId, String networkName) {
		ConfirmScanFragment fragment = new ConfirmScanFragment();
		fragment.initArguments(networkId, networkName);
		return fragment;
	}

	public final int getNetworkId() {
		// Falls back to -1 when the arguments have no network_id.
		return this.getArguments().getInt("network_id", -1);
	}

	public final String getNetworkName() {
		return this.getArguments().getString("network_name");
	}

	/**
	 * Writes into the arguments bundle (a new one when there is none) and stores it.
	 */
	public final void initArguments(int networkId, String networkName) {
		Bundle arguments = this.getArgumentsOrEmpty();
		arguments.putInt("network_id", networkId);
		arguments.putString("network_name", networkName);
		this.restoreState(arguments);
	}

	private void onCancelClicked(View view) {
		this.setResult(Activity.RESULT_CANCELED, (Bundle)null);
		this.onBackPressed2();
	}

	/**
	 * The id comes unchanged from the arguments, but the name is read from the field, so the
	 * caller receives the user's edit: arguments id 7 and name Home, edited to Office, give id 7
	 * and Office.
	 */
	private void onConfirmClicked(View view) {
		Bundle result = new Bundle();
		result.putInt("network_id", this.getNetworkId());
		result.putString("network_name", this.networkNameField.getText().toString());
		this.setResult(Activity.RESULT_OK, result);
		this.onBackPressed2();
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
	public ViewGroup createView(Context context) {
		return DialogViewFactory.createContentView(this, context);
	}

	@Override
	public ViewGroup getBottomBarView() {
		return BottomBarAccessor.getBottomBar(this);
	}

	@Override
	public ViewGroup getContainer() {
		return PageRootHelper.getRootViewGroup(this);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.network_scan_confirm_dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Reports cancellation like the Cancel button, but without calling onBackPressed2.
		this.setResult(Activity.RESULT_CANCELED, (Bundle)null);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves under the same key the arguments use, so onViewCreated can read it back; this
		// needs networkNameField, which onViewCreated assigns.
		outState.putString("network_name", this.networkNameField.getText().toString());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedState) {
		super.onViewCreated(view, savedState);
		((EmsButtonsBottomBar)this.getBottomBarView()).setLeftButtonText(R.string.common_cancel);
		((EmsButtonsBottomBar)this.getBottomBarView()).setLeftClickListener(clicked -> onCancelClicked(clicked));
		((EmsButtonsBottomBar)this.getBottomBarView()).setRightButtonText(R.string.common_start);
		((EmsButtonsBottomBar)this.getBottomBarView()).setRightClickListener(clicked -> onConfirmClicked(clicked));
		((EmsDialogActionBar)this.getContainer()).setTitle(R.string.network_scan_confirmation_header);
		// Saved state takes priority over the arguments, so an edited name survives recreation.
		// Bundle.getString with a default falls back to the argument name when the saved key is
		// absent or null.
		String networkName;
		if (savedState != null){
			networkName = savedState.getString("network_name", this.getNetworkName());
		} else {
			networkName = this.getNetworkName();
		}
		this.networkNameField = (AuraEditText)view.findViewById(R.id.network_scan_confirm_dialog_network_name);
		// Limits entered text to 50 characters.
		this.networkNameField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		this.networkNameField.setText(networkName);
		LocaleUtils.refreshView(view);
	}
}
