package unnamed;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.Stack;

/**
 * The view model behind a wizard (WizardFragment). It owns the step graph that createPage() builds,
 * keeps its position across configuration changes, publishes the steps to show (getSteps) and the
 * events for the hosting fragment (getEvents): the flow's final result and the commands its pages
 * forward.
 */
public abstract class StateMachine extends ViewModel {
    /** Type of the event that carries a page command: data is a Pair of the command and its bundle. */
    public static final int EVENT_COMMAND = -1000;

    public BaseWizardPage page;
    public final Channel<WizardStep> steps = new Channel<>();
    public final Channel<StateEvent> events = new Channel<>();

    /**
     * Builds the step graph of this wizard.
     */
    public abstract BaseWizardPage createPage();

    public final BaseWizardPage getPage() {
        if (page == null) {
            page = createPage();
            page.setFinishListener(this::onStateEvent);
        }
        return page;
    }

    public Channel<WizardStep> getSteps() {
        return steps;
    }

    public Channel<StateEvent> getEvents() {
        return events;
    }

    /**
     * Starts the flow again from its first step.
     */
    public void start(@Nullable Object args) {
        getPage().restart(args);
    }

    /**
     * Shows step: the hosting fragment opens its page.
     */
    public void showStep(WizardStep step) {
        steps.setValue(step);
    }

    /**
     * Passes a page action to the current step.
     */
    public void handleEvent(int event, @Nullable Object data) {
        getPage().dispatchToCurrentStep(event, data);
    }

    /**
     * A command of a page, passed to the hosting fragment as an {@link #EVENT_COMMAND} event.
     */
    public void handleCommand(String command, @Nullable Bundle data) {
        events.setValue(new StateEvent(EVENT_COMMAND, new Pair<>(command, data)));
    }

    /**
     * Receives the final result of the flow and passes it to the hosting fragment.
     */
    public void onStateEvent(StateEvent event) {
        events.setValue(event);
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        getPage().restoreCurrentStep(savedInstanceState);
    }

    public Stack<String> getBackStack() {
        return getPage().getHistory().getBackStack();
    }

    public void setBackStack(Stack<String> backStack) {
        getPage().restoreHistory(backStack);
    }

    public String getCurrentStepId() {
        return getPage().getCurrentStep();
    }

    public void setCurrentStepId(String stepId) {
        getPage().setCurrentStep(stepId);
    }

    public boolean isFinished() {
        return getPage().isFinished();
    }

    public void setFinished(boolean finished) {
        getPage().setFinished(finished);
    }

    /**
     * Live value that the hosting fragment subscribes to for as long as it is started.
     */
    public static class Channel<T> extends MutableLiveData<T> {
        public void subscribe(LifecycleOwner owner, Observer<? super T> observer) {
            observe(owner, observer);
        }
    }
}
