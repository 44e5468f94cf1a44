package unnamed;

/**
 * Base of the pages that show one threat and resolve it.
 */
public abstract class DetailBaseFragment extends PageCommonFragment {

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    /**
     * What the page hands its threat to.
     */
    public ThreatsViewModel getPresenter() {
        return getViewModel(ThreatsViewModel.class);
    }
}
