package unnamed;

/**
 * Abstract base for {@link SelectionListener}.
 */
public abstract class ResultCallbackAdapter<T> implements SelectionListener<T> {
    /**
     * Redeclared abstract so every subclass must supply onSelect.
     */
    @Override
    public abstract void onSelect(int id, T value);
}
