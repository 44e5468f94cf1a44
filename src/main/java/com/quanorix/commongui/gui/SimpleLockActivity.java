/*
 * A portrait lock screen that shows an ExpandablePageFragment and opens a detail page when the
 * "DETAIL_PAGE_LOADER" extra is present. The back key is consumed. Bus events set the page's
 * expanded state and finish the activity. ActivityBase unsubscribes it on destroy.
 */
package com.quanorix.commongui.gui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

import unnamed.EventBus3;
import unnamed.EventTypes;
import unnamed.ExpandablePageFragment;
import unnamed.ResourceIds15;

/**
 * The simple lock-screen activity that shows an expandable page.
 */
public class SimpleLockActivity extends ActivityBase {
    /**
     * The expand page.
     */
    public final ExpandablePageFragment expandablePage = new ExpandablePageFragment();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(525824);

        // The page is inflated without a parent. The expandable view lookup is skipped when
        // inflation returns null.
        View view = expandablePage.inflateView(LayoutInflater.from(this), null, null);
        setContentView(view);
        if (view != null) {
            expandablePage.setExpandableView(view.findViewById(ResourceIds15.expandable_page));
        }

        Intent intent = getIntent();
        // The extra must hold a parcelled GuiModuleNavigationPath.
        if (intent.hasExtra("DETAIL_PAGE_LOADER")) {
            GuiModuleNavigationPath loaderId =
                    intent.getParcelableExtra("DETAIL_PAGE_LOADER");
            expandablePage.openDetailPage(loaderId);
        }

        // Subscribes only after the page is set up, so bus events always find a view.
        EventBus3.registerListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed so it cannot leave the lock screen. Every other key gets the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sets page state expanded or collapsed.
     *
     * @param isExpanded True if page will be expanded. False otherwise.
     */
    @Handler(declaredIn = EventTypes.class, key = "${555}")
    public void onExpandedStateChanged(boolean isExpanded) {
        // The bus passes true to expand the page and false to collapse it.
        expandablePage.setExpandedState(isExpanded);
    }

    /**
     * Finishes this activity.
     */
    @Handler(declaredIn = EventTypes.class, key = "${554}")
    public void onFinishRequested() {
        finish();
    }
}
