package unnamed;

import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper class to get access to
 * text classification features
 *
 */
public final class TextClassifierHelper {
    @Nullable
    public TextClassifier textClassifier;
    @NonNull
    public TextView textView;

    public TextClassifierHelper(TextView textView) {
        // textView is required, because the classifier service is looked up through its context.
        Preconditions2.checkNotNull(textView);
        this.textView = textView;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public TextClassifier getTextClassifier() {
        // With no classifier set, the system one is fetched on every call and not cached. NO_OP is
        // used when the service is unavailable, so the result is never null.
        if (textClassifier == null) {
            TextClassificationManager tcm = textView.getContext().getSystemService(TextClassificationManager.class);
            if (tcm != null) {
                return tcm.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        } else {
            return textClassifier;
        }
    }

    /**
     * Sets text classifier for this view
     *
     * @param textClassifier text classifier or null to let view consume default
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        // Passing null brings back the system lookup in getTextClassifier.
        this.textClassifier = textClassifier;
    }
}
