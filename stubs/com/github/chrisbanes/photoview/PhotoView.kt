// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView is served only by JitPack): the
// zoomable image view of the product gallery, the combine image and the size chart. The app only
// loads images into it and sets its size, so it is a plain image view that layouts can inflate.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
