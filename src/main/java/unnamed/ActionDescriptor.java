package unnamed;

import androidx.annotation.NonNull;

public interface ActionDescriptor extends Descriptor{
    @NonNull
    String getName();
    StringPredicate getIcon();
}
