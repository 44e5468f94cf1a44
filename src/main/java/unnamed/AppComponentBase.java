package unnamed;

import android.content.Context;

public class AppComponentBase extends ActionContext implements ComponentProvider4 {

  /**
   * This runs in the constructor, so each new instance calls register again with the same key.
   */
  public AppComponentBase() {
    getViewModel2(TaskQueueAdapter.class).register(SettingsKeys7.identityKeyAlt);
  }

  @Override
  public BaseWizardPage createPage() {
    // Each call builds a new state machine bound to this component.
    return new AntitheftStateMachine(this);
  }

  @Override
  public DependencyProvider getDelegate() {
    return ComponentAccessKt.getDelegate(this);
  }

  @Override
  public ComponentEventRouter getViewModel2(Class cls) {
    return ComponentAccessKt.getViewModel2(this, cls);
  }

  @Override
  public Context getApplicationContext() {
    return ComponentAccessKt.getApplicationContext(this);
  }

  @Override
  public ServiceProvider getPresenter(Class cls) {
    return ComponentAccessKt.getPresenter(this, cls);
  }

  @Override
  public BaseCallback getRouter(Class cls) {
    return ComponentAccessKt.getRouter(this, cls);
  }
}
