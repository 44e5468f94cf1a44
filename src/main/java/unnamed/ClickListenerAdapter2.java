/*
 * Adapts a RecoveryMainFragment to DebouncedClickListener. Plain clicks go through
 * ClickGuardKt.onClick, and debounced clicks go to the fragment's handleClick with the clicked
 * view.
 */
package unnamed;

import android.view.View;

public final /* synthetic */ class ClickListenerAdapter2 implements DebouncedClickListener {

    public final /* synthetic */ RecoveryMainFragment listener;

    public /* synthetic */ ClickListenerAdapter2(RecoveryMainFragment fragment) {
        this.listener = fragment;
    }

    @Override
    public /* synthetic */ void onDebouncedClick(View view) {
        this.listener.handleClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
