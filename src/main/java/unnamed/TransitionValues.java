package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Property values captured for a view, together with the transitions
 * that have targeted it.
 */
public class TransitionValues {

    /**
     * The view associated with the values in this object.
     */
    public View view;

    /**
     * The captured values, keyed by property name.
     */
    public final Map<String, Object> values = new HashMap<>();

    /**
     * A list of Transitions that have targeted this view.
     */
    public final ArrayList<Transition> targetedTransitions = new ArrayList<Transition>();

    /**
     * @deprecated call {@link #TransitionValues(View)}
     */
    @Deprecated
    public TransitionValues() {
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            // The view is compared by identity and values by content. targetedTransitions is
            // ignored here and in hashCode.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // view must be set; the no-argument constructor leaves it null.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

    public TransitionValues(@NonNull View view) {
        this.view = view;
    }

}
