/*
 * Collects content URIs, each paired with a descendants flag, in a hash set. Adding the same pair
 * twice keeps one entry, and two holders are equal when their sets hold the same pairs.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds content {@link Uri uris} together with their descendants flag.
 * Use {@link #add} to populate and {@link #getUris} to retrieve the uris.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class UriTriggers {

    /**
     * The same URI with different flags counts as two triggers, because Trigger equality includes
     * the flag.
     */
    public final Set<Trigger> uris = new HashSet<>();

    public void add(@NonNull Uri uri, boolean notifyForDescendants) {
        Trigger trigger = new Trigger(uri, notifyForDescendants);
        uris.add(trigger);
    }

    @NonNull
    public Set<Trigger> getUris() {
        // Returns the backing set itself, so changes made through it alter this holder and its
        // hash code.
        return uris;
    }

    public int size() {
        return uris.size();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        UriTriggers that = (UriTriggers) object;
        return uris.equals(that.uris);
    }

    @Override
    public int hashCode() {
        return uris.hashCode();
    }

    public static final class Trigger {
        @NonNull
        public final Uri uri;
        public final boolean forDescendants;

        public Trigger(@NonNull Uri uri, boolean forDescendants) {
            this.uri = uri;
            this.forDescendants = forDescendants;
        }

        @NonNull
        public Uri getUri() {
            return uri;
        }

        public boolean isForDescendants() {
            return forDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Trigger trigger = (Trigger) o;

            if (forDescendants != trigger.forDescendants) return false;
            return uri.equals(trigger.uri);
        }

        @Override
        public int hashCode() {
            int result = uri.hashCode();
            // Folds the flag into the URI hash with the usual 31 multiplier: a URI hash of 7 gives
            // 217 for false and 218 for true.
            result = 31 * result + (forDescendants ? 1 : 0);
            return result;
        }
    }
}
