/*
 * Keeps the app in the foreground behind a permanent notification, and takes every request as an
 * intent that onStartCommand handles. The static request methods build intents and send them with
 * startForegroundService. A replacement Notification is not put in the intent: it waits in the
 * static cachedNotifications map under an increasing key, and the intent carries only that key.
 * The static instance field is set in onCreate and cleared in onDestroy or tryStop. The service
 * also registers itself in AppComponentRegistry and hands wake-up, reset and memory trimming to
 * its CoreServiceController.
 */
package com.quanorix.commoncore.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quanorix.commongui.gui.WakeUpActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityUtils;
import unnamed.ApplicationReloadListener;
import unnamed.AppComponentRegistry;
import unnamed.BaseCallback;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import androidx.core.content.ContextCompat;
import unnamed.CoreServiceController;
import unnamed.Counter;
import unnamed.DependencyProvider;
import unnamed.KeypadCodes;
import unnamed.ProtectedFeatureBase;
import unnamed.ResourceHelper;
import unnamed.ResourceIds;
import unnamed.ServiceLocator2;
import unnamed.ServiceProvider;

/**
 * Each ComponentProvider4 lookup is forwarded to ComponentAccessKt with this service as the owner.
 */
public class CoreService extends Service implements ApplicationReloadListener, ComponentProvider4 {

  /**
   * Returned by onBind so that an in-process client, such as ServiceProtectedApplication's
   * connection, gets the service object itself.
   */
  public class LocalBinder extends Binder {

    public CoreService getService() {
      return CoreService.this;
    }
  }

  /**
   * Action that makes onStartCommand call stopForeground(true).
   */
  private static final String STOP_FOREGROUND_ACTION_ID = "STOP_FOREGROUND_ACTION_ID";
  private static final String WAKE_UP_ACTION_ID = "WAKE_UP_ACTION_ID";
  /**
   * Extra holding the id passed to startForeground; its presence alone sends an intent down the
   * update path, before any action is checked.
   */
  private static final String PERMANENT_NOTIFICATION_ID = "PERMANENT_NOTIFICATION_ID";
  /**
   * Extra holding the key under which the Notification waits in cachedNotifications; when it is
   * absent the default -1 finds no entry.
   */
  private static final String PERMANENT_NOTIFICATION_CACHE_KEY =
          "PERMANENT_NOTIFICATION_CACHE_KEY";

  public static final String DEFAULT_CHANNEL_ID = "DEFAULT_CHANNEL_ID";
  public static final String HIGH_PRIORITY_CHANNEL_ID = "HIGH_PRIORITY_CHANNEL_ID";
  public static final String PERMANENT_CHANNEL_ID = "PERMANENT_CHANNEL_ID";

  /**
   * requestStopForegroundMode uses this to tell whether the service is running.
   */
  public static Service instance;
  public static Map<Integer, Notification> cachedNotifications = new ConcurrentHashMap<>();
  /**
   * Last key handed out by cacheNotification; it starts at 0, so the first cached key is 1.
   */
  public static int lastNotificationId;

  public final CoreServiceController controller = new CoreServiceController(this);
  public final LocalBinder binder = new LocalBinder();

  public boolean restartedBySystem = false;

  /**
   * Synchronized on the class so the increment and the put stay paired; two calls return keys 1
   * and 2.
   */
  private static synchronized int cacheNotification(Notification notification) {
    lastNotificationId++;
    cachedNotifications.put(lastNotificationId, notification);
    return lastNotificationId;
  }

  private Notification createForegroundNotification() {
    // From API 26 the channel named in the builder must exist before the notification is shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      registerNotificationChannels();
    }

    final NotificationCompat.Builder builder =
            new NotificationCompat.Builder(this, PERMANENT_CHANNEL_ID);
    builder.setContentTitle(ResourceHelper.getString(ResourceIds.foregroundNotificationText));
    builder.setSmallIcon(KeypadCodes.notificationIcon);
    // 0 is NotificationCompat.PRIORITY_DEFAULT.
    builder.setPriority(0);

    return builder.build();
  }

  /**
   * An unknown or missing cache key falls back to the default notification, so the service still
   * enters foreground mode.
   */
  private void foregroundNotificationUpdateRequested(Intent intent) {
    int notificationCacheId = intent.getIntExtra(PERMANENT_NOTIFICATION_CACHE_KEY, -1);
    Notification notification = getCachedNotification(notificationCacheId);

    if (notification != null) {
      int notificationId = intent.getIntExtra(PERMANENT_NOTIFICATION_ID, 0);

      updateForegroundMode(notificationId, notification);
      // Only the newest entry survives: with keys 3, 4 and 5 cached and lastNotificationId at 5,
      // keys 3 and 4 are removed.
      removeObsoleteCachedNotifications();
    } else {
      startDefaultForegroundMode();
    }
  }

  private static Notification getCachedNotification(int notificationCacheId) {
    return cachedNotifications.get(notificationCacheId);
  }

  /**
   * Uses channel APIs that exist only from API 26; the only caller checks the SDK level first.
   */
  @TargetApi(Build.VERSION_CODES.O)
  private void registerNotificationChannels() {
    final NotificationManager notificationManager =
            getSystemService(NotificationManager.class);

    // With no manager no channels are created, but createForegroundNotification still builds its
    // notification.
    if (notificationManager == null) {
      return;
    }

    notificationManager.createNotificationChannel(new NotificationChannel(
            DEFAULT_CHANNEL_ID, ResourceHelper.getString(ResourceIds.notificationChannelName),
            NotificationManager.IMPORTANCE_LOW));

    notificationManager.createNotificationChannel(new NotificationChannel(
            HIGH_PRIORITY_CHANNEL_ID, ResourceHelper.getString(ResourceIds.notificationChannelName),
            NotificationManager.IMPORTANCE_HIGH));

    final NotificationChannel permanentChannel = new NotificationChannel(
            PERMANENT_CHANNEL_ID, ResourceHelper.getString(ResourceIds.permanentChannelName),
            NotificationManager.IMPORTANCE_LOW);
    permanentChannel.setShowBadge(false);

    notificationManager.createNotificationChannel(permanentChannel);
  }

  /**
   * Keeps the entry at lastNotificationId, the one updateCachedForegroundNotification writes to.
   * Removal through the iterator is allowed on a ConcurrentHashMap while other threads add
   * entries.
   */
  private static void removeObsoleteCachedNotifications() {
    final Iterator<Map.Entry<Integer, Notification>> mapIterator =
            cachedNotifications.entrySet().iterator();

    while (mapIterator.hasNext()) {
      Map.Entry<Integer, Notification> entry = mapIterator.next();
      if (entry.getKey() < lastNotificationId) {
        mapIterator.remove();
      }
    }
  }

  /**
   * Goes through onStartCommand() with an action rather than calling stopForeground() directly.
   * Nothing is sent when the service is not running or canRunInBackground() rejects the components.
   */
  public static void requestStopForegroundMode() {
    if (instance != null && ServiceProtectedApplication.canRunInBackground(
            AppComponentRegistry.getInstance().getComponents())) {

      final Context context = ServiceLocator2.getContext();
      Intent intent = new Intent(context, CoreService.class);
      intent.setAction(STOP_FOREGROUND_ACTION_ID);

      // stopForeground(true) in onStartCommand also removes the notification.
      ContextCompat.startForegroundService(context, intent);
    }
  }

  /**
   * Unlike the stop request, this does not check instance, so it may create the service. onCreate
   * then enters default foreground mode before onStartCommand swaps in this notification. When
   * canRunInBackground fails, nothing is cached.
   */
  public static void requestUpdateForegroundMode(int notificationId, Notification notification) {
    if (ServiceProtectedApplication.canRunInBackground(
            AppComponentRegistry.getInstance().getComponents())) {

      final Context context = ServiceLocator2.getContext();
      Intent intent = new Intent(context, CoreService.class);

      intent.putExtra(PERMANENT_NOTIFICATION_ID, notificationId);
      intent.putExtra(PERMANENT_NOTIFICATION_CACHE_KEY,
                      cacheNotification(notification));

      ContextCompat.startForegroundService(context, intent);
    }
  }

  /**
   * The service enters foreground mode only while ProtectedFeatureBase reports the feature as
   * enabled.
   */
  private boolean shouldRunInForeground() {
    return ServiceLocator2.getService(ProtectedFeatureBase.class).isFeatureEnabled();
  }

  /**
   * Decides what onStartCommand returns, and so whether the system recreates the service after
   * killing it.
   */
  private boolean shouldStartSticky() {
    return ServiceLocator2.getService(ProtectedFeatureBase.class).canShowNotifications();
  }

  private void showWakeUpActivity() {
    final Intent intent = new Intent(ServiceLocator2.getContext(), WakeUpActivity.class);
    // NEW_TASK is required to start an activity from a non-activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ActivityUtils.startIntentSafely(intent);
  }

  private void startDefaultForegroundMode() {
    if (shouldRunInForeground()) {
      // Counter.count serves as the notification id for the default notification.
      startForeground(Counter.count, createForegroundNotification());
    }
  }

  /**
   * Stops the service and clears instance at once, without waiting for onDestroy.
   */
  public static void tryStop() {
    if (instance != null) {
      instance.stopSelf();
      instance = null;
    }
  }

  /**
   * Overwrites the entry at the current key without re-entering foreground mode. Before any
   * caching this writes key 0, which removeObsoleteCachedNotifications drops once a higher key
   * exists.
   */
  public static void updateCachedForegroundNotification(Notification notification) {
    cachedNotifications.put(lastNotificationId, notification);
  }

  private void updateForegroundMode(int notificationId,
                                    Notification notification) {

    startForeground(notificationId, notification);
  }

  public boolean isRestartedBySystem() {
    return restartedBySystem;
  }

  @Override
  public void onApplicationReload() {

  }

  @Override
  public void onCreate() {
    super.onCreate();

    instance = this;

    // Unregistering before registering replaces a registration left by an earlier instance.
    AppComponentRegistry.getInstance().attachContext(this);
    AppComponentRegistry.getInstance().unregister(
            CoreService.class);
    AppComponentRegistry.getInstance().register(
            CoreService.class,
            this);

    // Entered at creation, so a service started with startForegroundService calls startForeground
    // even if its intent holds no notification.
    startDefaultForegroundMode();
  }

  @Override
  public void onDestroy() {
    AppComponentRegistry.getInstance().unregister(
            CoreService.class);
    instance = null;

    controller.reset();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A notification extra takes priority over both actions.
    if (intent != null) {
      if (intent.hasExtra(PERMANENT_NOTIFICATION_ID)) {
        foregroundNotificationUpdateRequested(intent);
      } else if (WAKE_UP_ACTION_ID.equals(intent.getAction())) {
        controller.wakeUp();
      } else if (STOP_FOREGROUND_ACTION_ID.equals(intent.getAction())) {
        stopForeground(true);
      }
    } else {
      // Intent is null in situation when system restarted service automatically
      controller.reset();
      // Exposed through isRestartedBySystem.
      restartedBySystem = true;
    }

    // START_STICKY lets the system recreate the service with a null intent, which takes the branch
    // above.
    return shouldStartSticky() ?
            START_STICKY : START_NOT_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    // The controller is reset before the wake-up activity is shown.
    controller.reset();
    showWakeUpActivity();
    super.onTaskRemoved(rootIntent);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    controller.trimMemory();
  }

  @Override
  public LocalBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
  }

  @Override
  public <T extends ComponentEventRouter> T getViewModel2(Class<T> aClass) {
        return (T) ComponentAccessKt.getFeature(this, aClass);
  }

  @Override
  public <T extends ServiceProvider> T getPresenter(Class<T> aClass) {
        return (T) ComponentAccessKt.getComponent(this, aClass);
  }

  @Override
  public <T extends BaseCallback> T getRouter(Class<T> aClass) {
        return (T) ComponentAccessKt.getModule(this, aClass);
  }

}
