package unnamed;

/**
 * Fluent builder whose setters return this for chaining. Values left unset keep
 * IntervalParameters' own values.
 */
public class IntervalBuilder
{
	public IntervalParameters parameters = new IntervalParameters();

	public ContentNode build()
	{
		// Arguments are passed in the order delay, period, timeout, retries.
		return LicenseXmlUtil.buildProductElement( parameters.getDelay(),
				parameters.getPeriod(),
				parameters.getTimeout(),
				parameters.getRetries() );
	}

	public IntervalBuilder setDelay( long delay )
	{
		parameters.setDelay( delay );
		return this;
	}

	public IntervalBuilder setPeriod( long period )
	{
		parameters.setPeriod( period );
		return this;
	}

	public IntervalBuilder setTimeout( long timeout )
	{
		parameters.setTimeout( timeout );
		return this;
	}

	public IntervalBuilder setRetries( long retries )
	{
		parameters.setRetries( retries );
		return this;
	}
}
