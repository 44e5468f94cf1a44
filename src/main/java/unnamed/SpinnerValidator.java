package unnamed;

import com.quanorix.ems.gui.aura.custom_views.AuraSpinner;

/**
 * A condition on a form spinner: met once an item other than the first (the prompt) is chosen.
 * Listeners are told again after every selection.
 */
public class SpinnerValidator extends ObservableLoader<Integer> {
    public final AuraSpinner<?> spinner;

    public <T> SpinnerValidator(AuraSpinner<T> spinner) {
        super(position -> position != null && position > 0);
        this.spinner = spinner;
        spinner.addSelectionListener(item -> refresh());
    }

    @Override
    public Integer computeValue() {
        return spinner.getSelectedItemPosition();
    }
}
