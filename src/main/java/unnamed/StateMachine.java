package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.Stack;

/**
 * The view model behind a wizard (WizardFragment). It owns the step graph that createPage() builds,
 * keeps its position across configuration changes, publishes the steps to show (getSteps) and the
 * events for the hosting fragment (getEvents): the flow's final result.
 */
public abstract class StateMachine extends ViewModel {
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
     * A step's page request (BundleResultFragment.deliverResult, as WifiPage, RootWarningFragment
     * and the OEM steps send the id of the page to show): the current step shows that page with
     * the bundle as its arguments.
     */
    public void handleCommand(String command, @Nullable Bundle data) {
        WizardStep step = getPage().steps.get(getPage().getCurrentStep());
        if (step != null) {
            step.showPage(command, data);
        }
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
