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

    public static final PageStep welcome = new PageStep("welcome", "page_welcome");
    public static final PageStep login = new PageStep("login", "page_login");
    public static final PageStep error = new PageStep("error", "page_error");

    /** A flow whose error step goes back to the last step tagged "navigation_tag". */
    public static class TaggedFlow extends BaseWizardPage {
        public TaggedFlow(StateMachine machine) {
            super(machine);
        }

        @Override
        public void initSteps() {
            welcome.setTag("navigation_tag");
            login.setTag("navigation_tag");
            setFirstStep(welcome);
            addStep(welcome, 5, login);
            addStep(login, -100, error);
            linkStepTo(error, 0, "navigation_tag");
        }
    }

    public static class TaggedMachine extends StateMachine {
        @Override
        public BaseWizardPage createPage() {
            return new TaggedFlow(this);
        }
    }

    @Test
    public void linkToTagGoesBackToTheLastTaggedStep() {
        TaggedMachine machine = new TaggedMachine();
        List<String> pages = new ArrayList<>();
        machine.getSteps().observeForever(step -> pages.add(step.getPageId()));

        machine.start(null);
        machine.handleEvent(5, null);
        machine.handleEvent(-100, 42L);
        assertEquals("error", machine.getCurrentStepId());

        machine.handleEvent(0, null);
        assertEquals("login", machine.getCurrentStepId());
        assertEquals(List.of("page_welcome", "page_login", "page_error", "page_login"), pages);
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
