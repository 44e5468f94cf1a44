package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Returns a finished task holding a copy made when then runs. Later changes to the source
 * collection do not show in that result.
 */
public final class CollectionSupplier implements Continuation {

    public final Collection collection;

    public CollectionSupplier(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        List list = new ArrayList<>();
        list.addAll(this.collection);
        return Tasks.forResult(list);
    }
}
