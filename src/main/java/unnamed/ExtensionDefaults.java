package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementations for {@link DataSource}.
 */
public final class ExtensionDefaults
{

    /**
     * Creates a default empty list.
     */
    public static List createEmptyList( final DataSource source )
    {
        // The source is ignored. Each call returns a new mutable list, so callers never share one.
        return new ArrayList();
    }

    /**
     * Creates a default empty list of items.
     */
    public static List createEmptyItemList( final DataSource source )
    {
        return new ArrayList();
    }

    /**
     * Always returns {@code true}.
     */
    public static boolean isAlwaysTrue( final DataSource source )
    {
        // Ignores the source and always returns true.
        return true;
    }
}
