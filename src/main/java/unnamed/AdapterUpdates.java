package unnamed;

/**
 * Pending changes of a list adapter. Each change is kept as an {@link Op}.
 */
public class AdapterUpdates {

    /**
     * One adapter change. cmd is 1 (add), 2 (remove), 4 (update) or 8 (move). In a move,
     * positionStart is the source and itemCount is the target; otherwise itemCount is the number
     * of items from positionStart. payload is the update's payload, or null.
     */
    public static class Op {
        public int cmd;
        public int positionStart;
        public int itemCount;
        public Object payload;

        public Op(int cmd, int positionStart, int itemCount, Object payload) {
            this.cmd = cmd;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }
    }
}
