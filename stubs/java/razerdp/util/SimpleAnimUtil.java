package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in for BasePopup 1.x's SimpleAnimUtil (razerdp, not served by any registry): ready-made
 * popup animations.
 */
public class SimpleAnimUtil {

    /**
     * An exit: the view moves vertically from start to end pixels while it shrinks away about its
     * centre, over durationMillis.
     */
    public static Animation getDefaultScaleOutAnimation(int start, int end, int durationMillis) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, start, end));
        set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(durationMillis);
        set.setFillAfter(true);
        return set;
    }
}
