/*
 * Adds final code, duration-in-milliseconds, key and value fields to the id and name passed to
 * IdNamePair.
 */
package unnamed;

public final class TaggedRecord extends IdNamePair {
    
    public final int code;
    
    public final long durationMillis;
    
    public final String key;
    
    public final String value;
    
    public TaggedRecord(final int id, final String name, final int code, final long durationMillis, final String key, final String value) {
        super(id, name);
        this.code = code;
        this.durationMillis = durationMillis;
        this.key = key;
        this.value = value;
    }
}
