/*
 * Process-wide store that reads saved Google sign-in accounts from a SharedPreferences file.
 * getInstance lazily creates the single instance under a static lock, using the application
 * context. getDefaultAccount reads the id stored under defaultGoogleSignInAccount, and getAccount
 * builds the prefixed key for that id and parses the stored JSON into a GoogleSignInAccount. Every
 * preference read goes through getString, which holds the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInStorage {
    public static final Lock instanceLock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInStorage instance;
    public final Lock lock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    @VisibleForTesting
    public SignInStorage(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @KeepForSdk
    public static SignInStorage getInstance(Context context) {
        Preconditions2.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is stored rather than the caller's, so the singleton
                // does not keep an Activity alive. Later calls with other contexts get this first
                // instance.
                instance = new SignInStorage(context.getApplicationContext());
            }
            SignInStorage signInStorage = instance;
            return signInStorage;
        } finally {
            instanceLock.unlock();
        }
    }

    public static String createKey(String keyPrefix, String key) {
        String valueOf = String.valueOf(keyPrefix);
        String valueOf2 = String.valueOf(key);
        // Joins prefix and key with ":", so createKey("googleSignInAccount", "42") gives
        // "googleSignInAccount:42". A null argument becomes the text "null" through
        // String.valueOf.
        String concat = valueOf.length() != 0 ? valueOf.concat(":") : new String(":");
        return valueOf2.length() != 0 ? concat.concat(valueOf2) : new String(concat);
    }

    @KeepForSdk
    @Nullable
    public GoogleSignInAccount getDefaultAccount() {
        return getAccount(getString("defaultGoogleSignInAccount"));
    }

    @Nullable
    @VisibleForTesting
    public final GoogleSignInAccount getAccount(String accountId) {
        // A null or empty id returns null without reading the preferences.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        String json = getString(createKey("googleSignInAccount", accountId));
        if (json != null) {
            try {
                // A JSONException is swallowed, so unparsable stored data reads as no account.
                return GoogleSignInAccount.zab(json);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    @Nullable
    public final String getString(String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, (String) null);
        } finally {
            this.lock.unlock();
        }
    }
}
