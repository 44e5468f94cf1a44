/*
 * Maps a URI to an upgrade source by finding each constant's domain text inside the URI's full
 * string.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Source of an upgrade, detected from the text of a URI.
 */
public enum UpgradeSource
{
	UNDEFINED(""),
	TELEKOM("partner-carrier.example"),
	UPGRADE("mobile-security-android"),
	EIS_UPGRADE("internet-security");

	UpgradeSource(String domain)
	{
		this.domain = domain;
	}

	public static UpgradeSource fromUri(@NonNull Uri uri)
	{
		return UpgradeSource.fromString(uri.toString());
	}

	public static UpgradeSource fromString(@NonNull String uri)
	{
		UpgradeSource upgradeSource = UNDEFINED;

		// Constants are checked in declaration order and the first match wins; UNDEFINED is
		// skipped, and it is also the result when nothing matches.
		for (UpgradeSource source : values())
		{
			if (source == UNDEFINED)
			{
				continue;
			}
			if (uri.contains(source.getDomain()))
			{
				upgradeSource = source;
				break;
			}
		}
		return upgradeSource;
	}

	public final String domain;

	public final String getDomain()
	{
		return domain;
	}
}
