/*
 * Keeps recent formatted error entries in a bounded in-memory queue and writes them to a text file
 * on request. logError formats and queues one entry, and isLoggable joins the queue, one entry per
 * line, into directory + tag + ".txt".
 */
package unnamed;

import java.io.File;

public abstract class BufferedFileLogger extends AbstractLogger {
    /**
     * getCapacity is called during field initialization, before a subclass's own fields are set,
     * so an override must return a constant rather than read subclass state.
     */
    public BoundedQueue<String> buffer = new BoundedQueue<>(getCapacity());

    
    @Override
    public void flush() {
        buffer.clear();
    }

    @Override
    public void logError(Object... args) {
        buffer.add(formatLog(args).toString());
    }

    @Override
    public boolean isLoggable(String directory) {
        // Returns true only when a file was written, so an empty buffer writes nothing. The
        // directory is joined to the tag with no separator, so it must end with one.
        boolean flushed = false;
        StringBuilder sb = new StringBuilder();
        appendBuffer(sb);
        if (sb.length() > 0) {
            FileUtils2.writeFileUtf8(new File(directory + getTag() + ".txt"), sb.toString());
            flushed = true;
        }
        // By default the buffer is kept, so the next write repeats lines already written.
        if (shouldFlushOnWrite()) {
            flush();
        }
        return flushed;
    }

    public void appendBuffer(StringBuilder stringBuilder) {
        if (stringBuilder != null) {
            for (int i = 0; i < buffer.size(); i++) {
                stringBuilder.append(buffer.get(i)).append("\n");
            }
        }
    }

    public boolean shouldFlushOnWrite() {
        return false;
    }

    public int getCapacity() {
        return 50;
    }
}
