/*
 * Names a debug log category by its tag and holds a mutable static prefix string.
 */
package unnamed;

public class ApplicationLogCategory extends DebugLogFile
{
	@Override
	public String getTag()
	{
		return "application_log";
	}

	public static String logPrefix = "SC: ";
}
