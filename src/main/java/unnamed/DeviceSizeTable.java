/*
 * Holds per-device lists of output sizes, keyed by brand, device, model and variant, and says
 * which sizes apply to the running device for a given image format. getSupportedSizes builds a key
 * from the Build fields and the caller's variant and looks it up in a sorted map whose comparator
 * treats the model "allmodels" as matching any model. It then concatenates the sizes of every rule
 * whose format set and SDK range both admit the request.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.os.Build;
import android.util.Range;
import android.util.Size;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final public class DeviceSizeTable {
    
    /**
     * android.util.Range bounds are inclusive, so this admits every SDK level from 0 up to
     * Integer.MAX_VALUE.
     */
    final public static Range<Integer> ANY_RANGE = new Range<>(0, Integer.MAX_VALUE);
    
    final public static Map<DeviceKey, List<SizeRule>> SIZES_BY_DEVICE =
        new TreeMap<>(new Comparator<DeviceKey>() {
            @Override
            public int compare(final DeviceKey k0, final DeviceKey k1) {

                // The steps below use case-sensitive String.compareTo, so Build.BRAND and
                // Build.DEVICE must match the table's spelling exactly.
                if (k0.equals(k1)) {
                    return 0;
                }

                // brand
                int cmp = k0.getBrand().compareTo(k1.getBrand());
                if (cmp != 0) {
                    return cmp;
                }

                // device
                cmp = k0.getDevice().compareTo(k1.getDevice());
                if (cmp != 0) {
                    return cmp;
                }

                // model
                if (!"allmodels".equals(k0.getModel())
                    && !"allmodels".equals(k1.getModel())) {
                    // Model is compared only when neither key uses the wildcard. For example, a
                    // running key (OnePlus, OnePlus6, X1, 0) against the stored (OnePlus,
                    // OnePlus6, allmodels, 0): brand and device tie, the model step is skipped,
                    // the variant ties, so compare returns 0 and the lookup hits.
                    cmp = k0.getModel().compareTo(k1.getModel());
                    if (cmp != 0) {
                        return cmp;
                    }
                }

                // variant
                cmp = k0.getVariant().compareTo(k1.getVariant());
                if (cmp != 0) {
                    return cmp;
                }

                return 0;
            }
        });
    
    static {
        // Each entry pairs one device with a single rule: JPEG only, any SDK level, and two sizes
        // listed largest first.
        SIZES_BY_DEVICE.put(
            DeviceKey.of("OnePlus", "OnePlus6T", "allmodels", "0"),
            Collections.singletonList(SizeRule.create(
                Collections.singleton(ImageFormat.JPEG),
                ANY_RANGE,
                Arrays.asList(
                    new Size(4160, 3120),
                    new Size(4000, 3000)))));
        SIZES_BY_DEVICE.put(
            DeviceKey.of("OnePlus", "OnePlus6", "allmodels", "0"),
            Collections.singletonList(SizeRule.create(
                Collections.singleton(ImageFormat.JPEG),
                ANY_RANGE,
                Arrays.asList(
                    new Size(4160, 3120),
                    new Size(4000, 3000)))));
    }
    
    @NonNull
    public static List<Size> getSupportedSizes(
        @NonNull String variant, int imageFormat) {
        // With no table entry the result is the shared immutable empty list, so callers must not
        // add to it.
        List<Size> filtered = Collections.emptyList();
        DeviceKey key = DeviceKey.of(
            Build.BRAND,
            Build.DEVICE,
            Build.MODEL,
            variant);
        if (SIZES_BY_DEVICE.containsKey(key)) {
            final List<SizeRule> rules = SIZES_BY_DEVICE.get(key);
            // A fresh list is built for each matching call, so that result can be modified by the
            // caller.
            filtered = new ArrayList<>();
            for (SizeRule rule : rules) {
                if (rule.getFormats().contains(imageFormat)
                    && rule.getSdkRange().contains(Build.VERSION.SDK_INT)) {
                    // Sizes from several matching rules are appended in rule order, and duplicates
                    // across rules are kept.
                    filtered.addAll(rule.getSizes());
                }
            }
        }
        return filtered;
    }
    
    /**
     * AutoValue generates the value class named in create, with value-based equals and hashCode
     * over the three properties.
     */
    @AutoValue
    public abstract static class SizeRule {
        @NonNull
        public static SizeRule create(
            Set<Integer> formats,
            Range<Integer> sdkRange,
            List<Size> sizes) {
            return new AutoValue_DeviceSizeTable_SizeRule(
                formats,
                sdkRange,
                sizes);
        }
        
        // image formats this rule applies to
        public abstract Set<Integer> getFormats();
        
        // SDK versions this rule applies to
        public abstract Range<Integer> getSdkRange();
        
        // sizes listed for the matching formats and SDK versions
        public abstract List<Size> getSizes();
    }
}
