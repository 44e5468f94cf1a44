package unnamed;

/**
 * The codes of the commands another app sends through RemoteCommandChannel, matched by name
 * (valueOf) and tied to the BaseKeys field of their command by the @RemoteCode annotation. No field
 * carries that annotation, so no code is defined: every command name is unknown, and
 * RemoteCommandChannel logs and drops it.
 */
public enum RemoteCodeValue {
}
