/*
 * Fragment base that, from onEnter until onLeave, holds one subscription to the ResultPresenter
 * from createSource and turns each ServerResult it emits into one of four codes sent by
 * sendResult. While entered it is also registered on the event bus; a data update event sends code
 * 23 and ends the subscription.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public abstract class ObservingPresenter extends BundleResultFragment implements EventSubscriber {
    public ResultPresenter currentSubscription;
    public final ObserverCallback<ServerResult> resultListener = new ObserverCallback<ServerResult>() {
        @Override
        public void onChanged(ServerResult result) {
            handleResult(result);
        }
    };

    public final void cancelSubscription() {
        if (currentSubscription != null) {
            currentSubscription.cancel();
            currentSubscription = null;
        }
    }

    /**
     * Processes the value, can be overriden by subclasses.
     */
    public void handleResult(ServerResult result) {
        // Checks run in order: result code 23 gives 23, result code 0 gives 22, then server id 1
        // gives 21, else 20; e.g. code 5 with server id 1 gives 21, while code 0 with server id 1
        // gives 22.
        if (23 == result.getResultCode()) {
            sendResult(23, result);
        } else if (result.getResultCode() == 0) {
            sendResult(22, result);
        } else if (1L == result.getServerId()) {
            sendResult(21, result);
        } else {
            sendResult(20, result);
        }
    }

    @Handler(declaredIn = BillingFeature.class, key = "${691}")
    public void onDataUpdated(List dataSource) {
        // The synthetic result has code 23, so it maps to sendResult(23) before the subscription
        // is dropped.
        handleResult(new ServerResult(23, 0L));
        cancelSubscription();
    }

    /**
     * Cancels any earlier subscription before creating a new one, so repeated calls do not stack
     * observers from older sources.
     */
    public void subscribe() {
        if (currentSubscription != null) {
            cancelSubscription();
        }
        currentSubscription = createSource();
        if (currentSubscription != null) {
            currentSubscription.createResult().observe(resultListener);
        } else {
            Logger3.error(getClass(), "${268}${269}" + getClass().getSimpleName());
        }
    }

    @NonNull
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onLeave() {
        cancelSubscription();
        EventBus3.unregisterListener(this);
        super.onLeave();
    }

    @Override
    public void onEnter() {
        EventBus3.registerListener(this);
        subscribe();
    }

    @Nullable
    public abstract ResultPresenter createSource();
}
