package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageBinding extends ViewDataBinding 
{
    public final ImageView imageView;
    /**
     * Not final: BannerSliderItemBinding sets it when binding id 2 arrives, and it is null until then.
     */
    public com.app.sefamerve.fragment.discover.DiscoverBannerModel bannerModel;
    public final ConstraintLayout rootLayout;

    public BaseImageBinding(View view, ImageView imageView, ConstraintLayout rootLayout)
    {
        super(null, view, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
