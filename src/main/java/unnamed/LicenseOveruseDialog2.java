/*
 * Fills the license-overuse dialog with a caption and two formatted paragraphs whose links close
 * the dialog with an action result.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.quanorix.ems2.tele2.R;

public class LicenseOveruseDialog2 extends LicenseOveruseDialog {
    @Override
    public void bindContent(View parentFragment) {
        String caption = ResourceHelper.getString2(R.string.activation_license_overuse_owner_dialog_caption);

        // Links in the description paragraph go to openKnowledgeBase, and links in the solution
        // paragraph go to openMyEset.
        SpannableStringBuilder firstParagraph = MarkupSpanner.applyFormatting(
                ResourceHelper.getString2(R.string.activation_license_overuse_owner_dialog_description),
                R.color.aura_normal,
                true,
                link -> openKnowledgeBase(link));

        SpannableStringBuilder secondParagraph = MarkupSpanner.applyFormatting(
                ResourceHelper.getString2(R.string.activation_license_overuse_owner_dialog_solution),
                R.color.aura_normal,
                true,
                link -> openMyEset(link));

        setCaption(caption);
        setFirstParagraph(firstParagraph);
        setSecondParagraph(secondParagraph);
    }

    public final void openKnowledgeBase(String link) {
        Bundle bundle = new Bundle();
        bundle.putString("action_key", "open_knowledge_base");
        // Result code -1 is set with an action_key that names which link was chosen; the link text
        // itself is not included. onBackPressed2 then runs.
        setResult(-1, bundle);
        onBackPressed2();
    }

    public final void openMyEset(String link) {
        Bundle bundle = new Bundle();
        bundle.putString("action_key", "open_my_eset");
        setResult(-1, bundle);
        onBackPressed2();
    }
}
