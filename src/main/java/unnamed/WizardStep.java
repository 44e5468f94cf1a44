package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * One step of a wizard flow ({@link WizardFlow}). The flow enters a step with {@link #execute(int)}
 * (-1 moving forward, 0 coming back) or, for a step that is not shown, {@link #runDirect()}; the
 * step then shows its page through the flow's state machine and reports its result with
 * {@link #sendResult(int, Object)}, which the flow turns into the move to the next step.
 */
public abstract class WizardStep {
    /** Step that is reporting its result right now; the step entered next records itself in it. */
    private static WizardStep reporting;

    private final String id;
    private WizardFlow flow;
    @Nullable
    private Object data;
    private boolean enteredForward;
    private boolean pageShown;
    private boolean left;
    @Nullable
    private String pageId;
    @Nullable
    private Bundle args;
    private boolean consumed;
    private String nextStepId = "";
    @Nullable
    private String tag;

    public WizardStep() {
        this(null);
    }

    /**
     * @param id id of the step in its flow; by default the class name, so a class that is used
     *           twice in one flow must be given ids
     */
    public WizardStep(@Nullable String id) {
        this.id = id != null ? id : getClass().getName();
    }

    public String getId() {
        return id;
    }

    /**
     * A tag several steps of a flow may share; {@link WizardFlow#linkStepTo} can go back to the
     * last step with the tag.
     */
    @Nullable
    public String getTag() {
        return tag;
    }

    public void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public void attachTo(WizardFlow flow) {
        this.flow = flow;
    }

    /**
     * @return the flow this step belongs to
     */
    public WizardFlow getPage() {
        return flow;
    }

    /**
     * Data handed on by the previous step. The flow sets it only when it moves forward to this
     * step.
     */
    public void setResult(@Nullable Object data) {
        this.data = data;
        this.enteredForward = true;
        if (reporting != null && reporting.flow == flow) {
            reporting.nextStepId = id;
        }
    }

    @Nullable
    public Object getData() {
        return data;
    }

    /**
     * @return id of the step this one moved forward to the last time, "" before that
     */
    public String getNextStepId() {
        return nextStepId;
    }

    /**
     * Whether the step should be shown at all; a step that is not shown is passed over.
     */
    public boolean shouldShow() {
        return true;
    }

    /**
     * The step is run without entering it: it is passed over.
     */
    public boolean isDirectlyRunnable() {
        return !shouldShow();
    }

    /**
     * Passes the step over in the direction the flow moved: the data goes on to the next step,
     * or, coming back, the flow goes back one more step.
     */
    public void runDirect() {
        boolean forward = enteredForward;
        enteredForward = false;
        sendResult(forward ? -1 : 0, data);
    }

    /**
     * Enters the step. A page that {@link #onEnter()} names with {@link #setPageId(String)} is
     * shown after it, unless onEnter showed a page or finished the step itself.
     *
     * @param direction -1 when the flow moves forward, 0 when it comes back
     */
    public void execute(int direction) {
        enteredForward = false;
        if (!shouldShow()) {
            sendResult(direction, data);
            return;
        }
        pageShown = false;
        left = false;
        onEnter();
        // A step that finished or showed its page in onEnter is not shown again.
        if (!pageShown && !left && pageId != null) {
            showPage(pageId, args);
        }
    }

    /**
     * Called when the step is entered and shown; steps set up their page or start their work here.
     */
    public void onEnter() {
    }

    /**
     * Called when the step is left with its result; steps stop their work here.
     */
    public void onLeave() {
    }

    @Nullable
    public String getPageId() {
        return pageId;
    }

    public void setPageId(@Nullable String pageId) {
        this.pageId = pageId;
    }

    @Nullable
    public Bundle getArgs() {
        return args;
    }

    /**
     * Shows the page with the given id, with the arguments given, through the flow's state machine.
     */
    public void showPage(String pageId, @Nullable Bundle args) {
        this.pageId = pageId;
        this.args = args;
        this.consumed = false;
        this.pageShown = true;
        ((BaseWizardPage) flow).pageHandler.showStep(this);
    }

    /**
     * Whether the page of this step was shown already (a step is shown once per request).
     */
    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    /**
     * An action of the step's page.
     */
    public void handleAction(int action, @Nullable Object data) {
        onStepResult(action, data);
    }

    /**
     * The result of the step's page; by default it is the step's result.
     */
    public void onStepResult(int resultCode, @Nullable Object data) {
        sendResult(resultCode, data);
    }

    /**
     * Reports the result of this step to its flow.
     */
    public void sendResult(int resultCode, @Nullable Object data) {
        left = true;
        onLeave();
        WizardStep previous = reporting;
        reporting = this;
        try {
            flow.onStepResult(this, new StateEvent(resultCode, data));
        } finally {
            reporting = previous;
        }
    }
}
