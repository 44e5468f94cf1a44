package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds the pages of a wizard; a page whose container is one of these is shown inside
 * a wizard (StartupWizardThankYouPage then keeps the back key from leaving it).
 */
public class AuraFrameLayout extends FrameLayout {
    public AuraFrameLayout(Context context) {
        super(context);
    }

    public AuraFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
