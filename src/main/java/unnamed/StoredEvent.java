package unnamed;

/**
 * Immutable event value with non-null context and event.
 */
public final class StoredEvent extends TimedLocationSample
{
	public final long id;
	public final TransportInfo transportContext;
	public final EventParams event;

	public StoredEvent(long id, TransportInfo transportContext, EventParams event)
	{
		this.id = id;
		if (transportContext == null)
		{
			throw new NullPointerException("Null transportContext");
		}
		this.transportContext = transportContext;
		if (event == null)
		{
			throw new NullPointerException("Null event");
		}
		this.event = event;
	}

	@Override
	public EventParams event()
	{
		return event;
	}

	@Override
	public long eventId()
	{
		return id;
	}

	@Override
	public TransportInfo transportContext()
	{
		return transportContext;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		// Any TimedLocationSample is accepted and compared through its accessors, so equality
		// holds across implementations.
		if (o instanceof TimedLocationSample)
		{
			TimedLocationSample that = (TimedLocationSample) o;
			return id == that.eventId()
					&& transportContext.equals(that.transportContext())
					&& event.equals(that.event());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int h = 1000003;
		// Folds the 64-bit id into 32 bits by XORing its halves. The fields are mixed with the
		// multiplier 1000003.
		h ^= (int) (id ^ (id >>> 32));
		h *= 1000003;
		h ^= transportContext.hashCode();
		h *= 1000003;
		h ^= event.hashCode();
		return h;
	}

	@Override
	public String toString()
	{
		return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
	}
}
