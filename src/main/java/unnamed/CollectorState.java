package unnamed;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What a FileCollector gathers from one extraction: the files it was handed, and whether every
 * one of them was complete (true until one is not).
 */
public final class CollectorState {
    public final Set<File> files = new HashSet<>();
    public final AtomicBoolean complete = new AtomicBoolean(true);
}
