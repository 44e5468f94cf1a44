package unnamed;

import androidx.annotation.NonNull;

/**
 * Ready-made SelectionTracker predicates.
 */
public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    /** The predicate a SelectionTracker.Builder starts with: any item, any number of them. */
    @NonNull
    public static <K> SelectionTracker.SelectionPredicate<K> createDefault() {
        return createSelectAnything();
    }

    /** Lets every item be selected and deselected, several at once. */
    @NonNull
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSelectMultiple() {
                return true;
            }

            @Override
            public boolean canSetStateForKey(@NonNull K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }
        };
    }
}
