/*
 * Static helpers that start activities, dialogs, the browser, the dialer, mail and share sheets
 * and settings screens, and that show toasts and notifications, all through the application
 * context from ServiceLocator2. Most launches go through startIntentSafely, which turns any
 * failure into a false return, so callers check the boolean instead of catching. The default
 * activity and the navigation-target mappings live in static fields that their setters must fill
 * before the methods that read them run. IntentBuilder wraps one Intent: one of its target setters
 * must run before flags or extras are added, and start() retries a failed launch once as a new
 * task.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityUtils {

    /**
     * Started by startDefaultActivity, scheduleActivityLaunch and openNavigationPathWithOptions.
     * It stays null until setDefaultActivity is called, and checkDefaultActivity only logs that
     * case.
     */
    public static Class<? extends Activity> defaultActivity;

    /**
     * Only stored by setActivityMappings and returned by getActivityMappings; nothing else in this
     * class reads it.
     */
    public static Map<NavigationRouter.NavigationTarget,Class<?>> activityMappings;

    /**
     * Opens the given address in a browser.
     *
     * @param url - address to open
     */
    public static void openWebUrl(String url) {
        // The address becomes a Uri through AndroidVersion.buildUri with "http" passed alongside
        // it. NEW_TASK is needed because the launch uses the application context rather than an
        // activity.
        android.net.Uri uri = ComponentLocator.getComponent(AndroidVersion.class).buildUri(url, "http");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        startIntentSafely(intent);
    }

    public static void showSupport() {
        EventBus3.execute(LinkCommands.openSupport);
    }

    /**
     * The operation is packed into a parameter builder and shown as a detached
     * ClientOperationFragment dialog. The Fragment argument is the one that receives the result
     * under requestCode, not the dialog that is shown.
     */
    public static void startDetachedDialogForResult(Fragment dialog, int requestCode, ProtoMessage2 operation) {
        EnumKeyedBuilder<ExtraKey> params = new EnumKeyedBuilder<>();
        ClientOperationFragment.putOperationParam(params, operation);

        startDetachedDialog(dialog, requestCode, ClientOperationFragment.class, params);
    }

    /**
     * Restarts the app: an RTC alarm due 100 ms from now holds a PendingIntent for
     * defaultActivity, and FLAG_CANCEL_CURRENT with request code 100 replaces any earlier pending
     * restart.
     */
    public static void scheduleActivityLaunch() {
        Context context = ServiceLocator2.getContext();
        Intent intent = new Intent(context, defaultActivity);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        // The alarm must be registered before this call, since the process ends here and only the
        // alarm brings the activity back.
        ComponentLocator.getComponent(RunningProcessManager.class).killSelf();
    }

    /**
     * Shares one file through ACTION_SEND_MULTIPLE with a one-element stream list and a text/plain
     * type. Only the chooser gets NEW_TASK, because the chooser is what gets started from the
     * application context.
     */
    public static void shareFile(DependencyProvider provider, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        ArrayList<Uri> files = new ArrayList<>();
        Uri fileUri = FileUriUtil.getFileUri(provider.getApplicationContext(), filePath);
        files.add(fileUri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        Intent chooser = Intent.createChooser(intent, ResourceHelper.getString2(ResourceIds16.shareChooserTitle));
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(chooser);
    }

    /**
     * Flags are set to exactly NEW_TASK, so IntentBuilder.start never takes its retry path here.
     */
    public static void startActivityOfClass(Class<? extends Activity> activity) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(activity);
        builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.start();
    }

    /**
     * Passes its argument unchanged to openWebUrl, so the value must be an address that buildUri
     * accepts.
     */
    public static void openBrowser(String browserDirectPackage) {
        openWebUrl(browserDirectPackage);
    }


    /**
     * Below SDK 9 this does nothing; openAppSettings itself has no version check.
     */
    public static void openAppSettingsIfSupported(String appPackage) {
        if(AndroidVersion.getSdkVersion() >= 9) {
            openAppSettings(appPackage);
        }
    }

    @TargetApi(9)
    public static void openAppSettings(String appPackage) {
        Context context = ServiceLocator2.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", appPackage, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startIntentSafely, this call is not guarded, so a failure to start the settings
        // screen reaches the caller.
        context.startActivity(intent);
    }

    public static void showDialog(Class<? extends PermissionHostFragment> dialog, EnumKeyedBuilder<ExtraKey> args) {
        // Always passes false, so the dialog activity gets MULTIPLE_TASK rather than SINGLE_TOP.
        startDialogActivityWithFlags(dialog, args, false);
    }

    /**
     * Opens DialogActivity with the dialog class and the arguments as extras. setFlags replaces
     * all flags with intentFlagsToAdd, and a failed start is retried only when NEW_TASK is missing
     * from them.
     */
    public static void startDialogActivity(Class<? extends PermissionHostFragment> dialog, EnumKeyedBuilder<ExtraKey> args, int intentFlagsToAdd) {
        IntentBuilder builder = new IntentBuilder();
        builder.setDialogTarget();
        builder.putDetachedDialog(dialog);
        builder.putDialogArguments(args);
        builder.setFlags(intentFlagsToAdd);
        builder.start();
    }

    public static void startDialogActivityWithFlags(Class<? extends PermissionHostFragment> dialog, EnumKeyedBuilder<ExtraKey> args, boolean causePauseInSource) {
        int baseFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        // With causePauseInSource true the flags are SINGLE_TOP | NEW_TASK | EXCLUDE_FROM_RECENTS;
        // with false they are MULTIPLE_TASK | NEW_TASK | EXCLUDE_FROM_RECENTS. Because NEW_TASK is
        // always present, IntentBuilder.start never retries these launches.
        int flag = causePauseInSource ? Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        startDialogActivity(dialog, args, flag | baseFlags);
    }

    /**
     * Starts DialogActivity through the fragment's startActivityForResult, so the result comes
     * back to that fragment under requestCode. The flags are only MULTIPLE_TASK, with no NEW_TASK.
     */
    public static void startDetachedDialog(Fragment fragment, int requestCode, Class<? extends PermissionHostFragment> dialog, EnumKeyedBuilder<ExtraKey> builder) {

        Context context = ServiceLocator2.getContext();
        Intent intent = new Intent(context, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The dialog class is stored as a Serializable extra under the same "DETACHED_DIALOG_NAME"
        // key that IntentBuilder.putDetachedDialog uses.
        intent.putExtra("DETACHED_DIALOG_NAME", dialog);

        // A null builder opens the dialog with no controller-state extras.
        if(builder != null) {
            Bundle bundle = DialogActivity.createControllerStateBundle(builder);
            intent.putExtras(bundle);
        }

        startFragmentActivity(fragment, requestCode, intent);
    }

    public static void startDefaultActivity() {
        // Only logs when no default activity has been set; it does not stop the launch that
        // follows.
        checkDefaultActivity();
        startActivityOfClass(defaultActivity);
    }

    public static void showNotification(int notificationId, Notification notification) {
        Context context = ServiceLocator2.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification; cancelNotification takes
        // the same id.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Any exception thrown by the launch is reported as false instead of propagating.
     */
    public static boolean startFragmentActivity(Fragment fragment, int requestCode, Intent intent) {
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch(Exception ex) {
            return false;
        }
    }

    public static boolean startIntentSafely(Intent intent) {
        return startIntentWithOptions(intent, false);
    }

    /**
     * Returns true only when startActivity returns normally. Any exception gives false and is
     * logged only when logErrors is true, which startIntentSafely never passes.
     */
    public static boolean startIntentWithOptions(Intent i, boolean logErrors) {
        Context context = ServiceLocator2.getContext();
        try {
            context.startActivity(i);
            return true;
        } catch(Exception ex) {
            if(logErrors)
                Logger3.error(ActivityUtils.class, "${825}", ex);
        }
        return false;
    }

    /**
     * This also locks the device: it asks DeviceAdminManager to lock whenever the keyguard is not
     * locked, and always when forceLock is true, then returns the keyguard state read after that
     * request. Without a KeyguardManager it returns false and locks nothing.
     */
    @TargetApi(16)
    public static boolean isDeviceLocked(boolean forceLock) {
        Context context = ServiceLocator2.getContext();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        if(keyguardManager != null) {
            if(!keyguardManager.isKeyguardLocked() || forceLock) {
                ServiceLocator2.getModule(DeviceAdminManager.class).lockDevice();
            }
            return keyguardManager.isKeyguardLocked();
        }
        return false;
    }

    public static void callNumber(String phoneNumber) {
        // The number is appended to "tel:" as given, and ACTION_CALL places the call directly
        // rather than opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ResolveInfo defaultCallActivity = null;

        Context context = ServiceLocator2.getContext();
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0x00010000);
        // prefer a system app, otherwise take the first match
        if(activities != null && !activities.isEmpty()) {
            for(ResolveInfo resInfo : activities) {
                ActivityInfo activityInfo = resInfo.activityInfo;
                if((activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    defaultCallActivity = resInfo;

                    break;
                }
            }
            if(defaultCallActivity == null) {
                defaultCallActivity = activities.get(0);
            }
        }

        // When no activity resolves, the intent is started without a pinned class, and
        // startIntentSafely reports any failure as a silent false.
        if(defaultCallActivity != null) {
            ActivityInfo activityInfo = defaultCallActivity.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        startIntentSafely(intent);
    }

    public static void cancelNotification(int notificationId) {
        Context context = ServiceLocator2.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * Only logs when defaultActivity is unset. Callers such as startDefaultActivity and
     * openNavigationPathWithOptions still go on to use the null value.
     */
    public static void checkDefaultActivity() {
        if(defaultActivity == null) {
            Logger3.error(ActivityUtils.class, "${826}");
        }
    }

    public static Class<? extends Activity> getDefaultActivity() {
        return defaultActivity;
    }


    public static void refreshState() {
        IntentLauncher.refresh();
    }

    /**
     * Shows the toast at once with LENGTH_LONG and returns it so the caller can cancel it;
     * makeLongToast does the same.
     */
    public static Toast makeToast(int resourceId) {
        return makeToastWithDuration(resourceId, Toast.LENGTH_LONG);
    }

    public static Toast makeToastWithDuration(int resourceId, int duration) {
        Toast toast = Toast.makeText(ServiceLocator2.getContext(), resourceId, duration);
        toast.show();

        return toast;
    }

    /**
     * The given view replaces the standard toast layout; the toast is shown but not returned.
     */
    public static void showViewToast(View view, int duration) {
        Context context = ServiceLocator2.getContext();

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);

        toast.show();
    }

    public static void showToast(String message) {
        Toast.makeText(ServiceLocator2.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The layout must contain views with the ids toastIcon and toastText, since both are used
     * without a null check. It is inflated with no parent.
     */
    public static void showIconToastWithLayout(String message, @LayoutRes int layoutId, @DrawableRes int icon, int duration) {
        Context context = ServiceLocator2.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View iconToastLayout = inflater.inflate(layoutId, null);
        ImageView btnIcon = (ImageView)iconToastLayout.findViewById(ResourceIds15.toastIcon);
        btnIcon.setImageDrawable(ResourceHelper.getDrawable2(icon));

        TextView textView = (TextView)iconToastLayout.findViewById(ResourceIds15.toastText);
        textView.setText(message);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(iconToastLayout);

        toast.show();
    }

    public static void showIconToast(String message, @DrawableRes int icon) {
        // Uses LENGTH_SHORT and the LayoutIds.iconToast layout.
        showIconToastWithDuration(message, icon, Toast.LENGTH_SHORT);
    }

    public static void showIconToastWithDuration(String message, @DrawableRes int icon, int duration) {
        showIconToastWithLayout(message, LayoutIds.iconToast, icon, duration);
    }

    /**
     * Shows the toast with Toast.LENGTH_LONG.
     */
    public static Toast makeLongToast(int resourceId) {
        return makeToastWithDuration(resourceId, Toast.LENGTH_LONG);
    }

    /**
     * Any failure to send, including a cancelled PendingIntent, is returned as false.
     */
    public static boolean sendPendingIntent(PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public static Map<NavigationRouter.NavigationTarget,Class<?>> getActivityMappings() {
        return activityMappings;
    }

    public static void setDefaultActivity(Class<? extends Activity> defaultActivity) {
        ActivityUtils.defaultActivity = defaultActivity;
    }

    public static void setActivityMappings(Map<NavigationRouter.NavigationTarget,Class<?>> activityMappings) {
        ActivityUtils.activityMappings = activityMappings;
    }

    public static boolean isLocked() {
        return isLockedWithCheck(false);
    }

    /**
     * Below SDK 16 this returns false without touching the keyguard. Otherwise the flag becomes
     * forceLock, so isLocked, which passes false, still locks a device that is currently unlocked.
     */
    public static boolean isLockedWithCheck(boolean alreadyChecked) {
        if(AndroidVersion.getSdkVersion() >= 16) {
            return isDeviceLocked(alreadyChecked);
        }
        return false;
    }

    /**
     * Tries the market: address first and, only when that launch fails, the same package on the
     * store's web page. Both launches run as new tasks.
     */
    public static void openMarketPage(String productPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + productPackage));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!startIntentSafely(intent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + productPackage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(intent);
        }
    }

    public static void goToHomeScreen() {
        Intent toHome = new Intent(Intent.ACTION_MAIN);
        toHome.addCategory(Intent.CATEGORY_HOME);
        // Starts the home screen as a new task with no transition animation, which puts the
        // current app in the background.
        toHome.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startIntentSafely(toHome);
    }

    public static void openNavigationPath(GuiModuleNavigationPath detailPage) {
        openNavigationPathWithOptions(detailPage, false);
    }

    /**
     * Only the top entry of the navigation stack decides the route. A ResultFragment screen, or
     * any screen when a page factory exists, opens in place through PageNavigator with that
     * entry's arguments. Otherwise defaultActivity starts as a new task carrying the whole path
     * under "DETAIL_PAGE_LOADER".
     */
    public static void openNavigationPathWithOptions(GuiModuleNavigationPath detailPage, boolean ignoreWizard) {
        Class targetFragment = detailPage.getNavigationStack().peek().getScreenClass();

        if(!ResultFragment.class.isAssignableFrom(targetFragment) && !PageNavigator.hasPageFactory()) {
            checkDefaultActivity();
            IntentBuilder builder = new IntentBuilder();
            builder.setTargetClass(defaultActivity);
            builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra is added only when ignoreWizard is true; otherwise it is absent from the
            // intent.
            if(ignoreWizard) {
                builder.getIntent().putExtra("IGNORE_WIZARDS", true);
            }
            builder.getIntent().putExtra("DETAIL_PAGE_LOADER", detailPage);
            builder.start();
        } else {
            PageNavigator.openPageKeepStackWithArgs(targetFragment, detailPage.getNavigationStack().peek().getArguments());
        }
    }

    public static void sendMail(String email, String subject, String body, String chooserTitle) {
        // fromParts places the address in a mailto: Uri as its opaque part. Subject and body
        // travel as extras, and only the chooser is started as a new task.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(chooser);
    }

    /**
     * The text is put under EXTRA_TEXT and again under "sms_body", and the title serves as both
     * the subject and the chooser title.
     */
    public static void shareText(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("sms_body", text);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, title);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(chooser);
    }

    /**
     * Builds one Intent and starts it from a context. setAction, setTargetClass, setDialogTarget
     * or setIntent must run first, because the other setters use the intent field, which is null
     * until then. Each of those four replaces the intent, dropping earlier flags and extras.
     */
    public static class IntentBuilder {

        public Intent intent;
        /**
         * Read only by tryStart; the target setters build their intents from ServiceLocator2's
         * context whatever setContext was given.
         */
        public Context context = ServiceLocator2.getContext();

        public IntentBuilder setAction(String action) {
            intent = new Intent(action);
            return this;
        }

        public IntentBuilder setTargetClass(Class<? extends Activity> targetClass) {
            intent = new Intent(ServiceLocator2.getContext(), targetClass);
            return this;
        }

        public IntentBuilder setDialogTarget() {
            intent = new Intent(ServiceLocator2.getContext(), DialogActivity.class);
            return this;
        }

        public IntentBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public IntentBuilder setComponent(ComponentName component) {
            intent.setComponent(component);
            return this;
        }

        /**
         * Replaces every existing flag, whereas addFlags ORs new ones into them.
         */
        public IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public IntentBuilder addFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public IntentBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Intent getIntent() {
            return intent;
        }

        public ComponentName getComponent() {
            return intent.getComponent();
        }

        public IntentBuilder putDetachedDialog(Class<? extends WizardPage> detachedDialog) {
            intent.putExtra("DETACHED_DIALOG_NAME", detachedDialog);
            return  this;
        }

        public IntentBuilder putDialogArguments(EnumKeyedBuilder<ExtraKey> dialogArguments) {
            if(dialogArguments != null) {
                Bundle bundle = DialogActivity.createControllerStateBundle(dialogArguments);
                intent.putExtras(bundle);
            }
            return this;
        }

        public boolean start() {
            boolean result = tryStart();
            // retry once as a new task, then restore the original flags
            if(!result && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result = tryStart();
                // Subtracting clears the bit because the bit was known to be clear before
                // addFlags. For example, flags 0x4000 become 0x10004000 for the retry and 0x4000
                // again afterwards.
                intent.setFlags(intent.getFlags() - Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return result;
        }

        /**
         * Any exception from startActivity, such as no activity resolving the intent, becomes
         * false.
         */
        public final boolean tryStart() {
            try {
                context.startActivity(intent);
                return true;
            } catch(Exception e) {
                return false;
            }
        }
    }
}
