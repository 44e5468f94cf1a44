/*
 * Drives a wizard's page stack from a state machine obtained as a view model. Each step from the
 * machine opens the registered page with the step's arguments and records it as the active page,
 * while events go to the subclass's onEvent. The machine's back stack, current step and finished
 * flag, plus the active page id, are written to the saved state. They are put back in onCreate
 * before steps are set up and observed, and the machine is started only on a fresh creation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Base fragment for wizards. Pages registered with {@link #addPage(String, FragmentProvider)} are shown
 * as steps of the state machine given by {@link #getStateMachineClass()}, whose steps are set up in
 * {@link #initSteps()}. Events of the state machine are passed to {@link #onEvent(int, Object)}.
 */
public abstract class WizardFragment extends BaseNavigationFragment {

    private static final String WIZARD_STACK_STATE_KEY = "WIZARD_STACK_STATE_KEY";
    private static final String WIZARD_CURRENT_STEP_ID_KEY = "WIZARD_CURRENT_STEP_ID_KEY";
    private static final String WIZARD_FINISHED_KEY = "WIZARD_FINISHED_KEY";
    private static final String WIZARD_ACTIVE_PAGE_ID_KEY = "WIZARD_ACTIVE_PAGE_ID_KEY";

    public StateMachine stateMachine;

    public abstract Class<? extends StateMachine> getStateMachineClass();

    public abstract void initSteps();

    /**
     * @return custom data passed to the state machine when it is about to be started
     */
    @Nullable
    public Object getInitialArgs() {
        return null;
    }

    public String activePageId;

    /**
     * Keyed by page id; adding a page under an id already in use replaces the earlier provider.
     */
    public Map<String, FragmentProvider> pages = new HashMap<>();

    public void addPage(@NonNull String pageId, @NonNull FragmentProvider page) {
        pages.put(pageId, page);
    }

    public abstract void onEvent(int eventType, Object data);

    private void onStateEvent(StateEvent stateEvent) {
        if (stateEvent != null) {
            processEvent(stateEvent);
        }
    }

    private void showStep(WizardStep step) {
        // Marking the step consumed first means a step delivered again, for example to a
        // re-subscribed observer, opens no second page.
        if (step != null && !step.isConsumed()) {
            step.setConsumed(true);
            String pageId = step.getPageId();
            FragmentProvider page = pages.get(pageId);
            if (page != null) {
                Fragment fragment = page.createFragment();
                Bundle arguments;
                if (fragment.getArguments() == null) {
                    arguments = new Bundle();
                } else {
                    arguments = fragment.getArguments();
                }
                // Step arguments are merged over the fragment's own, so a key present in both
                // takes the step's value.
                if (step.getArgs() != null) {
                    arguments.putAll(step.getArgs());
                }
                // The page id travels with the fragment so isActivePage can later match it against
                // activePageId.
                arguments.putString(WIZARD_ACTIVE_PAGE_ID_KEY, step.getPageId());
                fragment.setArguments(arguments);
                activePageId = step.getPageId();
                getNavigatorHost().openPage(fragment);
            } else {
                // An unregistered page id is logged and nothing opens; the step stays consumed.
                Logger3.error(getClass(), new Throwable(getClass() + "${290}" + pageId));
            }
        }
    }

    public final void processEvent(StateEvent stateEvent) {
        onEvent(stateEvent.getType(), stateEvent.getData());
    }

    @Override
    public BaseFragmentController createNavigator() {
        return new FragmentCoordinator(getChildFragmentManager(), getContainerId());
    }

    @Override
    public int getContainerId() {
        return ResourceIds15.container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateMachine = getViewModel(getStateMachineClass());

        // Restored before initSteps and observeStateMachine, so subscribers see the machine in its
        // saved state rather than a fresh one.
        if (savedInstanceState != null) {
            ArrayList<String> stack = savedInstanceState.getStringArrayList(WIZARD_STACK_STATE_KEY);
            Stack<String> backStack = new Stack<>();
            backStack.addAll(stack);
            String currentId = savedInstanceState.getString(WIZARD_CURRENT_STEP_ID_KEY);
            boolean finished = savedInstanceState.getBoolean(WIZARD_FINISHED_KEY);
            activePageId = savedInstanceState.getString(WIZARD_ACTIVE_PAGE_ID_KEY);

            stateMachine.setBackStack(backStack);
            stateMachine.setCurrentStepId(currentId);
            stateMachine.setFinished(finished);
        }

        initSteps();

        observeStateMachine();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Copied into an ArrayList because the Bundle stores string lists in that form.
        ArrayList<String> stack = new ArrayList<>(stateMachine.getBackStack());

        outState.putStringArrayList(WIZARD_STACK_STATE_KEY, stack);

        String id = stateMachine.getCurrentStepId();
        outState.putString(WIZARD_CURRENT_STEP_ID_KEY, id);
        outState.putBoolean(WIZARD_FINISHED_KEY, stateMachine.isFinished());

        outState.putString(WIZARD_ACTIVE_PAGE_ID_KEY, activePageId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Giving the root view the container id lets the FragmentCoordinator built in
        // createNavigator place child pages into it. The tag exposes the navigator host to views
        // inside.
        view.setId(getContainerId());
        view.setTag(R.id.tag_page_container, getNavigatorHost());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a fresh creation clears the page back stack and starts the machine with
        // getInitialArgs; a restored wizard continues from its saved step.
        if (savedInstanceState == null) {
            getNavigatorHost().getPageState().getFragmentManager().popBackStack(null, 1);
            stateMachine.start(getInitialArgs());
        }
    }

    public final void observeStateMachine() {
        stateMachine.getSteps().subscribe(this, step -> {
            this.showStep(step);
        });
        stateMachine.getEvents().subscribe(this, stateEvent -> {
            onStateEvent(stateEvent);
        });
    }

    /**
     * True only for a Fragment page whose stored page id equals the current activePageId.
     */
    public boolean isActivePage(PageHost page) {
        if (page instanceof Fragment) {
            // Assumes every Fragment page has arguments. Pages shown through showStep always
            // carry the page id key.
            String pageId = ((Fragment) page).requireArguments().getString(WIZARD_ACTIVE_PAGE_ID_KEY);
            if (pageId != null && pageId.equals(activePageId)) {
                return true;
            }
        }
        return false;
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        stateMachine.restoreState(savedInstanceState);
    }

    public void dispatchEvent(int event, @Nullable Object data) {
        // No page counts as active between dispatching an event and the next step being shown.
        activePageId = null;
        stateMachine.handleEvent(event, data);
    }

    @Override
    public boolean onBackPressed() {
        Fragment topPage = getNavigatorHost().getPageState().getCurrentFragment();
        // Returning false when the top page does not handle back leaves back handling to the
        // caller; otherwise the navigator decides.
        if (topPage == null || !(topPage instanceof BackPressHandler)) {
            return false;
        }
        return navigator.handleBack();
    }

}
