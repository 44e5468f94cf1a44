package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The rule editor's model: the rule being edited (a stored user rule, or a new one), the contact
 * groups to choose from, and the contact picked from the contacts app.
 */
public class AntispamRuleController extends ComponentBase implements EventSubscriber {
    public DirectoryEntry currentRule;
    public boolean newRule = true;
    public final MutableLiveValue<TextListModel> ruleChanges = new MutableLiveValue<>();

    public AntispamRuleController() {
        EventBus3.registerListener(this);
    }

    /** Edits the stored user rule with this identifier; an unknown one starts a new rule. */
    public void setRuleName(String identifier) {
        for (DirectoryEntry rule : ProfileListProvider.getForType(DirectoryEntry.PermissionScope.USER)) {
            if (rule.getIdentifier().equals(identifier)) {
                currentRule = rule;
                newRule = false;
                return;
            }
        }
        currentRule = createRule();
        newRule = true;
    }

    /** Starts a new rule; unless blank, one that covers this person's number. */
    public void setPersonInfo(String name, String number, boolean blankRule) {
        currentRule = createRule();
        newRule = true;
        if (!blankRule) {
            currentRule.setTargetType(RecipientFilter.PERSON);
            currentRule.setTitle(name != null ? name : "");
            currentRule.setNames(number != null ? Collections.singletonList(number) : Collections.<String>emptyList());
        }
    }

    public final DirectoryEntry createRule() {
        DirectoryEntry rule = new DirectoryEntry(DirectoryEntry.PermissionScope.USER);
        rule.setIdentifier(UUID.randomUUID().toString());
        rule.setTimestamp(System.currentTimeMillis());
        rule.setFlags(DirectoryEntry.FLAG_CALL_IN);
        return rule;
    }

    public DirectoryEntry getCurrentRule() {
        return currentRule;
    }

    public boolean isNewRule() {
        return newRule;
    }

    /**
     * With call screening the system screens incoming calls only, so the rule's directions are not
     * offered.
     */
    public boolean isSupportedByPlatform() {
        CallFilterFeature feature = getRouter(CallFilterFeature.class);
        return feature != null && feature.isRoleHeld();
    }

    @SuppressWarnings("unchecked")
    public List<ContactsGroupItem> getAvailableLists() {
        List<ContactsGroupItem> groups = (List<ContactsGroupItem>) EventBus3.createTask(PreferenceKeys4.listKey).getResult();
        return groups != null ? groups : Collections.<ContactsGroupItem>emptyList();
    }

    /** Stores the rule: a new one is added, an existing one updated in place. */
    public void saveRule(DirectoryEntry rule) {
        CallFilterFeature feature = getRouter(CallFilterFeature.class);
        if (newRule) {
            feature.addRule(rule);
            newRule = false;
        } else {
            // CallScreeningSettings.removeRule updates the stored item at the rule's position.
            feature.removeRule(rule);
        }
    }

    public void deleteRule() {
        if (!newRule) {
            getRouter(CallFilterFeature.class).removeRuleByNumber(currentRule);
        }
    }

    /** Opens the contacts app; the picked contact arrives in onContactPicked. */
    public void requestRefresh() {
        ActivityLauncher.startExternalIntent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI.toString(), 1);
    }

    public LiveData<TextListModel> getRuleChanges() {
        return ruleChanges;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1543}")
    public void onContactPicked(TextListModel contact) {
        ruleChanges.postValue(contact);
    }
}
