package unnamed;

/**
 * Horizontal page paddings (dimension resources) that a {@link WizardPage} gives its content: the
 * base padding while the side toolbar is hidden, a wider one while it shows beside the page.
 */
public final class ToolbarMode {
    public static final int HIDDEN = DimenIds.baseHorizontalPadding;
    public static final int VISIBLE = DimenIds.PADDING_LARGE;

    private ToolbarMode() {
    }
}
