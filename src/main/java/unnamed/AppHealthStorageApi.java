package unnamed;

import androidx.annotation.Nullable;

/**
 * The app-health storage: answers queries for its count events and other states, restarts all
 * counting, and lets go of its database.
 */
public interface AppHealthStorageApi {
    void resetAll();

    @Nullable
    <T extends NamedItem2> T query(AppHealthQuery<T> appHealthQuery);

    void release();
}
