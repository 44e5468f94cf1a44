/*
 * Calls enrichSamples on the given list inside call and returns that same list instance. This lets
 * an executor run the enrichment and hand the list back.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListSaveCallable implements Callable {

    public final SampleUploadViewModel repository;
    public final List items;

    public ListSaveCallable(SampleUploadViewModel repository, List items) {
        this.repository = repository;
        this.items = items;

    }

    @Override
    public final Object call() {
        SampleUploadViewModel repository = this.repository;
        List items = this.items;
        repository.enrichSamples(items);
        return items;
    }
}
