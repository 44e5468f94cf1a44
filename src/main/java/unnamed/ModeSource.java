package unnamed;

/**
 * How a page asks for an access level: MANDATORY asks every time, SESSION only when the level
 * unlocked in this session is lower.
 */
public enum ModeSource {
    MANDATORY,
    SESSION
}
