/*
 * Returns the package names of enabled notification listeners, read from the secure setting
 * enabled_notification_listeners. The raw setting string and the parsed set are cached together
 * under one lock, so the string is parsed again only when it changes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides information about notification listeners.
 */
public final class NotificationListenerUtils
{
	@GuardedBy("sEnabledNotificationListenersLock")
	public static Set<String> cachedPackages = new HashSet<>();

	@GuardedBy("sEnabledNotificationListenersLock")
	public static String cachedListenersSetting;

	public static final Object sEnabledNotificationListenersLock = new Object();

	@NonNull
	public static Set<String> getEnabledListenerPackages(@NonNull Context context)
	{
		final String enabledNotificationListeners = Settings.Secure.getString(context.getContentResolver(),
				"enabled_notification_listeners");

		synchronized(sEnabledNotificationListenersLock)
		{
			// A null setting, or one equal to the cached string, returns the cached set, which
			// starts empty.
			if(enabledNotificationListeners != null && !enabledNotificationListeners.equals(cachedListenersSetting))
			{
				// Entries are colon-separated flattened component names; ones that do not
				// unflatten, such as empty entries, are skipped, and components of one package
				// collapse, e.g. "a/.X:a/.Y" gives {a}.
				final String[] listeners = enabledNotificationListeners.split(":", -1);
				Set<String> packages = new HashSet<>(listeners.length);

				for(String listenerFlattened : listeners)
				{
					final ComponentName listener = ComponentName.unflattenFromString(listenerFlattened);
					if(listener != null)
					{
						packages.add(listener.getPackageName());
					}
				}

				cachedPackages = packages;
				cachedListenersSetting = enabledNotificationListeners;
			}

			return cachedPackages;
		}
	}
}
