/*
 * Declares boolean queries on trial, grace, pending and lock status as a BaseCallback type.
 */
package unnamed;

public interface TrialState extends BaseCallback {
    boolean isGraceActive();

    boolean isLocked();

    boolean isPending();

    boolean isTrialActive();

    boolean isTrialAvailable();

    boolean isTrialExpired();
}
