package unnamed;

/**
 * One installed browser as the antiphishing modules see it: whether a module supports it, whether
 * a supporting module still waits (for a permission) before it can check pages, whether an enabled
 * module protects it, and how many pages it has had checked (its rank).
 */
public class BrowserInfo {
    public final PackageInfoHolder packageInfo;
    public boolean inAnyModule;
    public boolean blocked;
    public boolean active;
    public int rank;

    public BrowserInfo(PackageInfoHolder packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return packageInfo.getPackageName();
    }

    public String getTitle() {
        return packageInfo.getLabel();
    }

    public String getName() {
        return packageInfo.getLabel();
    }

    public int getVersion() {
        return packageInfo.getVersionCode();
    }

    public void setInAnyModule(boolean inAnyModule) {
        this.inAnyModule = inAnyModule;
    }

    /**
     * Supported: some module lists the browser.
     */
    public boolean isSupported() {
        return inAnyModule;
    }

    public boolean isSelected() {
        return inAnyModule;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Limited: the modules that list the browser are not ready yet.
     */
    public boolean isLimited() {
        return blocked;
    }

    public boolean isMarked() {
        return blocked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Enabled: some module lists the browser, so its pages are checked and counted.
     */
    public boolean isEnabled() {
        return inAnyModule;
    }

    public boolean isPinned() {
        return active;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPriority() {
        return rank;
    }

    public int getCheckedPages() {
        return rank;
    }
}
