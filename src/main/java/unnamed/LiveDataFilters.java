package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the elements of a list, or of each list a LiveData emits, that pass a filter.
 */
public class LiveDataFilters {

    public interface Filter<T> {
        boolean accept(T item);
    }

    /**
     * A new list of the items that pass, in their order; a null list gives an empty one.
     */
    public static <T> List<T> filter(List<T> items, Filter<? super T> filter) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (filter.accept(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T> LiveData<List<T>> filterLiveData(LiveData<List<T>> source, Filter<? super T> filter) {
        return Transformations.map(source, items -> filter(items, filter));
    }
}
