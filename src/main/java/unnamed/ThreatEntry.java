/*
 * Mutable record of a threat's optional name and description, and of its category. The category
 * starts as WifiSecurityType.UNKNOWN, so getCategory has a value before setCategory is called.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThreatEntry {
    @Nullable
    public String name;
    @Nullable
    public String description;
    @NonNull
    public WifiSecurityType category = WifiSecurityType.UNKNOWN;

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public WifiSecurityType getCategory() {
        return category;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setCategory(@NonNull WifiSecurityType category) {
        this.category = category;
    }


}
