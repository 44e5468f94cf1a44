package unnamed;

/**
 * Empty subclass; all behavior comes from KeyedResourceHolder.
 */
public class BaseModule extends KeyedResourceHolder
{
}
