/*
 * Contract that EventUploader uses to send a BackendRequest and get back a SyncResult.
 */
package unnamed;

/** The backend interface */
public interface TransportBackend {

    EventParams transform(EventParams eventParams);

    SyncResult send(BackendRequest backendRequest);

}
