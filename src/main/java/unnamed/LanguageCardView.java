package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The header card of a page that shows the app's language (LanguageActionCard): its icon view
 * ({@code android.R.id.icon}) names the current language, as the language list does
 * (LanguageOptions' name of the code; the code itself when the list has no entry for it).
 */
public class LanguageCardView extends ActionCardView {
    public final String language;

    public LanguageCardView(String language) {
        this.language = language;
    }

    @Override
    public void bind(View root) {
        super.bind(root);
        if (iconView != null) {
            LanguageOptions.LanguageOption option = LanguageOptions.getLanguage(language);
            CharSequence name = option != null ? ResourceHelper.getString2(option.getNameRes()) : language;
            iconView.setContentDescription(name);
            if (iconView instanceof TextView) {
                ((TextView) iconView).setText(name);
            }
        }
    }
}
