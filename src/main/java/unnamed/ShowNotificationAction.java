/*
 * On component creation, runs AppEvents.emptySettingEight through EventBus3 and does nothing else.
 */
package unnamed;

public class ShowNotificationAction extends InjectingActivityBase {

  @Override
  public void onCreateComponent() {
    EventBus3.execute(AppEvents.emptySettingEight);
  }
}
