/*
 * Tells a listener the screen class of each entry it opens, but only while a controller is active
 * and a listener is set; destroyPage drops the listener.
 */
package com.quanorix.ems.gui;

import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;

import unnamed.ScreenStack;

public class EmsPageFragmentImp extends PageFragmentImp {
    public PageClassListener pageListener;

    @Override
    public void destroyPage() {
        super.destroyPage();
        pageListener = null;
    }

    @Override
    public void openEntry(ScreenStack.Entry entry) {
        super.openEntry(entry);
        if (hasActiveController() && pageListener != null) {
            pageListener.onPageClass(entry.getScreenClass());
        }
    }

    public interface PageClassListener {
        void onPageClass(Class<?> pageClass);
    }
}
