package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Class represents step, possible step results (transactions to next step) and attaches listeners to steps. Based on step result transitions to target step occur.
 */
public abstract class WizardFlow {

    /**
     * The first step is keyed by its own id, and every other entry by resultKey. The style flags
     * encode the kind of move: underline finishes with fontSize as the code, bold goes back to the
     * titled step, and italic then steps once more. A plain entry moves to the titled step.
     */
    private Map<String, ConfigBuilder> stepResults = new HashMap<>();
    protected Map<String, WizardStep> steps = new HashMap<>();
    private NavigationHistory history = new NavigationHistory();
    private String currentStep;
    private String firstStep;
    private WizardListener finishListener;
    private boolean finished;

    /**
     * constructs and initialize wizard flow
     */
    public WizardFlow() {
        // Runs from this constructor, before any subclass field initializers. The maps above
        // already exist at this point.
        initSteps();
    }

    /**
     * override this method to setup steps and their empty transitions
     */
    public abstract void initSteps();

    public String getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(String stepId) {
        this.currentStep = stepId;
    }

    public void setFinishListener(WizardListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public ConfigBuilder getCurrentTransition() {
        // The top history entry's title is the current step's id. onStepResult uses it as the
        // prefix for the next result key.
        return stepResults.get(history.peekTop());
    }

    public NavigationHistory getHistory() {
        return history;
    }

    public void restoreHistory(Stack<String> historyStack) {
        this.history.setBackStack(historyStack);
    }

    /**
     * setups the first step of workflow
     * @param step first step of workflow
     */
    public void setFirstStep(WizardStep step) {
        // The first step is stored under its bare id, so restart can dispatch that id directly as
        // a transition key.
        firstStep = step.getId();
        step.attachTo(this);
        ConfigBuilder tr = new ConfigBuilder();
        tr.setTitle(step.getId());
        steps.put(step.getId(), step);
        stepResults.put(step.getId(), tr);
    }

    /**
     * clears the history and starts the workflow again from the first step
     *
     * @param data data passed to the first step
     */
    public void restart(@Nullable Object data) {
        // The finished flag is reset before dispatching, so the restarted flow accepts step
        // results again.
        finished = false;
        history.clearStack();

        if (firstStep != null) {
            // all previous steps are reset and we are starting at first step
            dispatch(firstStep, Direction.FORWARD, new StateEvent(-1, data));
        } else {
            Logger3.error(getClass(), "${291}");
        }
    }

    /**
     * returns the finished state of workflow
     * @return true if the workflow has finished
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Adds step to Wizard and links a result of {@code linkingStep} to current {@code nextStep} with given {@code result}
     *
     * @param linkingStep linking step
     * @param result      step action result to navigate to target step
     * @param nextStep    target step to load
     */
    public void addStep(@NonNull WizardStep linkingStep, int result, @NonNull WizardStep nextStep) {
        // Only nextStep is registered. linkingStep contributes just its id to the key.
        nextStep.attachTo(this);
        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setTitle(nextStep.getId());
        steps.put(nextStep.getId(), nextStep);

        String transactionKey = resultKey(linkingStep.getId(), result);

        stepResults.put(transactionKey, transaction);
    }

    /**
     * links a result of the step back to an already added step
     * @param linkingStep step to extend
     * @param result result to link with the target step
     * @param nextStep step to go back to
     */
    public void linkStepNext(@NonNull WizardStep linkingStep, int result, @NonNull WizardStep nextStep) {
        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setTitle(nextStep.getId());
        // Bold makes dispatch call backTo instead of moving forward.
        transaction.setBold(true);

        String transactionKey = resultKey(linkingStep.getId(), result);
        stepResults.put(transactionKey, transaction);
    }

    /**
     * creates a transition for the result of the step that finishes the workflow with this result
     * @param step step to extend
     * @param result result to extend
     */
    public void linkBackResult(@NonNull WizardStep step, int result) {
        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setUnderline(true);
        // fontSize carries the result code that finish reports.
        transaction.setFontSize(result);

        String transactionKey = resultKey(step.getId(), result);
        stepResults.put(transactionKey, transaction);
    }

    /**
     * creates a transition for the result of the step that finishes the workflow with a modified result
     * @param step current step
     * @param result old result
     * @param newResult new result
     */
    public void linkBackResultCode(@NonNull WizardStep step, int result, int newResult) {
        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setUnderline(true);
        transaction.setFontSize(newResult);

        String transactionKey = resultKey(step.getId(), result);
        stepResults.put(transactionKey, transaction);
    }

    /**
     * links current step with specified result back to target step and then one more step back
     *
     * @param linkingStep linking step
     * @param result      action result to execute target transition
     * @param nextStep    step in actual workflow transition chain to go back to
     */
    public void linkStepBranch(@NonNull WizardStep linkingStep, int result, @NonNull WizardStep nextStep) {
        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setTitle(nextStep.getId());
        transaction.setBold(true);
        // Italic becomes includeSource in backTo, which goes back one more step after reaching the
        // target.
        transaction.setItalic(true);

        String transactionKey = resultKey(linkingStep.getId(), result);
        stepResults.put(transactionKey, transaction);
    }

    /**
     * Links workflow step result back to the step with the given id or tag.
     *
     * @param step      step which sends actionResult
     * @param result    action result to define target step
     * @param targetStep id of the target step to go back to
     */
    public void linkStepTo(@NonNull WizardStep step, int result, @NonNull String targetStep) {

        ConfigBuilder transaction = new ConfigBuilder();
        transaction.setBold(true);
        transaction.setTitle(targetStep);

        String transactionKey = resultKey(step.getId(), result);
        stepResults.put(transactionKey, transaction);

    }

    public final String resultKey(String linkingStep, int result) {
        // For example, resultKey("scan", 2) gives "scan-->_result_2".
        return linkingStep + "-->" + "_result_" + String.valueOf(result);
    }

    /**
     * Handles a result generated from passed {@code step}
     *
     * @param step          step which send actionResult
     * @param stateEvent action result
     */
    public void onStepResult(WizardStep step, StateEvent stateEvent) {
        // do not load transactions after finished
        if (!finished) {

            // A result from any step other than the current one is logged and ignored.
            if (step.getId().equals(currentStep)) {

                int resultCode = stateEvent.getCode();

                String transactionKey = resultKey(getCurrentTransition().getTitle(), resultCode);

                // Code 0 means back. An explicit link for result 0 takes precedence over a plain
                // history pop.
                if (resultCode == 0) {
                    // we are going backwards

                    // go back is linking or normal ?
                    if (stepResults.containsKey(transactionKey)) {
                        dispatch(transactionKey, Direction.BACKWARD, stateEvent);
                    } else {
                        goBack();
                    }

                } else {
                    // we are about to proceed forward
                    dispatch(transactionKey, Direction.FORWARD, stateEvent);
                }

            } else {

                Map<String, String> data = new HashMap<>();
                data.put("Called StepId", step.getId());
                data.put("Current Step", currentStep == null ? "<null>" : currentStep);
                data.put("Transaction Stack", getHistory().getHistoryLog().toString());
                data.put("Wizard finished", String.valueOf(finished));

                Logger3.errorWithFields(getClass(), "${296}", data, new Exception());
            }
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("Called StepId", step.getId());
            data.put("Transaction Stack", getHistory().getHistoryLog().toString());
            Logger3.errorWithFields(getClass(), "${297}", data, new Exception());
        }

    }

    public final void dispatch(@NonNull String transactionKey, @NonNull Direction direction, @NonNull StateEvent event) {

        // An unknown key is logged only, and the flow state stays unchanged.
        ConfigBuilder transaction = stepResults.get(transactionKey);

        if (transaction != null) {
            // transition & style found
            if (transaction.isUnderline()) {
                // stop workflow with found info
                finish(new StateEvent(transaction.getFontSize(), event.getData()));
            } else if (transaction.isBold()) {
                // go back to the target step
                backTo(transaction.getTitle(), transaction.isItalic());
            } else {

                // proceed forward by preserving data
                if (direction == Direction.FORWARD) {
                    forwardTo(transactionKey, transaction, event.getData());
                } else {
                    goBackTo(transaction);
                }
            }
        } else {
            // we have not found transition for loading target step
            Map<String, String> data = new HashMap<String, String>();
            data.put("TransactionId", transactionKey);
            data.put("Transaction Stack", getHistory().getHistoryLog().toString());
            Logger3.errorWithFields(getClass(), "${292}", data, new Exception());
        }

    }

    /**
     * Callback to notify the process result of the flow.
     *
     * @param stateEvent result action
     */
    public void onFinish(@NonNull StateEvent stateEvent) {

    }


    public final void forwardTo(@NonNull String transition, @NonNull ConfigBuilder nextTransition, @Nullable Object data) {
        // The key is pushed before the step runs, so getCurrentTransition already points at it
        // during execution. A forward step receives -1, whereas goBackTo passes 0.
        history.pushEntry(transition);
        WizardStep nextStep = steps.get(nextTransition.getTitle());
        currentStep = nextStep.getId();
        nextStep.setResult(data);
        if (nextStep.isDirectlyRunnable()) {
            nextStep.runDirect();
        } else {
            nextStep.execute(-1);
        }
    }

    public final void goBack() {

        // With only the first entry left, going back finishes the flow with code 0 instead of
        // popping.
        if (history.getBackStackSize() > 1) {
            history.popTop();
            String prevTransition = history.peekTop();

            dispatch(prevTransition, Direction.BACKWARD, new StateEvent(-1));
        } else {
            finish(new StateEvent(0));
        }
    }

    // Do not remove from Transaction Stack
    public final void goBackTo(@NonNull ConfigBuilder prevTransition) {
        // Leaves history untouched and re-enters the titled step with code 0.
        WizardStep nextStep = steps.get(prevTransition.getTitle());
        currentStep = nextStep.getId();

        if (nextStep.isDirectlyRunnable()) {
            nextStep.runDirect();
        } else {
            nextStep.execute(0);
        }
    }

    /**
     * Pops one entry per recursion until the top step, or its next step, matches the target. If
     * history runs out, the failure is logged and history is left empty.
     */
    public final void backTo(@NonNull String target, boolean includeSource) {

        // remove current last transition from flow
        history.popTop();

        if (history.getBackStackSize() > 0) {

            ConfigBuilder prevTransition = getCurrentTransition();
            WizardStep destStep = steps.get(prevTransition.getTitle());
            boolean matchFinalStep = prevTransition.getTitle().equals(target) || destStep.getNextStepId().equals
                    (target) || target.equals(destStep.getTag());

            if (matchFinalStep) {
                if (includeSource) {
                    goBack();
                } else {
                    dispatch(history.peekTop(), Direction.BACKWARD, new StateEvent(-1));
                }
            } else {
                backTo(target, includeSource);
            }
        } else {
            Logger3.error(getClass(), "${293}" + target + "${294}${295}");
        }

    }



    public final void finish(@NonNull StateEvent stateEvent) {
        // Set before the callbacks so that results arriving during onFinish or the listener are
        // rejected.
        finished = true;

        onFinish(stateEvent);

        if (finishListener != null) {
            finishListener.onResult(stateEvent);
        }
    }

    public enum Direction {
        FORWARD, BACKWARD
    }

    public interface WizardListener {
        void onResult(StateEvent result);
    }
}
