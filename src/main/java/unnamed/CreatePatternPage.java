package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pattern.PatternBoardView;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Two-step pattern creation, as CreatePinPage for the PIN: the first pattern is kept in
 * rawPattern, and the second must match it before the pattern is stored as the unlock secret.
 */
@AnalyticsName("Authorization - Create Pattern")
public class CreatePatternPage extends PageCommonFragment implements PageHost, ActionBarProvider, PatternBoardView.PatternChangeListener {

    /**
     * Fewest cells of a pattern that is accepted.
     */
    public static final int MIN_PATTERN_LENGTH = 4;

    public TextView messageView;
    public PatternBoardView patternBoard;
    public String rawPattern;
    public PinViewModel authStore;
    /**
     * Restores the prompt after an error message; cancelled on a new pattern and on destroy.
     */
    public Task resetRunnable = () -> showPrompt();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authStore = getViewModel(PinViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so that the confirmation step survives recreation of the page.
        outState.putString("raw_pattern", rawPattern);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).showLogoGroup();
        messageView = view.findViewById(R.id.authorization_create_pattern_page_message);
        patternBoard = view.findViewById(R.id.authorization_create_pattern_page_pattern_board);
        int color = ResourceHelper.getColor2(R.color.aura_text_headline);
        patternBoard.setColor(color);
        patternBoard.setPatternColor(color);
        patternBoard.setPatternChangedListener(this);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            rawPattern = savedInstanceState.getString("raw_pattern");
        }
        showPrompt();
    }

    @Override
    public void onDestroy() {
        MainThreadExecutor.getInstance().cancelTask(resetRunnable);
        super.onDestroy();
    }

    @Override
    public void onPatternStarted() {
        MainThreadExecutor.getInstance().cancelTask(resetRunnable);
        showPrompt();
    }

    @Override
    public void onCellAdded(List<PatternBoardView.PatternCell> pattern) {
    }

    @Override
    public void onPatternComplete(List<PatternBoardView.PatternCell> pattern) {
        // The list is the board's own, which resetPattern clears: it is read first.
        if (pattern.size() < MIN_PATTERN_LENGTH) {
            showError(R.string.app_lock_pattern_too_short);
        } else {
            handlePatternEntry(toPatternString(pattern));
        }
        patternBoard.resetPattern();
    }

    /**
     * The first pattern is kept; the second is stored when it matches, otherwise the user starts
     * again from the first.
     */
    public final void handlePatternEntry(String pattern) {
        if (rawPattern == null) {
            rawPattern = pattern;
            showPrompt();
        } else if (rawPattern.equals(pattern)) {
            authStore.setEntryName(2, rawPattern);
            authStore.updateValue(2);
            authStore.dispatchRequest(AccessLevel.USER);
            if (hasPresenter()) {
                cancel();
            } else {
                getNavigator().getPageState().popBackStack();
            }
        } else {
            rawPattern = null;
            showError(R.string.app_lock_no_match_pattern);
        }
    }

    /**
     * Joins the cell indices as PatternAuthorizationComponent does when it checks a pattern:
     * cells 0, 4 and 8 give "048".
     */
    public static String toPatternString(List<PatternBoardView.PatternCell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternBoardView.PatternCell cell : pattern) {
            sb.append(cell.getIndex());
        }
        return sb.toString();
    }

    public final void showPrompt() {
        messageView.setText(rawPattern != null ? R.string.app_lock_confirm_pattern : R.string.app_lock_draw_pattern);
        messageView.setTextColor(ResourceHelper.getColor2(R.color.aura_text_headline));
    }

    public final void showError(int messageRes) {
        messageView.setText(messageRes);
        messageView.setTextColor(ResourceHelper.getColor2(R.color.aura_text_error));
        // The prompt returns after 2 s.
        MainThreadExecutor.getInstance().postDelayed(resetRunnable, 2000L);
    }

    @Override public boolean hasPresenter() { return PresenterBridge.hasPresenter(this); }

    @Override public void dismissWithResult(int resultCode) { PresenterBridge.dismissWithResult(this, resultCode); }

    @Override public int getLayoutRes() { return R.layout.authorization_create_pattern_page; }

    @Override public void cancel() { PresenterBridge.cancel(this); }

    @Override public void deliverResult(int requestCode, Object resultData) { PresenterBridge.deliverResult(this, requestCode, resultData); }

    @Override public ViewGroup createView(Context context) { return ActionBarFactory.createContainer(this, context); }

    @Override public EmsActionBar createActionBar(Context context) { return ActionBarFactory.createActionBar(this, context); }

    @Override public ViewGroup getContainer() { return PageRootHelper.getRootViewGroup(this); }

    @Override public void saveInstanceState(Bundle outState) { PresenterBridge.saveInstanceState(this, outState); }

    @Override public boolean handleBackPressed() { return PresenterBridge.handleBackPressed(this); }
}
