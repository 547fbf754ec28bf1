/*
 * Pairs an Insider push model with an integer type code.
 */
package com.app.sefamerve.utils.push

data class InsiderPushNotificationResponse(
    val data: InsiderPushNotificationModel,
    val type: Int
)
