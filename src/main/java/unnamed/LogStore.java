package unnamed;

import java.util.List;

/**
 * <code>LogStore</code> represents the interface of an event log.<br>
 *
 * @param <TLog> any {@link LogRecord} object
 * @see LogRecord
 */
public interface LogStore<TLog extends LogRecord> {

	/** Closes the event log. */
	void close();

	/** Opens the event log. */
	void open();

	/** Clears the event log. */
	void clear();
	int count();

	TLog getLog(int logId);
	void update(TLog log);
	void delete(TLog log);
	void insert(TLog log);

	List<TLog> getLogs();

	/**
	 * The meaning and order of args are defined by each implementation.
	 */
	List<TLog> queryLogs(String[] args);

}
