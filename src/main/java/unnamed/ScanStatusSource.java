package unnamed;

/**
 * Reports whether a scan is finished, and its status as a message.
 */
public interface ScanStatusSource
{

    boolean isFinished();

    ProtoMessage getStatus();
}
