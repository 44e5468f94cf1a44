package unnamed;

public class StringPair {
    public String first;
    public String second;
    public StringPair(String first, String second, String flag, int[] flags) {
        this.first = first;
        this.second = second;
    }

    public void setFlag(boolean flag) {

    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
