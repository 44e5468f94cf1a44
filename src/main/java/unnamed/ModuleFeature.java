package unnamed;

/**
 * A start check of a module: a native library, engine module or feature that has to be there
 * before the module registers its components. AppInitializer.runChecks calls check() once per
 * name and process; a false result (or a throw) is reported with getName().
 */
public interface ModuleFeature {
    boolean check();

    String getName();
}
