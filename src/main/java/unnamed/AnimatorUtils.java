/*
 * Pads an AnimatorSet so that it lasts until the latest-ending animator in the list finishes,
 * using a ValueAnimator that animates from 0 to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {
    public static void playTogetherWithPadding(AnimatorSet set, List<Animator> items) {
        long totalDuration = 0;
        for (int i = 0; i < items.size(); i++) {
            Animator animator = items.get(i);
            // An animator ends at its start delay plus its duration. For example, (100, 200) and
            // (0, 250) give 300.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator anim = ValueAnimator.ofInt(0, 0);
        anim.setDuration(totalDuration);
        // The caller's list gains the padding animator at index 0, so the list must accept add.
        items.add(0, anim);
        set.playTogether(items);
    }
}
