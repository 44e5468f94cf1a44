/*
 * Holds a fixed set of app package names and answers membership queries against it. The set is
 * built on first use and cached in a static field.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class PackageWhitelist {

    @NonNull
    public static Set<String> createPackageSet() {
        // The set is an anonymous HashSet subclass filled in its instance initializer. It is
        // mutable, and getPackages hands out the cached instance, so changes made through it
        // persist for later lookups.
        return new HashSet<String>() {
            {
                add("com.android.settings");
                add("com.android.mms");
                add("com.google.android.apps.plus");
                add("com.google.android.keep");
                add("com.google.android.apps.docs");
                add("com.google.android.apps.docs.editors.docs");
                add("com.google.android.documentsui"); // displays downloaded content
                add("com.google.android.apps.nbu.files"); // Google Files
                add("com.google.android.gm"); // Google Mail
                add("com.google.android.talk"); // Google Hangouts
                add("com.google.android.apps.photos"); // Google Photos
                add("com.google.android.apps.messaging"); // Google Messages
                add("com.sec.android.gallery3d"); // Samsung gallery
                add("com.samsung.android.email.provider");
                add("com.samsung.android.messaging");
                add("com.sec.android.app.myfiles");
                add("com.oneplus.mms");
                add("com.oneplus.filemanager");
                add("com.mi.android.globalFileexplorer");
                add("com.facebook.katana"); // FACEBOOK
                add("com.facebook.orca"); // Facebook messenger
                add("com.facebook.mlite"); // Facebook messenger lite
                add("com.facebook.lite"); // Facebook lite
                add("com.instagram.android");
                add("com.whatsapp");
                add("com.viber.voip");
                add("com.skype.raider");
                add("com.microsoft.office.lync15"); // Skype for Business aka Microsoft Lync
                add("com.snapchat.android");
                add("com.tumblr");
                add("com.pinterest");
                add("com.twitter.android");
                add("com.microsoft.skydrive");  // Microsoft Onedrive
                add("com.dropbox.android");
                add("com.microsoft.office.outlook"); // Microsoft Outlook
            }
        };
    }

    @NonNull
    public static Set<String> getPackages() {
        // The first call builds the set, and later calls return that same instance as long as the
        // field is not reassigned.
        if (cachedPackages == null) {
            cachedPackages = createPackageSet();
        }

        return cachedPackages;
    }

    /**
     * An exact, case-sensitive match on the full package name; a null name returns false because
     * the set holds no null element.
     */
    public static boolean isPackageWhitelisted(String packageName) {
        return getPackages().contains(packageName);
    }

    /**
     * Null until getPackages first runs. Assigning it directly replaces the set that every later
     * lookup uses.
     */
    public static Set<String> cachedPackages;
}
