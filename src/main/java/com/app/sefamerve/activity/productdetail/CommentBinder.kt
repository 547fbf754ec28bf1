package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import app.databinding.CommentItemBinding
import kotlin.text.h_2

/**
 * Binds one comment row; the holder is cast unchecked, so it must carry a CommentItemBinding with
 * commentResponse set.
 */
object CommentBinder : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        p as BindingHolder<CommentItemBinding>
        val binding = p.binding as CommentItemBinding
        val comment = binding.commentResponse!!
        val selectedStarWithSymbol: String = h_2.P0(comment.selected_stars, "\uf005")
        binding.contentTextView.text = selectedStarWithSymbol
        binding.likeCountTextView.text = comment.customer_name
        binding.authorTextView.text = comment.comment_date
        binding.dateTextView.text = comment.comment

    }
}
