/*
 * States of an update check, from running to a new version ready to install.
 */
package unnamed;

public enum UpdateStatus {
    IN_PROGRESS,
    UP_TO_DATE,
    NEW_VERSION_AVAILABLE_ON_ESET_SERVER,
    NEW_VERSION_DOWNLOADING,
    NEW_VERSION_READY_TO_UPDATE
}
