package com.quanorix.ems.about.rating.gui;

import androidx.lifecycle.LifecycleOwner;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.DebouncedClickListener;
import unnamed.RatingDialogController;

/**
 * Rating prompt built from three panels in one layout: simple, stars and redirect. The show
 * methods keep exactly one panel visible and record its name in dialogName.
 */
public class NewAppPreRatingComponent extends PageComponent {
    public ViewGroup simpleRatingContainer;
    public Button fiveStarsButton;
    public Button betterButton;
    public Button laterButton;
    public ViewGroup starsRatingContainer;
    public ImageView likeDislikeIcon;
    public AppCompatRatingBar ratingBar;
    public AppCompatEditText feedbackEditText;
    public Button sendButton;
    public ViewGroup redirectContainer;
    public Button rateNowButton;
    public Button redirectLaterButton;

    /**
     * Counts calls to onRatingChanged. Nothing in this class resets it, so showing the stars panel
     * again keeps the old count.
     */
    public int starClickCount = 0;
    public RatingDialogController ratingTracker;
    public ViewGroup rootLayout;

    public DebouncedClickListener dismissListener;
    public String source = "";
    public String dialogName = "";
    /**
     * Set by every handler that records an outcome. sendLaterIfNotDone sends its zero rating only
     * while this is still false.
     */
    public boolean actionDone = false;
    public boolean showRedirectLater = true;
    public boolean askFeedbackOnLowRating = true;

    public NewAppPreRatingComponent(@NonNull Context context) {
        this(context, null);
    }

    /**
     * These values replace the field defaults after the view is built. They are read only later,
     * when the show methods run.
     */
    public NewAppPreRatingComponent(@NonNull Context context, String ratingSource, boolean showLater, boolean askFeedbackOnLowRating) {
        this(context);
        source = ratingSource;
        showRedirectLater = showLater;
        this.askFeedbackOnLowRating = askFeedbackOnLowRating;
    }

    public NewAppPreRatingComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAppPreRatingComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.new_app_pre_rating_layout;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner owner, Context context) {
        ratingTracker = getViewModel(RatingDialogController.class);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        rootLayout = (ViewGroup) findViewById(R.id.fl_root);
        simpleRatingContainer = (ViewGroup) findViewById(R.id.ll_simple_rating_container);
        fiveStarsButton = (Button) findViewById(R.id.btn_five_stars);
        betterButton = (Button) findViewById(R.id.btn_better);
        laterButton = (Button) findViewById(R.id.btn_later);

        starsRatingContainer = (ViewGroup) findViewById(R.id.ll_stars_rating_container);
        likeDislikeIcon = (ImageView) findViewById(R.id.iv_rating_like_dislike);
        ratingBar = (AppCompatRatingBar) findViewById(R.id.rb_rating);
        feedbackEditText = (AppCompatEditText) findViewById(R.id.et_feedback);
        sendButton = (Button) findViewById(R.id.btn_send);

        redirectContainer = (ViewGroup) findViewById(R.id.ll_rating_redirect_container);
        rateNowButton = (Button) findViewById(R.id.btn_rate_now_action);
        redirectLaterButton = (Button) findViewById(R.id.btn_later_action);

        // This must follow all the lookups above, since it touches all three containers and the
        // simple panel's buttons.
        showSimpleDialog();

        if (ratingTracker.isAmazonStore()) {
            TextView redirectText = (TextView) findViewById(R.id.rating_redirect);
            redirectText.setText(R.string.rating_redirect_amazon);
        }
    }

    private void onRateNowClicked(View v) {
        ratingTracker.sendRatingEvent(5, "RedirectDialog",
                true, source, null);
        actionDone = true;
        notifyDismiss(v);
        // Only a positive outcome clears the rating state. onLaterClicked sends its event but
        // keeps the state.
        ratingTracker.clearRatingState();
    }

    private void onLaterClicked(View v) {
        ratingTracker.sendRatingEvent(5, "RedirectDialog",
                false, source, null);
        actionDone = true;
        notifyDismiss(v);
    }

    private void onFiveStarsClicked(View v) {
        ratingTracker.sendRatingEvent(5, "SimpleDialog",
                true, source, null);
        ratingTracker.resetRating();
        actionDone = true;
        notifyDismiss(v);
        ratingTracker.clearRatingState();
    }

    public void onBetterClicked(View v) {
        // The stars panel replaces the simple one only when the fade-out ends, and then fades back
        // in.
        animateTransition(this::showStarsDialog);
    }

    public void onSendClicked(int minimalRaiting, View v) {
        int raiting = ratingBar.getProgress();
        boolean onboarded = ratingTracker.isActive();
        // onboarded is read before resetRating, so the reset cannot change the value the branch
        // below uses.
        ratingTracker.resetRating();

        // When both flags are set and the rating meets the threshold, no event is sent here. The
        // redirect panel's buttons send it later.
        if (askFeedbackOnLowRating && onboarded && raiting >= minimalRaiting) {
            animateTransition(this::showRedirectDialog);
        } else {
            // The feedback text is sent even if the field was never made visible.
            String feedback = feedbackEditText.getText() != null ? feedbackEditText.getText().toString() : null;
            if (raiting >= minimalRaiting) {
                ratingTracker.sendRatingEvent(raiting, "StarsDialog",
                        true, source, feedback);
                actionDone = true;
                notifyDismiss(sendButton);
                ratingTracker.clearRatingState();
            } else {
                ratingTracker.sendRatingEvent(raiting, "StarsDialog",
                        false, source, feedback);
                actionDone = true;
                notifyDismiss(sendButton);
            }
        }
    }

    private void onRatingChanged(int minimalRaiting, RatingBar ratingBar, float raiting, boolean fromUser) {
        int intRaiting = (int) raiting;

        // Incremented before the checks, so the first change seen here has a count of 1.
        starClickCount++;

        // at least one star must stay selected
        if (intRaiting == 0) {
            ratingBar.setRating(1f);
        } else {
            // A first change at or above the threshold keeps the like icon. Any later change, or a
            // low rating, swaps the icon for the feedback field, and nothing here swaps it back.
            if (starClickCount != 1 || intRaiting < minimalRaiting) {
                likeDislikeIcon.setVisibility(View.GONE);
                feedbackEditText.setVisibility(View.VISIBLE);
            }

            // Send stays disabled from showStarsDialog until a non-zero rating arrives.
            sendButton.setEnabled(intRaiting > 0);
        }
    }

    /**
     * Does nothing until setDismissClickListener has supplied a listener.
     */
    public final void notifyDismiss(View v) {
        if (dismissListener != null) {
            dismissListener.onDebouncedClick(v);
        }
    }

    /**
     * Reports rating 0 under the panel currently shown, unless a button has already recorded an
     * outcome.
     */
    public void sendLaterIfNotDone() {
        if (!actionDone) {
            ratingTracker.sendRatingEvent(0, dialogName, false, source, null);
        }
    }

    public final void showRedirectDialog() {
        dialogName = "RedirectDialog";
        simpleRatingContainer.setVisibility(View.GONE);
        starsRatingContainer.setVisibility(View.GONE);
        redirectContainer.setVisibility(View.VISIBLE);

        // showRedirectLater controls both this Later button and the one on the simple panel.
        redirectLaterButton.setVisibility(showRedirectLater ? View.VISIBLE : View.GONE);

        rateNowButton.setOnClickListener(this::onRateNowClicked);
        redirectLaterButton.setOnClickListener(this::onLaterClicked);
    }

    public final void showSimpleDialog() {
        dialogName = "SimpleDialog";
        simpleRatingContainer.setVisibility(View.VISIBLE);
        starsRatingContainer.setVisibility(View.GONE);
        redirectContainer.setVisibility(View.GONE);

        fiveStarsButton.setOnClickListener(this::onFiveStarsClicked);
        betterButton.setOnClickListener(this::onBetterClicked);
        laterButton.setOnClickListener(this::notifyDismiss);
        laterButton.setVisibility(showRedirectLater ? View.VISIBLE : View.GONE);
    }

    public final void showStarsDialog() {
        dialogName = "StarsDialog";
        simpleRatingContainer.setVisibility(View.GONE);
        starsRatingContainer.setVisibility(View.VISIBLE);
        redirectContainer.setVisibility(View.GONE);

        // The threshold is read once per showing and captured by both listeners below.
        final int minimalRaiting = ratingTracker.getRemainingDays();
        // Starting at zero, with Send disabled below, makes the user pick at least one star before
        // sending.
        ratingBar.setRating(0f);
        ratingBar.setOnRatingBarChangeListener((ratingBar, v, aBoolean) -> onRatingChanged(minimalRaiting, ratingBar, v, aBoolean));
        feedbackEditText.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> onSendClicked(minimalRaiting, v));
    }

    /**
     * Fades rootLayout out over 300 ms, runs action at the end, then fades back in over 300 ms.
     */
    public final void animateTransition(Runnable action) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootLayout, "alpha", 1f, 0f);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                action.run();

                ObjectAnimator animIn = ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f);
                animIn.setDuration(300);
                animIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    public void setDismissClickListener(DebouncedClickListener listener) {
        dismissListener = listener;
    }
}
