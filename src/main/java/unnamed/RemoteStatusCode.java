package unnamed;

/**
 * The reply codes RemoteCommandChannel hands to its status listener, matched by name (valueOf).
 * No reply code is named anywhere (and RemoteService sets no status listener), so none is defined:
 * every reply is unknown and logged.
 */
public enum RemoteStatusCode {
}
