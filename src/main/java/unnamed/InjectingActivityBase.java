package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every lookup is delegated to ComponentAccessKt with this instance as owner. Subclasses only
 * supply onCreateComponent(), the action itself. Notification intents carry an action as a
 * parcel that holds only a key; reading it back in this process gives the same instance.
 */
public abstract class InjectingActivityBase implements ComponentProvider4, Parcelable {
    public static final Map<Integer, InjectingActivityBase> parcelled = new ConcurrentHashMap<>();

    public static final Creator<InjectingActivityBase> CREATOR = new Creator<InjectingActivityBase>() {
        @Override
        public InjectingActivityBase createFromParcel(Parcel source) {
            return parcelled.remove(source.readInt());
        }

        @Override
        public InjectingActivityBase[] newArray(int size) {
            return new InjectingActivityBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int key = System.identityHashCode(this);
        parcelled.put(key, this);
        dest.writeInt(key);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> clazz) {
        return (T) ComponentAccessKt.getModule(this, clazz);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> clazz) {
        return (T) ComponentAccessKt.getComponent(this, clazz);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    public abstract void onCreateComponent();
}
