/*
 * Builds purchase button components and installs each one as the only child of a given container.
 * bindBuyButton creates a fresh view id and picks a component by PurchaseType. The other bind
 * methods take an id from the caller, pass it with the display parameters and logger to the
 * component's setup, and return the same id. For a purchase type with no matching case, the
 * container is cleared and left empty.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.quanorix.ems.activation.newgui.common.components.BuyButtonComponent;
import com.quanorix.ems.activation.newgui.common.components.EisSubscriptionBuyButtonComponent;
import com.quanorix.ems.activation.newgui.common.components.EisUpgradeSubscriptionBuyButtonComponent;
import com.quanorix.ems.activation.newgui.common.components.SubscriptionBuyButtonComponent;
import com.quanorix.ems.activation.newgui.components.StartupWizardSubscriptionBuyButtonComponent;
import com.quanorix.ems.activation.newgui.newdesign.common.components.SubscriptionBuyButtonSpecialTilesComponent;
import com.quanorix.ems.activation.newgui.newdesign.common.components.SubscriptionBuyButtonTilesComponent;
import com.quanorix.ems.activation.newgui.newdesign.common.components.SubscriptionBuyButtonsWithEisSpecialComponent;
import com.quanorix.ems.activation.newgui.newdesign.common.components.SubscriptionBuyButtonsWithEisTilesComponent;
import com.quanorix.uiframework.pages.PageComponent;

public class BuyButtonBinder implements ComponentProvider4 {
  /**
   * Existing children are removed before the add, so repeated binds into one container do not
   * stack buttons. The component is added with the layout params object returned by the
   * container's own getLayoutParams.
   */
  public static void showComponent(PageComponent component, ViewGroup parentContainer) {
    parentContainer.removeAllViews();
    parentContainer.addView(component, parentContainer.getLayoutParams());
  }

  @IdRes
  public static int bindBuyButton(
      BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      String displayParams,
      PurchaseType type,
      LogSink logger) {

    // A new id is generated on every call, so rebinding yields a different id. It is returned even
    // in the default case, where nothing is shown.
    final int buyButtonId = ViewIdGenerator.generateViewId();

    switch (type) {
      // BUY uses the one-time purchase component, which receives the display params in its
      // constructor and is bound through bindLifecycleOwner instead of setup.
      case BUY: {
        final BuyButtonComponent buyButton =
            new BuyButtonComponent(parentContainer.getContext(), displayParams);

        buyButton.bindLifecycleOwner(navigatorComponent, buyButtonId);
        showComponent(buyButton, parentContainer);

        break;
      }
      // SUBS and SUBS_SPECIAL differ only in the tiles component class; both receive the same
      // setup arguments.
      case SUBS: {
        final SubscriptionBuyButtonComponent subsButton =
            new SubscriptionBuyButtonTilesComponent(parentContainer.getContext());

        subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
        showComponent(subsButton, parentContainer);

        break;
      }
      case SUBS_SPECIAL: {
        final SubscriptionBuyButtonComponent subsButton =
            new SubscriptionBuyButtonSpecialTilesComponent(parentContainer.getContext());

        subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
        showComponent(subsButton, parentContainer);

        break;
      }

      // Any other PurchaseType empties the container.
      default: {
        parentContainer.removeAllViews();
        break;
      }
    }

    return buyButtonId;
  }

  @IdRes
  public static int bindMonthlyEisButton(
      final BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      @IdRes int buyButtonId,
      String displayParams,
      LogSink logger) {

    final SubscriptionBuyButtonsWithEisTilesComponent subsButton =
        new SubscriptionBuyButtonsWithEisTilesComponent(parentContainer.getContext());

    // Fixed monthly SKUs for the mobile and EIS subscriptions are set here rather than passed in
    // as parameters, and both are set before setup runs.
    subsButton.setMobileSubscriptionSKU("ems.gp.subscription.monthly");
    subsButton.setEisSubscriptionSKU("ems.gp.subscription.monthly.eis");

    subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
    showComponent(subsButton, parentContainer);

    return buyButtonId;
  }

  @IdRes
  public static int bindSubscriptionButtons(
      BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      @IdRes int buyButtonId,
      String displayParams,
      PurchaseType type,
      LogSink logger) {

    // Dispatches like bindBuyButton but with the EIS-combined components and the caller's id.
    // There is no BUY case, so BUY falls to default and clears the container.
    switch (type) {
      case SUBS: {
        final SubscriptionBuyButtonComponent subsButton =
            new SubscriptionBuyButtonsWithEisTilesComponent(parentContainer.getContext());

        subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
        showComponent(subsButton, parentContainer);

        break;
      }
      case SUBS_SPECIAL: {
        final SubscriptionBuyButtonComponent subsButton =
            new SubscriptionBuyButtonsWithEisSpecialComponent(parentContainer.getContext());

        subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
        showComponent(subsButton, parentContainer);

        break;
      }

      default: {
        parentContainer.removeAllViews();
        break;
      }
    }

    return buyButtonId;
  }

  @IdRes
  public static int bindEisSubscriptionButton(
      BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      @IdRes int buyButtonId,
      String displayParams,
      LogSink logger) {

    final SubscriptionBuyButtonComponent subsButton =
        new EisSubscriptionBuyButtonComponent(parentContainer.getContext());

    subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
    showComponent(subsButton, parentContainer);

    return buyButtonId;
  }

  @IdRes
  public static int bindEisUpgradeButton(
      BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      @IdRes int buyButtonId,
      String displayParams,
      LogSink logger) {

    final EisUpgradeSubscriptionBuyButtonComponent subsButton =
            new EisUpgradeSubscriptionBuyButtonComponent(parentContainer.getContext());

    subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
    showComponent(subsButton, parentContainer);

    return buyButtonId;
  }

  @IdRes
   public static int bindStartupWizardButton(
      BaseDialogFragment2 navigatorComponent,
      ViewGroup parentContainer,
      @IdRes int buyButtonId,
      String displayParams,
      StartupWizardSubscriptionBuyButtonComponent.ButtonClickListener externalOnClickListener,
      LogSink logger) {

    final StartupWizardSubscriptionBuyButtonComponent subsButton =
            new StartupWizardSubscriptionBuyButtonComponent(parentContainer.getContext());

    // The click listener is set before setup, so it is in place by the time the component is
    // shown.
    subsButton.setButtonClickListener(externalOnClickListener);
    subsButton.setup(navigatorComponent, buyButtonId, displayParams, logger);
    showComponent(subsButton, parentContainer);

    return buyButtonId;
  }
}
