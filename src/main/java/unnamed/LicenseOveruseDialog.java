/*
 * Abstract dialog page about license overuse. onViewCreated sets up the bottom bar with a
 * buy-license right button and a visible close left button, binds three text views, then lets the
 * subclass fill them through bindContent and the setter helpers. Close only goes back; buy posts
 * result -1 with action_key "buy_license" and then goes back. Creating and finding the bottom bar
 * is handed to BottomBarFactory2 and BottomBarAccessor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Dialog informing about license overuse.
 */
public abstract class LicenseOveruseDialog extends PageCommonFragment implements ButtonsBottomBarProvider {

    /**
     * These three fields are bound in onViewCreated just before bindContent, so the setters work
     * only from that point on.
     */
    public TextView captionView;
    public TextView firstParagraphView;
    public TextView secondParagraphView;

    /**
     * Handles user interaction with dialog close button.
     */
    private void dismissDialog(View view) {
        // Goes back without setting a result, unlike onBuyLicenseClick.
        onBackPressed2();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.leaked_license_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.activation_license_overuse_buy_license);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener((View view2) -> onBuyLicenseClick(view2));
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_close);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener((View view2) -> dismissDialog(view2));
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(true);

        // Bound before bindContent runs, so a subclass calling the setters there finds them set.
        captionView = view.findViewById(R.id.text_license_overuse_caption);
        firstParagraphView = view.findViewById(R.id.text_license_overuse_first_paragraph);
        secondParagraphView = view.findViewById(R.id.text_license_overuse_second_paragraph);

        bindContent(view);
        LocaleUtils.refreshView(view);
    }

    /**
     * Forwards information about "Buy license" button click to hosting component.
     */
    public final void onBuyLicenseClick(View view) {
        Bundle extras = new Bundle();
        extras.putString("action_key", "buy_license");
        // The result is set before onBackPressed2, the same call the close button uses, so only
        // this path leaves a result behind.
        setResult(-1, extras);
        onBackPressed2();
    }

    public abstract void bindContent(View view);

    /**
     * Sets the content of caption text view.
     */
    public void setCaption(CharSequence text) {
        captionView.setText(text);
    }

    /**
     * Sets the content of first paragraph text view.
     */
    public void setFirstParagraph(CharSequence text) {
        firstParagraphView.setText(text);
        // LinkMovementMethod makes links in the text clickable; the two paragraphs get it and the
        // caption does not.
        firstParagraphView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the content of second paragraph text view.
     */
    public void setSecondParagraph(CharSequence text) {
        secondParagraphView.setText(text);
        secondParagraphView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        // The buttons bar is built by BottomBarFactory2, with this dialog as its host.
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        // The content view is also built by BottomBarFactory2, with this dialog as its host.
        return BottomBarFactory2.createBottomBarView(this, context);
    }
}
