/*
 * Shows a monthly security report page with a month label and back and next arrows, a benefits
 * list, a grid of inactive features, a notification switch and one promotional card. onCreate
 * turns the SHOW_PREVIOS_MONTH argument into a starting monthOffset, registers observers on
 * PromoViewModel and requests that month. The observers use the fragment as lifecycle owner, so
 * they deliver only once it is started, after onViewCreated has built the views and adapters they
 * touch. Arrow taps move monthOffset and request the new month, and the benefits observer then
 * refreshes the list and the date label. The card kind is picked by updateUpgradeCard and rebuilt
 * when the dismiss signal fires.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;
import com.quanorix.ems.activation.newgui.license.pages.eis.EisUpgradeButtonWithDescriptionComponent;
import com.quanorix.ems.activation.newgui.newdesign.common.components.UpgradeToPremiumComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems.newgui.components.EmsShareButtonComponent;
import com.quanorix.ems.promocodes.newgui.components.ShareReferralCodeComponent;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.Calendar;
import java.util.List;

@AnalyticsName("Security report")
@FirstDive("Security report")
public class SecurityReportFragment extends PageCommonFragment implements ActionBarProvider {
    /**
     * One id is generated for the class and shared by every instance. Components are bound with it
     * and looked up by it inside the card.
     */
    public static final int containerId = ViewIdGenerator.generateViewId();
    public boolean showPreviousMonth = false;
    public ImageView nextArrow;
    public ImageView backArrow;
    public TextView dateView;
    public CardView inactiveFeaturesCard;
    public BenefitsAdapter benefitsAdapter;
    public InactiveFeatureAdapter inactiveFeaturesAdapter;
    public CardView upgradeCard;
    /**
     * A value of -1 means no card kind has been chosen yet; 1 to 5 select the branches in
     * updateUpgradeCard.
     */
    public int upgradeState = -1;
    public PageComponent upgradeComponent;
    public PromoViewModel reportViewModel;
    public PremiumStatusPage adViewModel;

    /**
     * The page's required arguments: true opens it on the previous month (the report of a month
     * that has just ended), false on the current month.
     */
    public static Bundle createArguments(boolean showPreviousMonth) {
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads, spelling included.
        bundle.putBoolean("SHOW_PREVIOS_MONTH", showPreviousMonth);
        return bundle;
    }

    public static SecurityReportFragment newInstance(boolean showPreviousMonth) {
        SecurityReportFragment fragment = new SecurityReportFragment();
        fragment.setArguments(createArguments(showPreviousMonth));
        return fragment;
    }

    private void openPremium(@Nullable View view) {
        getNavigator().openPage(UpgradeToPremiumFragment2.newInstance(true));
    }

    /**
     * This is the number of months relative to the current month: 0 is the current month and -1
     * the one before. Navigation never makes it positive.
     */
    public int monthOffset;

    private void hideUpgradeCard(@Nullable View view) {
        upgradeCard.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.security_report_page;
    }

    private void onNextClicked(@Nullable View ignore) {
        if (canNavigate(Direction.NEXT)) {
            // Only the arrows are updated here; the date label follows when the view model
            // delivers the new month through setBenefits.
            monthOffset++;
            reportViewModel.startSubscriptionPeriod(monthOffset);
            updateArrows();
        }
    }

    private void onPreviousClicked(@Nullable View ignore) {
        if (canNavigate(Direction.PREVIOUS)) {
            monthOffset--;
            reportViewModel.startSubscriptionPeriod(monthOffset);
            updateArrows();
        }
    }

    private void onNotificationToggled(@Nullable SwitchMenuItemView ignore, boolean disableNotification) {
        reportViewModel.setPromoHidden(disableNotification);
    }

    private void openSubscription(@Nullable View view) {
        getNavigator().openPage(LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
    }

    public static int getColumnCount(Context context, int iconSizeDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen width in dp is divided by the icon size and truncated. For example, 1080 px
        // at density 3 is 360 dp, and 360 / 120 gives 3 columns.
        return (int) (dm.widthPixels / dm.density / iconSizeDp);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        LocaleUtils.refreshView(view);
    }

    public final void initViews(View view) {
        setupActionBar();
        initFeatureHeader(view);
        initDateNavigation(view);
        initNotificationSwitch(view);
        initInactiveFeatures(view);
        initBenefitsList(view);
        initUpgradeCard(view);
    }

    public final void updateArrows() {
        if (!canNavigate(Direction.NEXT)) {
            nextArrow.setVisibility(View.INVISIBLE);
        } else {
            nextArrow.setVisibility(View.VISIBLE);
        }
        if (!canNavigate(Direction.PREVIOUS)) {
            backArrow.setVisibility(View.INVISIBLE);
        } else {
            backArrow.setVisibility(View.VISIBLE);
        }
    }

    // The offset is zero or negative; at most getMaxMonthOffset() months back can be shown.
    public final boolean canNavigate(Direction dir) {
        // For example, with a maximum of 3 the reachable offsets are 0, -1 and -2. NEXT is allowed
        // while the offset is below 0, and PREVIOUS while -offset is below 2. With a maximum of 1
        // and offset 0, neither arrow is shown.
        return dir == Direction.NEXT ? -monthOffset > 0 : -monthOffset < getMaxMonthOffset()-1;
    }

    public enum Direction {NEXT, PREVIOUS}

    public void setBenefits(List<WidgetBounds> widgetBounds) {
        benefitsAdapter.setItems(widgetBounds);

        // The label is refreshed with the data, so it names the month that was just delivered.
        updateDateLabel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when the page was created without arguments, so newInstance or
        // createArguments must be used.
        showPreviousMonth = requireArguments().getBoolean("SHOW_PREVIOS_MONTH");

        resetMonthOffset();

        reportViewModel = getViewModel(PromoViewModel.class);

        reportViewModel.getVisibleItemsLive().observe(this, this::onBenefitsChanged);
        reportViewModel.getPendingItemsLive().observe(this, this::onInactiveFeaturesChanged);
        reportViewModel.getDismissSignalLive().observe(this, this::onPremiumChanged);

        // The first request uses the offset derived from the argument, before any view exists.
        reportViewModel.startSubscriptionPeriod(monthOffset);
        reportViewModel.dismissPromo();

        adViewModel = getViewModel(PremiumStatusPage.class);
    }

    public final void resetMonthOffset() {
        monthOffset = showPreviousMonth ? -1 : 0;
    }

    public final void onBenefitsChanged(List<WidgetBounds> featureList) {
        setBenefits(featureList);
    }

    public final void updateDateLabel() {
        Calendar calendar = getCalendarForOffset(monthOffset);
        String month = DateTimeUtils.getStatusText(calendar.get(Calendar.MONTH));
        int year = calendar.get(Calendar.YEAR);
        dateView.setText(ResourceHelper.getFormattedHtml(R.string.benefits_month_with_year, month, year));
    }

    public final void onInactiveFeaturesChanged(List<WidgetBounds> featureList) {
        // The card is hidden when no inactive features remain.
        ViewBindings.setVisibleOrGone(inactiveFeaturesCard, !featureList.isEmpty());
        inactiveFeaturesAdapter.setItems(featureList);
    }

    public final int getMaxMonthOffset() {
        int monthCount = getMonthsSinceFirstDive();
        // At most 3 months can be browsed, however long ago the timestamp is.
        if (monthCount > 3) {
            return 3;
        }
        return monthCount;
    }

    public final int getMonthsSinceFirstDive() {
        Calendar other = Calendar.getInstance();
        // The view model's timestamp is compared with the current date by year and month.
        other.setTimeInMillis(reportViewModel.getRemainingMillis());
        Calendar current = Calendar.getInstance();
        int count;

        if (other.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            if (current.get(Calendar.MONTH) == other.get(Calendar.MONTH)) {
                count = 0;
            } else {
                // Months are zero-based. For example, a timestamp in March and a current month of
                // May give 2, and the +1 below makes 3 months.
                count = current.get(Calendar.MONTH) - other.get(Calendar.MONTH);
            }
        } else if (other.get(Calendar.YEAR) < current.get(Calendar.YEAR)) {
            // Only the month numbers are adjusted, so November of last year against February gives
            // 12 + 1 - 10 = 3, which becomes 4. A timestamp two or more years back is counted the
            // same way.
            count = (12 + current.get(Calendar.MONTH)) - other.get(Calendar.MONTH);
        } else {
            // A timestamp in a later year counts as the current month only.
            count = 0;
        }

        return count + 1;
    }

    public final void initInactiveFeatures(View view) {
        inactiveFeaturesCard = view.findViewById(R.id.inactive_features_card);

        inactiveFeaturesAdapter = new InactiveFeatureAdapter();
        inactiveFeaturesAdapter.getSelectedItem().observe(this, this::onFeatureClicked);
        TextView inactiveFeatureTitle = inactiveFeaturesCard.findViewById(R.id.description);
        inactiveFeatureTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tips, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 on, the relative variant places the icon at the start edge, so it flips
            // in right-to-left layouts; the first call covers older versions.
            inactiveFeatureTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_tips, 0, 0, 0);
        }
        RecyclerView inactiveFeatureRecyclerView = inactiveFeaturesCard.findViewById(R.id.card_content);
        // Each grid column is sized for an icon about 120 dp wide.
        inactiveFeatureRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), getColumnCount(view.getContext(), 120)));
        inactiveFeatureRecyclerView.setAdapter(inactiveFeaturesAdapter);
    }

    public final void onFeatureClicked(final WidgetBounds feature) {
        // A selected feature on an unsupported device opens the license page. Otherwise a feature
        // that is not visible opens its owner's page, and in any other case nothing happens.
        if (feature.isSelected() && !reportViewModel.isDeviceSupported()) {
            getNavigator().openPage(LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule()));
        } else if (!feature.isVisible()) {
            feature.getOwner().open(getNavigator());
        }
    }

    public final void initBenefitsList(View view) {
        benefitsAdapter = new BenefitsAdapter();
        RecyclerView benefitsRecyclerView = view.findViewById(R.id.benefits_list);
        benefitsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        benefitsRecyclerView.setAdapter(benefitsAdapter);
    }

    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.tile_security_report);
        ((EmsActionBar) getContainer()).setHelpPage(SecurityReportConstants.SECURITY_REPORT);
    }

    public final void initFeatureHeader(View view) {
        ImageView featureIcon = view.findViewById(R.id.iv_feature_icon);
        featureIcon.setImageResource(R.drawable.icon_sr);
        TextView featureDescriptionTv = view.findViewById(R.id.tv_feature_description);
        featureDescriptionTv.setText(R.string.security_report_page_description);
    }

    public final boolean isFirstMonthReported() {
        return reportViewModel.isPromoEligible();
    }

    public final boolean hasNextMonthData() {
        return reportViewModel.isAdsAllowed();
    }

    public final boolean hasReportData() {
        return reportViewModel.hasCustomLicense();
    }

    public final boolean hasReferralAvailable() {
        return reportViewModel.isPromoTwoEligible();
    }

    public final void initUpgradeCard(View view) {
        upgradeCard = view.findViewById(R.id.card_container);
        // The card kind is decided as soon as the view exists, using the view model's flags at
        // that moment.
        updateUpgradeCard();
    }

    public final void observeUpgradeState() {
        getViewModel(BillingViewModel4.class).getState().observe(this, this::showUpgradeCard);
    }

    private void showUpgradeCard(PurchaseType state) {
        // NONE hides the card. Any other state replaces the card's contents with a fresh upgrade
        // component.
        if (state == PurchaseType.NONE) {
            upgradeCard.setVisibility(View.GONE);
        } else {
            UpgradeToPremiumComponent upgradeComponent = new UpgradeToPremiumComponent(upgradeCard.getContext());
            upgradeComponent.bindLifecycleOwner(this, containerId);
            upgradeCard.removeAllViews();
            upgradeCard.addView(upgradeComponent);
            upgradeComponent.setOnClickListener(this::onUpgradeButtonClicked);

            // This keeps a reference to the view inside the card that carries the shared
            // containerId.
            this.upgradeComponent = upgradeCard.findViewById(containerId);
            upgradeCard.setVisibility(View.VISIBLE);
        }
    }

    private void onPremiumChanged(Void unused) {
        updateUpgradeCard();
    }

    // The card kind is chosen once and reused on later refreshes.
    public final void updateUpgradeCard() {

        // The checks run in priority order, and the first that holds fixes the card kind for the
        // rest of this fragment's life.
        if (upgradeState == -1) {
            if (hasNextMonthData()) {
                upgradeState = 1;
            } else if (hasReportData()) {
                upgradeState = 2;
            } else if (Boolean.TRUE.equals(getViewModel(BillingViewModel2.class).getSubscriptionStatus().getValue())) {
                upgradeState = 5;
            } else if (isFirstMonthReported()) {
                upgradeState = 3;
            } else if (hasReferralAvailable()) {
                upgradeState = 4;
            }
        }

        switch (upgradeState) {
            case 1:
                // Case 1 delegates to the billing state observer, which shows or hides the card
                // when the state arrives.
                observeUpgradeState();
                break;
            case 2:
                upgradeComponent = new NewAppPreRatingComponent(upgradeCard.getContext(), "SecurityReport", false, false);
                upgradeComponent.bindLifecycleOwner(this, containerId);
                ((NewAppPreRatingComponent) upgradeComponent).setDismissClickListener(new DismissClickHandler(this));
                upgradeCard.addView(upgradeComponent);
                upgradeCard.setVisibility(View.VISIBLE);
                break;
            case 3:
                upgradeComponent = new ShareReferralCodeComponent(upgradeCard.getContext());
                upgradeComponent.bindLifecycleOwner(this, containerId);
                upgradeCard.addView(upgradeComponent);
                upgradeCard.setVisibility(View.VISIBLE);
                break;
            case 4:
                upgradeComponent = new EmsShareButtonComponent(upgradeCard.getContext());
                upgradeComponent.bindLifecycleOwner(this, containerId);
                upgradeCard.addView(upgradeComponent);
                upgradeCard.setVisibility(View.VISIBLE);
                break;
            case 5:
                upgradeComponent = new EisUpgradeButtonWithDescriptionComponent(getContext());
                upgradeComponent.bindLifecycleOwner(this, containerId);
                ((EisUpgradeButtonWithDescriptionComponent) upgradeComponent).setUpgradeButtonClickListener(v -> openPremium(v));
                upgradeCard.addView(upgradeComponent);
                upgradeCard.setVisibility(View.VISIBLE);
                break;
            default:
                // This also covers -1, when none of the checks held.
                upgradeCard.setVisibility(View.GONE);
        }
    }

    public final void setupArrowListeners() {
        nextArrow.setOnClickListener(this::onNextClicked);
        backArrow.setOnClickListener(this::onPreviousClicked);
    }

    public final void initNotificationSwitch(View view) {
        SwitchMenuItemView notificationSwitch = view.findViewById(R.id.monthly_report_notification_disabled);
        notificationSwitch.setChecked(reportViewModel.isNotSubscribed());
        notificationSwitch.setCheckedChangeListener(this::onNotificationToggled);
    }

    public final void initDateNavigation(View view) {
        nextArrow = view.findViewById(R.id.arrow_next);
        backArrow = view.findViewById(R.id.arrow_back);
        dateView = view.findViewById(R.id.date);

        setupArrowListeners();
        updateArrows();
    }

    public void onCloseClicked(@Nullable View view) {
        hideUpgradeCard(view);
    }

    public void onUpgradeButtonClicked(@Nullable View view) {
        openSubscription(view);
    }

    public final Calendar getCurrentCalendar() {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(Clock.normalizeTime(System.currentTimeMillis()));
        return cl;
    }

    public final Calendar getCalendarForOffset(int offset) {
        Calendar calendar = getCurrentCalendar();
        // Calendar.add carries across years. For example, offset -1 in January gives December of
        // the previous year.
        calendar.add(Calendar.MONTH, offset);
        return calendar;
    }

    @Override
    public void onDestroy() {
        // The native rating prompt is requested before super.onDestroy runs, while the activity
        // reference is still taken from this fragment.
        if (adViewModel.getActivationState() == ReportMode.NATIVE) {
            RatingPromptHelper.showNativeRatingPrompt(getActivity(), adViewModel);
        }

        super.onDestroy();
    }
}
