/*
 * A startup wizard step that offers a first antivirus scan. onCreate fetches the wizard view
 * model. onViewCreated picks a promo card from that model's licence state and shows its title and
 * description. It then shows either the card's image or a promo-code component and sets up one
 * right-hand button. That button requests the antivirus scan permissions; once they are granted,
 * the page closes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.promocodes.newgui.components.PromoCodeComponent;
import com.quanorix.ems2.tele2.R;

public class StartupWizardScanPage extends StartupWizardPage
{
	/**
	 * This is generated once when the class loads and tags the promo-code component's lifecycle
	 * binding.
	 */
	public static final int REQUEST_CODE = ViewIdGenerator.generateViewId();
	public ViewGroup placeholderContainer;
	public StartupWizardViewModel wizardState;

	@Override
	public int getContentLayout()
	{
		return R.layout.startup_wizard_enable_first_scan_page;
	}

	@Override
	public boolean isBackButtonVisible()
	{
		return false;
	}

	@Override
	public void onRightAction()
	{
		requestFeaturePermissions(Feature.ANTIVIRUS_SCAN);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before onViewCreated, which reads wizardState through buildFirstScanState.
		wizardState = getViewModel(StartupWizardViewModel.class);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		placeholderContainer = view.findViewById(R.id.fl_image_placeholder);

		MenuItemModel promoCardData = buildFirstScanState();
		getTitleView().setText(promoCardData.getTitleRes());
		getDescriptionView().setText(promoCardData.getTitle());
		applyState(promoCardData);
		placeholderContainer.setVisibility(View.VISIBLE);

		((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
		((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getString(R.string.startup_wizard_start_first_scan));
		((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);

		// The grant handler is registered on each view creation, and onRightAction is what starts
		// the request.
		createPermissionRequester(Feature.ANTIVIRUS_SCAN)
				.setOnGranted(this::startFirstScan);

		LocaleUtils.refreshView(view);
	}

	@Override
	public boolean onBackPressed()
	{
		// While a presenter is attached, every back press is swallowed.
		if (hasPresenter())
		{
			// consume the back press while the page is a wizard step (it has no back button)
			return true;
		}

		return super.onBackPressed();
	}

	/**
	 * The card is chosen in priority order: a referral first, then premium (many-device or
	 * single), then trial (flagged when multi-device), and otherwise the premium banner; a
	 * multi-device trial without a referral therefore gets useTrialWithFlag.
	 */
	public MenuItemModel buildFirstScanState()
	{
		MenuItemModel result;
		PromoCardBuilder builder = new PromoCardBuilder();

		if (wizardState.hasReferral())
		{
			builder.useReferral((wizardState.getReferral()));
			result = builder.getComponent();
		}
		else if (wizardState.isPremiumLicense())
		{
			if (wizardState.isMultiDevice() )
			{
				builder.usePremiumMany();
				result = builder.getComponent();
			}
			else
			{
				builder.useEnjoyPremium();
				result = builder.getComponent();
			}
		}
		else
		{
			if (wizardState.isTrialLicense())
			{
				if (wizardState.isMultiDevice())
				{
					builder.useTrialWithFlag();
					result = builder.getComponent();
				}
				else
				{
					builder.useTrialLicense();
					result = builder.getComponent();
				}
			}
			else
			{
				builder.usePremiumBanner();
				result = builder.getComponent();
			}
		}

		return result;
	}

	public final void startFirstScan()
	{
		dismissWithResult(Activity.RESULT_OK);
	}

	public final void applyState(MenuItemModel promoCardData)
	{
		// -2 marks the promo code component instead of an image
		if (promoCardData.getIconRes() == -2)
		{
			showPromoCodeComponent();
		}
		else
		{
			getHeaderImage().setVisibility(View.VISIBLE);
			getHeaderImage().setImageResource(promoCardData.getIconRes());
		}
	}

	public final void showPromoCodeComponent()
	{
		// The promo info comes from the wizard model, so onCreate must have run first.
		PromoCodeInfo promoCodeInfo = wizardState.getPromoCodeInfo();

		PromoCodeComponent promoCodeComponent = new PromoCodeComponent(getContext(), promoCodeInfo);

		promoCodeComponent.bindLifecycleOwner(this, REQUEST_CODE);
		ViewGroup contentLayout = getRootView().findViewById(R.id.startup_wizard_main_content);
		// Inserting at index 0 places the component before the existing children of the main
		// content layout.
		contentLayout.addView(promoCodeComponent, 0);
	}
}
