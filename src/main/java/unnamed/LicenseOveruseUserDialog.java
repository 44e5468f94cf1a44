package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.quanorix.ems2.tele2.R;

/**
 * Instructions for a user of an overused licence who is not its owner: what happened, with a link
 * to the knowledge base. The owner's dialog is LicenseOveruseDialog2.
 */
public class LicenseOveruseUserDialog extends LicenseOveruseDialog {
    @Override
    public void bindContent(View view) {
        SpannableStringBuilder description = MarkupSpanner.applyFormatting(
                ResourceHelper.getString2(R.string.activation_license_overuse_description),
                R.color.aura_normal,
                true,
                link -> openKnowledgeBase(link));

        setCaption(ResourceHelper.getString2(R.string.activation_license_overuse_instructions_link_user));
        setFirstParagraph(description);
        // The user can only ask the owner; there is no second step to show.
        secondParagraphView.setVisibility(View.GONE);
    }

    /**
     * Reported to the licence page like the owner's links, which opens the knowledge base.
     */
    public final void openKnowledgeBase(String link) {
        Bundle bundle = new Bundle();
        bundle.putString("action_key", "open_knowledge_base");
        setResult(-1, bundle);
        onBackPressed2();
    }
}
