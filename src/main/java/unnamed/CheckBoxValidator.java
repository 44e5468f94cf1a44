package unnamed;

/**
 * A condition that reads its state from the page itself, such as checked boxes. The page calls
 * {@link #refresh()} when that state changes.
 */
public class CheckBoxValidator extends ObservableLoader<Void> {

    public CheckBoxValidator(ItemPredicate<Void> rule) {
        super(rule);
    }

    @Override
    public Void computeValue() {
        return null;
    }
}
