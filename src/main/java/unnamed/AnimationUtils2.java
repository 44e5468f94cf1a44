package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimationUtils2
{
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator accelerateInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator bounceInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static int lerpInt(int start, int end, float fraction)
    {
        // The offset is rounded, so lerpInt(0, 10, 0.25f) gives round(2.5) = 3. fraction is not
        // clamped, so 1.5f gives 15.
        return start + Math.round(fraction * (float) (end - start));
    }

    public static float lerpFloat(float start, float end, float fraction)
    {
        // A fraction of 0 gives start and 1 gives end. Values outside 0 to 1 extrapolate past
        // either end.
        return start + fraction * (end - start);
    }
}
