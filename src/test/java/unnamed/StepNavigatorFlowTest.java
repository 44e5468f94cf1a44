package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A step chain built with StepNavigator runs in a ViewTreeNavigator: events move along the
 * bindings, a detour returns to the step it came from, an action step runs and passes on, the
 * chain ends with its result, and a written navigation reads back at the same step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepNavigatorFlowTest {

    static class Page extends Record {
        final String name;

        Page(String name) {
            this.name = name;
        }

        @Override
        public String getDescription() {
            return name;
        }
    }

    final AnalyticsEvent help = new AnalyticsEvent("help", true, AnalyticsEvent.NEXT);
    final Page select = new Page("select");
    final Page detour = new Page("detour");
    final Page done = new Page("done");
    final List<String> log = new ArrayList<>();

    ViewTreeNavigator start() {
        StepNavigator steps = new StepNavigator();
        steps.setNextStep(select);
        steps.addCurrentStepTextTransition(help, "NEXT_STEP_REFERENCE");
        steps.setNextStep(detour);
        steps.addAction(AnalyticsEvent.BACK);
        steps.setCurrentStep(select);
        steps.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        steps.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
        steps.markPreviousBackStep();
        steps.setNextStep(EventFactory.wrap(config -> log.add("action")));
        steps.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
        steps.setNextStep(done);
        steps.addCurrentStepTextTransition(AnalyticsEvent.BACK, "PREVIOUS_BACK_STEP_REFERENCE");
        steps.addCurrentStepTextTransition(AnalyticsEvent.NEXT, "NEXT_STEP_REFERENCE");
        steps.setNextStep(EventFactory.create(AnalyticsEvent.NEXT));

        ViewTreeNavigator navigator = new ViewTreeNavigator();
        navigator.setRootProvider(new SingleNodeResult(steps.getFirstStep()));
        navigator.addListener(new NodeVisitor() {
            @Override
            public void visitText(Record node) {
                if (node instanceof Page) {
                    log.add(node.getDescription());
                }
            }

            @Override
            public void visitImage(ItemInfo node) {
                log.add("end " + node.getKey());
            }

            @Override
            public void visitLink(AnalyticsEvent node) {
            }
        });
        navigator.start();
        return navigator;
    }

    @Test
    public void eventsMoveAlongTheChainUntilItsResult() {
        ViewTreeNavigator navigator = start();
        navigator.postEvent(help);
        navigator.postEvent(AnalyticsEvent.BACK);
        navigator.postEvent(AnalyticsEvent.NEXT);
        navigator.postEvent(AnalyticsEvent.BACK);
        navigator.postEvent(AnalyticsEvent.NEXT);
        navigator.postEvent(AnalyticsEvent.NEXT);

        assertEquals("[select, detour, select, action, done, select, action, done, end next]", log.toString());
    }

    @Test
    public void writtenNavigationReadsBackAtTheSameStep() {
        ViewTreeNavigator navigator = start();
        navigator.postEvent(help);
        navigator.postEvent(AnalyticsEvent.BACK);
        navigator.postEvent(AnalyticsEvent.NEXT);
        BinaryPayloadWriter writer = new BinaryPayloadWriter();
        navigator.writeTo(writer);

        ViewTreeNavigator restored = new ViewTreeNavigator();
        restored.setRootProvider(new SingleNodeResult(navigator.getCurrentNode().path.get(0)));
        restored.readFrom(new BinaryReader(writer.toByteArray()));

        assertSame(done, restored.getCurrentNode().getRecord());
        // The restored step keeps its bindings: BACK goes to the step marked for it.
        restored.postEvent(AnalyticsEvent.BACK);
        assertSame(select, restored.getCurrentNode().getRecord());
    }
}
