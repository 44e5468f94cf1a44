/*
 * Checks whether a list of keys can be assigned one-to-one to stored entries so that every
 * assigned entry matches its key. matchesAny tries every permutation of entry indexes, which
 * getPermutations produces recursively, so the work grows factorially with the number of entries.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PermutationMatcher {
    public final List<SurfaceConfigBase> entries = new ArrayList<>();

    /**
     * Returns size! index arrays of length size. Size 3 gives 6 arrays.
     */
    public final List<int[]> getPermutations(int size) {
        List<int[]> res = new ArrayList<>();
        generatePermutations(res, size, new int[size], 0);
        return res;
    }

    /**
     * Depth-first search: each position tries every index not already used earlier. Complete
     * arrays are cloned because current is reused. Size 2 yields [0,1] then [1,0].
     */
    public static void generatePermutations(List<int[]> result, int size, int[] current, int position) {
        if (position < current.length) {
            for (int i = 0; i < size; ++i) {
                boolean used = false;
                for (int j = 0; j < position; ++j) {
                    if (i == current[j]) {
                        used = true;
                        break;
                    }
                }

                if (!used) {
                    current[position] = i;

                    generatePermutations(result, size, current, position + 1);
                }
            }
        } else {
            result.add(current.clone());
        }
    }

    public boolean add(@NonNull SurfaceConfigBase key) {
        return entries.add(key);
    }

    // True if some assignment of the keys to distinct entries is matched by every assigned entry.
    public boolean matchesAny(@NonNull List<SurfaceConfigBase> keys) {
        if (keys.isEmpty()) {
            return true;
        }
        // More keys than entries cannot each get a distinct entry.
        if (keys.size() > entries.size()) {
            return false;
        }

        List<int[]> permutations = getPermutations(entries.size());
        for (int[] permutation : permutations) {
            boolean skip = false;
            for (int i = 0; i < entries.size(); ++i) {
                // A permutation value at or above the key count leaves that entry without a key,
                // so it is skipped. With 3 entries, 2 keys and [2,0,1], entry 0 is skipped, entry
                // 1 must match key 0 and entry 2 must match key 1.
                if (permutation[i] < keys.size()) {
                    // skip holds whether every assigned entry so far matched. The first mismatch
                    // rejects this permutation.
                    skip = entries.get(i).matches(keys.get(permutation[i]));
                    if (!skip) {
                        break;
                    }
                }
            }
            if (skip) {
                return true;
            }
        }

        return false;
    }
}
