/*
 * Maps a non-null string to one of four scopes, each with an int value; COMBINED's 3 equals SDK's
 * 1 OR GLOBAL's 2.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ScopeProvider {

    enum Scope2 {
        NONE(0), SDK(1), GLOBAL(2), COMBINED(3);
        
        public final int value;

        Scope2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @NonNull
    Scope2 getScope(@NonNull String str);
}
