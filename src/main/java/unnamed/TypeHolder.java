package unnamed;

/**
 * Stores a page class and hands it out typed.
 */
public class TypeHolder {
    public Class<?> type;

    public <T extends WizardPage> Class<T> getType() {
        // Unchecked cast. A type that is not a T only fails later, where the class is used.
        return (Class<T>) type;
    }
}
