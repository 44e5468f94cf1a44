/*
 * Handler declaration that also exposes a non-null name and an icon predicate.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ActionDescriptor extends HandlerDeclaration {
    @NonNull
    String getName();
    StringPredicate getIcon();
}
