/*
 * Pattern lock page shown in a dialog. A finished pattern becomes a string of cell indexes and is
 * passed to PinViewModel, and the page reacts to two LiveData streams. An accepted pattern calls
 * startFragmentForResult with 2 and -1. A rejected pattern shows an error and schedules a reset 2
 * seconds later. A positive lockout time disables the board and shows the countdown. The hint
 * calls startFragmentForResult with 2 and 0. A single shared reset callback is used, so a new
 * stroke, a lockout tick or a pause cancels any pending reset.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pattern.PatternBoardView;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class PatternUnlockFragment extends BaseDialogFragment2 implements PatternBoardView.PatternChangeListener {
    /**
     * Delay in milliseconds before a rejected pattern's message is replaced and the board is
     * enabled and cleared.
     */
    private static final long UNLOCK_RESET_DELAY = 2000L;

    public PatternBoardView patternBoard;
    public TextView messageView;
    public ExpirationViewModel authViewModel;
    public PinViewModel lockViewModel;
    /**
     * Kept in a field so the same object is both posted and cancelled.
     */
    public Task resetCallback = () -> resetPatternBoard();

    public static PatternUnlockFragment newInstance(boolean enterAnimationEnabled) {
        PatternUnlockFragment fragment = new PatternUnlockFragment();
        fragment.setEnterAnimationEnabled(enterAnimationEnabled);
        return fragment;
    }

    public PatternUnlockFragment() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.authorization_request_pattern_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.authorization_request_pattern_page_message);
        patternBoard = view.findViewById(R.id.authorization_request_pattern_page_pattern_board);
        patternBoard.setPatternChangedListener(this);
        TextView hintView = view.findViewById(R.id.authorization_request_pattern_page_hint);
        hintView.setText(R.string.app_lock_use_pin);
        hintView.setOnClickListener(v -> this.onHintClicked(v));
        // The slide-in runs only on first creation with the flag set, not when saved state is
        // restored. It moves the content from an offset of the dialog height to 0 over 300 ms,
        // slowing down as it ends.
        if (savedInstanceState == null && this.isEnterAnimationEnabled()) {
            int patternPageHeight = (int) getResources().getDimension(R.dimen.dialog_authorization_height);

            Animation animation = AnimationHelper.createTranslation(0.0F, 0.0F,
                patternPageHeight,
                0.0F, 300L, new DecelerateInterpolator(), null);
            view.findViewById(R.id.authorization_request_pattern_page_content).startAnimation(animation);
        }
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authViewModel = getViewModel(ExpirationViewModel.class);
        lockViewModel = getViewModel(PinViewModel.class);
        // With the fragment as lifecycle owner, values are delivered only once it is started,
        // which is after onViewCreated has set the views.
        authViewModel.getRemainingTime().observe(this, this::onLockoutTick);
        lockViewModel.getStatusFlow().observe(this, this::onAuthResult);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A reset still pending at pause is dropped, so it cannot change the board while the
        // fragment is paused.
        cancelResetCallback();
    }

    @Override
    public void onPatternStarted() {
        // A new stroke cancels a pending reset, so the timer cannot clear the pattern being drawn.
        this.cancelResetCallback();
        this.messageView.setText(ResourceHelper.getString2(R.string.app_lock_pattern_hint_1));
    }

    @Override
    public void onCellAdded(List<PatternBoardView.PatternCell> pattern) {
    }

    @Override
    public void onPatternComplete(List<PatternBoardView.PatternCell> pattern) {
        this.onPatternEntered(pattern);
    }

    /**
     * A positive time shows the formatted remaining time and disables the board. Zero or a
     * negative time enables and clears the board at once. Each tick first cancels any pending
     * reset.
     */
    public final void onLockoutTick(long remainingTime) {
        cancelResetCallback();
        if (remainingTime > 0) {
            messageView.setText(TimeFormatter.formatRemaining(remainingTime));
            patternBoard.setEnabled(false);
        } else {
            this.resetPatternBoard();
        }
    }

    public final void resetPatternBoard() {
        messageView.setText(ResourceHelper.getString2(R.string.app_lock_unlock_pattern_internal));
        patternBoard.setEnabled(true);
        patternBoard.resetPattern();
    }

    public final void scheduleReset() {
        MainThreadExecutor.getInstance().postDelayed(resetCallback, UNLOCK_RESET_DELAY);
    }

    public final void cancelResetCallback() {
        MainThreadExecutor.getInstance().cancelTask(resetCallback);
    }

    public final void onPatternEntered(List<PatternBoardView.PatternCell> pattern) {
        lockViewModel.setEntryLabel(2, this.patternToString(pattern));
    }

    /**
     * Joins the indexes with no separator; cells 0, 4 and 8 give "048".
     */
    public final String patternToString(List<PatternBoardView.PatternCell> cells) {
        StringBuilder builder = new StringBuilder();
        for (PatternBoardView.PatternCell cell : cells) {
            builder.append(cell.getIndex());
        }
        return builder.toString();
    }

    public final void setEnterAnimationEnabled(boolean isEnterAnimationEnabled) {
        // A new fragment has no arguments yet (requireArguments would throw in newInstance).
        Bundle args = getArgumentsOrEmpty();
        args.putBoolean("enter_animation_enabled", isEnterAnimationEnabled);

        setArguments(args);
    }

    /**
     * Instances made by newInstance always have this flag, and requireArguments throws for an
     * instance with no arguments.
     */
    public final boolean isEnterAnimationEnabled() {
        return requireArguments().getBoolean("enter_animation_enabled");
    }

    /**
     * On acceptance the board stops taking touches before the result is sent, so no further
     * pattern can be drawn. On rejection the pattern is cleared at once, but the prompt comes back
     * only with the delayed reset.
     */
    public final void onAuthResult(boolean accepted) {
        if (accepted) {
            patternBoard.setTouchable(false);
            this.startFragmentForResult(this.getParentFragment(), 2, -1, null);
        } else {
            messageView.setText(ResourceHelper.getString2(R.string.app_lock_incorrect_pattern));
            patternBoard.resetPattern();
            this.scheduleReset();
        }
    }

    private void onHintClicked(View view) {
        this.startFragmentForResult(this.getParentFragment(), 2, 0, null);
    }
}
