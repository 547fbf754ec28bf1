package units

import com.blankj.utilcode.util.ConvertUtils

/** This many dp in pixels on the current screen. */
fun Int.dpToPx(): Int = ConvertUtils.dp2px(toFloat())
