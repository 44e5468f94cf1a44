/*
 * Builds a span applier that colours a text range and can underline it and make it clickable. The
 * base class gets "[[" and "]]" as its marker strings, and getSpanApplier hands it the applier
 * built here.
 */
package unnamed;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.Nullable;

public class BracketLinkFormatter extends LabeledItemBase {
   public final SpanApplier spanFactory;

   public BracketLinkFormatter() {
      // The no-argument form uses the default link colour, underlines the range and adds no click
      // handling.
      this(-1, true, null);
   }

   public BracketLinkFormatter(int color, boolean underline, @Nullable StringCallback listener) {
      super("[[", "]]");
      // The lambda captures the constructor arguments, so every range this formatter styles gets
      // the same colour, underline and listener.
      spanFactory = (spannable, start, end, tag) -> applySpans(color, underline, listener, spannable, start, end, tag);
   }

   // A color of -1 stands for the default link color.
   private void applySpans(int color, boolean underline, StringCallback listener, Spannable spannable, int start, int end, String tag) {
      int resolvedColor = color;
      if(color == -1) {
         resolvedColor = ResourceHelper.getColor2(ColorRes2.DEFAULT_LINK_COLOR);
      }

      spannable.setSpan(new ForegroundColorSpan(resolvedColor), start, end, 0);
      if(underline) {
         spannable.setSpan(new UnderlineSpan(), start, end, 0);
      }

      if(listener != null) {
         // The click span reports the range's own tag, so one listener can tell several links in
         // the same text apart.
         spannable.setSpan(new LinkSpan(tag, listener) {
            @Override
            public void onClick(View view) {
               listener.onResult(tag);
            }
         }, start, end, 0);
      }
   }

   @Override
   public SpanApplier getSpanApplier() {
      return spanFactory;
   }

   @Override
   public Filter<CharacterStyle> getStyleFilter() {
      return null;
   }
}
