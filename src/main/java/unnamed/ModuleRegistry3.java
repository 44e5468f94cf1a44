/*
 * Keeps one AbstractLogger instance per class and routes calls to it, buffering calls that cannot
 * be delivered. sendToModule delivers only through getModule, which returns only active entries.
 * Otherwise cacheCall appends the arguments, tagged "(CACHED)", to a static per-class buffer that
 * keeps at most 100 calls. registerModule creates the class reflectively and replays any buffered
 * calls into the new instance. setEnabled switches between marking every entry active and clearing
 * the flag on modules whose own isEnabled is true.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ModuleRegistry3 implements ApplicationReloadListener {

	/**
	 * Static, so the buffered calls are shared by every ModuleRegistry3 instance and outlive any
	 * single registry.
	 */
	public static HashMap<Class<? extends AbstractLogger>, Vector<Object[]>> cachedCalls = new HashMap<>();

	public Hashtable<Class<? extends AbstractLogger>, ModuleRegistry3.ModuleEntry> modules = new Hashtable<>();
	public boolean enabled;

	public static void clearCache() {
		cachedCalls.clear();
	}

	public static void replayCached(Class<? extends AbstractLogger> module, AbstractLogger instance) {
		// A buffer must exist for the module: with no entry, get returns null and the loop throws
		// NullPointerException. registerModule checks containsKey before calling this.
		for (Object[] args : cachedCalls.get(module)) {
			instance.logError(args);
		}
		cachedCalls.remove(module);
	}

	public static void cacheCall(Class<? extends AbstractLogger> module, Object... args) {
		Vector<Object[]> store = cachedCalls.get(module);
		if (store == null) {
			store = new Vector<>(100);
			cachedCalls.put(module, store);
		}

		// Copies args into an ArrayList so the marker can be appended, because the list from
		// Arrays.asList has a fixed size.
		List<Object> newCall = new ArrayList<>(Arrays.asList(args));
		newCall.add("(CACHED)");
		store.add(newCall.toArray());

		// Drops the oldest call once the buffer passes 100. For example, the 101st add makes the
		// size 101 and removes index 0, leaving the latest 100 calls.
		if (store.size() > 100) {
			store.remove(0);
		}
	}

	@Override
	public void onApplicationReload() {

	}

	@KeepForTests
	public void setAllActive() {
		Iterator<Map.Entry<Class<? extends AbstractLogger>, ModuleRegistry3.ModuleEntry>> it = modules.entrySet().iterator();
		while (it.hasNext()) {
			ModuleRegistry3.ModuleEntry module = it.next().getValue();
			module.active = true;
		}
	}

	@KeepForTests
	public void dispatchAll() {
		// Flushes each module, then empties the whole static buffer, including calls buffered for
		// classes that are not registered here.
		Iterator<Map.Entry<Class<? extends AbstractLogger>, ModuleRegistry3.ModuleEntry>> it = modules.entrySet().iterator();
		while (it.hasNext()) {
			ModuleRegistry3.ModuleEntry entry = it.next().getValue();
			entry.getModule().flush();
		}
		clearCache();
	}

	/**
	 * Calls renameInBackground only when a module of this type is registered and active. A null
	 * type, or a missing or inactive module, does nothing.
	 */
	public void renameNOT_AN_ENTRY(Class<? extends FileRenameTask> type) {
		if (type == null) {
			return;
		}
		FileRenameTask module = getModule(type);
		if (module != null) {
			module.renameInBackground();
		}
	}

	public final void deactivateAll() {
		Iterator<Map.Entry<Class<? extends AbstractLogger>, ModuleRegistry3.ModuleEntry>> it = modules.entrySet().iterator();
		while (it.hasNext()) {
			ModuleRegistry3.ModuleEntry module = it.next().getValue();
			// isIdle is true for a module that is not enabled, so this clears active only on
			// modules whose own isEnabled is true. Disabled modules keep their flag.
			if (!isIdle(module.getModule())) {
				module.active = false;
			}
		}
	}

	/**
	 * Returns null both for unregistered types and for registered but inactive ones, and
	 * sendToModule treats the two cases the same way.
	 */
	public <T extends AbstractLogger> T getModule(Class<T> type) {
		ModuleRegistry3.ModuleEntry entry = modules.get(type);
		if (entry != null && entry.isActive()) {
			return (T) entry.getModule();
		}
		return null;
	}

	/**
	 * @return true if the module is not enabled.
	 */
	public boolean isIdle(AbstractLogger module) {
		return !module.isEnabled();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void sendToModule(Class<? extends AbstractLogger> type, Object... args) {
		if (type == null) {
			return;
		}
		AbstractLogger module = getModule(type);
		if (module != null) {
			module.logError(args);
		} else {
			// Calls to an inactive module are buffered as well. Replay happens only in
			// registerModule, and only on the first registration of a type.
			cacheCall(type, args);
		}
	}

	public void dispatchToAll(String tag) {
		Iterator<ModuleRegistry3.ModuleEntry> it = modules.values().iterator();
		while (it.hasNext()) {
			ModuleRegistry3.ModuleEntry entry = it.next();
			// Each module is called inside its own try block, so one failure is logged and the
			// remaining modules still run. resetAll below follows the same pattern.
			try {
				entry.module.isLoggable(tag);
			} catch (Exception e) {
				Logger3.error(getClass(), "${29}", e);
			}
		}
	}

	public void resetAll() {
		Iterator<ModuleRegistry3.ModuleEntry> it = modules.values().iterator();
		while (it.hasNext()) {
			ModuleRegistry3.ModuleEntry entry = it.next();
			try {
				entry.module.reset();
			} catch (Exception e) {
				Logger3.error(getClass(), "${30}", e);
			}
		}
	}

	public ModuleRegistry3 registerModule(Class<? extends AbstractLogger> type) {
		try {
			// Duplicate registrations are ignored, and the existing instance keeps its active
			// flag.
			if (!modules.containsKey(type)) {
				// Needs a public no-argument constructor. If instantiation fails, the error is
				// logged and nothing is added to modules.
				AbstractLogger instance = type.newInstance();
				ModuleRegistry3.ModuleEntry module = new ModuleRegistry3.ModuleEntry(instance);
				// A module whose isEnabled is false starts active. An enabled module starts
				// inactive, so its calls are buffered until setAllActive runs.
				if (isIdle(instance)) {
					module.active = true;
				}
				modules.put(type, module);
				// Buffered calls are replayed straight into the instance, even when its entry is
				// inactive, and the buffer for that class is then removed.
				if (cachedCalls.containsKey(type)) {
					replayCached(type, instance);
				}
			}
		} catch (Exception e) {
			Logger3.error(ModuleRegistry3.class, "${25}", e);
		}
		return this;
	}

	public void setEnabled(boolean enabled) {
		// Acts only when the value changes. true marks every entry active, and false clears active
		// on enabled modules.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				setAllActive();
			} else {
				deactivateAll();
			}
		}
	}

	/**
	 * Pairs a module with its delivery flag. It is an inner class, so each entry also holds a
	 * reference to its registry.
	 */
	public class ModuleEntry {

		public AbstractLogger module;

		/**
		 * Whether calls are delivered to the module.
		 */
		public boolean active;

		public ModuleEntry(AbstractLogger module) {
			this.module = module;
		}

		public AbstractLogger getModule() {
			return module;
		}

		public boolean isActive() {
			return active;
		}

	}

}
