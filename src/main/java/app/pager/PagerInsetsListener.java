package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Distributes window insets to a ViewPager's children and reports per side the smallest
 * system-window inset any of them left unconsumed. The view's default handling runs first; if that
 * consumes the insets they are returned as they are. Otherwise each child receives the same insets
 * and the result carries the per-side minimum. A single Rect is reused across calls as scratch
 * state, so its values only hold during one call.
 */
public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Scratch rect overwritten on every call: it starts at the incoming insets and shrinks toward
     * each child's remainder.
     */
    public final Rect mInsets = new Rect();
    public final ViewPager mPager;

    public PagerInsetsListener(ViewPager pager) {
        mPager = pager;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Lets the pager's own default inset handling run before anything is passed to the
        // children.
        final WindowInsetsCompat platformInsets = ViewCompat.onApplyWindowInsets(v, insets);
        if (!platformInsets.isConsumed()) {
            mInsets.left = platformInsets.getSystemWindowInsetLeft();
            mInsets.top = platformInsets.getSystemWindowInsetTop();
            mInsets.right = platformInsets.getSystemWindowInsetRight();
            mInsets.bottom = platformInsets.getSystemWindowInsetBottom();

            // Each child gets the insets; the pager keeps the smallest value on every side
            final ViewPager pager = mPager;
            for (int i = 0, count = pager.getChildCount(); i < count; ++i) {
                // Every child gets platformInsets, not what an earlier child left. Example: with
                // top 48, a child that returns 48 keeps top at 48, but a later child that consumes
                // it returns 0, so top becomes 0.
                final WindowInsetsCompat contentInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), platformInsets);
                mInsets.left = Math.min(contentInsets.getSystemWindowInsetLeft(), mInsets.left);
                mInsets.top = Math.min(contentInsets.getSystemWindowInsetTop(), mInsets.top);
                mInsets.right = Math.min(contentInsets.getSystemWindowInsetRight(), mInsets.right);
                mInsets.bottom = Math.min(contentInsets.getSystemWindowInsetBottom(), mInsets.bottom);
            }

            // Each side is at most the incoming value, since the minimum started from it.
            return platformInsets.replaceSystemWindowInsets(
                    mInsets.left,
                    mInsets.top,
                    mInsets.right,
                    mInsets.bottom
            );
        }
        return platformInsets;
    }
}
