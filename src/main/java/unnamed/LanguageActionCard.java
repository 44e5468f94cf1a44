package unnamed;

import android.view.View;

public class LanguageActionCard extends ActionCard {

    public LanguageActionCard(View oldToolbar) {
        super(oldToolbar);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        getCardView().setIconVisible(StringUtils2.isBlank(title));
    }

    @Override
    public ActionCardView restoreSelection() {
        LanguageSettings store = getComponent(LanguageSettings.class);
        return new LanguageCardView(store.getLanguage());
    }

    /**
     * The app's component of the given class. A card is no component provider; view components reach
     * the app's components through ServiceLocator2 (as DialogActivity does for LanguageSettings).
     */
    public <T extends CompositeBridge> T getComponent(Class<T> cls) {
        return ServiceLocator2.getService(cls);
    }

    @Override
    public void setTitleRes(int titleRes) {
        super.setTitleRes(titleRes);
        getCardView().setIconVisible(false);
    }
}
