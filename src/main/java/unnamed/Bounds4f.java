package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Abstract margins value whose four edge getters come from AutoValue-generated code. `copyOf`
 * builds an `ImmutableZoomState` from another `Margins`, passing top, left, bottom, right in that
 * order.
 */
@AutoValue
public abstract class Bounds4f implements Margins {
    @NonNull
    public static Margins copyOf(@NonNull Margins margins) {
        return new ImmutableZoomState(
                margins.getTop(), margins.getLeft(), margins.getBottom(), margins.getRight());
    }

    @Override
    public abstract float getLeft();

    @Override
    public abstract float getTop();

    @Override
    public abstract float getRight();

    @Override
    public abstract float getBottom();

}
