package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import app.databinding.CommentItemBinding

/**
 * Binds one comment row; the holder is cast unchecked, so it must carry a CommentItemBinding with
 * commentResponse set. The stars go into likeCountTextView, the row's stars view.
 */
object CommentBinder : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        p as BindingHolder<CommentItemBinding>
        val binding = p.binding as CommentItemBinding
        val comment = binding.commentResponse!!
        val selectedStarWithSymbol: String = "\uf005".repeat(comment.selected_stars)
        binding.likeCountTextView.text = selectedStarWithSymbol
        binding.authorTextView.text = comment.customer_name
        binding.dateTextView.text = comment.comment_date
        binding.contentTextView.text = comment.comment

    }
}
