package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages
{
    @NonNull
    public static ItemListSource createDefault() {
        return fromArray(new ConfigSource.DefaultConfigSource());
    }
    
    @NonNull
    public static ItemListSource fromArray(@NonNull final ConfigSource... array) {
        // Arrays.asList wraps the array, but the constructor copies it. Changing the array
        // afterwards has no effect.
        return new CaptureStageList(Arrays.asList(array));
    }
    
    @NonNull
    public static ItemListSource fromList(@NonNull final List<ConfigSource> list) {
        return new CaptureStageList(list);
    }
    
    public static final class CaptureStageList implements ItemListSource
    {
        public final List<ConfigSource> stages;
        
        public CaptureStageList(final List<ConfigSource> list) {
            // A null or empty list is rejected. The list is copied and wrapped, so later changes
            // by the caller do not show, and changes through getItems throw
            // UnsupportedOperationException.
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            this.stages = Collections.unmodifiableList(new ArrayList<ConfigSource>(list));
        }
        
        @Override
        public List<ConfigSource> getItems() {
            return this.stages;
        }
    }
}
