/*
 * Navigation record that starts a wizard for pageClass through the host looked up from the
 * ConfigSource2. saveState asks that host for controller and fragment state and nests each, as
 * bytes, under a StateKey in one outer bundle; execute and restoreStateWithoutController unpack
 * that layout before starting the wizard.
 */
package unnamed;

/**
 * Navigation record that opens a page of pageClass and carries the host's controller and fragment
 * state through saveState and execute.
 */
public class OpenPageRequest<T extends WizardPage> extends NavigationRecord
{
	/**
	 * Keys of the outer bundle written by saveState and read by execute; each value is itself a
	 * serialized EnumBundle.
	 */
	public enum StateKey
	{
		CONTROLLER_STATE,
		FRAGMENT_STATE
	}

	public static int FLAG_ONE = 2;
	public static int FLAG_TWO = 4;

	public RangeRule primaryRef = null;
	public RangeRule secondaryRef = null;
	public EnumKeyedBuilder<ExtraKey> pageParams;
	public Class<? extends BaseDialogFragment> targetClass;
	public int requestCode;

	public final Class<T> pageClass;

	/**
	 * A null pageClass is logged but still stored, and the position argument becomes the request
	 * code.
	 */
	public OpenPageRequest(Class<T> pageClass, int position)
	{
		if(pageClass == null)
		{
			Logger3.error(OpenPageRequest.class, "${906}");
		}

		this.pageClass = pageClass;
		this.requestCode = position;

		setFlags(1);
	}

	@Override
	public String getDescription()
	{
		return "OpenPage " + pageClass.getSimpleName();
	}

	@Override
	public void execute(ConfigSource2 configSource, ItemInfo itemInfo, byte[] bytes)
	{
		WizardHost wizardHost = getHost(configSource);

		EnumBundle controllerState = null;
		EnumBundle fragmentState = null;

		// Null bytes start the wizard with both states null; a part missing from the bundle gives
		// null for that part only.
		if (bytes != null)
		{
			EnumBundle bundle = new EnumBundle(bytes);
			byte[] controllerBytes = bundle.getBytes(StateKey.CONTROLLER_STATE);
			if (controllerBytes != null)
			{
				controllerState = new EnumBundle(controllerBytes);
			}
			byte[] fragmentStateBytes = bundle.getBytes(StateKey.FRAGMENT_STATE);
			if (fragmentStateBytes != null)
			{
				fragmentState = new EnumBundle(fragmentStateBytes);
			}
		}
		wizardHost.startWizard(pageClass, this, configSource, controllerState, fragmentState);
	}

	@Override
	public void restoreStateWithoutController(ConfigSource2 configSource, byte[] bytes)
	{
		// Reuses execute with no item info, so restoring follows the same unpacking path.
		execute(configSource, null, bytes);
	}

	@Override
	public byte[] saveState(ConfigSource2 configSource)
	{
		EnumKeyedBuilder controller = new EnumKeyedBuilder();
		EnumKeyedBuilder fragment = new EnumKeyedBuilder();

		getHost(configSource).saveStates(controller, fragment);

		EnumKeyedBuilder builder = new EnumKeyedBuilder();

		byte[] controllerBytes = controller.toBytes();
		byte[] fragmentBytes = fragment.toBytes();

		// A part whose builder yields null bytes is left out, and execute then passes null
		// for that part.
		if(controllerBytes != null)
		{
			builder.putBytes(StateKey.CONTROLLER_STATE, controllerBytes);
		}

		if(fragmentBytes != null)
		{
			builder.putBytes(StateKey.FRAGMENT_STATE, fragmentBytes);
		}

		return builder.toBytes();
	}


	@Override
	public Record attachListener(RecordListener listener)
	{
		attachListenerInternal(listener);
		return this;
	}


	/**
	 * Returns the concrete type so callers can chain further OpenPageRequest setters;
	 * attachListener goes through it.
	 */
	public OpenPageRequest<T> attachListenerInternal(RecordListener listener)
	{
		super.attachListener(listener);
		return this;
	}


	public RangeRule getPrimaryRef()
	{
		return primaryRef;
	}

	public RangeRule getSecondaryRef()
	{
		return secondaryRef;
	}

	public int getRequestCode()
	{
		return requestCode;
	}

	public Class<? extends BaseDialogFragment> getTargetClass()
	{
		return targetClass;
	}

	public EnumKeyedBuilder<ExtraKey> getPageParams()
	{
		return pageParams;
	}

	@Override
	public String toString()
	{
		return OpenPageRequest.class.getSimpleName() + '[' + pageClass.getName() + "]\n";
	}

	public OpenPageRequest<T> setPageParams(EnumKeyedBuilder<ExtraKey> pageParams)
	{
		this.pageParams = pageParams;
		return this;
	}
}
