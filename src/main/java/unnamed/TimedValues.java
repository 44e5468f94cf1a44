/*
 * Pairs a timestamp with named long values; the given map is stored as is, so later changes to it
 * show through getValues.
 */
package unnamed;

import java.util.HashMap;

public class TimedValues
{
	public HashMap<String, Long> values;
	public long timestamp;

	public TimedValues(long timestamp, HashMap <String, Long> valuesToUpload)
	{
		this.timestamp = timestamp;
		this.values = valuesToUpload;
	}

	public HashMap<String, Long> getValues()
	{
		return values;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
}
