/*
 * Abstract merger that combines a list of WorkManager Data inputs into one Data. A factory method
 * creates an implementation from its class name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Data;
import androidx.work.Logger;

import java.util.List;

public abstract class DataMerger {
    public static final String TAG = Logger.tagWithPrefix("InputMerger");

    @NonNull
    public abstract Data merge(@NonNull List<Data> inputs);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static DataMerger fromClassName(String className) {
        try {
            // Reflection needs a public no-argument constructor. Any failure, such as a missing
            // class or a wrong type, is logged and returns null, so callers must check the result.
            return (DataMerger) Class.forName(className).newInstance();
        } catch (Exception e) {
            Logger.get().error(TAG, "Trouble instantiating + " + className, e);
            return null;
        }
    }
}
