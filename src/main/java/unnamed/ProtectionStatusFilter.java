package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Protection status item filter.
 */
public class ProtectionStatusFilter extends lw<Boolean>
{
    /**
     * Constructor.
     *
     * @param context APplication context object.
     */
    public ProtectionStatusFilter(Context context, ly executor)
    {
        super(xw
                        .c(context, executor)
                        .b());
    }

    @Override
    public boolean c(@NonNull Boolean state)
    {
        // Returns the negation of the given state, so false yields true.
        return ! state;
    }

    @Override
    public boolean b(@NonNull px item)
    {
        return item.j.f();
    }
}
