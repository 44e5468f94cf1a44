package unnamed;

/**
 * What QueueState.getQueueInfo reports about the queue. Declares nothing: no code in the tree
 * implements QueueState or reads this info, so none of its members is known.
 */
@Deprecated
public interface QueueInfo {
}
