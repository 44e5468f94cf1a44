/*
 * Pattern-drawing authorization step that sends a drawn pattern to a presenter and reports
 * outcomes to a callback, using the constant 2 in every such call. attachView finds the board and
 * subscribes to the presenter's verification LiveData, bound to the lifecycle owner if one was set
 * and forever otherwise. detach removes the subscription the same way, so the lifecycle owner must
 * not change between the two calls. resume enables the board and listens to it; disableInput
 * reverses that. A finished pattern becomes a string of cell indices passed to authorize.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pattern.PatternBoardView;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class PatternAuthorizationComponent implements AuthorizationComponent, PatternBoardView.PatternChangeListener {

    @Nullable
    public ResourceProvider presenter;
    @Nullable
    public PatternBoardView patternBoard;
    @Nullable
    public LifecycleOwner patternData;
    /**
     * Applied to the board by applyColors; stays black until setColor is called.
     */
    @ColorInt
    public int color = Color.BLACK;
    @Nullable
    public ComponentCallback callback;

    @Override
    public void setCallback(@Nullable ComponentCallback callback) {
        this.callback = callback;
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.app_lock_pattern_authorization_layout_component;
    }

    @Override
    public boolean canResume() {
        return false;
    }

    @Override
    public void setColor(@ColorInt int color) {
        this.color = color;
        // Takes effect at once if a board is attached; otherwise attachView applies it later.
        applyColors();
    }

    @Override
    public boolean isAvailable() {
        // Available only when a presenter is set and its getValueId returns 2.
        return presenter != null && 2 == presenter.getValueId();
    }

    @Override
    public void detach() {
        if (presenter != null) {
            // With a lifecycle owner, every observer tied to that owner is removed, not only this
            // component's observer.
            if (patternData != null) {
                presenter.getVerificationResult().removeObservers(patternData);
            } else {
                // Without an owner the observer was added with observeForever, so it has to be
                // removed explicitly.
                presenter.getVerificationResult().removeObserver(observer);
            }
        }
    }

    @Override
    public void setController(@Nullable ResourceProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(View view) {
        patternBoard = view.findViewById(R.id.app_lock_pattern_authorization_layout_component_pattern_board);
        applyColors();
        // Subscribes only if setController ran before attachView; a presenter set later is not
        // observed.
        if (null != presenter) {
            if (patternData != null) {
                presenter.getVerificationResult().observe(patternData, observer);
            } else {
                presenter.getVerificationResult().observeForever(observer);
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner patternData) {
        this.patternData = patternData;
    }

    @Override
    public void onPatternStarted() {
        if (null != callback) {
            callback.onAuthorizationPending(2, ResourceHelper.getString(R.string.app_lock_pattern_hint_1));
        }
    }

    /**
     * Joins the cell indices with no separator; for example, cells 0, 4 and 8 give "048", and an
     * empty list gives "".
     */
    public final String patternToString(List<PatternBoardView.PatternCell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternBoardView.PatternCell c : pattern) {
            sb.append(c.getIndex());
        }
        return sb.toString();
    }

    /**
     * Cells added along the way are ignored; only the finished pattern is sent to the presenter.
     */
    @Override
    public void onCellAdded(List<PatternBoardView.PatternCell> pattern) {

    }

    @Override
    public void onPatternComplete(List<PatternBoardView.PatternCell> pattern) {
        if (presenter != null) {
            presenter.authorize(2, patternToString(pattern));
        }
    }

    public final void applyColors() {
        if (null != patternBoard) {
            patternBoard.setColor(color);
            patternBoard.setPatternColor(color);
        }
    }

    @Override
    public void resume() {
        if (null != patternBoard) {
            patternBoard.setEnabled(true);
            patternBoard.setTouchable(true);
            // Clears any pattern left from an earlier attempt before the listener is set again.
            patternBoard.resetPattern();
            patternBoard.setPatternChangedListener(this);
        }
        if (null != callback) {
            callback.onAuthorizationStarted(2, ResourceHelper.getString(R.string.app_lock_unlock_pattern));
        }
    }

    @Override
    public void disableInput() {
        if (null != patternBoard) {
            patternBoard.setEnabled(false);
            patternBoard.setTouchable(false);
            patternBoard.resetPattern();
            patternBoard.setPatternChangedListener(null);
        }
    }

    /**
     * The method reference is held in one final field so that attachView and detach pass the same
     * instance; removeObserver matches by that identity.
     */
    @NonNull
    public final Observer<Boolean> observer = PatternAuthorizationComponent.this::onVerificationResult;

    public final void onVerificationResult(boolean valid) {
        if (null != patternBoard) {
            // After success the board stops taking touches; after failure it stays touchable and
            // is cleared for another try.
            patternBoard.setTouchable(!valid);
            patternBoard.resetPattern();
        }
        if (null != callback) {
            if (valid) {
                callback.onAuthorizationSucceeded(2, null);
            } else {
                callback.onAuthorizationError(2, ResourceHelper.getString(R.string.app_lock_incorrect_pattern));
            }
        }
    }
}
