/*
 * Base page that offers to enable a feature. It shows a headline, a formatted description with
 * links and a placeholder image above a bottom bar whose right button reads common_enable, with
 * the left button hidden. Headline and description can be set before the view exists: they are
 * stored and applied in onViewCreated, and later calls update the views directly. Subclasses
 * decide what the right button and a description link do, while the action bar, containers and
 * bottom bar come from the helper factories.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public abstract class FeatureEnablePage extends PageCommonFragment implements ActionBarProvider, BottomBarHost {

    public ImageView placeholderImage;
    public String descriptionText;
    /**
     * Zero means no headline, and updateButtons then clears the text.
     */
    @StringRes public int headlineResId;
    public TextView headlineView;
    public TextView descriptionView;

    @Override
    public final int getLayoutRes() {
        return R.layout.page_feature_enable;
    }

    /**
     * Unlike the headline and description setters, this needs onViewCreated to have run first,
     * since placeholderImage is only looked up there.
     */
    public void setPlaceholderImage(@DrawableRes int imageRes) {
        placeholderImage.setImageResource(imageRes);
    }

    public void setHeadline(@StringRes int resId) {
        this.headlineResId = resId;
        // Before the view exists the id is only stored, and updateButtons applies it later.
        if (headlineView != null) {
            headlineView.setText(resId);
        }
    }

    public void setDescriptionRes(@StringRes int resId) {
        setDescription(ResourceHelper.getString2(resId));
    }

    public void setDescription(String text) {
        this.descriptionText = text;
        if (descriptionView != null) {
            updateDescription();
        }
    }

    public abstract void onRightButtonClick();

    public abstract void onLinkClick();

    /**
     * The views must be looked up before updateButtons, which writes to them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headlineView = view.findViewById(R.id.placeholder_headline);
        descriptionView = view.findViewById(R.id.feature_description_text);
        placeholderImage = view.findViewById(R.id.feature_placeholder_image);

        updateButtons();
        setupBottomBarListener();
    }

    public final void updateDescription() {
        // Null clears the text. Otherwise MarkupSpanner formats it with the aura_normal colour and
        // sends link taps to handleLinkClick, and LinkMovementMethod makes those links react to
        // taps.
        if (descriptionText == null) {
            this.descriptionView.setText(null);
        } else {
            this.descriptionView.setText(MarkupSpanner.applyFormatting(descriptionText, R.color.aura_normal, false, this::handleLinkClick));
            this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void setupBottomBarListener() {
        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightClickListener(this::handleRightClick);
    }

    /**
     * Pushes the stored headline and description into freshly created views and sets up the two
     * bottom bar buttons.
     */
    public final void updateButtons() {
        if (this.headlineResId == 0) {
            this.headlineView.setText(null);
        } else {
            this.headlineView.setText(this.headlineResId);
        }

        updateDescription();

        ((EmsButtonsBottomBar) this.getBottomBarView()).setRightButtonText(R.string.common_enable);
        ((EmsButtonsBottomBar) this.getBottomBarView()).setLeftButtonVisible(false);
    }

    /**
     * Right button clicked.
     *
     * @param view View
     */
    private void handleRightClick(View view) {
        onRightButtonClick();
    }

    private void handleLinkClick(String linkUrl) {
        // The tapped link's URL is dropped, so subclasses only learn that a link was clicked.
        onLinkClick();
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }
}
