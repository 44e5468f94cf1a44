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

    @Override
    public void setTitleRes(int titleRes) {
        super.setTitleRes(titleRes);
        getCardView().setIconVisible(false);
    }
}
