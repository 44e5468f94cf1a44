/*
 * Hosts dialog pages in one container. onCreate inflates the layout and builds a DialogPageManager
 * over the support fragment manager and container id. onCreateAsync relies on that manager: it
 * tags the container view with it, creates the PageIntentHandler and passes it the launch intent,
 * and onNewIntentAsync passes later intents the same way. When a dialog is dismissed, the activity
 * counts the ResultFragment instances in its fragment manager and finishes once at most one is
 * left.
 */
package com.quanorix.ems.gui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.guipages.initializers.AsyncActivity;

import java.util.Iterator;

import unnamed.ActivationStateProvider;
import unnamed.DialogDismissListener;
import unnamed.DialogPageManager;
import unnamed.OptionSelectionPresenter;
import unnamed.PageIntentHandler;
import unnamed.ResourceUtils;
import unnamed.ResultFragment;

public class EmsDialogActivity extends AsyncActivity implements ActivationStateProvider, DialogDismissListener {

    public PageIntentHandler intentHandler;

    @Override
    public Class<? extends AsyncActivity> getTargetActivity() {
        return EmsDialogActivity.class;
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        super.onNewIntentAsync(intent);
        handleIntent(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the option OptionSelectionPresenter currently reports
        // before the superclass receives it.
        super.attachBaseContext(
                ResourceUtils.wrapContextWithLocale(newBase, new OptionSelectionPresenter().getCurrentOption()));
    }

    public void handleIntent(Intent intent) {
        // intentHandler is null until onCreateAsync creates it, so this must not run before then.
        intentHandler.onNewIntent(intent);
    }

    @Override
    public DialogPageManager getActivationState() {
        return pageManager;
    }

    public DialogPageManager pageManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        pageManager = new DialogPageManager(getSupportFragmentManager(), getContainerId());
    }

    @Override
    public void onCreateAsync(@Nullable Bundle savedInstanceState) {
        super.onCreateAsync(savedInstanceState);

        // Attach the page manager to the container view
        View view = findViewById(getContainerId());
        view.setTag(R.id.tag_page_container, pageManager);

        intentHandler = new PageIntentHandler(this);
        intentHandler.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog) {
        int resultFragments = 0;

        Iterator<?> iterator = getActivationState().getPageState().getFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof ResultFragment) {
                resultFragments++;
            }
        }

        // Zero or one ResultFragment finishes the activity; two or more keep it open.
        if (resultFragments <= 1) {
            finish();
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * onCreate and onCreateAsync both use this, so an override changes both the manager's
     * container and the tagged view.
     */
    @IdRes
    public int getContainerId() {
        return R.id.dialog_container;
    }
}
