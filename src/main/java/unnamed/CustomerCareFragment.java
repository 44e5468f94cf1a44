/*
 * Customer care page: onCreate fetches the ConfigurationModel, then onViewCreated styles the
 * action bar and wires the menu items for support requests, knowledge base, sample submission and
 * a phone call. Hidden gestures count taps on the logo and robot images; the fifth tap on each
 * asks the model to reload configuration or flush logs. The call item works in two steps: a click
 * requests the call feature permissions, and the grant callback registered during setup hands the
 * phone number to the model.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Customer care")
public class CustomerCareFragment extends PageCommonFragment implements ActionBarScreen
{
	public ConfigurationModel presenter;

	/**
	 * Tap counters live only as long as this fragment instance and are never reset, so each hidden
	 * action fires once, on exactly the fifth tap; the sixth and later taps do nothing.
	 */
	public int robotTapCount = 0;
	public int logoTapCount = 0;

	@Override
	public int getLayoutRes()
	{
		return R.layout.customer_care_main_page;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((EmsActionBar) getContainer()).setTitle(R.string.customer_care);
		((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.GONE);
		((EmsActionBar) getContainer()).setHelpPage(PageArguments.CUSTOMER_CARE);
		((EmsActionBar) getContainer()).setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.gradient_turqoise_linear_base));

		((SimpleMenuItemView) view.findViewById(R.id.customer_care_support_request)).setOnClickListener(this::onSupportRequest);
		SimpleMenuItemView knowledgeBaseItem = (SimpleMenuItemView) view.findViewById(R.id.customer_care_knowledge_base);

		knowledgeBaseItem.setOnClickListener(this::onKnowledgeBaseClicked);
		// Both the item and its info view follow isKnowledgeBaseAvailable, which a subclass can
		// override; in this class it is always true.
		knowledgeBaseItem.setVisibility(isKnowledgeBaseAvailable() ? View.VISIBLE : View.GONE);

		View kbInfo = view.findViewById(R.id.customer_care_knowledge_base_info);

		kbInfo.setVisibility(isKnowledgeBaseAvailable() ? View.VISIBLE : View.GONE);

		((SimpleMenuItemView) view.findViewById(R.id.customer_care_submit_file)).setOnClickListener(this::openSubmitSamplePage);

		setupCallButton(view);
		setupLogoButton(view);
		setupRobotButton(view);

		LocaleUtils.refreshView(view);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set in onCreate, which runs before onViewCreated, so the click handlers wired there find
		// the model in place.
		presenter = getViewModel(ConfigurationModel.class);
	}

	public final void openKnowledgeBase()
	{
		presenter.resetSettings();
	}

	private void onKnowledgeBaseClicked(View view)
	{
		openKnowledgeBase();
	}

	private void openSupportRequest(View view)
	{
		getNavigator().openPage(new CustomerCareSupportPage());
	}

	public void onSupportRequest(View view) {
		openSupportRequest(view);
	}

	private void openSubmitSamplePage(View view)
	{
		getNavigator().openPage(new SubmitSampleModule());
	}

	/**
	 * Only asks for the permissions; the call itself runs from the grant callback registered in
	 * setupCallButton.
	 */
	private void onCallClicked(View view)
	{
		requestFeaturePermissions(Feature.CUSTOMER_CARE_CALL);
	}

	private void onPhoneCall(String phoneNumber)
	{
		presenter.saveToken(phoneNumber);
	}

	public final void setupCallButton(View view)
	{
		SimpleMenuItemView button = view.findViewById(R.id.customer_care_call);

		if (button != null)
		{
			final String phoneNumber = AppSettings3.getInstance3().supportPhoneNumber;
			button.setOnClickListener(this::onCallClicked);
			// A blank support number hides the item and skips registering the grant callback, so
			// the number captured by the lambda is never blank.
			button.setVisibility(StringUtils2.isBlank(phoneNumber) ? View.GONE : View.VISIBLE);
			if (!StringUtils2.isBlank(phoneNumber))
			{
				createPermissionRequester(Feature.CUSTOMER_CARE_CALL).setOnGranted(() -> onPhoneCall(phoneNumber));
			}
		}
	}

	private void onLogoClicked(View view)
	{
		logoTapCount++;
		if (logoTapCount == 5)
		{
			presenter.reloadConfiguration();
		}
	}

	public final void setupRobotButton(View view)
	{
		view.findViewById(R.id.image_robot).setOnClickListener(this::onRobotClicked);
	}

	private void onRobotClicked(View view)
	{
		robotTapCount++;
		if (robotTapCount == 5)
		{
			presenter.flushLogs();
		}
	}

	public final void setupLogoButton(View view)
	{
		view.findViewById(R.id.image_eset_logo).setOnClickListener(this::onLogoClicked);
	}

	public boolean isKnowledgeBaseAvailable()
	{
		return true;
	}

	/**
	 * Declines every URL here; a subclass can override it to handle some.
	 */
	public boolean handlesUrl(@NonNull String url)
	{
		return false;
	}

	@Override
	public ViewGroup createView(Context context) {
		return ActionBarFactory2.createRootView(this, context);
	}

	@Override
	public EmsActionBar createActionBar(Context context) {
		return ActionBarFactory2.createActionBar(this, context);
	}

	@Override
	public ViewGroup getContainer() {
		return PageRootHelper.getRootViewGroup(this);
	}
}
