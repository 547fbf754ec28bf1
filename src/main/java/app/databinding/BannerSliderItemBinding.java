/*
 * Binds one banner slide. mapBindings fills a two-slot array from viewIndices, and the private
 * constructor passes the image and root to BaseImageBinding, tags the view and marks bindings
 * pending. setVariable keeps the banner model in the inherited field, and pendingFlags follows the
 * usual cycle: 2 while pending, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for a single image with two slots: the root at 0 and the image at 1.
 */
public final class BannerSliderItemBinding extends BaseImageBinding 
{
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * All bits set at first; the constructor overwrites it with 2.
     */
    public long pendingFlags = -1L;

    static
    {
        viewIndices.put(R.ViewIds.imageView, 1);
    }

    public BannerSliderItemBinding(View view)
    {
        // 2 covers both indices; adding a view to the map means raising it.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIndices));
    }

    private BannerSliderItemBinding(View view, Object[] objects)
    {
        // BaseImageBinding takes the image before the root, so slot 1 is passed first here.
        super(view, (ImageView) objects[1], (ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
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

    /**
     * Id 2 stores the model in bannerModel, replacing any earlier value and accepting null. A
     * wrong type throws ClassCastException, and other ids return false.
     */
    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        boolean set = true;
        if (2 == bindingId)
        {
            this.bannerModel = (com.app.sefamerve.fragment.discover.DiscoverBannerModel) variable;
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
        // Schedules a binding pass, whose executeBindings sets pendingFlags back to 0.
        requestRebind();
    }

    /**
     * No observable fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
