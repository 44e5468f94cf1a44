/*
 * Handles view and install-package intents without showing anything. When the intent carries a
 * data URI, its path is passed to TaskQueueAdapter.isAllowed with command392 on the registry
 * executor. The activity finishes at once in every case.
 */
package com.quanorix.antivirusgui.gui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.AppComponentRegistry;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.DependencyProvider;
import unnamed.FeatureSettings3;
import unnamed.ServiceProvider;
import unnamed.TaskQueueAdapter;
import unnamed.BaseCallback;

public class ScanApkBeforeInstallActivity extends Activity implements ComponentProvider4 {

  private void scanApk(Uri apk) {
    // Only the URI's path is passed on; the scheme and authority are dropped, and the returned
    // value is not used.
    getViewModel2(TaskQueueAdapter.class).isAllowed(FeatureSettings3.command392, apk.getPath());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scan if and only if there is a file to watch, i.e. Intent + data URI.
    Intent i = getIntent();
    if (i != null &&
        (Intent.ACTION_VIEW.equals(i.getAction()) ||
            Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction()))) {
      final Uri apk = i.getData();
      if (apk != null) {
        // The task may still be running after the finish call below, since it runs on the shared
        // executor.
        AppComponentRegistry.getInstance().getExecutor().execute(() -> scanApk(apk));
      }
    }
    // Also reached when the intent is null, has another action or carries no data.
    finish();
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
  public <T extends ServiceProvider> T getPresenter(Class<T> type) {
    return (T) ComponentAccessKt.getComponent(this, type);
  }

  @Override
  public <T extends BaseCallback> T getRouter(Class<T> type) {
    return (T) ComponentAccessKt.getModule(this, type);
  }

}
