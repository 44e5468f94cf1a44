/*
 * Keeps a set of packages that act as phone apps: dialer or call activities, missed-call
 * notification receivers, in-call services and call-screening services, all resolved through
 * PackageManager. The set is rebuilt in onPrepare and on two handler events, and a third event
 * removes one package. isFeatureEnabled answers by membership in the current set.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.telecom.CallScreeningService;
import android.telecom.InCallService;
import android.telecom.TelecomManager;

import com.quanorix.framework.commands.Handler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneAppsTracker extends AbstractFeatureHandler implements FeatureChecker {

	/**
	 * Null until the first refresh, so isFeatureEnabled returns false for every package before
	 * onPrepare.
	 */
	public Set<String> allowedPackages;

	@Override
	public void onPrepare() {
		super.onPrepare();
		refreshAllowedPackages();
	}

	public final PackageManager getPackageManager() {
		return getApplicationContext().getPackageManager();
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "${1520}")
	public void onFirstEvent(AppPackage event)  {
		refreshAllowedPackages();
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "${1519}")
	public void onSecondEvent(AppPackage event)  {
		refreshAllowedPackages();
	}

	@Handler(declaredIn = PreferenceKeys2.class, key = "${1521}")
	public void onPackageRemoved(String pkg)  {
		// Removes from the existing set without re-querying; a package that is not in the set is
		// ignored.
		if (allowedPackages != null) {
			allowedPackages.remove(pkg);
		}
	}

	/**
	 * Flags 0 adds no extra match flags; entries without activityInfo are skipped, and duplicates
	 * collapse in the set.
	 */
	public final Set<String> queryActivityPackages(Intent intent) {
		Set<String> pkgs = new HashSet<>();
		List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
		if (activities != null) {
			for (ResolveInfo activity : activities) {
				ActivityInfo activityInfo = activity.activityInfo;
				if (activityInfo != null) {
					pkgs.add(activityInfo.packageName);
				}
			}
		}
		return pkgs;
	}

	public final Set<String> queryServicePackages(Intent intent) {
		Set<String> pkgs = new HashSet<>();
		List<ResolveInfo> services = getPackageManager().queryIntentServices(intent, 0);
		if (services != null) {
			for (ResolveInfo service : services) {
				ServiceInfo serviceInfo = service.serviceInfo;
				if (serviceInfo != null) {
					pkgs.add(serviceInfo.packageName);
				}
			}
		}
		return pkgs;
	}

	public final Set<String> queryReceiverPackages(Intent intent) {
		Set<String> pkgs = new HashSet<>();
		// Receivers report through activityInfo, as activities do, not through serviceInfo.
		List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(intent, 0);
		if (receivers != null) {
			for (ResolveInfo receiver : receivers) {
				ActivityInfo activityInfo = receiver.activityInfo;
				if (activityInfo != null) {
					pkgs.add(activityInfo.packageName);
				}
			}
		}
		return pkgs;
	}

	public final Set<String> telecomScreeningPackages() {
		Set<String> pkgs = new HashSet<>();
		// CallScreeningService exists only from API 24, so older devices contribute nothing here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			pkgs.addAll(queryServicePackages(new Intent(CallScreeningService.SERVICE_INTERFACE)));
		}
		return pkgs;
	}

	public final Set<String> dialerPackages() {
		// Uses double-brace initialisation: an anonymous HashSet subclass fills itself with the
		// results of both queries.
		return new HashSet<String>() {{
			addAll(queryActivityPackages(new Intent(Intent.ACTION_DIAL)));
			// The tel: URI lets activities whose ACTION_CALL filter requires a tel data scheme
			// match the query.
			addAll(queryActivityPackages(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"))));
		}};
	}

	public final Set<String> inCallServicePackages() {
		Set<String> pkgs = new HashSet<>();
		// InCallService exists only from API 23, hence the M check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			pkgs.addAll(queryServicePackages(new Intent(InCallService.SERVICE_INTERFACE)));
		}
		return pkgs;
	}

	public final Set<String> missedCallPackages() {
		Set<String> pkgs = new HashSet<>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			pkgs.addAll(queryReceiverPackages(new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)));
		}
		return pkgs;
	}

	public final Set<String> collectAllowedPackages() {
		Set<String> pkgs = new HashSet<>();
		// Catching Throwable keeps whatever was gathered before a failure, so a refresh can yield
		// a partial or empty set instead of throwing.
		try {
			pkgs.addAll(dialerPackages());
			pkgs.addAll(missedCallPackages());
			pkgs.addAll(inCallServicePackages());
			pkgs.addAll(telecomScreeningPackages());
		} catch (Throwable x) {
			Logger3.error(getClass(), "${1304}", x);
		}
		return pkgs;
	}

	public final void refreshAllowedPackages() {
		// Replaces the whole set, so any earlier removals by onPackageRemoved are discarded.
		allowedPackages = collectAllowedPackages();
	}

	@Override
	public boolean isFeatureEnabled(String pkg) {
		return allowedPackages != null && allowedPackages.contains(pkg);
	}

	@Override
	public Class<? extends BaseCallback> getComponentClass() {
		return FeatureChecker.class;
	}
}
