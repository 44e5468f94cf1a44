package unnamed;

/**
 * Receives refresh start and finish, and reports whether a refresh is running.
 */
public interface RefreshListener {

	void onRefresh();

	boolean isRefreshing();

	void onRefreshFinished();
}
