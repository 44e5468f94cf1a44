/*
 * Side menu page that renders menu entries from DrawerMenuViewModel and routes their clicks to
 * navigation. onCreate fetches the view model. onViewCreated then binds the container and buttons,
 * wires the premium click and starts observing the item list. Each emitted list clears the
 * container and adds a view for every visible entry: a bound row for ITEM, the builder's own
 * layout for COMPONENT, and an inflated divider for DIVIDER. Click handlers open the target page
 * and then ask a parent DashboardPage to close the drawer.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.pagecomponents.PremiumButtonComponent;
import com.quanorix.ems.newgui.components.EisUpgradeButtonComponent;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class DrawerMenuFragment extends BaseDialogFragment2 {

    /**
     * Assigned in onCreate, which runs before onViewCreated calls observeItems, the method that
     * reads it.
     */
    public DrawerMenuViewModel presenter;

    public ViewGroup itemContainer;
    public PremiumButtonComponent premiumButton;
    public EisUpgradeButtonComponent eisUpgradeButton;


    private void onItemClicked(ContentItem menuItem, View view) {
        handleItemAction(menuItem);
    }

    private void onComponentClicked(ComponentPageBuilder menuComponent, View view) {
        handleComponentAction(menuComponent);
    }

    private void onPremiumClicked(View view) {
        // Returns to the main page, opens the license page for the device module, then closes the
        // drawer; this is the same path a premium entry takes in handleItemAction.
        getNavigator().getPageState().returnToMainPage();
        getNavigator().openPage(LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
        notifyDrawerState(false);
    }

    private void onUpgradeClicked(View view) {
        // Unlike the premium path, this neither returns to the main page nor closes the drawer.
        getNavigator().openPage(UpgradeToPremiumFragment2.newInstance(true));
    }

    public final void bindPremiumTag(ImageView imageView, ContentItem menuItem) {
        ViewBindings.setVisibleOrGone(imageView, menuItem.isPremium());
    }

    public final void bindStatusIcon(ImageView imageView, ContentItem menuItem) {
        // Premium entries, and entries in the NORMAL or UNDEFINED state, hide the icon. Otherwise
        // the icon is shown and chosen by state, for example ATTENTION_REQUIRED gives
        // feature_warning; a state other than the three listed leaves the resource id at 0.
        if (menuItem.isPremium() || ThreatSeverity.NORMAL == menuItem.getState() || ThreatSeverity.UNDEFINED == menuItem.getState()) {
            ViewBindings.setVisibleOrGone(imageView, false);
        } else {
            ViewBindings.setVisibleOrGone(imageView, true);

            int icon = 0;
            if (ThreatSeverity.SECURITY_RISK == menuItem.getState()) {
                icon = R.drawable.feature_threat;
            } else if (ThreatSeverity.ATTENTION_REQUIRED == menuItem.getState()) {
                icon = R.drawable.feature_warning;
            } else if (ThreatSeverity.INFORMATION == menuItem.getState()) {
                icon = R.drawable.feature_info;
            }

            imageView.setImageResource(icon);
        }
    }

    public final void bindTitle(TextView textView, ContentItem menuItem) {
        textView.setText(menuItem.getTitle());
        // isEnabled drives both the enabled flag and the text colour, so disabled entries use the
        // disabled drawer colour.
        textView.setEnabled(menuItem.isEnabled());
        textView.setTextColor(ResourceHelper.getColor2(menuItem.isEnabled() ? R.color.drawer_item_text_color : R.color.drawer_item_text_disabled_color));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must come first, because setupPremiumButton and the renderItems calls started
        // by observeItems use the fields it assigns.
        bindViews(view);
        setupPremiumButton();
        observeItems();
    }

    public final void notifyDrawerState(boolean isDrawerOpen) {
        // Only a DashboardPage parent is told; with any other parent, or none, the call does
        // nothing. Every caller here passes false.
        if (getParentFragment() != null && getParentFragment() instanceof DashboardPage) {
            ((DashboardPage) getParentFragment()).closeDrawer(isDrawerOpen);
        }
    }

    public final void addDrawerEntry(BaseItem baseItem) {
        if (ItemType2.ITEM == baseItem.getItemType()) {
            View itemView = getLayoutInflater().inflate(R.layout.ems_drawer_item, itemContainer, false);
            ViewBindings.setVisibleOrGone(itemView, baseItem.isVisible());

            // The cast relies on ITEM entries being ContentItem instances; any other class would
            // throw ClassCastException.
            final ContentItem menuItem = (ContentItem) baseItem;
            itemView.setId(menuItem.getViewId());
            TextView textView = itemView.findViewById(R.id.drawer_item_title);
            bindTitle(textView, menuItem);

            ImageView iconView = itemView.findViewById(R.id.drawer_item_icon);
            bindIcon(iconView, menuItem);

            ImageView betaTagView = itemView.findViewById(R.id.drawer_item_beta_tag);
            bindBetaTag(betaTagView, menuItem);

            ImageView premiumTagView = itemView.findViewById(R.id.drawer_item_premium_tag);
            bindPremiumTag(premiumTagView, menuItem);

            applyPressedState(itemView, menuItem);

            ImageView statusIconView = itemView.findViewById(R.id.drawer_item_status_icon);
            bindStatusIcon(statusIconView, menuItem);

            itemContainer.addView(itemView);
            itemView.setOnClickListener(v -> onItemClicked(menuItem, v));
            LocaleUtils.refreshView(itemView);
        } else if (ItemType2.COMPONENT == baseItem.getItemType()) {
            // COMPONENT entries build their own FrameLayout with this fragment passed in, and
            // clicks on it go to the fallback page.
            ComponentPageBuilder menuComponent = (ComponentPageBuilder) baseItem;
            FrameLayout frameLayout = menuComponent.createPageComponent(this);

            itemContainer.addView(frameLayout);
            frameLayout.setOnClickListener(v -> onComponentClicked(menuComponent, v));
        } else if (ItemType2.DIVIDER == baseItem.getItemType()) {
            // Dividers get no click listener.
            View dividerView = getLayoutInflater().inflate(R.layout.ems_drawer_divider, itemContainer, false);
            itemContainer.addView(dividerView);
            LocaleUtils.refreshView(dividerView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_menu;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getViewModel(DrawerMenuViewModel.class);
    }

    public final void observeItems() {
        // Observes with the fragment as lifecycle owner; each new list rebuilds the whole drawer
        // through renderItems.
        presenter.getItems().observe(this, this::renderItems);
    }

    public final void setupPremiumButton() {
        premiumButton.setOnClickListener(this::onPremiumClicked);
    }

    public final void bindViews(View view) {
        itemContainer = (ViewGroup) view.findViewById(R.id.drawer_items);
        premiumButton = (PremiumButtonComponent) view.findViewById(R.id.premium_button);
        premiumButton.attachLifecycleOwner(this);
        eisUpgradeButton = (EisUpgradeButtonComponent) view.findViewById(R.id.eis_upgrade_button_component);
        eisUpgradeButton.attachLifecycleOwner(this);
        eisUpgradeButton.setUpgradeButtonClickListener(this::onUpgradeClicked);

        // Visibility is set in both branches, so the result does not depend on the layout's
        // default.
        if (DeviceUtils.isTablet(getContext())) {
            // hide actionModeView on Tablet
            View actionModeView = view.findViewById(R.id.drawer_action_bar);
            actionModeView.setVisibility(View.GONE);
        } else {
            View actionModeView = view.findViewById(R.id.drawer_action_bar);
            actionModeView.setVisibility(View.VISIBLE);
        }
    }

    public final void handleComponentAction(ComponentPageBuilder menuComponent) {
        final FeatureModule3 menuAction = menuComponent.getFallbackPage();
        // Without a fallback page the click does nothing and the drawer stays open.
        if (menuAction != null) {
            menuAction.open(getNavigator());
            notifyDrawerState(false);
        }
    }

    public final void handleItemAction(ContentItem contentItem) {
        // Checks premium first, then a data page, then a menu provider; the first match returns to
        // the main page before opening its target. The drawer is closed in every case, even when
        // no branch matched.
        if (contentItem.isPremium()) {
            getNavigator().getPageState().returnToMainPage();
            getNavigator().openPage(LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
        } else if (contentItem.getData() != null) {
            getNavigator().getPageState().returnToMainPage();
            contentItem.getData().open(getNavigator());
        } else if (contentItem.getMenuProvider() != null) {
            getNavigator().getPageState().returnToMainPage();
            presenter.openTarget(contentItem.getMenuProvider());
        }
        notifyDrawerState(false);
    }

    public void renderItems(List<BaseItem> baseItems) {
        // Clearing first keeps repeated emissions from stacking duplicate views; hidden entries
        // are skipped entirely.
        itemContainer.removeAllViews();
        for (BaseItem baseItem : baseItems) {
            if (baseItem.isVisible()) {
                addDrawerEntry(baseItem);
            }
        }
    }

    public final void bindBetaTag(ImageView betaTagView, ContentItem menuItem) {
        // A premium entry never shows the beta tag, even when it is marked beta.
        ViewBindings.setVisibleOrGone(betaTagView, menuItem.isBeta() && !menuItem.isPremium());
    }

    public final void applyPressedState(View itemView, ContentItem menuItem) {
        // Unselected rows keep the layout's background; rows are freshly inflated on each render,
        // so no reset is needed.
        if (menuItem.isSelected()) {
            itemView.setBackgroundColor(ResourceHelper.getColor2(R.color.aura_background_pressed));
        }
    }

    public final void bindIcon(ImageView iconView, ContentItem menuItem) {
        // Disabled entries use getDisabledIcon, and the view's enabled state mirrors the entry's.
        iconView.setImageResource(menuItem.isEnabled() ? menuItem.getIcon() : menuItem.getDisabledIcon());
        iconView.setEnabled(menuItem.isEnabled());
    }
}
