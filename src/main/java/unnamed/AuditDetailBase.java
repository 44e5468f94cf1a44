package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.gui.view.SimpleNotificationCardView;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * Detail page of one item of a feature's item registry (DeviceAuditDetail: the device audit items
 * of ValueRegistry, on the layout page_device_audit_detail). The item is named by the page argument
 * "KEY_FEATURE_NAME", the bundle AuditFeatureController.dispatchFeatureName hands to a detail page.
 * It shows the item's title, icon and description (the FeatureStateHost slots the registry fills:
 * getMode, getItemCount, getLimit); an item whose check is on and finds an issue gets the attention
 * card (getFlags, getPageCount, detail getTimeout) with its action button (getRetryCount, reset);
 * an item whose check is off gets the enable card. The page rebinds on resume, when the user comes
 * back from the settings the action opened.
 *
 * @param <T> the registry's item type
 */
public abstract class AuditDetailBase<T extends Enum> extends PageCommonFragment implements ActionBarProvider {
    public static final String KEY_FEATURE_NAME = "KEY_FEATURE_NAME";

    /**
     * The feature whose items the page shows (FeatureToggleController2's component id for the audit).
     */
    public final ValueHolder2 featureId;
    public final int layoutRes;
    public final EnumValueMapper<T> registry;

    @Nullable
    public FeatureStateHost<T> item;

    public ImageView iconView;
    public TextView descriptionView;
    public TextView detailView;
    public SimpleNotificationCardView attentionCard;
    public SimpleNotificationCardView enableCard;

    public AuditDetailBase(ValueHolder2 featureId, int layoutRes, EnumValueMapper<T> registry) {
        this.featureId = featureId;
        this.layoutRes = layoutRes;
        this.registry = registry;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = view.findViewById(R.id.iv_description_icon);
        descriptionView = view.findViewById(R.id.tv_device_audit_description);
        detailView = view.findViewById(R.id.tv_device_audit_detail_description);
        attentionCard = view.findViewById(R.id.notification_card);
        enableCard = view.findViewById(R.id.enable_card);
        View help = view.findViewById(R.id.iv_help);
        if (help != null) {
            help.setVisibility(View.GONE);
        }

        String name = getArguments() != null ? getArguments().getString(KEY_FEATURE_NAME) : null;
        T type = StringUtils2.isBlank(name) ? null : registry.parseName(name);
        if (type == null) {
            // Nothing to show: the page closes again.
            Logger3.error(getClass(), "No item " + name + " of feature " + featureId.getValue());
            getNavigator().getPageState().popBackStack();
            return;
        }
        item = registry.toItem(type);
        bindItem();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindItem();
    }

    /**
     * Shows the item's current state; does nothing before the item is known.
     */
    public final void bindItem() {
        if (item == null || descriptionView == null) {
            return;
        }
        ((EmsActionBar) getContainer()).setTitle(item.getMode());
        iconView.setImageResource(item.getItemCount());
        descriptionView.setText(item.getLimit());
        detailView.setText(item.getTimeout());
        attentionCard.setVisibility(View.GONE);
        enableCard.setVisibility(View.GONE);

        if (item.isEnabled()) {
            iconView.setAlpha(1f);
            if (item.getOptions() == ThreatSeverity.ATTENTION_REQUIRED) {
                attentionCard.getCardTitle().setText(item.getFlags());
                attentionCard.getCardDescription().setText(item.getPageCount());
                attentionCard.getStatusLine().setBackgroundColor(ResourceHelper.getColor(R.color.aura_warning));
                attentionCard.getBtnContainer().removeAllViews();
                if (item.getRetryCount() != 0) {
                    attentionCard.addButtonWithoutId(ResourceHelper.getString(item.getRetryCount()),
                            ResourceHelper.getColor(R.color.aura_warning), v -> item.reset());
                }
                attentionCard.setVisibility(View.VISIBLE);
            }
        } else {
            iconView.setAlpha(0.4f);
            enableCard.getCardTitle().setText(item.getMode());
            enableCard.getCardDescription().setText(item.getLimit());
            enableCard.getStatusLine().setBackgroundColor(ResourceHelper.getColor(R.color.aura_normal));
            enableCard.getBtnContainer().removeAllViews();
            enableCard.addButton(R.id.feature_enable, ResourceHelper.getString(R.string.common_enable),
                    ResourceHelper.getColor(R.color.aura_normal), v -> onEnableClicked());
            enableCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the item's check on and shows its state.
     */
    public final void onEnableClicked() {
        item.setEnabledState(true);
        bindItem();
    }
}
