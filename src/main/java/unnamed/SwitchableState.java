package unnamed;

/**
 * Abstract switchable state which takes its on/off switch from a preference
 * and its state value from the subclass. The last state value is cached
 * together with a flag telling whether the last update changed it.
 */
public abstract class SwitchableState {
	/**
	 * Source of value to determine whether switchable state is on or off.
	 */
	public Preference<Boolean> stateSource;

	/**
	 * Cached state value of switchable state.
	 */
	public ToggleState cachedState;

	/**
	 * True when the last update changed the state value; true before the
	 * first update.
	 */
	public boolean stateChanged = true;

	/**
	 * Creates switchable state with state source as given key.
	 *
	 * @param keySource Preference holding the on/off switch.
	 */
	public SwitchableState(Preference<Boolean> keySource)
	{
		stateSource = keySource;
	}

	/**
	 * @return Cached value of this feature. Note that this method may
	 *         return null - use carefully.
	 */
	public ToggleState getCachedState()
	{
		return cachedState;
	}

	/**
	 * @return True when switchable state is on.
	 */
	public final boolean isActive()
	{
		// Both conditions must hold: the preference is true and the subclass allows toggling.
		return SettingsAccess2.getValue(stateSource) && canToggle();
	}

	public boolean hasChanged()
	{
		return stateChanged;
	}

	/**
	 * This method is intended to be overridden by subclasses depending on logic
	 * required by subclass implementation.
	 *
	 * @return True can change state.
	 */
	public boolean canToggle()
	{
		return true;
	}

	/**
	 * Determines whether the state is on by checking cached state.
	 *
	 * @return True when state is on.
	 */
	public boolean isStateOn()
	{
		// A null cache counts as off.
		return isActive() && cachedState != null && cachedState.isEnabled();
	}

	/**
	 * Updates cached state value of state switch.
	 *
	 * @return New state value which has been cached.
	 */
	public ToggleState updateState()
	{
		// When no update happens, a fresh off state is returned, and neither the cache nor
		// stateChanged is touched.
		ToggleState newState = new BooleanSwitchState(false);

		if(shouldUpdate())
		{
			newState = createState();

			// Current state is not yet established
			if(cachedState == null)
			{
				// The first update always counts as a change.
				stateChanged = true;
			} else
			{
				// Determine if state value changed
				stateChanged = cachedState.isEnabled() != newState.isEnabled();
			}

			// Sent on every update, whether or not the value changed, and before cachedState is
			// replaced.
			ServiceLocator2.getModule(AndroidVersion.class).notifyStateChanged();

			// Update cache state value
			cachedState = newState;
		}

		return newState;
	}

	/**
	 * Refresh application for current state value.
	 */
	public void refresh()
	{
		if(isActive())
		{
			applyOn();
		} else
		{
			applyOff();
		}
	}

	/**
	 * Replaces the cached state with an off state and marks the state as
	 * changed.
	 */
	public void reset()
	{
		// After a reset the cache is not null, so the next update compares against this off value.
		cachedState = new BooleanSwitchState(false);
		stateChanged = true;
	}
	
	/**
	 * If state should be updated before first refresh.
	 *
	 * @return True when should update.
	 */
	public boolean shouldUpdate()
	{
		// By default the state is updated only while the switch is active.
		return isActive();
	}
	
	/**
	 * This method enables or disables state switch and refreshes the
	 * application for it; when disabled the cached state is reset.
	 *
	 * @param enabled True if the state switch is to be enabled, false otherwise.
	 */
	public void setEnabled(boolean enabled)
	{
		SettingsAccess2.putValue(stateSource, enabled);
		// refresh runs before reset, so applyOff still sees the old cached state.
		refresh();
		if(!enabled)
		{
			// Only disabling resets the cache; enabling keeps the cached state.
			reset();
		}
	}

	/**
	 * @return New state value of switchable state.
	 */
	public abstract ToggleState createState();

	/**
	 * Called on refresh while the switch is on.
	 */
	public abstract void applyOn();

	/**
	 * Called on refresh while the switch is off.
	 */
	public abstract void applyOff();
}
