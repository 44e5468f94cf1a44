package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

public abstract class DataMerger {
    public static final String TAG = WorkLogger.formatTag("InputMerger");

    @NonNull
    public abstract WorkData merge(@NonNull List<WorkData> list);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static DataMerger fromClassName(String str) {
        try {
            return (DataMerger) Class.forName(str).newInstance();
        } catch (Exception e) {
            WorkLogger.getInstance().error(TAG, "Trouble instantiating + " + str, e);
            return null;
        }
    }
}
