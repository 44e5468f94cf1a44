package unnamed;

/**
 * Slovak language entry with fixed id 247, opening SlovakActivity, marked hidden.
 */
public class SlovakLocaleInfo extends ItemType3 implements LanguageProvider {
    @Override
    public String getLocaleCode() {
        return "sk";
    }

    @Override
    public Class<? extends BaseDialogFragment2> getTaskClass() {
        return SlovakActivity.class;
    }

    @Override
    public long getId() {
        return 247;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
