/*
 * Draws the dashboard's top bar, whose background fades in as the page scrolls and which swaps in
 * a premium button once scrolling goes far enough. onLifecycleAttached gives the inner premium
 * button the lifecycle owner and then runs setupViews. setupViews has to come before any scroll
 * handling, because it computes scrollThreshold and hides the premium container. The page passes
 * scroll offsets to onScrollChanged, which sets the background alpha and, when twice the threshold
 * is crossed in either direction, toggles premiumShown and calls hideLogoIfNeeded,
 * setPremiumVisible and the fade helpers. Flags set through the two setters decide whether the
 * logo text may be hidden and whether the premium button appears at all.
 */
package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.LocaleUtils;
import unnamed.DeviceUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.UiUtils;

public class DashboardActionBarComponent extends PageComponent {

    /**
     * Length of every fade in milliseconds, as passed to Animation.setDuration.
     */
    public int animationDuration = 300;

    public boolean premiumButtonEnabled = true;
    /**
     * When false, hideLogoIfNeeded leaves the logo text in place even if the bar is too narrow.
     */
    public boolean logoResizeEnabled;

    public View actionBarShadow;

    public ImageView drawerButton;
    public ImageView logo;
    public ImageView logoText;
    public View actionBarBackground;

    public View premiumContainer;
    public PremiumButtonComponent premiumButton;
    /**
     * Scroll offset in pixels at which the background becomes fully opaque; twice this value is
     * where the premium state begins. Zero until setupViews runs.
     */
    public float scrollThreshold;
    /**
     * Remembers whether the premium state is active, so onScrollChanged reacts only to crossings
     * and not to every scroll event.
     */
    public boolean premiumShown;

    public DashboardActionBarComponent(@NonNull Context context) {
        this(context, null);
    }

    public DashboardActionBarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardActionBarComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defAttrStyle) {
        super(context, attrs, defAttrStyle);

        // Child views are looked up once here and kept in fields that all later methods use.
        actionBarShadow = findViewById(R.id.action_bar_shadow);

        drawerButton = findViewById(R.id.drawer_button);
        logo = findViewById(R.id.eset_logo);
        logoText = findViewById(R.id.eset_logo_text);

        actionBarBackground = findViewById(R.id.action_bar_bg);

        premiumContainer = findViewById(R.id.action_premium_container);
        premiumButton = findViewById(R.id.action_bar_premium_button);
    }

    @Override
    public int getLayout() {
        return R.layout.ems_dashboard_action_bar;
    }

    public final void setupViews() {
        // getDimension returns pixels, so a 56 px bar height gives a threshold of 44.8 px.
        scrollThreshold = (float) (getResources().getDimension(R.dimen.dashboard_action_bar_height) * 0.8);

        // The premium button starts hidden; onScrollChanged brings it in only after scrolling past
        // twice the threshold.
        premiumContainer.setVisibility(View.GONE);

//        Set action bar background transparent
        actionBarBackground.setAlpha(0f);

//        Set background for action bar shadow view
        GradientDrawable shadowGradient = UiUtils.createGradient(getContext(), GradientDrawable.Orientation.TOP_BOTTOM, R.color.action_bar_shadow, R.color.transparent);
        actionBarShadow.setBackground(shadowGradient);

        LocaleUtils.refreshView(this);

        if (DeviceUtils.isTablet(getContext())) {
            drawerButton.setVisibility(View.GONE);
        } else {
            drawerButton.setVisibility(View.VISIBLE);
        }
    }

    public void onScrollChanged(int scrollY) {
        float backgroundAlpha;
        boolean isScrollThresholdPassed = false;

        // With a 44.8 px threshold, scrollY 22 gives an alpha of about 0.49, scrollY 60 gives 1
        // without the premium state, and scrollY 90 (above 89.6) gives 1 with the premium state.
        if (scrollY <= scrollThreshold) {
            backgroundAlpha = scrollY / scrollThreshold;
        } else if (scrollY > 2 * scrollThreshold) {
            isScrollThresholdPassed = true;
            backgroundAlpha = 1f;
        } else {
            // Between one and two thresholds the background stays opaque but the flag stays false,
            // so scrolling back into this band turns the premium state off.
            backgroundAlpha = 1f;
        }

        // Goes to the overridden setAlpha, so only the background view fades while the logo and
        // buttons stay fully visible.
        setAlpha(backgroundAlpha);

        if (isScrollThresholdPassed && !premiumShown) {
            premiumShown = true;

            // The logo text is hidden before the premium button fades in, so the space check runs
            // while the button is still gone.
            hideLogoIfNeeded();

            setPremiumVisible(true);
        }

        if (!isScrollThresholdPassed && premiumShown) {
            premiumShown = false;

            // Restores the logo text only when hideLogoIfNeeded actually removed it.
            if (logoText.getVisibility() == View.GONE) {
                fadeIn(logoText);
            }

            setPremiumVisible(false);
        }
    }

    public final void hideLogoIfNeeded() {
        if (this.logoResizeEnabled) {
            // The shadow view's width is used as the available bar width.
            int actionBarShadowWidth = actionBarShadow.getWidth();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The container is still GONE at this point, so its width comes from measuring it
            // against the screen size instead of from getWidth.
            premiumContainer.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);

            int premiumButtonWidth = premiumContainer.getMeasuredWidth();
            int logoTextWidth = logoText.getWidth();
            int logoWidth = logo.getWidth();
            int logoDrawerWidth = drawerButton.getWidth();

            // For example, 360 - 48 - 40 - 120 - 180 = -28, so the logo text is faded out and
            // removed.
            int freeSpace = actionBarShadowWidth - logoDrawerWidth - logoWidth - logoTextWidth - premiumButtonWidth;

            if (freeSpace < 0) {
                fadeOut(logoText);
                logoText.setVisibility(View.GONE);
            }
        }
    }

    public final void fadeIn(View view) {
        // The view is made visible first so that the alpha animation from 0 to 1 is actually
        // drawn.
        view.setVisibility(View.VISIBLE);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(animationDuration);

        view.startAnimation(fadeIn);
    }

    public final void fadeOut(View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setDuration(animationDuration);

        view.startAnimation(fadeOut);
        // Set to GONE right after the animation starts, which frees the view's layout space at
        // once.
        view.setVisibility(View.GONE);
    }

    public void setPremiumVisible(boolean isVisible) {
        // When the premium button is disabled nothing fades, although onScrollChanged still
        // toggles premiumShown.
        if (premiumButtonEnabled) {
            if (isVisible) {
                fadeIn(premiumContainer);
            } else {
                fadeOut(premiumContainer);
            }
        }
    }

    @Override
    public void setAlpha(float value) {
        // Applies the alpha to the background view only, not to the whole component.
        actionBarBackground.setAlpha(value);
    }

    public void setLogoResizeEnabled(boolean isEnabled) {
        this.logoResizeEnabled = isEnabled;
    }

    public void setPremiumButtonEnabled(boolean isEnabled) {
        this.premiumButtonEnabled = isEnabled;
    }

    public void setPremiumButtonListener(OnClickListener listener) {
        // PremiumButtonComponent passes this listener on to its inner upgrade button.
        premiumButton.setOnClickListener(listener);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        super.onLifecycleAttached(lifecycleOwner);

        // Hands the lifecycle owner to the inner premium button and then prepares the views, so
        // setupViews runs on each lifecycle attachment.
        premiumButton.attachLifecycleOwner(lifecycleOwner);
        setupViews();
    }
}
