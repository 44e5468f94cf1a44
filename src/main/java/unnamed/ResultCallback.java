package unnamed;

import androidx.annotation.NonNull;

/**
 callback poluchayushii rezultat zaprosa
 */
public interface ResultCallback<ResultT> {
    /**
     * The task is annotated non-null.
     */
    void onResult(@NonNull Task2<ResultT> task);
}
