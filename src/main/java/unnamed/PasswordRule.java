package unnamed;

/**
 * One rule of the password policy: the text shown for it and the check a password must pass. A
 * required rule (the confirmation match) is checked only when every rule is validated. Rules are
 * equal when their texts are, so a new match rule replaces the old one in the list.
 */
public class PasswordRule {
    public final String label;
    public final ItemPredicate<String> matcher;
    public final boolean required;

    public PasswordRule(String label, ItemPredicate<String> matcher) {
        this(label, matcher, false);
    }

    public PasswordRule(String label, ItemPredicate<String> matcher, boolean required) {
        this.label = label;
        this.matcher = matcher;
        this.required = required;
    }

    public String getLabel() {
        return label;
    }

    public ItemPredicate<String> getMatcher() {
        return matcher;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PasswordRule && String.valueOf(label).equals(String.valueOf(((PasswordRule) o).label));
    }

    @Override
    public int hashCode() {
        return String.valueOf(label).hashCode();
    }
}
