/*
 * Helper factories that wrap one or more capture stages in a CaptureBundle; createDefault wraps a
 * single default stage.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CaptureBundle;
import androidx.camera.core.impl.CaptureStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages
{
    @NonNull
    public static CaptureBundle createDefault() {
        return fromArray(new CaptureStage.DefaultCaptureStage());
    }
    
    @NonNull
    public static CaptureBundle fromArray(@NonNull final CaptureStage... array) {
        return new CaptureStageList(Arrays.asList(array));
    }
    
    @NonNull
    public static CaptureBundle fromList(@NonNull final List<CaptureStage> list) {
        return new CaptureStageList(list);
    }
    
    public static final class CaptureStageList implements CaptureBundle
    {
        public final List<CaptureStage> stages;
        
        /**
         * Rejects null or empty input, so fromArray with no arguments throws. The list is copied
         * before being wrapped read-only, so later changes to the caller's list do not reach the
         * bundle and nobody can modify the stages through it.
         */
        public CaptureStageList(final List<CaptureStage> list) {
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            this.stages = Collections.unmodifiableList(new ArrayList<CaptureStage>(list));
        }
        
        @Override
        public List<CaptureStage> getCaptureStages() {
            return this.stages;
        }
    }
}
