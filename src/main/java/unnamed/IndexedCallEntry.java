/*
 * Call record that also keeps a position for LogRecord; it stays 0 until setPosition is called.
 */
package unnamed;

public class IndexedCallEntry extends CallRecord implements LogRecord {
    public int position = 0;

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
