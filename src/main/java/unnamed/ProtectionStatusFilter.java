package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Protection status item filter.
 */
public class ProtectionStatusFilter extends ConstraintController<Boolean>
{
    /**
     * Constructor.
     *
     * @param context APplication context object.
     */
    public ProtectionStatusFilter(Context context, TaskExecutor executor)
    {
        super(xw
                        .c(context, executor)
                        .b());
    }

    @Override
    public boolean isValid(@NonNull Boolean state)
    {
        // Returns the negation of the given state, so false yields true.
        return ! state;
    }

    @Override
    public boolean isMatchingItem(@NonNull ProtectionItem item)
    {
        return item.j.f();
    }
}
