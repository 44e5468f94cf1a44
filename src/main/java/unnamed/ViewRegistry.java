package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables of views by view, id, key and name.
 */
public class ViewRegistry {

    public final tf<View, jt> viewInfos = new tf<View, jt>();
    /**
     * Views keyed by int id; a SparseArray avoids boxing the keys.
     */
    public final SparseArray<View> viewIds = new SparseArray<View>();
    public final wf<View> viewSet = new wf<View>();
    public final tf<String, View> viewsByName = new tf<String, View>();
}
