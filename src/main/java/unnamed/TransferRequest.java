/*
 * Pairs one TransferType with a Callback3 handler set at construction, while the payload starts
 * null and is attached later through setPayload. Only the handler is final, and all three fields
 * are public.
 */
package unnamed;

public class TransferRequest {

    public final Callback3 handler;
    public TransferType transferType;
    public Object payload;

    public TransferRequest(TransferType transferType, Callback3 handler) {
        this.transferType = transferType;
        this.handler = handler;
    }

    public Callback3 getHandler() {
        return handler;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public enum TransferType {
        IMPORT_SETTINGS,
        IMPORT_POLICY,
        IMPORT_SETTINGS_FROM_FILE,
        EXPORT_SETTINGS,
        GET_SETTINGS_KEY_ITEMS,
        COPY_TO_HISTORY_DIRECTORY,
        GET_HISTORY,
    }
}
