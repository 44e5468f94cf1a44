package unnamed;

import android.content.Context;

public class AppComponentBase extends StateMachine implements ComponentProvider4 {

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
    return ComponentAccessKt.getEnvironment(this);
  }

  @Override
  public ComponentEventRouter getViewModel2(Class cls) {
    return ComponentAccessKt.getFeature(this, cls);
  }

  @Override
  public Context getApplicationContext() {
    return ComponentAccessKt.getAppContext(this);
  }

  @Override
  public ServiceProvider getPresenter(Class cls) {
    return ComponentAccessKt.getComponent(this, cls);
  }

  @Override
  public BaseCallback getRouter(Class cls) {
    return ComponentAccessKt.getModule(this, cls);
  }
}
