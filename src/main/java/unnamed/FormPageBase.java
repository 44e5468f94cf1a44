package unnamed;

import android.view.View;

/**
 * Content of a form page: input fields and a submit button ({@link ResourceIds15#submitButton}).
 * Subclasses bind their fields in {@link #onViewCreated(View)} and decide in
 * {@link #updateSubmitState()} whether the form may be submitted.
 */
public abstract class FormPageBase extends ContentFragment2 {

    public boolean submitEnabled;

    /**
     * Sends the form's clicks (the submit button) to the page that shows it.
     */
    public void attach(AbstractClickFragment.ActionListener page) {
        setActionListener(page);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        onViewCreated(view);
    }

    /**
     * Called once the content view exists; subclasses look up and bind their fields here.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * Field values were restored from the saved state: the submit button follows them.
     */
    public void saveState(EnumBundle<FieldId> state) {
        updateSubmitState();
    }

    /**
     * The form itself keeps no state beyond its fields, which subclasses write.
     */
    public void restoreState(EnumKeyedBuilder<FieldId> state) {
    }

    public abstract void updateSubmitState();

    /**
     * Whether the form's values are complete: the submit state last set (setSubmitEnabled).
     */
    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public void setSubmitEnabled(boolean enabled) {
        submitEnabled = enabled;
        View root = getRootView();
        View submit = root == null ? null : root.findViewById(ResourceIds15.submitButton);
        if (submit != null) {
            submit.setEnabled(enabled);
        }
    }
}
