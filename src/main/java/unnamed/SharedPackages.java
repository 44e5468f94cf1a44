/*
 * Groups package names that belong together, using a fixed table, built on first use, that maps an
 * app package to the packages it shares. getPackageGroup compares case-insensitively against table
 * keys and members. getSharedPackagesFor looks up by key only.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SharedPackages {
	public static Map<String, Set<String>> cachedSharedPackages;

	@NonNull
	public static Map<String, Set<String>> createDefaultSharedPackages() {
		//noinspection serial
		return new HashMap<String, Set<String>>() {{
			put("com.google.android.apps.walletnfcrel", Collections.singleton("com.google.android.gms"));
		}};
	}

	@NonNull
	public static Map<String, Set<String>> getSharedPackages() {
		if (cachedSharedPackages == null) {
			cachedSharedPackages = createDefaultSharedPackages();
		}
		return cachedSharedPackages;
	}

	@NonNull
	public static Set<String> getPackageGroup(@NonNull String packageName) {
		Set<String> packageNames = new HashSet<>();
		// The input is always included as given, so a match that differs in case can leave two
		// spellings in the set.
		packageNames.add(packageName);

		for (Map.Entry<String, Set<String>> entry : getSharedPackages().entrySet()) {
			String appPackage = entry.getKey();
			Set<String> sharedPackages = entry.getValue();
			if (appPackage.equalsIgnoreCase(packageName) || CollectionUtils.containsIgnoreCase(sharedPackages, packageName)) {
				packageNames.add(appPackage);
				packageNames.addAll(sharedPackages);
				// Only the first matching entry is merged; later entries are not checked.
				break;
			}
		}

		return packageNames;
	}

	@NonNull
	public static Set<String> getSharedPackagesFor(@NonNull String packageName) {
		Set<String> packages = getSharedPackages().get(packageName);
		// Exact-case key lookup, so a package that appears only as a member gets an empty set.
		return packages != null ? packages : Collections.<String>emptySet();
	}
}
