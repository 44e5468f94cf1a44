package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A wizard's state machine shows the steps of its flow as their pages report results: forward,
 * past a step that is not shown, back over it, and out with the flow's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WizardFlowTest {

    public static class PageStep extends PageFragment {
        private final String page;
        public boolean shown = true;

        public PageStep(String id, String page) {
            super(id);
            this.page = page;
        }

        @Override
        public boolean shouldShow() {
            return shown;
        }

        @Override
        public void onEnter() {
            setPageId(page);
        }
    }

    public static final PageStep first = new PageStep("first", "page_first");
    public static final PageStep skipped = new PageStep("skipped", "page_skipped");
    public static final PageStep last = new PageStep("last", "page_last");

    public static class Flow extends BaseWizardPage {
        public Flow(StateMachine machine) {
            super(machine);
        }

        @Override
        public void initSteps() {
            setFirstStep(first);
            addStep(first, -1, skipped);
            addStep(skipped, -1, last);
            linkBackResult(last, -1);
        }
    }

    public static class Machine extends StateMachine {
        @Override
        public BaseWizardPage createPage() {
            return new Flow(this);
        }
    }

    @Test
    public void stepsShowTheirPagesUntilTheFlowFinishes() {
        skipped.shown = false;
        Machine machine = new Machine();
        List<String> pages = new ArrayList<>();
        List<StateEvent> results = new ArrayList<>();
        machine.getSteps().observeForever(step -> pages.add(step.getPageId()));
        machine.getEvents().observeForever(results::add);

        machine.start("data");
        machine.handleEvent(-1, "picked");
        assertEquals("last", machine.getCurrentStepId());
        assertEquals("picked", last.getData());

        // Back from the last step passes back over the step that is not shown.
        machine.handleEvent(0, null);
        assertEquals("first", machine.getCurrentStepId());

        machine.handleEvent(-1, "again");
        machine.handleEvent(-1, "done");
        assertEquals(List.of("page_first", "page_last", "page_first", "page_last"), pages);
        assertTrue(machine.isFinished());
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getResultCode());
        assertEquals("done", results.get(0).getData());
        assertNotNull(first.getNextStepId());
    }
}
