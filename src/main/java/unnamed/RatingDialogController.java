/*
 * View model for the rating dialog. It passes state queries and resets to the rating module and
 * sends rating analytics events. Modules, features, components and the context are looked up
 * through the component access helpers, so the class holds no state of its own.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RatingDialogController extends ViewModel implements ComponentProvider4 {

    public int getRemainingDays() {
        return getRouter(RatingModule.class).getRemainingDays();
    }

    public boolean isAmazonStore() {
        // Compares the configured store name with a fixed string; a null store name gives false.
        return "Amazon".equals(AppSettings3.getInstance3().storeName);
    }

    public boolean isActive() {
        return getRouter(RatingModule.class).isActive();
    }

    public void clearRatingState() {
        getRouter(RatingModule.class).clearRatingState();
    }

    public void resetRating() {
        getRouter(RatingModule.class).resetRating();
    }

    public void sendRatingEvent(int stars, String dialog, boolean gpRedirect, String screenId, @Nullable String feedback) {
        // Stars, dialog and the redirect flag are always sent. Screen ID and feedback are added
        // only when not blank, so the list holds three to five parameters.
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("stars", Integer.valueOf(stars)));
        params.add(new EventParam("dialog", dialog));
        params.add(new EventParam("gpRedirect", gpRedirect));
        if (!StringUtils2.isBlank(screenId)) {
            params.add(new EventParam("screenId", screenId));
        }
        if (!StringUtils2.isBlank(feedback)) {
            params.add(new EventParam("feedback", feedback));
        }
        // The event name is the text of RATING_NEW, wrapped with the parameter list.
        getViewModel2(AnalyticsTracker.class).sendEvent(new NamedValues(AnalyticsEvent2.RATING_NEW.getText(), params));
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        // The helper's result is cast to the requested class without a check, so a wrong type
        // shows up only where the caller uses it.
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        // Module lookups here back every rating call above.
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
