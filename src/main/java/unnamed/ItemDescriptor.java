package unnamed;

/**
 * An item that a wizard view shows: WizardView.addItem adds it and removeItem takes it away again.
 * The first commit uses it only as that parameter type (no member is called on it), so it carries
 * no members of its own.
 */
public interface ItemDescriptor {
}
