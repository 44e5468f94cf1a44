/*
 * Deprecated holder of one PagePath. Builder.setItem writes into a single instance through
 * assignItem, and build returns that same instance each time, so later setItem calls change
 * earlier results.
 */
package unnamed;

/**
 * Settings storage helper.
 */
@Deprecated
public class SettingsHolder {

    public PagePath item;

    public static class Builder {

        public SettingsHolder req = new SettingsHolder();

        public SettingsHolder build() {
            return req;
        }

        public Builder setItem(PagePath val) {
            SettingsHolder.assignItem(req, val);
            return this;
        }
    }

    public static PagePath assignItem(SettingsHolder instance, PagePath value) {
        instance.item = value;
        return value;
    }
}
