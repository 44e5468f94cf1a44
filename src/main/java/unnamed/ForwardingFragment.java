/*
 * Passes a record item to SpyWareChecker's ignoreThreat through the component router.
 */
package unnamed;

public class ForwardingFragment extends ComponentBase {
    public void forward(RecordItem aItem) {
        getRouter(SpyWareChecker.class).ignoreThreat(aItem);
    }
}
