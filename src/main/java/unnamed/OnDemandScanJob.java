package unnamed;

/**
 * The debug log of the on-demand scan jobs: the scan tasks and the scan manager write the steps of
 * each run (start, scanner ready, waits, cancellations, finish) to it.
 */
public class OnDemandScanJob extends DebugLogFile {
    @Override
    public String getTag() {
        return "on_demand_scan";
    }

    @Override
    public String getSubDirectory() {
        return "antivirus";
    }
}
