package unnamed;

/**
 * Base of the antivirus scan pages shown inside the scan container.
 */
public abstract class BaseAntivirusPage extends PageCommonFragment {

    /**
     * What the page hands the threats to resolve to.
     */
    public ThreatsViewModel getThreatHandler() {
        return getViewModel(ThreatsViewModel.class);
    }
}
