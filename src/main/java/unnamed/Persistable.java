package unnamed;

/**
 * An object stored as numbered fields: writeTo puts them, readFrom takes them back.
 */
public interface Persistable {
    void writeTo(ListWriter listWriter);

    void readFrom(ListReader listReader);
}
