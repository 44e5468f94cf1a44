package unnamed;

public final class ZeroScoreHelper
{

	/**
	 * Always returns 0 and ignores its argument, including null.
	 */
	public static int zero(PayloadSource s)
	{
		return 0;
	}
}
