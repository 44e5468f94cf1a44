package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * The system notification of one device audit item whose check found its issue
 * (DeviceAuditNotifier queues it while the issue lasts): it shows the item's attention title and
 * text; a tap opens the page given for it, or else the item's detail page.
 */
public class AuditFeature extends NotificationDetector {
    public final Class<? extends WizardPage> onEnableTarget;
    public final Class<? extends WizardPage> onDisableTarget;
    public final int priority;
    public AuditItemType itemType;

    public AuditFeature(Class<? extends WizardPage> onEnableTarget, Class<? extends WizardPage> onDisableTarget,
                        int priority) {
        this.onEnableTarget = onEnableTarget;
        this.onDisableTarget = onDisableTarget;
        this.priority = priority;
    }

    public AuditItemType getItemType() {
        return itemType;
    }

    public void setItemType(AuditItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public NotificationContent getChannel() {
        DeviceStatus item = ValueRegistry.getInstance().toItem(itemType);
        return new Content(ResourceHelper.getString(item.getAttentionTitleResId()),
                ResourceHelper.getString(item.getAttentionDescriptionResId()));
    }

    @Override
    public CardModel.Severity getLevel() {
        return CardModel.Severity.ATTENTION;
    }

    @Override
    public void registerIfSubscriber() {
        // Nothing is kept for a notification that left the queue.
    }

    @Override
    public void resetPending(NotificationDispatcher dispatcher) {
        // Nothing waits for the notification to be posted.
    }

    /**
     * The items come in the order of their priority.
     */
    @Override
    public int getOrder() {
        return priority;
    }

    /**
     * The page given for the notification, if any (it then opens instead of the detail page).
     */
    @Override
    public GuiModuleNavigationPath getModulePath() {
        return onEnableTarget != null ? GuiModuleNavigationPath.create(onEnableTarget) : null;
    }

    /**
     * Without a page of its own, a tap opens the item's detail page (AuditFeatureController
     * answers the feature name).
     */
    @Override
    public InjectingActivityBase getFallbackConfig() {
        if (onEnableTarget != null) {
            return null;
        }
        final String featureName = itemType.name();
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                EventBus3.createTaskWithParams(SettingsKeys5.textValue, featureName);
            }
        };
    }

    /**
     * What the notification shows: the attention texts of the item.
     */
    public static class Content implements NotificationContent {
        public final String title;
        public final String text;

        public Content(String title, String text) {
            this.title = title;
            this.text = text;
        }

        @Override
        public int getIcon() {
            return R.drawable.featureicon_securityaudit;
        }

        @Override
        public String getTicker() {
            return title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getPriority() {
            return NotificationCompat.PRIORITY_DEFAULT;
        }

        @Override
        public String getCategory() {
            return NotificationCompat.CATEGORY_STATUS;
        }

        @Override
        public int getColorRes() {
            return R.color.aura_warning;
        }

        @Override
        public boolean isShowWhen() {
            return false;
        }

        @Override
        public long getTime() {
            return 0L;
        }

        @Override
        public Bitmap getLargeIcon() {
            return null;
        }

        @Override
        public boolean hasProgress() {
            return false;
        }

        @Override
        public int getProgress() {
            return 0;
        }

        @Override
        public List<Pair<ActionButton, InjectingActivityBase>> getActions() {
            return null;
        }
    }
}
