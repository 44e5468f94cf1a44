package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import unnamed.NavigationRouter;

/**
 * Page fragment that opens the notification center when there is no page left to go back to.
 */
public class TabletPageFragment extends PageFragmentImp{

     /*
     * When set, going back from the last page opens the notification center
     */
    public boolean fallbackToNotificationCenter = true;

    /**
     * Shows loading when there is an entry to go back to, or when going back would open the
     * notification center.
     */
    @Override
    public boolean isLoading() {
        return (getNavigationStack().canGoBack()) || (fallbackToNotificationCenter && !isNotificationCenterShown());
    }

    @Override
    public boolean tryPopNavigation() {
        // When the base class would finish, the notification center is opened instead, unless it
        // is already the root entry.
        boolean canFinish = super.tryPopNavigation();

        if (canFinish && fallbackToNotificationCenter && !(isNotificationCenterShown())) {
            openNotificationCenter();
            canFinish = false;
        }
        return canFinish;
    }

    public final boolean isNotificationCenterShown() {
        // The root is matched by exact class identity, so subclasses of the notification center
        // screen do not count.
        return ((getNavigationStack().getRoot() != null))
                && (getNavigationStack().getRoot().getScreenClass() == NavigationRouter.getNavigationClass(NavigationRouter.NavigationTarget.NOTIFICATION_CENTER));
    }

    public void openNotificationCenter() {
        canNavigateTo(GuiModuleNavigationPath.create(NavigationRouter.NavigationTarget.NOTIFICATION_CENTER));
    }
}
