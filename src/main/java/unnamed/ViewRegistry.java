package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables of transition values by view, and of views by id, item id and name.
 */
public class ViewRegistry {

    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<View, TransitionValues>();
    /**
     * Views keyed by int id; a SparseArray avoids boxing the keys.
     */
    public final SparseArray<View> viewIds = new SparseArray<View>();
    public final LongSparseArray<View> viewSet = new LongSparseArray<View>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<String, View>();
}
