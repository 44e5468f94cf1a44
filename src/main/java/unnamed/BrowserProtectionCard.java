package unnamed;

/**
 * The web-protection module manager that ComponentRegistry builds: it holds the browser modules
 * (block-page and browser-history ones) and takes all its behaviour from ModuleManagerBase.
 */
public class BrowserProtectionCard extends ModuleManagerBase {
}
