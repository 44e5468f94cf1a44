/*
 * Hosts one page controller at a time inside a container view and moves between pages recorded on
 * a ScreenStack. openEntry is the central step: it detaches the current page, instantiates the
 * entry's controller class by reflection, and applies any controller state stored as bytes in the
 * entry's arguments. It then builds the view with createView, calls onEnter, and applies any
 * stored view state. saveState writes the current controller and view state back onto the top
 * entry before navigateTo, navigateToClass, finishFlow2 or onSaveInstanceState moves on, so a page
 * reopened later can restore it. A page that needs access confirmation is opened only from the
 * callback passed to execute, after asking over the event bus. The stack survives recreation
 * through onSaveInstanceState and restoreState.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import unnamed.AbstractClickFragment;
import unnamed.AccessLevel;
import unnamed.AccessRule;
import unnamed.ActionCard;
import unnamed.PreferenceKeys2;
import unnamed.ActivityResult;
import unnamed.AnalyticsTracker;
import unnamed.ViewBinder;
import unnamed.ClassLoaderUtils;
import unnamed.ComponentAccessKt;
import unnamed.ComponentEventRouter;
import unnamed.ComponentProvider4;
import unnamed.ConfigTypes;
import unnamed.ContentFragment2;
import unnamed.DependencyProvider;
import unnamed.DimenIds;
import unnamed.EnumBundle;
import unnamed.EnumKeyedBuilder;
import unnamed.EventBus3;
import unnamed.EventSource;
import unnamed.ExecutionListener;
import unnamed.ExtraKey;
import unnamed.FieldId;
import unnamed.FragmentFactory;
import unnamed.KeyboardLayoutHelper;
import unnamed.LayoutIds;
import unnamed.Logger3;
import unnamed.ModeSource;
import unnamed.NavigableScreen;
import unnamed.NavigationBar;
import unnamed.OverlayDialogFragment;
import unnamed.PageNavigator;
import unnamed.PermissionHostFragment;
import unnamed.ResourceIdMap;
import unnamed.Profiler;
import unnamed.RangeRule;
import unnamed.ResourceIds15;
import unnamed.ResultFragment;
import unnamed.ResultPair;
import unnamed.ScreenStack;
import unnamed.Suspendable;
import unnamed.ViewActionListener;
import unnamed.ViewEvents;
import unnamed.ViewUtils;
import unnamed.WizardPage;
import unnamed.BaseCallback;
import unnamed.ServiceProvider;

/**
 * The {@code PageFragmentImp} contains the basic logic for controller management.
 */
public class PageFragmentImp extends Fragment implements NavigableScreen, ViewActionListener, Suspendable, OverlayDialogFragment.OnDismissListener, ComponentProvider4 {
    /**
     * Key under which onSaveInstanceState stores the whole ScreenStack and restoreState reads it
     * back.
     */
    private static final String NAVIGATION_STACK = "NAVIGATION_STACK";
    /**
     * Key for the serialized controller state inside an entry's arguments. It is written by
     * saveState and navigateToClass and read by restoreControllerState.
     */
    private static final String CONTROLLER_STATE_KEY = "CONTROLLER_STATE_KEY";
    /**
     * Key for the serialized view field state. It is written only by saveState and read by
     * restoreFragmentState.
     */
    private static final String FRAGMENT_STATE_KEY = "FRAGMENT_STATE_KEY";
    /**
     * Built by a field initializer with this fragment as parent callback. destroyPage sets it to
     * null.
     */
    public NavigationBar delegate = createFragmentDelegate();
    /**
     * restoreState replaces it wholesale when a saved stack exists, and navigateTo clears and
     * refills it.
     */
    public ScreenStack navigationStack = new ScreenStack();
    /**
     * View side of the current page. saveState and detachPage test it for null to decide whether a
     * page is attached.
     */
    public ContentFragment2 viewController;
    /** Current controller */
    public WizardPage controller;
    /**
     * Called by finishFlow2 after the top entry has been reopened.
     */
    public NavigableScreen.OnFinishListener resultListener;
    /**
     * Receives the new path's stack in navigateTo just before its top page opens.
     */
    public NavigableScreen.ResultListener navigationListener;
    /**
     * Notified by closePage after the page is detached, and by suspend when no controller is set.
     */
    public NavigableScreen.OnActionListener finishListener;
    /**
     * Created in createView and registered for global layout and focus changes on the page view.
     * detachPage unregisters it, and showError resets it.
     */
    public KeyboardLayoutHelper globalLayoutListener;
    /** Container for the view of {@code viewController} */
    public ViewGroup container;
    /**
     * Optional for the lifecycle callbacks, which check it for null. startNavigation and
     * startForResult use it without a check.
     */
    public FragmentFactory presenterFactory;
    /**
     * Must be set through setHost before any page can open, because openEntry does nothing while
     * hasActiveController is false.
     */
    public ActionCard host;
    /**
     * Holds the callback for a confirmation flow started by execute or executeAt until resume runs
     * it.
     */
    public ExecutionListener.CompletionCallback pendingAction;

    /**
     * Passed to host.setLoading each time openEntry opens a page. TabletPageFragment overrides it.
     */
    @Override
    public boolean isLoading() {
        return true;
    }

    /**
     * While true, attachNavigationBar uses the large padding.
     */
    @Override
    public boolean isRestoring() {
        return true;
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    /**
     * When true, createView attaches a KeyboardLayoutHelper to each new page view.
     */
    public boolean isGlobalLayoutEnabled() {
        return true;
    }


    /**
     * Called from a field initializer, so a subclass override runs before that subclass's own
     * fields are initialized.
     */
    public NavigationBar createFragmentDelegate() {
        NavigationBar navigationBar = new NavigationBar();
        navigationBar.setParentCallback(this);
        return navigationBar;
    }

    /**
     * Returns true when goBack on the stack yields no entry, telling goBack to close the page.
     * Otherwise it opens the returned entry and returns false.
     */
    public boolean tryPopNavigation() {
        boolean shouldFinish = true;
        ScreenStack.Entry previousScreen = navigationStack.goBack();
        if (previousScreen != null) {
            shouldFinish = false;
            openEntry(previousScreen);
        }
        return shouldFinish;
    }

    public NavigationBar getFragmentDelegate() {
        return delegate;
    }

    /**
     * Creates a controller for the top entry so canNavigateTo can read its access level and mode.
     * Returns null for an empty stack.
     */
    public final WizardPage controllerFromStack(ScreenStack navigationStack) {
        WizardPage imageSource = null;
        ScreenStack.Entry screenEntry = navigationStack.peek();
        if (screenEntry != null) {
            imageSource = ClassLoaderUtils.newInstance2(WizardPage.class, screenEntry.getScreenClass());
        }
        return imageSource;
    }

    @Override
    public void suspend() {
        if ((controller == null)) {
            if (finishListener != null) {
                finishListener.onAction();
            }
        }
        presenterFactory.throwUnsupported();
        throw null;
    }

    public ScreenStack getNavigationStack() {
        return navigationStack;
    }

    @Override
    public void showError() {
        // Called from detachPage before the helper is unregistered. Does nothing when no page view
        // was given a helper.
        if (globalLayoutListener != null) {
            globalLayoutListener.reset();
        }
    }

    /**
     * Returns null when args is null or holds no controller-state bytes. Otherwise it decodes the
     * bytes written by saveState or navigateToClass.
     */
    public final EnumBundle<ExtraKey> restoreControllerState(Bundle args) {
        EnumBundle<ExtraKey> state = null;
        byte[] bytes = null;
        if (args != null) {
            bytes = args.getByteArray(CONTROLLER_STATE_KEY);
        }
        if (bytes != null) {
            state = new EnumBundle<>(bytes);
        }
        return state;
    }

    /**
     * Same pattern as restoreControllerState, but reads the view-state bytes that only saveState
     * writes.
     */
    public final EnumBundle<FieldId> restoreFragmentState(Bundle args) {
        EnumBundle<FieldId> state = null;
        byte[] bytes = null;
        if (args != null) {
            bytes = args.getByteArray(FRAGMENT_STATE_KEY);
        }
        if (bytes != null) {
            state = new EnumBundle<>(bytes);
        }
        return state;
    }

    @Override
    public WizardPage getToolbarState() {
        return controller;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are published on the event bus instead of being passed to the
        // controller directly.
        EventBus3.postWithParams(PreferenceKeys2.ACTIVITY_RESULT_SETTING, new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void replaceScreen(RangeRule rules, RangeRule rules2) {
        delegate.show(rules, rules2);
    }

    /**
     * Backs out while the current page needs confirmation. With isFullscreen true the check uses
     * SESSION mode, and each goBack makes the previous entry the page that is checked next.
     */
    @Override
    public void setFullscreen(boolean isFullscreen) {
        //Go back while the current page needs access confirmation
        while (requiresConfirmation(controller, isFullscreen)) {
            goBack();
        }
    }

    /**
     * Detaches the old page first, so only one page view and one listener set live in the
     * container. openEntry does not use the returned view.
     */
    public View createView(ContentFragment2 controller) {
        ViewUtils.hideKeyboard(container);
        detachPage();
        this.viewController = controller;
        //Mark start of rendering time
        Profiler.markStart(Profiler.Category.GUI_RENDERING, controller.getClass());
        ContentFragment2 control = viewController;
        Context context = container.getContext();
        control.attachContext(context);
        View view = control.createView(LayoutInflater.from(context), container, null);
        if (isGlobalLayoutEnabled()) {
            globalLayoutListener = new KeyboardLayoutHelper(this, view);

            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            viewTreeObserver.addOnGlobalFocusChangeListener(globalLayoutListener);
        }
        Profiler.markEnd(Profiler.Category.GUI_RENDERING, controller.getClass());
        return view;
    }

    /**
     * Returns null when no controller is attached, in which case the toolbar listener in
     * attachNavigationBar ignores the action.
     */
    public final AbstractClickFragment.ActionListener obtainControllerCallback() {
        AbstractClickFragment.ActionListener controllerCallback = null;
        WizardPage clickTarget = getToolbarState();
        if (clickTarget != null) {
            controllerCallback = clickTarget.getActionListener();
        }
        return controllerCallback;
    }

    @Override
    public boolean canGoBack() {
        // Posts the back event, then forwards to host if there is one. Returns false in every
        // case.
        EventBus3.execute(ViewEvents.backPressedEvent);
        if (host != null) {
            host.onBackPressed();
        }
        return false;
    }

    @Override
    public void dismissKeyboard() {
        delegate.hide();
    }

    @Override
    public NavigationBar getNavigationState() {
        return delegate;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveState();
        // saveState runs first so the top entry holds the current page's state before the stack is
        // stored.
        outState.putParcelable(NAVIGATION_STACK, navigationStack);
    }


    @Override
    public void showDialogFragment(AccessRule rules) {
        delegate.setAccessRules(rules);
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        getFragmentDelegate().setLarge(isVisible);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResourceIdMap resultEvent = new ResourceIdMap(requestCode, permissions, grantResults);
        // Permission results are published as a bus task under resourceIdMapSetting.
        EventBus3.createTaskWithParams(ConfigTypes.resourceIdMapSetting, resultEvent);
    }

    @Override
    public void setTitle(String title) {
        getPresenter().setTitle(title);
    }

    @Override
    public void setInteractive(boolean interactive) {
        delegate.setPreviousEnabled(interactive);
    }

    /**
     * Saves state, reopens the top entry so the page restarts from that state, and only then tells
     * resultListener. On an empty stack nothing is opened or reported.
     */
    @Override
    public void finishFlow2() {
        saveState();

        ScreenStack.Entry firstPage = navigationStack.peek();
        if (firstPage != null) {
            openEntry(firstPage);

            if (resultListener != null) {

                resultListener.onFinish();
            }
        }
    }

    /**
     * Returns true only when there was no previous entry, in which case the page has just been
     * closed.
     */
    @Override
    public boolean goBack() {
        boolean shouldFinish = tryPopNavigation();
        if (shouldFinish) {
            closePage();
        }
        return shouldFinish;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the controller or the default fragment are logged rather than rethrown,
        // so they don't escape the lifecycle callback.
        try {
            if (controller != null) {
                controller.onResume();
            }
            if (presenterFactory != null) {
                // Asks the factory for its default fragment and forwards onResume only if it is a
                // PermissionHostFragment.
                ViewBinder fragment = presenterFactory.createDefaultFragment();
                if (fragment instanceof PermissionHostFragment) {
                    ((PermissionHostFragment) fragment).onResume();
                }
            }
        } catch (Exception e) {
            Logger3.error(NavigableScreen.class, "${936}", e);
        }
    }

    @Override
    public void resume() {
        // Runs the callback stored by execute or executeAt once, then clears it so a later resume
        // cannot run it again.
        if (pendingAction != null) {
            pendingAction.onComplete();
            pendingAction = null;
        }
        if (controller != null) {
            controller.resetContent();
        }
        presenterFactory.throwUnsupported();
        throw null;
    }

    @Override
    public void setProgressVisible(boolean enabled) {
        delegate.setNextEnabled(enabled);
    }

    @Override
    public void setContentTint(int tint) {
        getPresenter().setContentTint(tint);
    }

    @Override
    public void refreshContent() {
        resume();
    }

    @Override
    public void onPause() {
        // Mirrors onResume, and super.onPause runs last, after the page has been paused.
        try {
            if (controller != null) {
                controller.onPause();
            }
            if (presenterFactory != null) {
                ViewBinder fragment = presenterFactory.createDefaultFragment();
                if (fragment instanceof PermissionHostFragment) {
                    ((PermissionHostFragment) fragment).onPause();
                }
            }
        } catch (Exception e) {
            Logger3.error(NavigableScreen.class, "${935}", e);
        }
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Opens the top entry if no controller is attached yet, for example after the view was
        // recreated.
        ensureControllerAttached();
    }

    /**
     * openEntry does nothing until setHost has provided a host.
     */
    public boolean hasActiveController() {
        return host != null;
    }

    public void prepareDelegate() {
        delegate.resetButtons();
    }


    @Override
    public void execute(AccessLevel accessLevel, ExecutionListener.CompletionCallback executionListener) {
        // Only one callback is held; a second execute before completion replaces the first.
        // resume runs it once and clears it.
        pendingAction = executionListener;
        startNavigation(accessLevel);
    }

    @Override
    public void executeAt(int requestCode, AccessLevel accessLevel, ExecutionListener.CompletionCallback executionListener) {
        // Same single-slot callback rule as execute. The factory builds the fragment for
        // requestCode instead.
        pendingAction = executionListener;
        startForResult(requestCode, accessLevel);
    }


    @Override
    public void detachView(View fragmentView) {
        // Called from onCreateView with the freshly inflated root to locate the page container.
        container = fragmentView.findViewById(ResourceIds15.CONTAINER);
    }

    @Override
    public ActionCard getPresenter() {
        return host;
    }

    public void restoreState(Bundle savedInstanceState) {
        if ((savedInstanceState != null) && savedInstanceState.containsKey(NAVIGATION_STACK)) {
            // Replaces the stack created at construction with the saved one.
            navigationStack = savedInstanceState.getParcelable(NAVIGATION_STACK);
        }
    }

    @Override
    public void closePage() {
        // Detaches the page before finishListener is told, so the listener sees no attached
        // controller.
        detachPage();
        if (finishListener != null) {
            finishListener.onAction();
        }
    }

    /**
     * Asks over the event bus whether a page with the given access level and mode needs access confirmation.
     *
     * @param accessLevel accessLevel of the page
     */
    public boolean requestNavigationPermission(AccessLevel accessLevel, ModeSource mode) {

        // The bus task's result is returned unchanged, and true means confirmation is needed.
        ResultPair data = new ResultPair(accessLevel, mode);
        return EventBus3.createTaskWithParams(EventSource.PERMISSION, data).getResult();
    }

    /**
     * A null page never needs confirmation. With sessionMode true, the page's access level is
     * checked under SESSION mode instead of its own mode source.
     */
    public final boolean requiresConfirmation(WizardPage page, boolean sessionMode) {
        boolean required;
        if (page != null) {
            ModeSource mode = sessionMode ? ModeSource.SESSION : page.getModeSource();
            required = requestNavigationPermission(page.getAccessLevel(), mode);
        } else {
            required = false;
        }
        return required;
    }


    @Override
    public void onDestroyView() {
        // Runs before super so the page is torn down while its views still exist.
        destroyPage();
        super.onDestroyView();
    }


    public void destroyPage() {
        detachPage();
        if (presenterFactory != null) {
            presenterFactory.throwUnsupported();
            throw null;
        }
        // Host and delegate are released once and set to null, so a repeated call skips them.
        if (host != null) {
            host.release2();
            host = null;
        }

        if (delegate != null) {
            delegate.cleanUpOnce();
            delegate = null;
        }
        if (container != null) {
            // Clears the controller tag so the container no longer refers to the old controller.
            container.setTag(ResourceIds15.CONTROLLER_TAG, null);
        }

        globalLayoutListener = null;
    }


    @Override
    public void onDismiss() {
        // Re-posts pageOpenEvent for the container when an overlay dialog is dismissed. It then
        // forwards the dismissal to the controller if it also listens.
        EventBus3.executeWithParams(ViewEvents.pageOpenEvent, container);
        if (controller instanceof OverlayDialogFragment.OnDismissListener) {
            ((OverlayDialogFragment.OnDismissListener) controller).onDismiss();
        }
    }

    public final void startForResult(int requestCode, AccessLevel level) {
        // Binds the fragment made for requestCode into the container at the given access level.
        presenterFactory.createFragmentAt(requestCode, this).bind(level, this, container);
    }

    public final void startNavigation(AccessLevel level) {
        presenterFactory.createFragment(this).bind(level, this, container);
    }

    /**
     * Result fragments are opened by PageNavigator with the path's top arguments, leaving this
     * stack as it was. Any other path replaces the whole stack. For example, a two-entry path
     * dropped onto a three-entry stack leaves exactly those two entries, and the path's top one is
     * opened.
     */
    public final void navigateTo(GuiModuleNavigationPath guiModuleNavigationPath) {
        saveState();
        Class<ResultFragment> resultFragmentClass = ResultFragment.class;
        // The path must not be empty, because its top entry's class is read directly.
        Class destinationClass = guiModuleNavigationPath.getNavigationStack().peek().getScreenClass();
        if (resultFragmentClass.isAssignableFrom(destinationClass)) {
            PageNavigator.openPageKeepStackWithArgs(destinationClass, guiModuleNavigationPath.getNavigationStack().peek().getArguments());
        } else {
            // Clearing first ensures that none of the old pages remain beneath the new path.
            navigationStack.clear();
            navigationStack.pushAll(guiModuleNavigationPath.getNavigationStack());
            if (navigationListener != null) {
                navigationListener.onResult(guiModuleNavigationPath.getNavigationStack());
            }
            openEntry(navigationStack.peek());
        }
    }

    @Override
    public boolean canNavigateTo(GuiModuleNavigationPath guiModuleNavigationPath) {
        boolean result = true;

        WizardPage controller = controllerFromStack(guiModuleNavigationPath.getNavigationStack());
        if (controller != null) {
            if (requiresConfirmation(controller, false)) {
                execute(controller.getAccessLevel(), new ExecutionListener.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        navigateTo(guiModuleNavigationPath);
                    }
                });
                result = false;
            }
        }
        if (result) {
            navigateTo(guiModuleNavigationPath);
        }
        return false;
    }

    @Override
    public void requestModule(Class<?> modClass, EnumKeyedBuilder<ExtraKey> extra) {
        // Result fragments open through PageNavigator, skipping both the confirmation check and
        // this stack.
        if (ResultFragment.class.isAssignableFrom(modClass)) {
            PageNavigator.openPageKeepStack(modClass);
        } else {
            // This controller is created only to read its access level and mode. openEntry later
            // creates a fresh one when navigateToClass opens the entry.
            WizardPage contr = ClassLoaderUtils.newInstance2(WizardPage.class, modClass);
            if (requiresConfirmation(contr, false)) {
                execute(contr.getAccessLevel(), new ExecutionListener.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        navigateToClass(modClass, extra);
                    }
                });
            } else {
                navigateToClass(modClass, extra);
            }
        }
    }

    /**
     * Only the controller-state key is set, so the new page starts with no saved view state. When
     * extra is null, the class is pushed with no arguments at all.
     */
    public final void navigateToClass(Class<?> modClass, EnumKeyedBuilder<ExtraKey> extra) {
        saveState();
        Bundle bundle = null;
        if (extra != null) {
            bundle = new Bundle();
            bundle.putByteArray(CONTROLLER_STATE_KEY, extra.toBytes());
        }

        // push returns the new entry, which is opened at once.
        openEntry(navigationStack.push(modClass, bundle));
    }

    /**
     * Loads current controller state and its view.
     */
    public void ensureControllerAttached() {
        ScreenStack.Entry topPage = navigationStack.peek();
        if (topPage != null) {
            // Skipped when a controller is already attached, so onStart doesn't rebuild the
            // current page.
            if (controller == null) {
                openEntry(topPage);
            }
        }

        // Then backs out of pages that need confirmation, checking each page under its own mode
        // source.
        setFullscreen(false);
    }

    public void openEntry(ScreenStack.Entry page) {
        if (hasActiveController()) {
            detachPage();

            prepareDelegate();
            controller = ClassLoaderUtils.newInstance2(WizardPage.class, page.getScreenClass());
            if (controller != null) {
                getViewModel2(AnalyticsTracker.class).trackAnnotatedClass(controller.getClass());
                // A controller that is not reusable has the top entry popped at once, so going
                // back does not return to it.
                if (!controller.isReusable()) {
                    navigationStack.pop();
                }
                try {
                    //Load controller state
                    EnumBundle<ExtraKey> cState = restoreControllerState(page.getArguments());
                    // Saved controller state is applied before getHostState and createView run.
                    if (cState != null) {
                        controller.addLoadListener(cState);
                    }

                    ContentFragment2 result = controller.getHostState();
                    //Setup control
                    createView(result);
                    // Tags the container with the current controller. detachPage and destroyPage
                    // clear the tag again.
                    container.setTag(ResourceIds15.CONTROLLER_TAG, controller);
                    EventBus3.executeWithParams(ViewEvents.pageOpenEvent, container);

                    host.setLoading(isLoading());
                    host.setVisible(true);

                    Profiler.markStart(Profiler.Category.GUI_LOGIC, controller.getClass());
                    controller.onEnter(this);
                    Profiler.markEnd(Profiler.Category.GUI_LOGIC, controller.getClass());

                    // View field state is applied only after onEnter. A failure here is logged
                    // separately and does not abort the rest.
                    EnumBundle<FieldId> fState = restoreFragmentState(page.getArguments());
                    if (fState != null) {
                        //Restore values on fragment state
                        try {
                            result.addLoadListener(fState);
                        } catch (Exception e) {
                            Logger3.error(NavigableScreen.class, "${939}", e);
                        }
                    }

                } catch (Exception e) {
                    // Any other failure during setup is logged together with the screen class.
                    Logger3.errorWithArgs(NavigableScreen.class, "${940}", page.getScreenClass(), "${941}", e);
                }
            } else {
                // Reached when reflection returns no controller for the entry's class.
                Logger3.errorWithArgs(NavigableScreen.class, "${942}", page.getScreenClass());
            }
        }
    }

    /**
     * Saves current controller state to stack.
     */
    public final void saveState() {
        // Does nothing when no page view is attached.
        if (this.viewController != null) {
            Bundle state = new Bundle();
            EnumKeyedBuilder<ExtraKey> cBuilder = new EnumKeyedBuilder<>();
            EnumKeyedBuilder<FieldId> fBuilder = new EnumKeyedBuilder<>();
            try {
                //Save state of current controller
                controller.setOnRefresh(cBuilder);
                //Save state of its view
                viewController.setOnRefresh(fBuilder);
            } catch (Exception e) {
                Logger3.errorWithArgs(NavigableScreen.class, "${937}", controller, "${938}", e);
            }
            // The bytes are written even when a save step threw, so whatever the builders gathered
            // before the failure is still stored.
            state.putByteArray(CONTROLLER_STATE_KEY, cBuilder.toBytes());
            state.putByteArray(FRAGMENT_STATE_KEY, fBuilder.toBytes());
            if (!state.isEmpty()) {
                navigationStack.setTopArguments(state);
            }
        }
    }

    public final void detachPage() {
        if (this.viewController != null) {
            // All teardown steps share one try, so a failure is logged and the remaining steps are
            // skipped.
            try {
                showError();
                //Remove global layout listener
                ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
                viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                viewTreeObserver.removeOnGlobalFocusChangeListener(globalLayoutListener);

                // onDestroyed comes before release, and controller and viewController are set to
                // null only after both succeed.
                controller.onDestroyed();
                controller.release();
                controller = null;
                viewController = null;
                container.setTag(ResourceIds15.CONTROLLER_TAG, null);
            } catch (Exception e) {
                Logger3.error(NavigableScreen.class, "${943}", e);
            }
        }
        // Runs even when no page is attached, so the container is emptied on every call.
        container.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and the fragment framework attaches the returned root.
        View rootView = inflater.inflate(LayoutIds.PAGE_FRAGMENT, null);
        detachView(rootView);
        // The stack is restored here, but the top page is opened later, in onStart.
        restoreState(savedInstanceState);
        return rootView;
    }

    public void setHost(ActionCard host) {
        this.host = host;
    }

    public void attachNavigationBar(View view) {
        if (view != null) {
            delegate.setPaddingEnabled(true);
            // isRestoring chooses between the large and the small padding.
            delegate.setExtraPadding(isRestoring() ? DimenIds.PADDING_LARGE : DimenIds.PADDING_SMALL);
            delegate.setListener(new AbstractClickFragment.ActionListener() {
                public void onActionSelected(int actionId) {
                    // Looks up the controller on every action, so actions reach whichever page is
                    // current at that moment.
                    AbstractClickFragment.ActionListener cb = getControllerCallback(PageFragmentImp.this);
                    if (cb != null) {
                        cb.onActionSelected(actionId);
                    }
                }

                @Override
                public void onDefaultAction() {

                }
            });
            delegate.detachView(view);
        }
    }

    /**
     * Static bridges that forward to instance methods on the given fragment.
     */
    public static AbstractClickFragment.ActionListener getControllerCallback(PageFragmentImp pageFragmentImp) {
        return pageFragmentImp.obtainControllerCallback();
    }

    public static void navigateFromAction(PageFragmentImp pageFragmentImp, GuiModuleNavigationPath guiModuleNavigationPath) {
        pageFragmentImp.navigateTo(guiModuleNavigationPath);
    }

    public static void navigateFromClass(PageFragmentImp pageFragmentImp, Class<?> modClass, EnumKeyedBuilder<ExtraKey> extra) {
        pageFragmentImp.navigateToClass(modClass, extra);
    }

}
