package com.quanorix.ems2.tele2;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.AppSettings2;
import unnamed.CipherUtil;
import unnamed.IdGenerator;
import unnamed.SharedPrefsStorage;

/**
 * AppStartSetUp's application in a build whose bundled configuration (res/raw/custom.xml,
 * encrypted with the bundled key, which the app's start reads) holds the values a subclass gives:
 * e.g. the store (distribution channel). Its startup wizard was completed earlier (as AppStartSetUp's),
 * unless a subclass says it is a new installation.
 */
public abstract class ConfiguredApplication extends AppStart.HostApplication {

    public Resources resources;

    /** The configuration's values, as {@code <value id="...">...</value>} elements. */
    public abstract String values();

    /** Whether the startup wizard was completed earlier; false for a new installation. */
    public boolean wizardCompleted() {
        return true;
    }

    @Override
    public void onCreate() {
        // The system names the application's process (the package name) in its ApplicationInfo, and
        // a device online has a validated network: WorkManager runs work only in that process and
        // work that needs a network only on a validated one. Robolectric gives neither.
        getApplicationInfo().processName = getPackageName();
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // A new process starts its own WorkManager, as the startup provider does (AppStart.HostApplication
        // keeps the one an earlier test started, with that test's process and network).
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        if (wizardCompleted()) {
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this))
                    .putBoolean(AppSettings2.startupWizardCompleted.getKey(), true);
        }
        super.onCreate();
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            Resources base = super.getResources();
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    if (id != R.raw.custom) {
                        return super.openRawResource(id);
                    }
                    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><settings>" + values() + "</settings>";
                    return CipherUtil.createEncryptStream(IdGenerator.BUNDLED_KEY,
                            new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
                }
            };
        }
        return resources;
    }

    /** The Google Play build with store billing on. */
    public static class GooglePlay extends ConfiguredApplication {
        @Override
        public String values() {
            return "<value id=\"storeName\">GooglePlay</value><value id=\"billingEnabled\">true</value>";
        }
    }

    /**
     * A new installation of a distribution channel's build: the start shows the startup wizard. Its
     * configuration gives the links that the licence pages open (support, terms, online activation, shop).
     */
    public abstract static class Channel extends ConfiguredApplication {
        public abstract String store();

        @Override
        public String values() {
            return "<value id=\"storeName\">" + store() + "</value>"
                    + "<value id=\"SUPPORT_URL\">https://example.com/support</value>"
                    + "<value id=\"TERMS_URL\">https://example.com/terms</value>"
                    + "<value id=\"applicationKey\">https://example.com/activate</value>"
                    + "<value id=\"updateChannel\">https://example.com/shop</value>"
                    + "<value id=\"accountName\">*100#</value>";
        }

        @Override
        public boolean wizardCompleted() {
            return false;
        }
    }

    public static class Airtel extends Channel {
        @Override
        public String store() {
            return "Airtel";
        }
    }

    public static class Megafon extends Channel {
        @Override
        public String store() {
            return "Megafon";
        }
    }

    public static class Orange extends Channel {
        @Override
        public String store() {
            return "Orange";
        }
    }

    public static class BeelineKz extends Channel {
        @Override
        public String store() {
            return "BeelineKZ";
        }
    }

    /** The Amazon build, with store billing on. */
    public static class Amazon extends Channel {
        @Override
        public String store() {
            return "Amazon";
        }

        @Override
        public String values() {
            return super.values() + "<value id=\"billingEnabled\">true</value>";
        }
    }
}
