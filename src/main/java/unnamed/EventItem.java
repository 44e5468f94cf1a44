/*
 * Holds an integer code that getIndex exposes through Indexed. Items are made through the nested
 * builder, which collects a time, a payload and a sequence. build passes the sequence in as the
 * code.
 */
package unnamed;

public class EventItem implements Indexed
{
    public final int code;

    public EventItem(long timeMillis, int code, BackendRequest payload)
    {
        this.code = code;
    }

    public static EventItemBuilder newBuilder()
    {
        return new EventItemBuilder();
    }

    @Override
    public int getIndex()
    {
        return code;
    }

    public static class EventItemBuilder
    {
        public long timeMillis;

        public BackendRequest payload;

        public int sequence;

        public EventItemBuilder()
        {
        }

        public EventItemBuilder setTimeMillis(long timeMillis)
        {
            this.timeMillis = timeMillis;
            return this;
        }

        public EventItemBuilder setPayload(BackendRequest payload)
        {
            this.payload = payload;
            return this;
        }

        public EventItemBuilder setSequence(int sequence)
        {
            this.sequence = sequence;
            return this;
        }

        public EventItem build()
        {
            // The builder's sequence becomes the item's code; any field left unset is passed as 0
            // or null.
            return new EventItem(timeMillis, sequence, payload);
        }
    }
}
