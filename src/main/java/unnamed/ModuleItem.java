package unnamed;

/**
 * An engine module listed in a module update request (ModuleUpdateInfo.getItems).
 */
public class ModuleItem {
}
