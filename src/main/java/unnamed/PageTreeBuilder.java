package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * The step tree of one inner page of the activation flow: the page itself, left on each of its
 * cancel steps with that event, which the hosting flow then handles.
 */
public class PageTreeBuilder implements RequestFactory2 {
    public final OpenPageRequest<?> pageRequest;
    public final Set<AnalyticsEvent> cancelSteps;

    public PageTreeBuilder(OpenPageRequest<?> pageRequest, Set<AnalyticsEvent> cancelSteps) {
        this.pageRequest = pageRequest;
        this.cancelSteps = cancelSteps;
    }

    @Override
    public ListProvider create(Map<ConfigSource2.Key, Object> paths) {
        StepNavigator navigator = new StepNavigator();
        navigator.setNextStep(pageRequest);
        if (cancelSteps != null) {
            for (AnalyticsEvent step : cancelSteps) {
                navigator.addCurrentStepTransition(step, EventFactory.create(step));
            }
        }
        return new SingleNodeResult(navigator.getFirstStep());
    }
}
