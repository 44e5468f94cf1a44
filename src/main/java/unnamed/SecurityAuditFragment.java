/*
 * Shows the security audit page with a device audit grid and an application audit grid, each
 * replaced by an enable card until its feature is on. onAttach builds the two adapters, and
 * onCreate gets StatusViewModel3 and subscribes to its devices, issue count and risk items and to
 * the adapters' click streams. onViewCreated binds the views and configures the action bar and the
 * enable buttons. Turning a feature on or off, from a card button or the overflow menu, updates
 * the view model and the ScanFacade option and toggles that section. The view model's scan is
 * stopped in onViewCreated and restarted in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.view.SimpleNotificationCardView;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@FirstDive("Security Audit")
@AnalyticsName("Security audit")
public class SecurityAuditFragment extends PageCommonFragment implements ActionBarProvider {

    /**
     * Created in onAttach, which Android runs before onCreate subscribes to their click streams,
     * and replaced on every attach.
     */
    public SecurityAuditTileAdapter deviceAdapter;
    public ApplicationAuditAdapter applicationAdapter;

    /**
     * Set in onCreate; every view method below assumes it is present.
     */
    public StatusViewModel3 viewModel;

    public TextView featureDescription, issueCountText, deviceAuditTitle, appAuditTitle;
    public CardView deviceAuditCard, appAuditCard;
    public SimpleNotificationCardView enableDeviceAuditCard, enableAppAuditCard;
    public RecyclerView deviceRecyclerView, appRecyclerView;

    @Override
    public int getLayoutRes() {
        return R.layout.page_security_audit;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    /**
     * setupActionBar and the enable methods cast this root to EmsActionBar, so it must be one.
     */
    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    /**
     * Both grids take their column count from the screen width at 120 dp per tile. The description
     * link set here is set again in setupActionBar, and that later handler stays in place; both
     * send the device monitoring link event. stopScan here pairs with startScan in onDestroy.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        featureDescription = view.findViewById(R.id.tv_feature_description);
        issueCountText = view.findViewById(R.id.tv_dm_issue_count);
        deviceAuditTitle = view.findViewById(R.id.tv_device_audit_title);
        appAuditTitle = view.findViewById(R.id.tv_app_audit_title);
        deviceAuditCard = view.findViewById(R.id.device_audit_card);
        appAuditCard = view.findViewById(R.id.app_audit_card);
        enableDeviceAuditCard = view.findViewById(R.id.enable_device_audit_card);
        enableAppAuditCard = view.findViewById(R.id.enable_app_audit_card);
        deviceRecyclerView = view.findViewById(R.id.rv_device_monitoring);
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), getColumnCount(view.getContext(), 120)));
        deviceRecyclerView.setAdapter(deviceAdapter);
        appRecyclerView = view.findViewById(R.id.rv_application_audit);
        appRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), getColumnCount(view.getContext(), 120)));
        appRecyclerView.setAdapter(applicationAdapter);

        featureDescription.setText(
                MarkupSpanner.applyFormatting(ResourceHelper.getString2(R.string.security_audit_description_device_audit_learn_more),
                        R.color.aura_normal, false,
                        url -> onLearnMoreClicked()));
        featureDescription.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView iconView = view.findViewById(R.id.iv_feature_icon);
        iconView.setImageResource(R.drawable.sa_2ndlogo);

        setupActionBar();
        setupEnableButtons();
        viewModel.stopScan();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        deviceAdapter = new SecurityAuditTileAdapter();
        applicationAdapter = new ApplicationAuditAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(StatusViewModel3.class);
        // Subscribing here relies on the adapters that onAttach has already created.
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        // Restarts the scan that onViewCreated stopped.
        viewModel.startScan();
        super.onDestroy();
    }

    /**
     * Shows the device section and records "Device audit active" as true in ScanFacade.
     */
    private void onEnableDeviceAuditClicked(View view) {
        setDeviceAuditEnabled(true);
        getViewModel(ScanFacade.class).setScanOption("Device audit active", true);
    }

    private void onEnableAppAuditClicked(View view) {
        setAppAuditEnabled(true);
        getViewModel(ScanFacade.class).setScanOption("App audit active", true);
    }

    /**
     * Adds each Enable button only while its card's button container is still empty, so recreating
     * the view does not stack duplicate buttons.
     */
    public final void setupEnableButtons() {
        if (enableDeviceAuditCard.getBtnContainer().getChildCount() == 0)
            enableDeviceAuditCard.addButtonWithoutId(ResourceHelper.getString2(R.string.common_enable), ResourceHelper.getColor2(R.color.aura_normal),
                    this::onEnableDeviceAuditClicked);
        if (enableAppAuditCard.getBtnContainer().getChildCount() == 0)
            enableAppAuditCard.addButtonWithoutId(ResourceHelper.getString2(R.string.common_enable), ResourceHelper.getColor2(R.color.aura_normal),
                    this::onEnableAppAuditClicked);
    }

    /**
     * Ignores the tapped url and always reports the device monitoring link.
     */
    private void onDeviceAuditLinkClicked(String url) {
        getViewModel(ProtectionEventHandler.class).onEvent(SecurityAuditLinks.deviceMonitoringUrl);
    }

    /**
     * Sends the same event as onDeviceAuditLinkClicked, for the link set in onViewCreated.
     */
    private void onLearnMoreClicked() {
        getViewModel(ProtectionEventHandler.class).onEvent(SecurityAuditLinks.deviceMonitoringUrl);
    }

    /**
     * Sets the title, the help page and the overflow menu, then the current issue count and the
     * enable-card texts. Last, it applies each feature's stored state, which sets the section
     * visibility and the More button.
     */
    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.tile_security_audit);
        ((EmsActionBar) getContainer()).setHelpPage(SecurityAuditLinks.securityAuditPage);
        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }

            @Override
            public void onCreateMenu(Menu menu) {
                // Each disable item appears only while its feature is on: device audit follows
                // isAutoScanAllowed and app audit follows isWifiScanAllowed, the same flags used
                // for the enable calls below.
                if (viewModel.isAutoScanAllowed())
                    menu.add(0, R.id.device_audit_menu_item, 1, ResourceHelper.getString2(R.string.device_audit_disable));
                if (viewModel.isWifiScanAllowed())
                    menu.add(0, R.id.app_audit_menu_item, 2, ResourceHelper.getString2(R.string.application_audit_disable));
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every click is reported as handled, including ids not matched here.
                switch (item.getItemId()) {
                    case R.id.device_audit_menu_item:
                        setDeviceAuditEnabled(false);
                        getViewModel(ScanFacade.class).setScanOption("Device audit active", false);
                        break;
                    case R.id.app_audit_menu_item:
                        setAppAuditEnabled(false);
                        getViewModel(ScanFacade.class).setScanOption("App audit active", false);
                        break;
                }
                return true;
            }
        });

        deviceRecyclerView.setNestedScrollingEnabled(false);
        appRecyclerView.setNestedScrollingEnabled(false);
        featureDescription.setText(MarkupSpanner.applyFormatting(ResourceHelper.getString2(R.string.security_audit_description_device_audit_learn_more),
                R.color.aura_normal, false,
                this::onDeviceAuditLinkClicked));
        featureDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // Uses the count already held by the LiveData, if any, so the header is right before the
        // observer fires.
        if (viewModel.getCount().getValue() != null)
            updateIssueCount(viewModel.getCount().getValue());

        enableDeviceAuditCard.getCardTitle().setText(R.string.device_audit_enable);
        enableDeviceAuditCard.getCardDescription().setText(R.string.security_audit_description_device_audit);
        enableDeviceAuditCard.getStatusLine().setBackgroundColor(ResourceHelper.getColor2(R.color.aura_normal));

        enableAppAuditCard.getCardTitle().setText(R.string.application_audit_enable);
        enableAppAuditCard.getCardDescription().setText(R.string.security_audit_description_application_audit);
        enableAppAuditCard.getStatusLine().setBackgroundColor(ResourceHelper.getColor2(R.color.aura_normal));

        // Applied after the cards are bound, since both methods change their visibility and the
        // More button.
        setDeviceAuditEnabled(viewModel.isAutoScanAllowed());
        setAppAuditEnabled(viewModel.isWifiScanAllowed());
    }

    /**
     * The observers use the fragment as lifecycle owner, so LiveData delivers only once the
     * fragment is started, after onViewCreated has bound the views these callbacks touch.
     */
    public final void observeViewModel() {
        viewModel.getDevices().observe(this, this::updateDeviceList);
        viewModel.getCount().observe(this, this::onIssueCountChanged);

        viewModel.getRiskItems().observe(this, this::updateAppList);

        deviceAdapter.getClickStream().observe(this, this::onDeviceStatusChanged);
        applicationAdapter.getClickStream().observe(this, this::onAppIssueCountChanged);
    }

    /**
     * Counts whole tiles across the screen width in dp. For example, 1080 px at density 3.0 is 360
     * dp, and 360 divided by 120 gives 3 columns; any fraction is truncated.
     */
    public static int getColumnCount(Context context, int itemWidth) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels / displayMetrics.density / itemWidth);
    }

    /**
     * A positive count shows the plural text in bold warning colour, while zero or below shows the
     * no-issues text. Typeface.create with NORMAL builds a non-bold face, which undoes the bold
     * set in the other branch.
     */
    public final void updateIssueCount(int count) {
        if (count > 0) {
            issueCountText.setText(ResourceHelper.getQuantityString2(R.plurals.security_audit_issues_found, count));
            issueCountText.setTypeface(issueCountText.getTypeface(), Typeface.BOLD);
            issueCountText.setTextColor(ResourceHelper.getColor2(R.color.aura_warning));
        } else {
            issueCountText.setText(R.string.common_no_issues);
            issueCountText.setTypeface(Typeface.create(issueCountText.getTypeface(), Typeface.NORMAL));
            issueCountText.setTextColor(ResourceHelper.getColor2(R.color.aura_text));
        }
    }

    /**
     * Replaces all tiles and redraws the whole grid.
     */
    private void updateDeviceList(List devices) {
        deviceAdapter.replaceItems(devices);
        deviceAdapter.notifyDataSetChanged();
    }

    private void onIssueCountChanged(Integer count) {
        if (count != null)
            updateIssueCount(count);
    }

    /**
     * A null list is ignored, so the current items stay.
     */
    private void updateAppList(List items) {
        if (items != null) {
            applicationAdapter.setItems(items);
            applicationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tile clicks open a detail page keyed by the tile's identifier string.
     */
    private void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        if (deviceStatus != null) {
            openDeviceDetail(deviceStatus);
        }
    }

    /**
     * The adapter reports an index, which selects the app detail page.
     */
    private void onAppIssueCountChanged(Integer index) {
        if (index != null) {
            openAppDetail(index);
        }
    }

    public final void openDeviceDetail(DeviceStatus deviceStatus) {
        getNavigator().openPage(new FeatureMessageBuilder().createDescriptor(deviceStatus.getIdentifier().toString()));
    }

    public final void openAppDetail(int index) {
        getNavigator().openPage(AppDetailRequest.newInstance(index));
    }

    /**
     * Also sets the view model's scheduled-scan flag. Disabling hides the section and shows its
     * enable card, and the More button is hidden only when isWifiScanAllowed is also false.
     */
    public final void setDeviceAuditEnabled(boolean enabled) {
        viewModel.setScheduledScanEnabled(enabled);

        if (enabled) {
            deviceAuditTitle.setVisibility(View.VISIBLE);
            deviceAuditCard.setVisibility(View.VISIBLE);
            ((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.VISIBLE);
            enableDeviceAuditCard.setVisibility(View.GONE);
        } else {
            deviceAuditTitle.setVisibility(View.GONE);
            deviceAuditCard.setVisibility(View.GONE);
            enableDeviceAuditCard.setVisibility(View.VISIBLE);
            if (!viewModel.isWifiScanAllowed())
                ((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setDeviceAuditEnabled for the app section, driving setAutoUpdateEnabled; the More
     * button is hidden only when isAutoScanAllowed is also false.
     */
    public final void setAppAuditEnabled(boolean enabled) {
        viewModel.setAutoUpdateEnabled(enabled);

        if (enabled) {
            appAuditTitle.setVisibility(View.VISIBLE);
            appAuditCard.setVisibility(View.VISIBLE);
            ((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.VISIBLE);
            enableAppAuditCard.setVisibility(View.GONE);
        } else {
            appAuditTitle.setVisibility(View.GONE);
            appAuditCard.setVisibility(View.GONE);
            enableAppAuditCard.setVisibility(View.VISIBLE);
            if (!viewModel.isAutoScanAllowed())
                ((EmsActionBar) getContainer()).getMoreButton().setVisibility(View.GONE);
        }
    }
}
