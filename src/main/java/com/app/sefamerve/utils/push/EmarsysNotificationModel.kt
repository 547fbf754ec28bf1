/*
 * Holds a single ems string taken from a push message.
 */
package com.app.sefamerve.utils.push

data class EmarsysNotificationModel(
    val ems: String,
)
