/*
 * Wizard state machine base that also acts as a component provider. Each lookup method passes this
 * instance to ComponentAccessKt and casts the result to the caller's type. createPage builds an
 * AntitheftStateMachine bound to this object.
 */
package unnamed;

import android.content.Context;

public class AppComponentBase extends StateMachine implements ComponentProvider4 {

  /**
   * This runs in the constructor, so each new instance sends the same request again.
   */
  public AppComponentBase() {
    getViewModel2(TaskQueueAdapter.class).enqueue(SettingsKeys7.identityKeyAlt);
  }

  @Override
  public BaseWizardPage createPage() {
    return new AntitheftStateMachine(this);
  }

  @Override
  public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
  }

  @Override
  public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        // Unchecked cast: T is erased, so an object of another type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) ComponentAccessKt.getFeature(this, cls);
  }

  @Override
  public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
  }

  @Override
  public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
  }

  @Override
  public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
  }
}
