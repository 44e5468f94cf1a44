/*
 * Keeps call-filter rules and the new blocked-calls counter in the state component, and reports
 * whether the call-screening role can be requested. Rules go to the admin list or the general list
 * according to their scope. onPrepare registers this object as an observer of the counter, so
 * every change republishes the counter through the core component. The reset handler zeroes the
 * counter and stamps the modification time.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class CallScreeningSettings extends AbstractFeatureHandler implements ResultCallback8, CallFilterFeature {
   @Override
   public void addRule(DirectoryEntry entry) {
      this.getStateComponent().set(this.getRuleList(entry.getScope()), entry);
   }

   @Override
   public boolean canRequestRole(boolean checkOffered) {
      boolean notOffered;
      // With checkOffered false, the offered flag is ignored. Otherwise a stored true flag blocks
      // the request: checkOffered true with the flag true gives false.
      if(!checkOffered || !this.getComponent(PropertyStoreAdapter.class).get(AntispamSettings.offeredDefaultCallScreening).booleanValue()) {
         notOffered = true;
      } else {
         notOffered = false;
      }

      // The role must also be available on the device and must not already be held.
      return notOffered && this.getPresenter(RoleHelper.class).isRoleAvailable2("android.app.role.CALL_SCREENING") && !this.isRoleHeld();
   }

   @Override
   public Class<? extends BaseCallback> getComponentClass() {
      return CallFilterFeature.class;
   }

   @Override
   public int getRuleCount(DirectoryEntry.PermissionScope scope) {
      return this.getStateComponent().getAll(this.getRuleList(scope)).size();
   }

   @Override
   public boolean isRoleHeld() {
      return this.getPresenter(RoleHelper.class).isRoleHeld2("android.app.role.CALL_SCREENING");
   }

   @Override
   public void onPrepare() {
      // The observer is registered first and the current value is then published once; later
      // changes arrive through onResult.
      this.getStateComponent().observe(AntispamSettings.logNewItemsCount, this);
      this.updateNotificationCount();
      super.onPrepare();
   }

   @Handler(
      declaredIn = CallFilterEvents.class,
      key = "${252}"
   )
   public void onBlockedCallsReset() {
      this.getStateComponent().put(AntispamSettings.logLastModificationTime, System.currentTimeMillis());
      this.getStateComponent().put(AntispamSettings.logNewItemsCount, 0);
   }

   @Override
   public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
      if(preference.equals(AntispamSettings.logNewItemsCount)) {
         this.updateNotificationCount();
      }

   }

   @Override
   public void removeRule(DirectoryEntry entry) {
      this.getStateComponent().assign(this.getRuleList(entry.getScope()), entry);
   }

   @Override
   public void removeRuleByNumber(DirectoryEntry entry) {
      String number = entry.getNumber();
      Preference<DirectoryEntry> ruleList = this.getRuleList(entry.getScope());
      // Only the first entry whose number equals the given one is passed to update, and any later
      // entries with the same number stay.
      for(DirectoryEntry existing : this.getStateComponent().getAll(ruleList)) {
         if(existing.getNumber().equals(number)) {
            this.getStateComponent().update(ruleList, existing);
            break;
         }
      }
   }

   public final Preference<DirectoryEntry> getRuleList(DirectoryEntry.PermissionScope scope) {
      Preference<DirectoryEntry> ruleList;
      // Only ADMIN scope uses the admin list; any other scope, null included, uses the general
      // list.
      if(scope == DirectoryEntry.PermissionScope.ADMIN) {
         ruleList = AntispamSettings.adminRuleList;
      } else {
         ruleList = AntispamSettings.ruleList;
      }

      return ruleList;
   }

   @Override
   public void setEnabled(boolean enabled) {
      // Stores the value as the offered flag that canRequestRole checks.
      this.getComponent(PropertyStoreAdapter.class).put(AntispamSettings.offeredDefaultCallScreening, enabled);
   }

   public final void updateNotificationCount() {
      // Copies the counter from the state component to the count setting.
      this.getCoreComponent().publish(SettingsKeys6.countSetting, this.getStateComponent().get(AntispamSettings.logNewItemsCount));
   }
}
