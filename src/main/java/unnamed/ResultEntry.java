package unnamed;

/**
 * One collected entry that a WorkResult turns into its result. WorkResult implementations only
 * pass entries along, so it declares no member.
 */
public interface ResultEntry {
}
