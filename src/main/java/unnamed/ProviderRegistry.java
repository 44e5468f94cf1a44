/*
 * Gathers named values from registered jobs and serves as their component lookup. collectAllItems
 * runs each job with a new EventParamsBuilder built from the property store and license state
 * features. A job that throws is logged and skipped, so the remaining jobs still contribute.
 * groupItemsByKey buckets the collected items by name. onApplicationReload forgets every job, and
 * the lookup methods all delegate to ComponentAccessKt with this registry as context.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProviderRegistry implements ApplicationReloadListener, ComponentProvider4 {
    public List<BaseComponent> jobs = new LinkedList<>();

    public List<NamedValues> collectAllItems() {
        List<NamedValues> allItems = new LinkedList<>();
        for (BaseComponent job : jobs) {
            try {
                // A new builder per job, so each job's params are taken separately and appended in
                // job order.
                EventParamsBuilder startParams = new EventParamsBuilder(getViewModel2(PropertyStoreAdapter.class), getViewModel2(LicenseState2.class));
                job.handle(startParams);
                allItems.addAll(startParams.takeParams());
            } catch (Throwable warning) {
                // Catching Throwable keeps one failing job from stopping the loop.
                Logger3.error(ProviderRegistry.class, "${1430}", warning);
            }
        }
        return allItems;
    }

    public Map<String, List<NamedValues>> groupItemsByKey() {
        Map<String, List<NamedValues>> groupedItems = new HashMap<>();
        List<NamedValues> items = collectAllItems();
        for (NamedValues item : items) {
            // Within each name's list, items keep their collection order.
            if (!groupedItems.containsKey(item.getName())) {
                groupedItems.put(item.getName(), new ArrayList<NamedValues>());
            }
            groupedItems.get(item.getName()).add(item);
        }
        return groupedItems;
    }

    public void registerJob(BaseComponent handler) {
        jobs.add(handler);
    }

    @Override
    public void onApplicationReload() {
        // Jobs must be registered again after a reload.
        jobs.clear();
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
