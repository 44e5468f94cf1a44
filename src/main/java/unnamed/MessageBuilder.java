/*
 * Collects an error report through chained setters and delivers it to one static sink shared by
 * all instances. setSink must run before any flush, because flush reads the sink at call time,
 * sets the message, builds the report and hands it over. The factory methods pass their capacity
 * to ErrorReport.Builder unchanged: 16 by default and 8 for createSmall.
 */
package unnamed;

public class MessageBuilder {
    public static ResultListener3 sink;

    public static MessageBuilder create() {
        return createWithCapacity(16);
    }

    public static MessageBuilder createWithCapacity(int size) {
        return new MessageBuilder(size);
    }

    public static MessageBuilder createSmall() {
        return createWithCapacity(8);
    }

    public static void setSink( ResultListener3 sink) {
        MessageBuilder.sink = sink;
    }

    public ErrorReport.Builder builder;

    public MessageBuilder(int size) {
        builder = new ErrorReport.Builder(size);
    }

    public void flush( String message) {
        ResultListener3 listener = sink;
        builder.message(message);
        listener.onResult(builder.build());
    }

    public MessageBuilder setTag( Class<?> clazz) {
        builder.type(clazz);
        return this;
    }

    public MessageBuilder put( String key,  Object value) {
        builder.extra(key, value);
        return this;
    }

    public MessageBuilder setThrowable( Throwable throwable) {
        builder.cause(throwable);
        return this;
    }
}
