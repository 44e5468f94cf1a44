package unnamed;

/**
 * Immutable holder. The constructor takes valid before message, unlike the field order.
 */
public class ProductInfo {
    public final ProductStatus status;
    public final String message;
    public final boolean valid;

    public ProductInfo(ProductStatus status, boolean valid, String message) {
        this.status = status;
        this.message = message;
        this.valid = valid;
    }

    public ProductStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return valid;
    }
}
