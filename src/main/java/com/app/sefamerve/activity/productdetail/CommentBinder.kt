package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import app.databinding.CommentItemBinding

/**
 * Binds one comment row; the holder is cast unchecked, so it must carry a CommentItemBinding with
 * commentResponse set. The field names follow CommentItemBinding2's order: dateTextView is the stars
 * view, contentTextView the comment text, likeCountTextView the name, authorTextView the date.
 */
object CommentBinder : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        p as BindingHolder<CommentItemBinding>
        val binding = p.binding as CommentItemBinding
        val comment = binding.commentResponse!!
        val selectedStarWithSymbol: String = "\uf005".repeat(comment.selected_stars)
        binding.dateTextView.text = selectedStarWithSymbol
        binding.likeCountTextView.text = comment.customer_name
        binding.authorTextView.text = comment.comment_date
        binding.contentTextView.text = comment.comment

    }
}
