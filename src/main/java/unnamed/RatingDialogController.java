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

    public void sendRatingEvent(int i, String str, boolean z, String str2, @Nullable String str3) {
        List<EventParam> arrayList = new ArrayList<>();
        arrayList.add(new EventParam("stars", Integer.valueOf(i)));
        arrayList.add(new EventParam("dialog", str));
        arrayList.add(new EventParam("gpRedirect", z));
        if (!StringUtils2.isBlank(str2)) {
            arrayList.add(new EventParam("screenId", str2));
        }
        if (!StringUtils2.isBlank(str3)) {
            arrayList.add(new EventParam("feedback", str3));
        }
        getViewModel2(AnalyticsTracker.class).sendEvent(new NamedValues(AnalyticsEvent2.RATING_NEW.getText(), arrayList));
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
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
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
