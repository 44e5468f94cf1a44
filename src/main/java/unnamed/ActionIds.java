package unnamed;

/**
 * Actions that pages start through {@link ActionDispatcher}; each opens its help page.
 */
public enum ActionIds {
    /** Details of the customer experience improvement program: the privacy policy, which describes it. */
    CUSTOMER_EXPERIENCE_PROGRAM_DETAIL(PageArguments.PRIVACY_POLICY);

    private final PagePath page;

    ActionIds(PagePath page) {
        this.page = page;
    }

    public PagePath getPage() {
        return page;
    }
}
