package unnamed;

/**
 * Callback receiving an encrypted message together with its result status.
 */
public interface ResultListener4 {
    void onResult(EncryptedMessage encryptedMessage, ResultCallback callback);
}
