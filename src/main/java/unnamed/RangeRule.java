/*
 * Holds a minimum, maximum and step for a numeric setting together with the AccessLevel returned
 * as its config. The constructor takes start before end and stores them without checking their
 * order.
 */
package unnamed;

public class RangeRule implements ConfigProvider {

    public int minValue;

    public int maxValue;

    public int step;

    public AccessLevel audience = AccessLevel.EVERYONE;

    public RangeRule(int start, int end, int step, AccessLevel accessLevel) {
        this.maxValue = end;
        this.minValue = start;
        this.step = step;
        this.audience = accessLevel;
    }

    @Override
    public AccessLevel getConfig() {
        return audience;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getStep() {
        return step;
    }
}
