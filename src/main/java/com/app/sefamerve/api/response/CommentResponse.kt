/*
 * Holds one comment: its author's name, star count, date text and body.
 */
package com.app.sefamerve.api.response

data class CommentResponse(val customer_name: String,
                           val selected_stars: Int,
                           val comment_date: String,
                           val comment: String)
