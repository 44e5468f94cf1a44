/*
 * Value object holding one purchase token, built through the nested Builder, which will not build
 * without a token.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Purchase2 {
    public String purchaseToken;

    public Purchase2() {
    }

    public static Purchase2.Builder builder() {
        return new Purchase2.Builder();
    }

    /**
     * Static setter that also returns the token; build uses it to fill the new instance.
     */
    public static String setPurchaseToken(Purchase2 purchase, String token) {
        purchase.purchaseToken = token;
        return token;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder() {
        }

        public final Purchase2 build() {
            // A null token throws IllegalArgumentException; any non-null string, including an
            // empty one, is accepted.
            if (this.purchaseToken != null) {
                Purchase2 resource = new Purchase2();
                Purchase2.setPurchaseToken(resource, this.purchaseToken);
                return resource;
            } else {
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }

        public final Purchase2.Builder setPurchaseToken(@NonNull String token) {
            this.purchaseToken = token;
            return this;
        }
    }
}
