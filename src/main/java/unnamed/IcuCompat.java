package unnamed;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class IcuCompat {
    public static Method getScriptMethod;
    public static Method addLikelySubtagsMethod;
    @Nullable
    public static String getScriptForLocale(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return ((Locale) addLikelySubtagsMethod.invoke(null, new Object[]{locale})).getScript();
            } catch (InvocationTargetException e) {
                Log.w("ICUCompat", e);
            } catch (IllegalAccessException e2) {
                Log.w("ICUCompat", e2);
            }
            return locale.getScript();
        }
        String likelySubtags = addLikelySubtags(locale);
        if (likelySubtags != null) {
            return getScript(likelySubtags);
        }
        return null;
    }

    public static String addLikelySubtags(Locale locale) {
        String localeStr = locale.toString();
        try {
            if (addLikelySubtagsMethod != null) {
                return (String) addLikelySubtagsMethod.invoke(null, new Object[]{localeStr});
            }
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        } catch (InvocationTargetException e2) {
            Log.w("ICUCompat", e2);
        }
        return localeStr;
    }

    public static String getScript(String localeStr) {
        try {
            if (getScriptMethod != null) {
                return (String) getScriptMethod.invoke(null, new Object[]{localeStr});
            }
            return null;
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
            return null;
        } catch (InvocationTargetException e2) {
            Log.w("ICUCompat", e2);
            return null;
        }
    }

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class cls = Class.forName("libcore.icu.ICU");
                if (cls != null) {
                    getScriptMethod = cls.getMethod("getScript", new Class[]{String.class});
                    addLikelySubtagsMethod = cls.getMethod("addLikelySubtags", new Class[]{String.class});
                }
            } catch (Exception e) {
                getScriptMethod = null;
                addLikelySubtagsMethod = null;
                Log.w("ICUCompat", e);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                addLikelySubtagsMethod = Class.forName("libcore.icu.ICU").getMethod("addLikelySubtags", new Class[]{Locale.class});
            } catch (Exception e2) {
                throw new IllegalStateException(e2);
            }
        }
    }
}
