package unnamed;

/**
 * Abstract base for {@link MultiSelectionModel.SelectionListener}.
 */
public abstract class ResultCallbackAdapter<T> implements MultiSelectionModel.SelectionListener<T> {
    /**
     * Redeclared abstract so every subclass must supply onValue.
     */
    @Override
    public abstract void onValue(int id, T value);
}
