/*
 * Mutable holder for how a wizard page set is built: its host, the page classes to open for each
 * kind of view, a model class, side actions, a data source and two display flags. Every field is
 * public and has a getter. Only some fields have setters, so the detail, list and dialog page
 * classes, the model class and the data source can be filled in only by assigning the field
 * directly.
 */
package unnamed;

public class PageConfig {

    public Host host;
    public Class<? extends WizardPage> rootPageClass;
    public Class<? extends WizardPage> detailPageClass;
    public Class<? extends WizardPage> listPageClass;
    public Class<? extends WizardPage> dialogPageClass;
    public Class<?> modelClass;
    public Class<? extends WizardPage> editPageClass;
    public SettingsItem leftAction;
    /**
     * Keyed by the ExtraKey enum and left null unless assigned directly, since no setter exists
     * for it.
     */
    public EnumKeyedBuilder<ExtraKey> dataSource;
    public boolean showHeader;
    public boolean clickable;
    public SettingsItem rightAction;

    /**
     * The host is the only value required at construction; each other field starts as null or
     * false.
     */
    public PageConfig(Host host) {
        this.host = host;
    }

    public Class<? extends WizardPage> getRootPageClass() {
        return rootPageClass;
    }

    public Class<? extends WizardPage> getListPageClass() {
        return listPageClass;
    }

    public SettingsItem getLeftAction() {
        return leftAction;
    }

    public Class<? extends WizardPage> getDetailPageClass() {
        return detailPageClass;
    }

    public Class<? extends WizardPage> getDialogPageClass() {
        return dialogPageClass;
    }

    /**
     * Returns the field declared as Class<?>, which is the same type as Class<? extends Object>.
     */
    public Class<? extends Object> getModelClass() {
        return modelClass;
    }

    public EnumKeyedBuilder<ExtraKey> getDataSource() {
        return dataSource;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public Host getHost() {
        return host;
    }

    public Class<? extends WizardPage> getEditPageClass() {
        return editPageClass;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public SettingsItem getRightAction() {
        return this.rightAction;
    }

    public void setRootPageClass(Class<? extends WizardPage> cls) {
        this.rootPageClass = cls;
    }

    public void setLeftAction(SettingsItem leftAction) {
        this.leftAction = leftAction;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setEditPageClass(Class<? extends WizardPage> cls) {
        this.editPageClass = cls;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setRightAction(SettingsItem rightAction) {
        this.rightAction = rightAction;
    }

}
