package unnamed;

/**
 * Asked by a {@link GuardedFragmentTransaction} before it commits. A guard that vetoes a
 * transaction may keep it and commit it later through {@link #commitPending()}.
 */
public interface TransactionGuard {

    /**
     * @return true when the transaction may commit now, false to hold it back
     */
    boolean shouldCommit(GuardedFragmentTransaction transaction);

    /**
     * Commits the transaction held back by the last veto, if any.
     */
    void commitPending();
}
