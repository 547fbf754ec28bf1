/*
 * Holds a product's review summary: a Double score with its label, the comments, a separate Int
 * count and the selected stars.
 */
package com.app.sefamerve.api.response

data class ProductReview(val avarage_score:Double,
                         val avarage_score_label:String,
                         val comments:List<CommentResponse>,
                         val comments_count:Int,
                         val comments_label:String,
                         val label:String,
                         val selected_stars:Int
)
