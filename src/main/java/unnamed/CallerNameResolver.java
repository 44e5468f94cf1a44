/*
 * Turns activity-log entries about blocked numbers into log items with a resolved caller name.
 * convert handles only NUMBER_BLOCKED entries and passes the entry's title as the number and its
 * subtitle as the SIM address to resolveDisplayName. That method tries the contacts component
 * first, then lookupNameInDirectory, and otherwise keeps the number itself. The remaining methods
 * reach the surrounding component environment by delegating to ComponentAccessKt with this object
 * as receiver.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class CallerNameResolver
    implements EventConverter<ListEntry, ActivityLogItem>, ComponentProvider4 {
    
    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull final ListEntry entry) {
        // Every other type is logged and answered with the shared EMPTY item.
        ActivityLogItem result = ActivityLogItem.EMPTY;
        
        final LogEventType type = entry.getType();
        if (LogEventType.NUMBER_BLOCKED == type) {
            result = new ActivityLogItem(entry, LogSeverity.ERROR);
            result.setTitleRes(R.string.activity_log_blocked_unknown_number);
            result.setSubtitle(
                resolveDisplayName(entry.getTitle(), entry.getSubtitle()));
        } else {
            Logger3.log(CallerNameResolver.class, "${1033}", type);
        }
        
        return result;
    }
    
    @NonNull
    public final String resolveDisplayName(
        @Nullable final String target,
        @Nullable final String sim) {
        String result;
        
        // A null or blank number gets the hidden-number string, and no lookup is attempted.
        if (StringUtils2.isBlank(target)) {
            result = ResourceHelper.getString2(R.string.antispam_hidden_number);
        } else {
            result = target;
            final String contactName = getPresenter(ContactsManager.class).findDisplayName(target);
            
            if (StringUtils2.isBlank(contactName)) {
                // Contacts win over the directory; the directory is asked only when no contact
                // name exists, and a blank answer leaves the raw number as the result.
                final String resolved = lookupNameInDirectory(target, sim);
                if (!StringUtils2.isBlank(resolved)) {
                    result = resolved;
                }
            } else {
                result = contactName;
            }
        }
    
        return result;
    }
    
    @Nullable
    public final String lookupNameInDirectory(
        @NonNull final String target,
        @Nullable final String sim) {
        String result = null;
        
        final List<DirectoryEntry> dir = ProfileListProvider.getAll();
        DirectoryEntry we = null;
        
        // With a blank SIM the scan is skipped; otherwise the first entry whose address equals the
        // SIM is taken.
        if (!StringUtils2.isBlank(sim)) {
            for (final DirectoryEntry e : dir) {
                if (e.getAddress().equals(sim)) {
                    we = e;
                    break;
                }
            }
        }
        
        // A SIM-matched entry is kept only when its kind is 3; any other kind, or no match, falls
        // back to a search of the whole list by the target number.
        if (we == null || we.getKind() != 3) {
            we = CallRuleMatcher.findByNumber(target, dir);
        }
        
        if (we != null) {
            result = we.getDisplayName();
        }
        
        return result;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
