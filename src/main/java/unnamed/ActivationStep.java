/*
 * Describes one activation wizard step. Each step has an id plus either an activation mode with
 * optional typed data, or an inner page class with an optional completion builder. The string
 * constants are step ids. Constructors that take a page class always set the mode to INNER_PAGE.
 */
package unnamed;

public class ActivationStep<T> extends WizardItem {
    public static String SELECT_ACTIVATION_TYPE = "select activation type";
    public static String ACTIVATE_AUTOMATIC = "activate automatic";
    public static String ACTIVATE_TRIAL = "activate trial";
    public static String ACTIVATE_INLINE = "activate inline";
    public static String SELECT_TYPE_AND_ACTIVATE = "select type -> activate";
    public static String CUSTOMER_CARE = "customer care";
    public static String COMPLETE = "complete";
    public static String BUY = "buy";
    /**
     * Not final, unlike id, so the mode can be changed after construction.
     */
    public ActivationMode type;
    public final String id;
    public T data;
    public Class<? extends WizardPage> pageClass;
    public EnumKeyedBuilder<ExtraKey> completion;

    /**
     * Leaves data null, and also pageClass and completion, as every mode-based constructor does.
     */
    public ActivationStep(ActivationMode activationMode, String id) {
        this.type = activationMode;
        this.id = id;
    }

    public ActivationStep(ActivationMode activationMode, String id, T data) {
        this.type = activationMode;
        this.id = id;
        this.data = data;
    }

    public ActivationStep(String id, Class<? extends WizardPage> pageClass) {
        // Passes a null completion, so getCompletion returns null for steps built this way.
        this(id, pageClass, null);
    }

    /**
     * Data stays null for page-based steps.
     */
    public ActivationStep(String id, Class<? extends WizardPage> pageClass, EnumKeyedBuilder<ExtraKey> completion) {
        this.id = id;
        this.type = ActivationMode.INNER_PAGE;
        this.pageClass = pageClass;
        this.completion = completion;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public T getData() {
        return this.data;
    }

    public Class<? extends WizardPage> getPageClass() {
        return this.pageClass;
    }

    public EnumKeyedBuilder<ExtraKey> getCompletion() {
        return this.completion;
    }

    public ActivationMode getType() {
        return this.type;
    }
}
