/*
 * Immutable set of client settings: an optional account, the scopes asked for directly, a map from
 * API descriptor to ScopeHolder, a calling package, a session tag and a token source, plus a
 * client id that stays mutable. ClientSettingsBuilder collects these values through chained
 * setters, and build passes them to the constructor. The constructor also computes allScopes, the
 * union of the requested scopes and the scopes of every holder. The getters return the stored
 * values as they are, except getAccountOrDefault, which supplies a placeholder account when none
 * was set.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import androidx.collection.ArraySet;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

@KeepForSdk
@VisibleForTesting
public final class ClientSettings {

    public final Account account;
    /**
     * A read-only view over the set passed in, or the empty set when null; because it is a view,
     * later changes to the passed set show through here.
     */
    public final Set<Scope> scopes;

    @Nullable
    public final String callingPackage;
    @Nullable
    public final String sessionTag;
    @Nullable
    public final TokenSource tokenSource;
    public final Set<Scope> allScopes;
    /**
     * Stored as passed, or the empty map when null; the constructor reads its holders' scopes
     * once, into allScopes.
     */
    public final Map<ApiDescriptor<?>, ScopeHolder> options;


    /**
     * The only mutable field; it stays null until setClientId is called.
     */
    public Integer clientId;

    public ClientSettings(
            Account account,
            Set<Scope> scopes,
            Map<ApiDescriptor<?>, ScopeHolder> options,
            int l,
            View view,
            String callingPackage,
            String sessionTag,
            @Nullable TokenSource tokenSource,
            boolean aBoolean
    ) {
        this.account = account;
        this.scopes = scopes == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopes);
        this.options = options == null ? Collections.EMPTY_MAP : options;
        this.callingPackage = callingPackage;
        this.sessionTag = sessionTag;
        this.tokenSource = tokenSource;
        // The merge starts from a copy of the requested scopes and adds each holder's set. For
        // example, scopes {A} with holders {B} and {A, C} give allScopes {A, B, C}, with
        // duplicates collapsing in the HashSet. A holder whose scopes field is null makes addAll
        // throw NullPointerException. The result wraps this fresh copy, so unlike scopes it does
        // not follow later changes to the inputs.
        Set propagateScopes = new HashSet(this.scopes);
        for (ScopeHolder scopeHolder: this.options.values()){
            propagateScopes.addAll(scopeHolder.scopes);
        }
        allScopes = Collections.unmodifiableSet(propagateScopes);
    }


    @KeepForSdk
    public static ClientSettings fromContext(Context context) {
        return new GoogleApiClient.Builder(context).a();
    }

    @KeepForSdk
    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    @KeepForSdk
    public final Account getAccountOrDefault() {
        // When no account was set, builds a new placeholder Account of type com.google on each
        // call, so this never returns null.
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    @KeepForSdk
    public final Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    @Nullable
    public final Integer getClientId() {
        return this.clientId;
    }

    @Nullable
    public final String getSessionTag() {
        return this.sessionTag;
    }

    @Nullable
    @KeepForSdk
    public final String getCallingPackage() {
        return this.callingPackage;
    }

    @KeepForSdk
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    @Nullable
    public final TokenSource getTokenSource() {
        return this.tokenSource;
    }

    public final void setClientId( Integer num) {
        this.clientId = num;
    }

    /**
     * Mutable collector for ClientSettings. Fields left unset reach the constructor as null, which
     * turns null scopes and null options into empty collections; tokenSource starts at
     * TokenSource.DEFAULT.
     */
    @KeepForSdk
    public static final class ClientSettingsBuilder {
        public Account account;
        public ArraySet<Scope> scopes;
        public boolean ignoredFlag;
        public String callingPackage;
        /**
         * Has no setter here, so it stays null unless assigned directly, and build then gives an
         * empty options map.
         */
        public Map<ApiDescriptor<?>, ScopeHolder> options;
        public View ignoredView;
        public int ignoredInt = 0;
        public String sessionTag;
        public TokenSource tokenSource = TokenSource.DEFAULT;

        /**
         * Creates the ArraySet on first use, so scopes stays null until then; a scope added twice
         * is kept once.
         */
        public final ClientSettingsBuilder addScopes(Collection<Scope> newScopes) {
            if (scopes == null) {
                this.scopes = new ArraySet<>();
            }
            this.scopes.addAll(newScopes);
            return this;
        }

        @KeepForSdk
        public final ClientSettings build() {
            // Each build passes the same ArraySet, so scopes added after a build also appear in
            // that earlier result's getScopes view, but not in its getAllScopes copy.
            return new ClientSettings(
                this.account,
                this.scopes,
                this.options,
                this.ignoredInt,
                this.ignoredView,
                this.callingPackage,
                this.sessionTag,
                this.tokenSource,
                this.ignoredFlag
            );
        }

        public final ClientSettingsBuilder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final ClientSettingsBuilder setSessionTag(String sessionTag) {
            this.sessionTag = sessionTag;
            return this;
        }

        @KeepForSdk
        public final ClientSettingsBuilder setCallingPackage(String callingPackage) {
            this.callingPackage = callingPackage;
            return this;
        }
    }

    public static final class ScopeHolder{
        public Set<Scope> scopes;
    }
}
