package unnamed;

/**
 * The operating system a network device runs, as far as the scan can tell.
 */
public enum OperatingSystem {
    UNKNOWN,
    ANDROID,
    IOS,
    WINDOWS,
    MAC_OS,
    LINUX
}
