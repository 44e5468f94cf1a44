/*
 * Sends a get-on-demand-actions request carrying a sequence number and turns the reply into a list
 * of OnDemandAction objects. The number is turned into a string at construction and written as the
 * seqnum property, and the request is never retried. parseResponse reads type, seqnum, params and
 * value from each action child and passes the list, wrapped in SuccessResult, to setResult.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class GetOnDemandActionsRequest extends BaseRequest<List<OnDemandAction>> {

    public String seqnum;

    public GetOnDemandActionsRequest(RequestOptions<List<OnDemandAction>> listener, long seqnum) {
        super(listener);
        this.seqnum = String.valueOf(seqnum);
    }

    @Override
    public void writeRequest(ContentNode eventData) {
        eventData.setProperty("seqnum", this.seqnum);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy response, DataStore responseMeta) {
        List<OnDemandAction> actions = new LinkedList<>();
        for (ContentNode etdAction : response.findChildrenByName("action")) {
            String type = etdAction.getChild("type").getValue();
            // Long.valueOf throws NumberFormatException on a seqnum that is not a number, which
            // ends the parse before setResult is reached.
            long seqnum = Long.valueOf(etdAction.getChild("seqnum").getValue());
            String params = etdAction.getChild("params").getValue();
            String value = etdAction.getChild("value").getValue();

            OnDemandAction action = new OnDemandAction(type, seqnum);
            action.setParams(params);
            action.setValue(value);
            actions.add(action);
        }
        setResult(new SuccessResult<>(actions));
    }

    @Override
    public String getRequestName() {
        return "get-on-demand-actions";
    }
}
