/*
 * Adapts a ScanInfo to ItemMetadata by passing the owner and timestamp through to it, while the
 * code is fixed at 0 whatever the ScanInfo holds.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DelegatingSettings implements ItemMetadata {
    public final ScanInfo delegate;

    public DelegatingSettings(@NonNull ScanInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public IntegerMap getOwner() {
        return delegate.getSource();
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public int getCode() {
        return 0;
    }

}
