/*
 * Binds an insight row. It colors the first case-insensitive match of the current view model query
 * inside the insight text, then sets that text and a type-0 ActionClickListener on the row.
 */
package com.app.sefamerve

import adapter.BindingViewHolder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import app.databinding.InsightBindingBase

class InsightHighlightBinder(private val activity: MainActivity) :
    Function1<BindingViewHolder<*>, Unit> {
    override fun invoke(holder: BindingViewHolder<*>) {
        (holder.binding as InsightBindingBase).apply {
            // The binding must already hold an insight; the !! throws otherwise.
            val insight = insight!!
            val highlightedText = SpannableString(insight.value)
            // The search ignores case. For example, value "Red Dress" and query "dress" give index
            // 4 and endIndex 9, so characters 4 to 8 get the color.
            insight.value.indexOf(activity.viewModel.query, 0, true).also { index ->
                val endIndex = index + activity.viewModel.query.length
                if (index != -1 && endIndex != -1) {
                    highlightedText.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Utils.getApp(), R.color.autoCompleteSelectedColor)
                        ), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            textView.setText(highlightedText, TextView.BufferType.SPANNABLE)
            // Clicking the row follows this insight's link through ActionClickListener.
            rootLayout.setOnClickListener(ActionClickListener(activity, insight, 0))
        }
    }
}
