/*
 * Groups four registration text responses, each held in its own type: readed membership, campaign
 * ad notify, confirmed and register ad notify.
 */
package com.app.sefamerve.api.response

data class LinksResponse(
    val register_readed_membership: RegisterReadedMembershipResponse,
    val register_text_campaign_ad_notify: RegisterTextCampaignAdNotifyResponse,
    val register_text_confirmed: RegisterTextConfirmedResponse,
    val register_text_register_ad_notify: RegisterTextRegisterAdNotifyResponse
)
