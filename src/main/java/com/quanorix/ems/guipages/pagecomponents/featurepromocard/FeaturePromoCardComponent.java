package com.quanorix.ems.guipages.pagecomponents.featurepromocard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CategoryStatusRepository;
import unnamed.FeatureType;
import unnamed.PromoCardFactory;
import unnamed.ProtectionFeatureTracker;
import unnamed.SettingsAccess2;
import unnamed.TileInfo;

/**
 * Dashboard card that promotes one feature of this device: the first of the device's features
 * (optionally only those the user has not visited yet). It stays hidden for a week after the
 * user closed it.
 */
public class FeaturePromoCardComponent extends PageComponent {

    /**
     * How long the card stays away after it was closed.
     */
    public static final long DISMISS_PERIOD = TimeUnit.DAYS.toMillis(7);

    public interface OnFeatureClickListener {
        void onFeatureClick(TileInfo featureInfo);
    }

    public boolean showUnvisitedFeatures;
    @Nullable
    public OnFeatureClickListener featureClickListener;
    @Nullable
    public View.OnClickListener closeListener;
    @Nullable
    public TileInfo currentFeature;
    public CategoryStatusRepository featuresViewModel;

    public FeaturePromoCardComponent(@NonNull Context context) {
        super(context);
    }

    public FeaturePromoCardComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.feature_promo_card_component;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        featuresViewModel = getViewModel(CategoryStatusRepository.class);
        findViewById(R.id.feature_promo_card_content).setOnClickListener(v -> onCardClicked());
        findViewById(R.id.feature_promo_card_close).setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * When set, features the user already opened are not offered.
     */
    public void setShowUnvisitedFeatures(boolean showUnvisitedFeatures) {
        this.showUnvisitedFeatures = showUnvisitedFeatures;
    }

    public void setOnFeatureClickListener(@Nullable OnFeatureClickListener listener) {
        this.featureClickListener = listener;
    }

    public void setOnCloseListener(@Nullable View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Chooses the feature again and shows it, or hides the card when there is none or the card
     * was closed less than {@link #DISMISS_PERIOD} ago.
     */
    public void reload() {
        long dismissedAt = SettingsAccess2.getValue(ProtectionFeatureTracker.featureCardDismissedAt);
        List<TileInfo> tiles = dismissedAt != 0 && System.currentTimeMillis() - dismissedAt < DISMISS_PERIOD
                ? new ArrayList<>()
                : PromoCardFactory.createPromoCards(getOfferedFeatures());
        currentFeature = tiles.isEmpty() ? null : tiles.get(0);
        if (currentFeature == null) {
            setVisibility(View.GONE);
            return;
        }
        ((ImageView) findViewById(R.id.feature_promo_card_icon)).setImageResource(currentFeature.getIconRes());
        ((TextView) findViewById(R.id.feature_promo_card_title)).setText(currentFeature.getTitleRes());
        ((TextView) findViewById(R.id.feature_promo_card_description)).setText(currentFeature.getDescriptionRes());
        setVisibility(View.VISIBLE);
    }

    /**
     * Licence or protection state changed: the offered feature may have changed too. A card the
     * user has hidden stays hidden.
     */
    public void refresh() {
        if (getVisibility() == View.VISIBLE) {
            reload();
        }
    }

    public final List<FeatureType> getOfferedFeatures() {
        List<FeatureType> features = new ArrayList<>();
        if (featuresViewModel == null) {
            return features;
        }
        String visited = SettingsAccess2.getValue(ProtectionFeatureTracker.visitedFeatures);
        for (FeatureType feature : featuresViewModel.getCategories()) {
            if (!showUnvisitedFeatures || !ProtectionFeatureTracker.isVisited(visited, feature)) {
                features.add(feature);
            }
        }
        return features;
    }

    private void onCardClicked() {
        if (currentFeature != null && featureClickListener != null) {
            featureClickListener.onFeatureClick(currentFeature);
        }
    }

    private void onCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.onClick(view);
        }
    }
}
