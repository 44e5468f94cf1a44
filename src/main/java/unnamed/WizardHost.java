/*
 * Hosts a wizard whose pages follow a ViewTreeNavigator state tree, with the tree root built by a
 * RequestFactory2 tree builder. startWizard replaces the navigator and swaps the interpreter child
 * when its class changes. It then creates the page, and setupPage wires the page's back handler,
 * buttons, params and content. Next and back button ids become NEXT and SKIP events, which the
 * navigator posts into wizardState. Lifecycle, config, mode and debug calls go on to the current
 * page. setOnRefresh writes the builder class name and the serialized tree into fragment data, and
 * addLoadListener reads them back.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class WizardHost extends WizardPage implements NodeVisitor {

    /**
     * Holds this host under TreeKeys.HOST and reports back to it as a listener, both set up in the
     * constructor.
     */
    public final ViewTreeNavigator wizardState = new ViewTreeNavigator();

    public RequestFactory2 treeBuilder;

    /**
     * Only set by setTreeBuilderClass, so setOnRefresh saves the builder class only when it came
     * from a class and not from setTreeBuilder.
     */
    public Class<? extends RequestFactory2> treeBuilderClass;

    public final ContainerPage pageTree;
    
    public final ResetCallback callback2;

    /**
     * Lets onEnter build and start the tree once; a state restored in addLoadListener also sets
     * it, so the next onEnter refreshes instead of restarting.
     */
    public boolean started = false;

    public WizardNavigator navigator;

    public EventHandler currentPage;

    public Class<? extends BaseDialogFragment> interpreterClass;

    public BaseDialogFragment interpreter;

    /**
     * The min values of these rules are compared with action ids in onActionSelected; null means
     * the page has no such button.
     */
    public RangeRule nextButtonAction;

    public RangeRule backButtonAction;

    public boolean forwardPending = false;

    /**
     * The page tree comes from the overridable createPageTree, so a subclass can supply its own
     * container.
     */
    public WizardHost() {
        pageTree = createPageTree();
        callback2 = new ResetCallback(this);
        wizardState.putAttribute(TreeKeys.HOST, this);
        wizardState.addListener(this);
    }

    public class ResetCallback extends NavigationHandler {

        public ResetCallback(WizardHost host) {
            super();
        }

        /**
         * Back presses on a page reach the wizard as a BACK event posted to wizardState.
         */
        @Override
        public void onBackPressed() {
            resetWizard(WizardHost.this);
        }
    }

    public static void resetWizard(WizardHost wizardHost) {
        wizardHost.dispatchReset();
    }

    public static ViewTreeNavigator getWizardState(WizardHost wizardHost) {
        return wizardHost.wizardState;
    }

    public static BaseDialogFragment getInterpreter(WizardHost wizardHost) {
        return wizardHost.interpreter;
    }

    @Override
    public void onEnter(NavigableScreen navigableScreen) {
        super.onEnter(navigableScreen);
        
        pageTree.setActionListener(this);

        // Needs a tree builder before the first entry; without one initWizardState builds nothing
        // and the tree starts with no root.
        if (!started) {
            initWizardState();
            started = true;
            wizardState.start();
        } else {
            wizardState.refresh();
        }
    }

    @Override
    public void onPause() {
        WizardPage currentPage2 = getCurrentPage();
        if (currentPage2 != null) {
            currentPage2.onPause();
        }
    }

    /**
     * Button ids are checked first. For example, if nextButtonAction's min value is 7, id 7 posts
     * NEXT. Any other id goes to the current page after its onPrepared call.
     */
    @Override
    public void onActionSelected(int aId) {
        WizardPage currentPage2 = null;

        if (nextButtonAction != null && aId == nextButtonAction.getMinValue()) {
            navigator.dispatch(AnalyticsEvent.NEXT);
        } else if (backButtonAction != null && aId == backButtonAction.getMinValue()) {
            navigator.dispatch(AnalyticsEvent.SKIP);
        } else {
            if (getCurrentPage() != null) {
                currentPage2 = getCurrentPage();
                currentPage2.onPrepared();
            }

            if (currentPage2 != null) {
                currentPage2.onActionSelected(aId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (currentPage instanceof WizardPage) {
            ((WizardPage) currentPage).onResume();
        }
    }

    /**
     * The settings item id opens the application debug screen; every other command is handed to
     * the current page.
     */
    @Override
    public void onDebugCommand(int aCommand) {
        if (aCommand == ItemDefinitions.settingsItem.getMinValue()) {
            EventBus3.executeWithParams(DebugCommands.OPEN, DebugScreen.APPLICATION_DEBUG);
        } else if (currentPage instanceof WizardPage) {
            ((WizardPage) currentPage).onDebugCommand(aCommand);
        }
    }

    /**
     * A WizardPage current page supplies the whole config in place of the host's own.
     */
    @Override
    public AccessLevel getConfig() {
        AccessLevel config = super.getConfig();

        if (currentPage instanceof WizardPage) {
            config = ((WizardPage) currentPage).getConfig();
        }

        return config;
    }

    @Override
    public void visitImage(ItemInfo aTarget) {
        closePage();
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> aFragmentData) {
        // If the class cannot be loaded, the error is logged and the previous builder stays in
        // place.
        if (aFragmentData.contains(ExtraKey.WIZARD_TREE_BUILDER_CLASS)) {
            try {
                String value = aFragmentData.getString(ExtraKey.WIZARD_TREE_BUILDER_CLASS);
                Class<RequestFactory2> factoryClass = (Class) Class.forName(value);
                setTreeBuilderClass(factoryClass);
            } catch (ClassNotFoundException e) {
                Logger3.error(getClass(), "${892}", e);
            }
        }
        
        // The tree is rebuilt from the builder before the saved bytes are read into it, so the
        // builder class must be restored first, as above.
        byte[] treeState = aFragmentData.getBytes(ExtraKey.WIZARD_INTERPRETER_STATE);
        if (treeState != null) {
        	initWizardState();
        	BinaryReader stream = new BinaryReader(treeState);
        	wizardState.readFrom(stream);
        	started = true;
        }
    }

    public final void applyOptions(OpenPageRequest<?> anInfo) {
        int options = anInfo.getRequestCode();

        if (forwardPending) {
            ((WizardPage) currentPage).setForwardPending(true);
        }

        // Cleared on every page so ids from the previous page cannot trigger NEXT or SKIP.
        nextButtonAction = null;
        backButtonAction = null;

        // With this flag the page's navigation is locked and a button appears only for a
        // transition the page defines. Each button falls back to a fixed setting unless the
        // request gives its own reference. Without the flag both buttons are hidden.
        if ((OpenPageRequest.FLAG_TWO & options) != 0) {
            ((WizardPage) currentPage).setNavigationLocked(true);

            if (anInfo.getTransition(AnalyticsEvent.SKIP) != null) {
                backButtonAction = SettingDefinitions.quinarySetting;

                if (anInfo.getSecondaryRef() != null) {
                    backButtonAction = anInfo.getSecondaryRef();
                }
            }

            if (anInfo.getTransition(AnalyticsEvent.NEXT) != null) {
                nextButtonAction = SettingDefinitions.septenarySetting;

                if (anInfo.getPrimaryRef() != null) {
                    nextButtonAction = anInfo.getPrimaryRef();
                }
            }

            getScreen().getNavigationState().show(backButtonAction, nextButtonAction);
        } else {
            getScreen().getNavigationState().hide();
        }

        // With the flag set the progress is refreshed from the tree; without it the page tree's
        // presenter is notified.
        if (((OpenPageRequest.FLAG_ONE & options) == 0)) {
            pageTree.notifyPresenter();
        } else {
            updateProgress();
        }

    }

    /**
     * Closing the old navigator makes later dispatch and goBack calls from pages still holding it
     * do nothing.
     */
    public final void resetNavigator() {
        if (navigator != null) {
            WizardNavigator.closeNavigator(navigator);
        }

        navigator = new WizardNavigator();
    }

    /**
     * Returns whether the current page can handle the event; startWizard ignores the result.
     */
    public boolean dispatchEvent(ItemInfo invalid) {
        return currentPage.canHandle(invalid);
    }

    /**
     * Writes the builder class name when known, then the serialized tree; addLoadListener reads
     * both keys back.
     */
    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> aFragmentData) {
        if (treeBuilderClass != null) {
            aFragmentData.putString(ExtraKey.WIZARD_TREE_BUILDER_CLASS, treeBuilderClass.getName());
        }
    	
        BinaryPayloadWriter stream = new BinaryPayloadWriter();
        wizardState.writeTo(stream);
        aFragmentData.putBytes(ExtraKey.WIZARD_INTERPRETER_STATE, stream.toByteArray());
    }

    public ContainerPage createPageTree() {
        return new ContainerPage();
    }

    @SuppressWarnings("unchecked")
    public <T extends WizardPage & EventHandler> T getCurrentPage() {
        return (T) currentPage;
    }

    @Override
    public ContainerPage getHostState() {
        return pageTree;
    }

    /**
     * Releases the page tree, then the current page, then closes the navigator, and only then the
     * base page.
     */
    @Override
    public void release() {
        if (pageTree != null) {
            pageTree.release();
        }

        if (currentPage != null) {
            if (currentPage instanceof WizardPage) {
                ((WizardPage) currentPage).release();
            }

            currentPage = null;
        }

        if (navigator != null) {
            WizardNavigator.closeNavigator(navigator);
            navigator = null;
        }

        super.release();
    }

    /**
     * initWizardState skips building when this returns null.
     */
    public RequestFactory2 getTreeBuilder() {
        if (treeBuilder == null) {
            Logger3.error(getClass(), "${891}");
            return null;
        }

        return treeBuilder;
    }

    @Override
    public ModeSource getModeSource() {
        ModeSource guiFlowMode = super.getModeSource();

        if (currentPage instanceof WizardPage) {
            guiFlowMode = ((WizardPage) currentPage).getModeSource();
        }

        return guiFlowMode;
    }

    /**
     * Call only after startWizard has set currentPage and navigator. Params given directly win
     * over the request's page params, which are copied through bytes into a new bundle. The data
     * set is loaded into the page's host state only after the page has entered.
     */
    public final void setupPage(
            OpenPageRequest<?> anInfo,
            EnumBundle<ExtraKey> aParams,
            EnumBundle<FieldId> aDataSet) {
        WizardPage page = (WizardPage) currentPage;
        page.setNavigationHandler(callback2);

        applyOptions(anInfo);
        
        currentPage.handleEvent(navigator);
        
        unnamed.WizardNavigator.startWizard(getTreeBuilder().getClass(), page.getClass());

        if (aParams != null) {
            page.addLoadListener(aParams);
        } else if (anInfo.getPageParams() != null) {
            EnumKeyedBuilder<ExtraKey> data = anInfo.getPageParams();
            page.addLoadListener(new EnumBundle<>(data.toBytes()));
        }

        final ContentFragment2 content = page.getHostState();
        pageTree.showContent(page, content);

        // Back is enabled only when the page defines a BACK transition.
        getScreen().getPresenter().setBackEnabled(anInfo.getTransition(AnalyticsEvent.BACK) != null);

        page.onEnter(getScreen());

        if (aDataSet != null) {
            page.getHostState().addLoadListener(aDataSet);
        }
    }

    public void onPageReady() {
        // NOP
    }

    /**
     * builder.create may fill attrs, and these are copied into the tree's attributes after the
     * root is set; the tag is the builder's simple class name.
     */
    public final void initWizardState() {
        RequestFactory2 builder = getTreeBuilder();
        if (builder != null) {
            Map<ConfigSource2.Key, Object> attrs = new HashMap<>();
            
            wizardState.setTag(builder.getClass().getSimpleName());
            wizardState.setRootProvider(builder.create(attrs));
            
            for (Map.Entry<ConfigSource2.Key, Object> entry : attrs.entrySet()) {
            	wizardState.putAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    public final <T extends WizardPage> void setupInterpreter(OpenPageRequest<T> aTarget) {
        Class<? extends BaseDialogFragment> newInterpreterClass = aTarget.getTargetClass();

        // A new interpreter is created only when the class changes; the same class keeps its
        // instance and gets the new navigator through restorePresenter, and a null class removes
        // the child page.
        if (newInterpreterClass != interpreterClass) {
            if (newInterpreterClass != null) {
                interpreter = ClassLoaderUtils.newInstance2(BaseDialogFragment.class, newInterpreterClass);
                pageTree.showChildPage(interpreter);
                interpreter.attachPresenter(navigator);
            } else {
                pageTree.clearChildPage();
                interpreter = null;
            }

            interpreterClass = newInterpreterClass;
        } else if (interpreter != null) {
            interpreter.restorePresenter(navigator);
        }
    }

    public final void dispatchReset() {
        wizardState.postEvent(AnalyticsEvent.BACK);
    }

    public void saveStates(
            EnumKeyedBuilder<ExtraKey> aParams,
            EnumKeyedBuilder<FieldId> aFragmentState) {
        getCurrentPage().setOnRefresh(aParams);
        getCurrentPage().getHostState().setOnRefresh(aFragmentState);
    }

    /**
     * Order matters: the navigator is replaced before the interpreter and page get it, and
     * currentPage is set before setupPage casts it.
     */
    public <T extends WizardPage> void startWizard(
            Class<T> aScenarioClass2,
            OpenPageRequest<T> anInfo,
            ConfigSource2 aConfig,
            EnumBundle<ExtraKey> anExtras,
            EnumBundle<FieldId> aDataSet) {
        resetNavigator();
        setupInterpreter(anInfo);
        WizardPage page = ClassLoaderUtils.newInstance2(WizardPage.class, aScenarioClass2);
        getScreen().setFullscreen(true);
        currentPage = (EventHandler) page;

        setupPage(anInfo, anExtras, aDataSet);
        
        onPageReady();

        dispatchEvent(AnalyticsEvent.PAGE_OPENED);
    }

    /**
     * Passes page navigation into the host's wizardState until it is closed.
     */
    public class WizardNavigator implements Navigator2 {

        public boolean closed = false;

        public static void closeNavigator(WizardNavigator navigator) {
            navigator.markClosed();
        }

        @Override
        public WizardPage getWizard() {
            return WizardHost.this;
        }
        
        @Override
        public ConfigSource2 getNavigationState() {
            return getWizardState(WizardHost.this).getConfig();
        }

        @Override
        public Navigator2 createChild() {
            // Child navigators share this host's state but are not closed by resetNavigator.
            return new WizardNavigator();
        }    

        @Override
        public BaseDialogFragment getNavigatorInterpreter() {
            return getInterpreter(WizardHost.this);
        }

        /**
         * Clears the tree state unless this navigator has been closed.
         */
        @Override
        public void goBack() {
            if (!closed) {
                getWizardState(WizardHost.this).clear();
            }
        }

        @Override
        public void dispatch(ItemInfo anEvent) {
            if (!closed) {
                getWizardState(WizardHost.this).postEvent(anEvent);
            }
        }

        @Override
        public ItemInfo getEvent() {
            return getWizardState(WizardHost.this).getListener();
        }

        public final void markClosed() {
            closed = true;
        }
    }

    public void setTreeBuilder(RequestFactory2 treeBuilder2) {
        treeBuilder = treeBuilder2;
    }

    public void setTreeBuilderClass(Class<? extends RequestFactory2> class2) {
        treeBuilderClass = class2;
        treeBuilder = ClassLoaderUtils.newInstance2(RequestFactory2.class, class2);
    }

    @Override
    public void visitText(Record aScreenText) {
        /* NOP */
    }

    @Override
    public void visitLink(AnalyticsEvent aLinkEvent) {
        /* NOP */
    }

    /**
     * Passes the tree depth as the page index and its size as the section size, for example depth
     * 2 and size 5 give (2, 5).
     */
    public void updateProgress() {
        int sectionSize = wizardState.getSize();
        int pageIndex = wizardState.getDepth();
        pageTree.dispatchPresenterResult(pageIndex, sectionSize);
    }
}
