package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Asks the store's install referrer service (InstallReferrerService) once per installation for
 * the referrer of the install link, and sends it as InstallReferrerEvents.CAMPAIGN_RECEIVED
 * (PromoCodeManager reads a promo code from it). Where the store is missing, binding fails and
 * the next start asks again.
 */
public class InstallReferrerReader implements ServiceConnection {
    /** Set once the store answered, whether or not the install had a referrer. */
    public static final Preference<Boolean> referrerRead =
            SettingKeyFactory.createSettingKey("INSTALL_REFERRER_READ", Boolean.class, Boolean.FALSE);

    public final Context context;

    public InstallReferrerReader(Context context) {
        this.context = context;
    }

    public static void readOnce(Context context) {
        if (!Boolean.TRUE.equals(SettingsAccess2.getValue(referrerRead))) {
            new InstallReferrerReader(context).start();
        }
    }

    /**
     * Binds the service only where the package manager resolves it (a device with the store), as
     * the store's referrer client does.
     *
     * @return whether the store's service could be bound
     */
    public boolean start() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            return false;
        }
        try {
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Logger3.error(InstallReferrerReader.class, e);
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            Bundle request = new Bundle();
            request.putString("package_name", context.getPackageName());
            Bundle response = InstallReferrerService.InstallReferrerStub.asInterface(binder).requestReferrerBundle(request);
            SettingsAccess2.putValue(referrerRead, Boolean.TRUE);
            String referrer = response == null ? null : response.getString("install_referrer");
            if (!StringUtils2.isBlank(referrer)) {
                EventBus3.executeWithParams(InstallReferrerEvents.CAMPAIGN_RECEIVED, new ReferrerInfo(referrer));
            }
        } catch (RemoteException e) {
            Logger3.error(InstallReferrerReader.class, e);
        } finally {
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The connection is released after its one request; a store that goes away before that
        // leaves the referrer unread, and the next start asks again.
    }
}
