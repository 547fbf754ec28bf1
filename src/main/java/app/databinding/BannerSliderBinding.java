/*
 * Binds a banner-slider layout: the public constructor maps the view tree into a four-slot array
 * and hands the title, pager and tab views to the parent binding. A pendingFlags word, read and
 * written under the instance lock, records whether a rebind is due. The constructor and
 * invalidateAll set it to 2 and call requestRebind, and executeBindings only clears it.
 * setVariable accepts one binding id, 2, and stores the slider model in the parent's
 * discoverFragment field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class BannerSliderBinding extends AbstractDiscoverBinding 
{
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 holds the
     * root layout.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long pendingFlags = -1L;

    static
    {
        viewIndices.put(R.ViewIds.titleTextView, 1);
        viewIndices.put(R.ViewIds.bannerSliderViewPager, 2);
        viewIndices.put(R.ViewIds.tabLayout, 3);
    }

    public BannerSliderBinding(View view)
    {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIndices));
    }

    private BannerSliderBinding(View view, Object[] objects)
    {
        // The slots are read out of order to fit the parent's parameter order, so the title in
        // slot 1 is passed last.
        super(view, (ViewPager) objects[2], (TabLayout) objects[3], (TextView) objects[1]);
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        synchronized (this)
        {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        boolean set = true;
        if (2 == bindingId)
        {
            // A non-null value of any other type throws ClassCastException here.
            this.discoverFragment = (com.app.sefamerve.fragment.discover.DiscoverBannerSliderModel) variable;
        }
        else
        {
            set = false;
        }
        return set;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
