/*
 * Helpers for app resources and locale, reached through the context from ServiceLocator2. One
 * group copies assets or raw resources to files and reads raw resources into byte arrays. Failures
 * there are logged through Logger3 and returned as false, null or an empty result instead of being
 * thrown. Another group finds the device locale, turns tags such as EN_US into Locale objects, and
 * applies a locale. It can apply it to the app's Resources in place or to a new wrapped Context.
 * parseLocale turns a blank tag into the device tag, or EN_US when the device gives none.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ResourceUtils {
    /**
     * Copies asset assetName into directory; overwrite forces an overwrite. Returns true when the file
     * already exists and overwrite is false, or after a copy. Returns false when the asset is not at the
     * asset root or an IOException occurs.
     */
    public static boolean copyAsset(String directory, String assetName, boolean overwrite) {
        File file = new File(directory, assetName);
        boolean result = true;
        // With overwrite false, an existing file is left untouched and reported as success.
        if (overwrite || !file.exists()) {
            BufferedOutputStream outputStream = null;
            try {
                // An IOException from this listing also ends in false through the catch below.
                if (Arrays.asList(getAssets2().list("")).contains(assetName)) {
                    FileUtils.prepareFile(file);
                    outputStream = new BufferedOutputStream(new FileOutputStream(file));
                    // Copies in 256-byte chunks; a read of 0 or -1 ends the loop.
                    byte[] buffer = new byte[256];
                    InputStream inputStream = openAsset(assetName);
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                } else {
                    result = false;
                }
                // The output is closed on success, on IOException and on any other throwable
                // alike, and close errors are ignored.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused) {
                    }
                }
            } catch (IOException unused2) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused3) {
                    }
                }
                return false;
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused4) {
                    }
                }
                throw th;
            }
        }
        return result;
    }

    /**
     * Writes raw resource resId to path; overwrite forces an overwrite. Returns true when the file already
     * exists or the copy completes, and false on IOException.
     */
    public static boolean copyRawResource(String path, int resId, boolean overwrite) {
        // The write happens when overwrite is set or the file is missing; otherwise true is
        // returned without touching the file.
        if (overwrite || !new File(path).exists()) {
            BufferedOutputStream outputStream = null;
            try {
                // FileOutputStream truncates an existing file, so an overwrite replaces its
                // content from the start.
                outputStream = new BufferedOutputStream(new FileOutputStream(path));
                byte[] buffer = new byte[256];
                InputStream inputStream = openRawResource2(resId);
                while (true) {
                    int read = inputStream.read(buffer);
                    // Copies in 256-byte chunks until a read returns 0 or -1.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused) {
                    }
                }
                return true;
            } catch (IOException unused2) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused3) {
                    }
                }
                return false;
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException unused4) {
                    }
                }
                throw th;
            }
        } else {
            return true;
        }
    }

    public static Set<String> getAssetNames() {
        HashSet assetNames = new HashSet();
        try {
            // Only the asset root is listed; on IOException the error is logged and the set comes
            // back empty.
            assetNames.addAll(Arrays.asList(getAssets2().list("")));
        } catch (IOException unused) {
            Logger3.error(ResourceUtils.class, "${1185}");
        }
        return assetNames;
    }

    public static AssetManager getAssets2() {
        // The context from ServiceLocator2 must be non-null here.
        return ServiceLocator2.getContext().getResources().getAssets();
    }

    public static boolean getBooleanResource(int resId) {
        // Any failure, such as an unknown id, is logged and read as false.
        try {
            return ServiceLocator2.getContext().getResources().getBoolean(resId);
        } catch (Exception e) {
            Logger3.error(ResourceUtils.class, "${1183}", e);
            return false;
        }
    }

    /**
     * Returns a tag only when the device locale has a non-blank language and country and the
     * language is supported. The tag is built from the language alone. A locale with a language
     * but no country gives null.
     */
    public static String getDeviceLanguageTag() {
        Locale deviceLocale = getDeviceLocale();
        if (deviceLocale != null) {
            String language = deviceLocale.getLanguage();
            if (!StringUtils2.isBlank(language) && !StringUtils2.isBlank(deviceLocale.getCountry()) && LanguageCodes.isSupported(language)) {
                return LanguageCodes.getLocaleTag(language);
            }
        }
        return null;
    }

    public static Locale getDeviceLocale() {
        // From API 24 the first entry of the system locale list is used; earlier versions read the
        // single configuration locale.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N)) {
            return getTopLocale();
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getTopLocale() {
        // System resources reflect the device settings, not a locale applied to the app's own
        // Resources.
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        // An empty list gives null, which getDeviceLanguageTag treats as no tag.
        if (locales.isEmpty()) {
            return null;
        }
        return locales.get(0);
    }

    public static int getFirstDayOfWeek2() {
        // Calendar.getInstance uses the default locale, which wrapContextWithLocale can change on
        // API 24 and above.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    public static Locale parseLocale(String localeTag) {
        if (StringUtils2.isBlank(localeTag)) {
            localeTag = getDefaultLocaleTag();
        }
        // Splits on underscore: "EN_US" gives new Locale("EN", "US"), which Java stores as en_US.
        // A hyphenated tag such as "en-US" is one part and becomes the language "en-us".
        String[] split = localeTag.split("_");
        int length = split.length;
        if (length == 2) {
            return new Locale(split[0], split[1]);
        }
        if (length == 3) {
            return new Locale(split[0], split[1], split[2]);
        }
        // One part, or four or more, uses the whole tag as the language.
        return new Locale(localeTag);
    }

    public static String getDefaultLocaleTag() {
        String deviceLanguageTag = getDeviceLanguageTag();
        // EN_US is the fallback when the device locale yields no supported tag.
        return deviceLanguageTag == null ? "EN_US" : deviceLanguageTag;
    }

    /**
     * Reads in 4 KB chunks until end of stream. Any failure is logged and gives an empty array, so
     * callers cannot tell a failure from an empty resource.
     */
    public static byte[] readRawResource(int resId) {
        try {
            InputStream inputStream = ServiceLocator2.getContext().getResources().openRawResource(resId);
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.close();
            inputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger3.error(ResourceUtils.class, "${1179}", e);
            return new byte[0];
        }
    }

    public static byte[] readRawResourceByName(String name) {
        try {
            // Looks up the id of "package:raw/name". getIdentifier returns 0 for an unknown name,
            // which readRawResource then turns into an empty array.
            return readRawResource(ServiceLocator2.getContext().getResources().getIdentifier(StringUtils2.formatWith(false, "%s:raw/%s", AppInfo.getContextPackageName(), name), null, null));
        } catch (Exception e) {
            Logger3.error(ResourceUtils.class, "${1180}", e);
            return new byte[0];
        }
    }

    public static InputStream openAsset(String assetName) {
        try {
            // On IOException the error is logged and null is returned.
            return getAssets2().open(assetName);
        } catch (IOException e) {
            Logger3.error(ResourceUtils.class, "${1186}", e);
            return null;
        }
    }

    public static InputStream openRawResource2(int resId) {
        Resources resources = ServiceLocator2.getContext().getResources();
        try {
            // An unknown id is logged and gives null.
            return resources.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            Logger3.error(ResourceUtils.class, "${1182}", e);
            return null;
        }
    }

    public static void setAppLocale(String localeTag) {
        // Changes the shared app Resources in place through applyLocale.
        applyLocale(ServiceLocator2.getContext().getResources(), localeTag);
    }

    /**
     * Returns null for a null context. Otherwise it returns a ContextWrapper around a context set
     * to the parsed locale.
     */
    public static Context wrapContextWithLocale(Context context, String localeTag) {
        if (context != null) {
            Locale parseLocale = parseLocale(localeTag);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(parseLocale);
                LocaleList localeList = new LocaleList(parseLocale);
                // From API 24 the process-wide default locale list is also set, not only the
                // returned context.
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                // Sets left-to-right or right-to-left layout according to the locale.
                configuration.setLayoutDirection(parseLocale);
                context = context.createConfigurationContext(configuration);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(parseLocale);
                configuration.setLayoutDirection(parseLocale);
                context = context.createConfigurationContext(configuration);
            } else {
                // Before API 17 there is no configuration context, so the given context's own
                // resources are updated in place and the wrapper shares them.
                configuration.locale = parseLocale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            // Every non-null result is a new ContextWrapper around the configured context.
            context = new ContextWrapper(context);
        }
        return context;
    }

    public static void applyLocale(@NonNull Resources resources, String localeTag) {
        Locale parseLocale = parseLocale(localeTag);
        Configuration configuration = resources.getConfiguration();
        // setLayoutDirection exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(parseLocale);
        }
        configuration.locale = parseLocale;
        // updateConfiguration changes this Resources object in place, so its later lookups use the
        // new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
