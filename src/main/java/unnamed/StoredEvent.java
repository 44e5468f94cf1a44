/*
 * Immutable value pairing an id with a transport context and an event; a null context or event is
 * rejected in the constructor. getTimestamp returns the id. equals compares against any
 * TimedLocationSample through its getters, and hashCode mixes all three fields.
 */
package unnamed;

public final class StoredEvent extends TimedLocationSample
{
	public final long id;
	public final TransportContext transportContext;
	public final EventParams event;

	public StoredEvent(long id, TransportContext transportContext, EventParams event)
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
	public EventParams getMetadata()
	{
		return event;
	}

	@Override
	public long getTimestamp()
	{
		return id;
	}

	@Override
	public TransportContext getLocation()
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
		if (o instanceof TimedLocationSample)
		{
			TimedLocationSample that = (TimedLocationSample) o;
			// Matches any TimedLocationSample whose getters return equal values, not only another
			// StoredEvent.
			return id == that.getTimestamp()
					&& transportContext.equals(that.getLocation())
					&& event.equals(that.getMetadata());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Each field is XORed into h, which is then multiplied by 1000003. The long id is folded
		// to an int by XORing its high and low 32 bits.
		int h = 1000003;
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
