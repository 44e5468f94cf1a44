package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.List;
import java.util.Set;

/**
 * Value class behind DeviceSizeTable.SizeRule, in the form the AutoValue processor would generate
 * (the build runs without annotation processing).
 */
final class AutoValue_DeviceSizeTable_SizeRule extends DeviceSizeTable.SizeRule {
    private final Set<Integer> formats;
    private final Range<Integer> sdkRange;
    private final List<Size> sizes;

    AutoValue_DeviceSizeTable_SizeRule(Set<Integer> formats, Range<Integer> sdkRange, List<Size> sizes) {
        if (formats == null) {
            throw new NullPointerException("Null formats");
        }
        if (sdkRange == null) {
            throw new NullPointerException("Null sdkRange");
        }
        if (sizes == null) {
            throw new NullPointerException("Null sizes");
        }
        this.formats = formats;
        this.sdkRange = sdkRange;
        this.sizes = sizes;
    }

    @Override
    public Set<Integer> getFormats() {
        return formats;
    }

    @Override
    public Range<Integer> getSdkRange() {
        return sdkRange;
    }

    @Override
    public List<Size> getSizes() {
        return sizes;
    }

    @Override
    public String toString() {
        return "SizeRule{formats=" + formats + ", sdkRange=" + sdkRange + ", sizes=" + sizes + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceSizeTable.SizeRule)) {
            return false;
        }
        DeviceSizeTable.SizeRule that = (DeviceSizeTable.SizeRule) o;
        return formats.equals(that.getFormats()) && sdkRange.equals(that.getSdkRange()) && sizes.equals(that.getSizes());
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ formats.hashCode();
        h = (h * 1000003) ^ sdkRange.hashCode();
        return (h * 1000003) ^ sizes.hashCode();
    }
}
