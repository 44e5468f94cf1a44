/*
 * Static helpers for views. They show and hide the soft keyboard through InputMethodManager, set
 * HTML or link-formatted resource text, swap a background while keeping padding, and start or stop
 * frame animations.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ViewUtils {

    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and in that case the call quietly does nothing.
        if (imm!= null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setTextFromResource(TextView textView, int resId){
        textView.setText(ResourceHelper.getHtml(resId), TextView.BufferType.SPANNABLE);
    }

    public static void setLinkText(TextView textView, int linkTextId, StringCallback callback) {
        textView.setText(MarkupSpanner.applyFormatting(ResourceHelper.getString2(linkTextId), callback), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the clickable spans in the formatted text respond to taps;
        // without it the links stay inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setBackgroundKeepPadding(View view, int resourceId){
        // Padding is saved first because setBackgroundResource can replace it with the new
        // drawable's own padding.
        int paddingLeft = view.getPaddingLeft(), paddingTop = view.getPaddingTop(),
                paddingRight = view.getPaddingRight(), paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(resourceId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void startAnimation(final ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            // Only AnimationDrawable is handled, and any other drawable is left alone. Starting is
            // posted to the view's queue instead of being run at once.
            imageView.post(() -> ((AnimationDrawable)drawable).start());
        }
    }

    public static void stopAnimation(final ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            // Stopping is posted in the same way as starting, so the two calls keep their order in
            // the view's queue.
            imageView.post(() -> ((AnimationDrawable)drawable).stop());
        }
    }
}
