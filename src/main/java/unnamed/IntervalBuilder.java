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
		// Retries carry the product code, timeout its deal code, period the free product code and
		// delay its deal code (as the activation handlers fill them).
		return LicenseXmlUtil.buildProductElement( parameters.getRetries(),
				parameters.getTimeout(),
				parameters.getPeriod(),
				parameters.getDelay() );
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
