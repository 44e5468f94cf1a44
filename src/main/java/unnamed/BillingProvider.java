package unnamed;

public interface BillingProvider {

    /**
     * The only member: implementations supply the billing object.
     */
    io.b getBilling();
}
