package unnamed;

/**
 * Base of the pages that list the unresolved threats.
 */
public abstract class ThreatsPageBase extends PageCommonFragment {

    /**
     * What the page hands the threats to resolve to.
     */
    public ThreatsViewModel getPresenter() {
        return getViewModel(ThreatsViewModel.class);
    }
}
