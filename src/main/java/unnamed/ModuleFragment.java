/*
 * Hosts one wizard page inside a fragment. The KEY_PAGE_CLASS argument names the page controller
 * class. onCreateView builds the presenter, transition helper and navigation bar. onViewCreated
 * finds the page container and runs restoreState, which creates the controller, inflates its view
 * into the container, calls onEnter and reloads saved host state. saveStates writes controller and
 * host state as two byte arrays that restoreState reads back, and onDestroyView releases it all.
 * Requests to open a module, go back or restore a path are posted to the view's queue and then
 * carried out through the navigator.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import java.util.Collection;

public abstract class ModuleFragment extends AuthorizationPageActivity
        implements NavigableScreen {
    /**
     * Created by ensureController from the page class argument. It is null until then, and null
     * again after releaseControllers.
     */
    public WizardPage controller;

    public NavigationBar toolbarController;
    public ActionCard presenterHolder;
    public FragmentFactory transitionHelper;
    public ViewGroup container;
    public View controllerView;

    /**
     * Set by openPageInternal when the current controller is reusable. onHiddenChanged then
     * rebuilds this page the next time it is hidden.
     */
    public boolean needsRestore;
    /**
     * True only while forwardBackPress runs, so that onBackPressed hands the forwarded press to
     * the activity.
     */
    public boolean handlingBackPress;

    public AccessRule uiState;

    /**
     * Stored by execute. resume calls it once and then clears it.
     */
    public ExecutionListener.CompletionCallback navigationCallback;

    /**
     * Created per content view in createContentView and registered for layout and focus changes.
     * releaseControllers removes it from the same view.
     */
    public KeyboardLayoutHelper layoutListener;

    public abstract FragmentFactory createTransitionHelper();

    /**
     * Restores the navigation stack from the given path.
     */
    @Override
    public boolean canNavigateTo(GuiModuleNavigationPath path) {
        // Success is reported at once. The stack is rebuilt later, when the view's message queue
        // reaches the posted task.
        requireView()
                .post(
                        () -> {
                            restoreNavigationStack(path);
                        });

        return true;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The visibility flag is passed on as the enabled state of the toolbar's next button.
        toolbarController.setNextEnabled(visible);
    }

    @Override
    public void refreshContent() {
        // Runs the same steps as resume: completes any pending navigation callback, then resets
        // the controller content.
        resume();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onPause() {
        // Controller failures are logged rather than thrown, so the fragment's own onPause still
        // runs afterwards.
        try {
            controller.onPause();
        } catch (Exception ex) {
            Logger3.error(NavigableScreen.class, "${947}",
                    ex);
        }

        super.onPause();
    }

    @Override
    public void suspend() {
        FragmentFactory taskRect = transitionHelper;
        if (taskRect != null) {
            taskRect.throwUnsupported();
        }
    }

    @Override
    public void setTitle(String title) {
        getPresenter().setTitle(title);
    }

    @Override
    public WizardPage getToolbarState() {
        return controller;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission result is not passed to the controller. It is wrapped and posted on the
        // event bus under the resource id map setting, so whoever listens there receives it.
        ResourceIdMap result = new ResourceIdMap(requestCode, permissions, grantResults);
        EventBus3.createTaskWithParams(ConfigTypes.resourceIdMapSetting, result);
    }

    /**
     * Layout with container for our pages.
     */
    @Override
    public int getLayoutRes() {
        return LayoutIds.module_page;
    }

    @Override
    public void onResume() {
        // The fragment resumes first and then the controller. A controller failure is only logged,
        // so the lifecycle goes on.
        super.onResume();

        try {
            controller.onResume();
        } catch (Exception ex) {
            Logger3.error(NavigableScreen.class, "${948}",
                    ex);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container must be found before restoreState runs, because createContentView inflates
        // the page view into it.
        container = (ViewGroup) view.findViewById(ResourceIds15.page_container);

        restoreState(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        // The page state goes into the same two byte arrays that restoreState reads back after
        // recreation.
        saveStates(state);
    }

    @Override
    public void setContentTint(int tintColor) {
        getPresenter().setTint(tintColor);
    }

    @Override
    public ActionCard getPresenter() {
        return presenterHolder;
    }

    /**
     * Overridable factory that onCreateView calls with the inflated view.
     */
    public ActionCard createPresenter(View view) {
        return new ActionCard(view);
    }

    public NavigationBar createNavigationBar() {
        // setupToolbar sets the same parent callback again when it attaches the bar.
        NavigationBar navigationBar = new NavigationBar();
        navigationBar.setParentCallback(this);
        return navigationBar;
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        toolbarController.setLarge(visible);
    }

    @Override
    public void setInteractive(boolean visible) {
        toolbarController.setPreviousEnabled(visible);
    }

    @Override
    public NavigationBar getNavigationState() {
        return toolbarController;
    }

    @Override
    public void showDialogFragment(AccessRule rule) {
        // The rule is kept so that setupToolbar can apply it to a bar created later. A bar that
        // already exists gets it at once.
        uiState = rule;
        AbstractClickFragment toolbar = toolbarController;
        if (toolbar != null) {
            toolbar.setAccessRules(rule);
        }
    }

    /**
     * While forwardBackPress forwards the press to the activity, this returns false so the activity handles
     * it instead of routing it back into the controller again.
     */
    @Override
    public boolean onBackPressed() {
        // An ordinary press is consumed here and passed to the controller as a click on the
        // primary item's minimum value.
        if (!handlingBackPress) {
            controller.onItemClicked(ItemDefinitions.primaryItem.getMinValue());
            return true;
        }

        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onPostResume runs only once the view's queue reaches it, after onStart has returned.
        requireView().post(
                () -> {
                    onPostResume();
                });
    }

    private void onRestoreComplete() {
        setFullscreen(false);
    }

    /**
     * Rebuilds the page in place. State goes into a fresh bundle, the controller and content view
     * are released, and restoreState rebuilds them from that bundle. Saving must come first,
     * because releaseControllers sets the controller to null.
     */
    public final void saveState() {
        Bundle savedState = new Bundle();
        saveStates(savedState);

        releaseControllers();

        View view = requireView();
        restoreState(view, savedState);
    }

    /**
     * Saves PageFragment state so it can be restored using {@link #restoreState(View, Bundle)}.
     */
    public final void saveStates(Bundle state) {
        // Both builders start empty. With no controller, or when writing state throws, the bundle
        // still gets both arrays, written from whatever the builders hold.
        EnumKeyedBuilder<ExtraKey> controllerState =
                new EnumKeyedBuilder<>();
        EnumKeyedBuilder<FieldId> fragmentState =
                new EnumKeyedBuilder<>();

        if (controller != null) {
            try {
                controller.setOnRefresh(controllerState);
                controller.getHostState().setOnRefresh(fragmentState);
            } catch (Exception ex) {
                Logger3.errorWithParams(getClass(),
                        "${951}",
                        controller,
                        "${952}",
                        ex);
            }
        }

        /* Controller state */
        state.putByteArray("CONTROLLER_STATE_KEY", controllerState.toBytes());
        /* Fragment state */
        state.putByteArray("FRAGMENT_STATE_KEY", fragmentState.toBytes());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // The presenter, transition helper and bar are built here, before onViewCreated and
        // restoreState need them.
        View view = super.onCreateView(inflater, group, savedInstanceState);
        presenterHolder = createPresenter(view);
        transitionHelper = createTransitionHelper();
        toolbarController = createNavigationBar();
        // setupToolbar uses toolbarController, so the bar must be created on the line above first.
        setupToolbar(view.findViewById(ResourceIds15.toolbar));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Controllers are released before the container is cleared. needsRestore is reset so that
        // no rebuild stays pending for a destroyed view.
        releaseControllers();
        container = null;

        ReleasableComponent presenter = presenterHolder;
        if (presenter != null) {
            presenter.release();
            presenterHolder = null;
        }

        AbstractClickFragment toolbar = toolbarController;
        if (toolbar != null) {
            toolbar.cleanUpOnce();
            toolbarController = null;
        }

        needsRestore = false;
        super.onDestroyView();
    }

    public final void restoreState(View view, @Nullable Bundle state) {
        // Order matters: restoreControllers creates the controller and its view, and only then
        // does restoreFragmentState call onEnter and load host state into it.
        restoreControllers(state);
        restoreFragmentState(state);
    }

    /**
     * Initializes the controller and its view from a state bundle created by {@link #saveStates(Bundle)}.
     */
    public void restoreControllers(Bundle state) {
        toolbarController.resetButtons();
        // A new controller is made only when none exists. After saveState's releaseControllers the
        // field is null, so the rebuilt page gets a fresh instance.
        ensureController();
        getViewModel(
                EventLogger.class)
                .trackPageOpened(controller.getClass());

        // Initialize controller
        try {
            // For a null bundle the fragment arguments are read instead, so on first open the page
            // picks up the controller state that openPageWithState stored there.
            EnumBundle<ExtraKey> controllerState =
                    readControllerState(ensureBundle(state));
            if (controllerState != null) {
                controller.addLoadListener(controllerState);
            }

            // createContentView needs both the container and the controller, which is why this
            // step comes after ensureController and after onViewCreated found the container.
            controllerView = createContentView();

            // The container is tagged with the controller, so code that holds only the view can
            // reach it.
            container.setTag(ResourceIds15.tag_page_controller, controller);

            presenterHolder.setBackEnabled(canGoBack());
            presenterHolder.setShown(true);

            // One layout pass is run by hand so the keyboard helper sees the new view at once.
            layoutListener.onGlobalLayout();
        } catch (Exception ex) {
            Logger3.errorWithParams(NavigableScreen.class, "${953}",
                    controller.getClass().getName(),
                    "${954}", ex);
        }
    }

    public final void restoreFragmentState(Bundle state) {
        try {
            // The class is looked up only to label the profiler marks around onEnter.
            Class<?> moduleClass = ClassLoaderUtils.forName(requireArguments().getString("KEY_PAGE_CLASS"));

            Profiler.Category category = Profiler.Category.GUI_LOGIC;
            Profiler.markStart(category, moduleClass);
            controller.onEnter(this);
            Profiler.markEnd(category, moduleClass);

            // Host state is loaded after onEnter. A failure here is caught on its own, so the work
            // onEnter did is kept.
            EnumBundle<FieldId> fragmentState = readFragmentState(ensureBundle(state));
            if (fragmentState != null) {
                try {
                    controller.getHostState().addLoadListener(fragmentState);
                } catch (Exception ex) {
                    Logger3.error(NavigableScreen.class,
                            "${955}", ex);
                }
            }
        } catch (Exception ex) {
            Logger3.error(NavigableScreen.class,
                    "${956}", ex);
        }
    }

    private void restoreNavigationStack(GuiModuleNavigationPath navigationStack) {
        // The keyboard helper is reset before the old pages are removed.
        showError();

        clearBackStack();
        Collection<ScreenStack.Entry> stackItems = navigationStack.getNavigationStack().getAll();

        // The counter starts at -1 and is raised before each use, so the first entry gets 0. The
        // first entry replaces the container contents and each later one is opened on top: a path
        // of three entries gives one replace and two opens.
        int i = -1;
        for (ScreenStack.Entry entry : stackItems) {
            i++;

            Class pageClass = entry.getScreenClass();
            Bundle params = entry.getArguments();

            ResultFragment newPage;
            // Result fragments are built straight from their class and given the entry's
            // arguments. Any other class is wrapped in a new module fragment as that fragment's
            // page class.
            if (ResultFragment.class.isAssignableFrom(pageClass)) {
                ResultFragment resultFragment = ClassLoaderUtils.newInstance2(ResultFragment.class,
                        pageClass);
                ((Fragment) resultFragment).setArguments(params);

                newPage = resultFragment;
            } else {
                ModuleFragment module = PageNavigator.createPageInstance();
                module.openPageWithBundle(pageClass, entry.getArguments());

                newPage = module;
            }

            Fragment fragment = (Fragment) newPage;
            if (i == 0) {
                getNavigator().getPageState().replaceInContainer(fragment).commit();
            } else {
                getNavigator().openPage(fragment);
            }
        }
    }

    /**
     * Configures the toolbar and attaches it to the given view.
     */
    public final void setupToolbar(View view) {
        toolbarController.setParentCallback(this);
        toolbarController.setPaddingEnabled(true);
        // isRestoring here always returns true, so the extended padding is chosen unless a
        // subclass overrides it.
        toolbarController.setExtraPadding(
                isRestoring() ? DimenIds.toolbar_padding_extended : DimenIds.toolbar_padding_default);
        toolbarController.setListener(
                new AbstractClickFragment.ActionListener() {
                    @Override
                    public void onDefaultAction() {
                    }

                    @Override
                    public void onActionSelected(int actionId) {
                        // The listener is looked up on each action, so it follows the current
                        // controller. With no controller or no listener, the action is dropped.
                        AbstractClickFragment.ActionListener callback = resolveNavigationCallback(
                                ModuleFragment.this);

                        if (callback != null) {
                            callback.onActionSelected(actionId);
                        }
                    }
                });
        // Applies any rule stored earlier by showDialogFragment.
        toolbarController.setAccessRules(uiState);
        toolbarController.detachView(view);
    }

    @Override
    public void requestModule(Class<?> moduleClass, EnumKeyedBuilder<ExtraKey> extra) {
        // The page is opened later, on the view's queue.
        requireView()
                .post(
                        () -> {
                            openPageInternal(moduleClass, extra);
                        });
    }

    private void openPageInternal(Class<?> pageClass, EnumKeyedBuilder<ExtraKey> extra) {
        // Only WizardPage subclasses can be opened; anything else is logged and ignored.
        if (!WizardPage.class.isAssignableFrom(pageClass)) {
            Logger3.errorMessage(getClass(),
                    "${950}");
            return;
        }

        // A reusable controller keeps this page on the stack and marks it for a rebuild when
        // hidden. Otherwise this page is popped before the new one opens.
        if (controller != null) {
            if (controller.isReusable()) {
                needsRestore = true;
            } else {
                getNavigator().getPageState().popBackStack();
            }

            // The new page carries the class name, plus the extra as controller state, in its
            // arguments.
            ModuleFragment pageModule = PageNavigator.createPageInstance();
            pageModule.openPageWithState(pageClass, extra);

            getNavigator().openPage(pageModule);
        } else {
            // Without a controller nothing is opened, and the logged error names this page's
            // class.
            Logger3.errorWithParams(getClass(),
                    "${949}", getPageClass());
        }
    }

    /**
     * Depends on the KEY_PAGE_CLASS argument, which getPageClass reads.
     */
    public void ensureController() {
        if (controller == null) {
            controller = ClassLoaderUtils.newInstance2(WizardPage.class,
                    getPageClass());
        }
    }

    public final Class<? extends WizardPage> getPageClass() {
        // Reads the class name written by openPageWithBundle or openPageWithState.
        return (Class<? extends WizardPage>) ClassLoaderUtils.forName(requireArguments().getString("KEY_PAGE_CLASS"));
    }

    public final AbstractClickFragment.ActionListener resolveActionListener() {
        WizardPage pageController = getToolbarState();
        AbstractClickFragment.ActionListener listener;
        // Without a controller the result is null.
        if (pageController != null) {
            listener = pageController.getActionListener();
        } else {
            listener = null;
        }
        return listener;
    }

    public View createContentView() {
        View controllerView;

        // The keyboard is hidden and the old views removed, so the new page view is inflated into
        // an empty container.
        ViewUtils.hideKeyboard(container);

        container.removeAllViews();

        ContentFragment2 viewManager = controller.getHostState();

        Profiler.Category category = Profiler.Category.GUI_RENDERING;
        Profiler.markStart(category, viewManager.getClass());

        Context context = requireContext();
        viewManager.attachContext(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        controllerView = viewManager.createView(layoutInflater,
                container,
                null);

        // A new helper is made for each view. releaseControllers removes the one held in
        // layoutListener from that same view.
        layoutListener = new KeyboardLayoutHelper(this,
                controllerView);

        controllerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        layoutListener);
        controllerView.getViewTreeObserver()
                .addOnGlobalFocusChangeListener(
                        layoutListener);

        Profiler.markEnd(category, viewManager.getClass());

        return controllerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity result is also posted on the event bus, where the page can pick it up.
        EventBus3.postWithParams(PreferenceKeys2.ACTIVITY_RESULT_SETTING,
                new ActivityResult(requestCode,
                        resultCode, data));
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void finishFlow2() {
        // Detaching and attaching this fragment in one transaction makes the framework tear down
        // and rebuild its view.
        getNavigator()
                .getPageState()
                .getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    @Override
    public void showError() {
        KeyboardLayoutHelper helper = layoutListener;
        if (helper != null) {
            helper.reset();
        }
    }

    @Override
    public boolean isRestoring() {
        return true;
    }

    @Override
    public boolean goBack() {
        // True is returned at once. The press is forwarded later, from the view's queue.
        requireView()
                .post(
                        () -> {
                            forwardBackPress();
                        });
        return true;
    }

    /**
     * Closes this page: it is popped off the navigator's back stack.
     */
    @Override
    public void closePage() {
        getNavigator().getPageState().popBackStack();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is cleared before the rebuild, so only the first hide after it was set rebuilds
        // the page.
        if (hidden && needsRestore) {
            needsRestore = false;
            saveState();

            requireView()
                    .post(
                            () -> {
                                onRestoreComplete();
                            });
        }

        super.onHiddenChanged(hidden);
    }

    public final Bundle ensureBundle(Bundle bundle) {
        // A null bundle falls back to the fragment arguments.
        if (bundle != null) {
            return bundle;
        }

        return getArguments();
    }

    public final EnumBundle<FieldId> readFragmentState(Bundle bundle) {
        // A missing bundle or key gives null, and the caller then skips loading that state.
        Object buffer = bundle != null ? bundle.getByteArray("FRAGMENT_STATE_KEY") : null;
        if (buffer instanceof byte[]) {
            return new EnumBundle<>((byte[]) buffer);
        }

        return null;
    }

    public final EnumBundle<ExtraKey> readControllerState(Bundle bundle) {
        Object buffer =
                bundle != null ? bundle.getByteArray("CONTROLLER_STATE_KEY") : null;

        if (buffer instanceof byte[]) {
            return new EnumBundle<>((byte[]) buffer);
        }

        return null;
    }

    public final void clearBackStack() {
        // Every fragment in the navigator's manager is removed in one transaction, then the whole
        // back stack is popped. The flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, which with
        // a null name pops every entry.
        FragmentManager fragmentManager = getNavigator().getPageState().getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == null) {
                continue;
            }

            transaction.remove(fragment);
        }

        transaction.commit();

        fragmentManager.popBackStack(null, 1);
    }

    public final void saveControllerState(Bundle bundle, EnumKeyedBuilder<ExtraKey> state) {
        if (state != null) {
            byte[] buffer = state.toBytes();
            // A null or zero-length array is not stored. readControllerState then returns null,
            // and no controller state is loaded.
            if (buffer != null && buffer.length > 0) {
                bundle.putByteArray("CONTROLLER_STATE_KEY", buffer);
            }
        }
    }

    public static AbstractClickFragment.ActionListener resolveNavigationCallback(
            ModuleFragment fragment) {
        return fragment.resolveActionListener();
    }

    private void forwardBackPress() {
        // The flag makes onBackPressed return false during the forwarded press; finally clears it
        // even when the activity throws.
        handlingBackPress = true;
        try {
            requireActivity().onBackPressed();
        } finally {
            handlingBackPress = false;
        }
    }

    @Override
    public void executeAt(int button, AccessLevel captor, ExecutionListener.CompletionCallback callback) {
        CallbackForwarder.forwardCall(this, button, captor, callback);
    }

    @Override
    public void execute(AccessLevel captor, ExecutionListener.CompletionCallback callback) {
        // The callback is kept until resume runs it.
        navigationCallback = callback;
        openPageInternalNow(captor);
    }

    @Override
    public void replaceScreen(RangeRule registers, RangeRule relocationMap) {
        toolbarController.show(registers, relocationMap);
    }

    @Override
    public void dismissKeyboard() {
        toolbarController.hide();
    }

    public void openPageWithBundle(Class<?> pageClass, Bundle extra) {
        // A null bundle is replaced by a new one. Otherwise the page class key is added to the
        // caller's own bundle in place.
        if (extra == null) {
            extra = new Bundle();
        }

        extra.putString("KEY_PAGE_CLASS",
                pageClass.getName());

        setArguments(extra);
    }

    private void onPostResume() {
        setFullscreen(false);
    }

    public final void releaseControllers() {
        // The listeners are removed before the view reference is dropped, because the same helper
        // instance was added to this view in createContentView.
        View view = controllerView;
        if (view != null) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            controllerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(layoutListener);
            controllerView = null;
        }

        // Releasing and nulling the controller makes ensureController build a new one next time.
        ReleasableComponent component = controller;
        if (component != null) {
            component.release();
            controller = null;
        }

        if (transitionHelper != null) {
            transitionHelper.throwUnsupported();
            // stops here with a NullPointerException
            throw null;
        }
    }

    @Override
    public void resume() {
        // Clearing the field after the call means the stored callback fires at most once.
        if (navigationCallback != null) {
            navigationCallback.onComplete();
            navigationCallback = null;
        }

        if (controller != null) {
            controller.resetContent();
        }

        if (transitionHelper != null) {
            transitionHelper.throwUnsupported();
            // stops here with a NullPointerException
            throw null;
        }
    }

    public void openPageWithState(Class<?> pageClass, EnumKeyedBuilder<ExtraKey> extra) {
        // Unlike openPageWithBundle, this stores the extra as a byte array under the controller
        // state key, which restoreControllers reads on first open.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAGE_CLASS",
                pageClass.getName());

        saveControllerState(bundle, extra);
        setArguments(bundle);
    }

    public final void openPageInternalNow(AccessLevel captor) {
        // Needs transitionHelper from onCreateView. controllerView is null before
        // createContentView runs and after releaseControllers.
        transitionHelper.createFragment(this).bind(captor, this, controllerView);
    }
}
