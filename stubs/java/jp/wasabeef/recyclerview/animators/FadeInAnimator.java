// Stand-in for wasabeef's recyclerview-animators FadeInAnimator (not served here): fades each added
// row in (alpha 0 to 1) with the framework's ViewPropertyAnimator and the given interpolator.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

public class FadeInAnimator extends RecyclerView.ItemAnimator {

    private static final long ADD_DURATION = 120;

    private final Interpolator interpolator;

    public FadeInAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Only added rows are animated here, unlike the library's FadeInAnimator, which also fades
     * removed rows out.
     */
    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(ADD_DURATION).setInterpolator(interpolator).start();
    }
}
