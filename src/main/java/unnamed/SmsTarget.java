package unnamed;

/**
 * Outgoing SMS of the anti-theft: the messages handed to the SMS sender as one list.
 */
public class SmsTarget {

    /**
     * One message: the id of the request it answers (-1 for none), the number and the text.
     */
    public static class Target {
        public final long id;
        public final String number;
        public final String text;

        public Target(long id, String number, String text) {
            this.id = id;
            this.number = number;
            this.text = text;
        }

        public long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }
    }
}
