/*
 * Immutable record of an installed package: its label, package and process names, uid, content
 * providers and version code. Identity rests on the package name alone, so two holders with the
 * same package name are equal and hash alike even when the other fields differ. toString yields
 * the package name.
 */
package unnamed;

import android.content.pm.ProviderInfo;

public class PackageInfoHolder
{
	public final String label;
	public final String packageName;
	public final String processName;
	public final int uid;
	public final ProviderInfo[] providers;
	public final int versionCode;

	public PackageInfoHolder(String label, String packageName, String processName, int uid, ProviderInfo[] providers, int packageVersionCode) {
		this.label = label;
		this.packageName = packageName;
		this.processName = processName;
		this.uid = uid;
		this.providers = providers;
		this.versionCode = packageVersionCode;
	}

	public String getLabel() {
		return label;
	}

	public String getPackageName() {
		return packageName;
	}

	public ProviderInfo[] getProviders() {
		return providers;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getUid() {
		return uid;
	}

	public String getProcessName() {
		return processName;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof already rejects null. Both equals and hashCode call methods on packageName,
		// so it must not be null in either holder.
		return obj != null && obj instanceof PackageInfoHolder && ((PackageInfoHolder)obj).getPackageName().equals(this.getPackageName());
	}

	@Override
	public int hashCode() {
		return packageName.hashCode();
	}

	@Override
	public String toString() {
		return packageName;
	}
}
