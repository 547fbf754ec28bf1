/*
 * Holds every display text the app reads by key. Each private field name is the exact JSON key,
 * and each getter returns its field unchanged. No code here writes a field, so texts change only
 * when a new object is deserialized. With the Gson converter the service uses, a key missing from
 * the response keeps its "" default. An explicit JSON null replaces the default with null, because
 * the fields are not primitive.
 */
package com.app.sefamerve.api.response;

/**
 * The flat key to text object under "translations" of 1.5/localisation/translations, stored as
 * SPPARAM_TRANSLATIONS. Every text defaults to "" so that a screen shows before the first load.
 */
public class TranslationsModelResponse {
    /**
     * Cart texts. Because the field names are the keys themselves, renaming one, such as
     * cart_goto_chart_btn, stops that key from loading and leaves its text empty with no error.
     */
    private String cart_add_error_msg = "";
    private String cart_add_success_msg = "";
    private String cart_continue_shopping_btn = "";
    private String cart_goto_chart_btn = "";
    private String combine_detail_other_combine_btn = "";
    /**
     * Keys with the common_ prefix. Fields follow alphabetical key order throughout, so a key seen
     * in the response is quick to find here.
     */
    private String common_cancel_btn = "";
    private String common_cart_count_none_text = "";
    private String common_checkout_btn = "";
    private String common_cm_text = "";
    private String common_continue_without_login_btn = "";
    private String common_description_text = "";
    private String common_force_update_message = "";
    private String common_inch_text = "";
    private String common_ok_btn = "";
    private String common_or_text = "";
    /**
     * The photo search keys. common_photo_search_choose_on_galery must keep its exact spelling to
     * match its key.
     */
    private String common_photo_search_choose_on_galery = "";
    private String common_photo_search_first_camera_permission_screen_text = "";
    private String common_photo_search_take_photo = "";
    private String common_photo_search_title = "";
    private String common_product_soldout_text = "";
    private String common_update_app_btn = "";
    /**
     * Until a response arrives these read as "", not null, so isEmpty checks and string templates
     * on them need no null guard.
     */
    private String forgot_password_form_cancel_btn = "";
    private String forgot_password_form_mail_tel_input_placeholder = "";
    private String forgot_password_form_send_btn = "";
    private String forgot_password_form_title_text = "";
    private String login_form_email_tel_label = "";
    private String login_form_forgot_password_btn = "";
    private String login_form_login_btn = "";
    private String login_form_password_label = "";
    private String login_login_tab = "";
    /**
     * Product detail texts, the largest group. product_detail_add_to_chart_btn and
     * product_detail_insider_recomendation_text keep their spellings because the field name and
     * the key are one and the same.
     */
    private String product_detail_add_favorite_login_required = "";
    private String product_detail_add_to_chart_btn = "";
    private String product_detail_add_to_favorites_btn = "";
    private String product_detail_checkout_btn = "";
    private String product_detail_color_btn = "";
    private String product_detail_color_options_text = "";
    private String product_detail_description_text = "";
    private String product_detail_detail_text = "";
    private String product_detail_estimated_date_text = "";
    private String product_detail_info_tab = "";
    private String product_detail_insider_recomendation_text = "";
    private String product_detail_model_sizes_text = "";
    private String product_detail_option_unavailable_this_time = "";
    private String product_detail_related_text = "";
    private String product_detail_return_condition_tab = "";
    private String product_detail_size_btn = "";
    private String product_detail_size_chart_btn = "";
    private String product_list_filter_apply_btn = "";
    private String product_list_filter_btn_group_filter = "";
    private String product_list_filter_btn_group_sort = "";
    private String product_list_product_not_found = "";
    /**
     * Register texts, including the verify_ keys. Each is read independently, so a response can
     * fill some of them and leave the others "".
     */
    private String register_form_last_name_label = "";
    private String register_form_mail_label = "";
    private String register_form_name_label = "";
    private String register_form_password_label = "";
    private String register_form_register_btn = "";
    private String register_message_text = "";
    private String register_register_tab = "";
    private String register_verify_change = "";
    private String register_verify_email_address = "";
    private String register_verify_email_address_description = "";
    private String register_verify_input_code = "";
    private String register_verify_new_code = "";
    private String register_verify_phone_number = "";
    private String register_verify_phone_number_description = "";
    /**
     * One text per language suffix. Adding a language means adding both a field and a getter here,
     * since nothing else maps a key to a text.
     */
    private String splash_screen_languages_btn_group_ar = "";
    private String splash_screen_languages_btn_group_de = "";
    private String splash_screen_languages_btn_group_en = "";
    private String splash_screen_languages_btn_group_fr = "";
    private String splash_screen_languages_btn_group_tr = "";
    private String splash_screen_shipping_country_label = "";
    private String splash_screen_start_shopping_btn = "";
    /**
     * Toolbar texts. toolbar_top_tabs_discover closes the alphabetical key list.
     */
    private String toolbar_bottom_tabs_account = "";
    private String toolbar_bottom_tabs_categories = "";
    private String toolbar_bottom_tabs_favorites = "";
    private String toolbar_top_search_input_placeholder = "";
    private String toolbar_top_tabs_campaign = "";
    private String toolbar_top_tabs_discover = "";

    /**
     * Getters keep the get prefix followed by the key, so Kotlin callers read each one as a
     * property named after the key, for example translations.cart_add_error_msg.
     */
    public String getCart_add_error_msg() { return cart_add_error_msg; }
    public String getCart_add_success_msg() { return cart_add_success_msg; }
    public String getCart_continue_shopping_btn() { return cart_continue_shopping_btn; }
    public String getCart_goto_chart_btn() { return cart_goto_chart_btn; }
    public String getCombine_detail_other_combine_btn() { return combine_detail_other_combine_btn; }
    public String getCommon_cancel_btn() { return common_cancel_btn; }
    public String getCommon_cart_count_none_text() { return common_cart_count_none_text; }
    public String getCommon_checkout_btn() { return common_checkout_btn; }
    public String getCommon_cm_text() { return common_cm_text; }
    public String getCommon_continue_without_login_btn() { return common_continue_without_login_btn; }
    public String getCommon_description_text() { return common_description_text; }
    public String getCommon_force_update_message() { return common_force_update_message; }
    public String getCommon_inch_text() { return common_inch_text; }
    public String getCommon_ok_btn() { return common_ok_btn; }
    public String getCommon_or_text() { return common_or_text; }
    public String getCommon_photo_search_choose_on_galery() { return common_photo_search_choose_on_galery; }
    public String getCommon_photo_search_first_camera_permission_screen_text() { return common_photo_search_first_camera_permission_screen_text; }
    public String getCommon_photo_search_take_photo() { return common_photo_search_take_photo; }
    public String getCommon_photo_search_title() { return common_photo_search_title; }
    public String getCommon_product_soldout_text() { return common_product_soldout_text; }
    public String getCommon_update_app_btn() { return common_update_app_btn; }
    public String getForgot_password_form_cancel_btn() { return forgot_password_form_cancel_btn; }
    public String getForgot_password_form_mail_tel_input_placeholder() { return forgot_password_form_mail_tel_input_placeholder; }
    public String getForgot_password_form_send_btn() { return forgot_password_form_send_btn; }
    public String getForgot_password_form_title_text() { return forgot_password_form_title_text; }
    public String getLogin_form_email_tel_label() { return login_form_email_tel_label; }
    public String getLogin_form_forgot_password_btn() { return login_form_forgot_password_btn; }
    public String getLogin_form_login_btn() { return login_form_login_btn; }
    public String getLogin_form_password_label() { return login_form_password_label; }
    /**
     * No getter supplies a fallback, so an empty text from the response reaches the screen as an
     * empty label.
     */
    public String getLogin_login_tab() { return login_login_tab; }
    public String getProduct_detail_add_favorite_login_required() { return product_detail_add_favorite_login_required; }
    public String getProduct_detail_add_to_chart_btn() { return product_detail_add_to_chart_btn; }
    public String getProduct_detail_add_to_favorites_btn() { return product_detail_add_to_favorites_btn; }
    public String getProduct_detail_checkout_btn() { return product_detail_checkout_btn; }
    public String getProduct_detail_color_btn() { return product_detail_color_btn; }
    public String getProduct_detail_color_options_text() { return product_detail_color_options_text; }
    public String getProduct_detail_description_text() { return product_detail_description_text; }
    public String getProduct_detail_detail_text() { return product_detail_detail_text; }
    public String getProduct_detail_estimated_date_text() { return product_detail_estimated_date_text; }
    public String getProduct_detail_info_tab() { return product_detail_info_tab; }
    public String getProduct_detail_insider_recomendation_text() { return product_detail_insider_recomendation_text; }
    public String getProduct_detail_model_sizes_text() { return product_detail_model_sizes_text; }
    public String getProduct_detail_option_unavailable_this_time() { return product_detail_option_unavailable_this_time; }
    public String getProduct_detail_related_text() { return product_detail_related_text; }
    public String getProduct_detail_return_condition_tab() { return product_detail_return_condition_tab; }
    public String getProduct_detail_size_btn() { return product_detail_size_btn; }
    public String getProduct_detail_size_chart_btn() { return product_detail_size_chart_btn; }
    public String getProduct_list_filter_apply_btn() { return product_list_filter_apply_btn; }
    public String getProduct_list_filter_btn_group_filter() { return product_list_filter_btn_group_filter; }
    public String getProduct_list_filter_btn_group_sort() { return product_list_filter_btn_group_sort; }
    public String getProduct_list_product_not_found() { return product_list_product_not_found; }
    public String getRegister_form_last_name_label() { return register_form_last_name_label; }
    public String getRegister_form_mail_label() { return register_form_mail_label; }
    public String getRegister_form_name_label() { return register_form_name_label; }
    public String getRegister_form_password_label() { return register_form_password_label; }
    public String getRegister_form_register_btn() { return register_form_register_btn; }
    public String getRegister_message_text() { return register_message_text; }
    public String getRegister_register_tab() { return register_register_tab; }
    public String getRegister_verify_change() { return register_verify_change; }
    public String getRegister_verify_email_address() { return register_verify_email_address; }
    public String getRegister_verify_email_address_description() { return register_verify_email_address_description; }
    public String getRegister_verify_input_code() { return register_verify_input_code; }
    public String getRegister_verify_new_code() { return register_verify_new_code; }
    public String getRegister_verify_phone_number() { return register_verify_phone_number; }
    public String getRegister_verify_phone_number_description() { return register_verify_phone_number_description; }
    public String getSplash_screen_languages_btn_group_ar() { return splash_screen_languages_btn_group_ar; }
    public String getSplash_screen_languages_btn_group_de() { return splash_screen_languages_btn_group_de; }
    public String getSplash_screen_languages_btn_group_en() { return splash_screen_languages_btn_group_en; }
    public String getSplash_screen_languages_btn_group_fr() { return splash_screen_languages_btn_group_fr; }
    public String getSplash_screen_languages_btn_group_tr() { return splash_screen_languages_btn_group_tr; }
    public String getSplash_screen_shipping_country_label() { return splash_screen_shipping_country_label; }
    public String getSplash_screen_start_shopping_btn() { return splash_screen_start_shopping_btn; }
    public String getToolbar_bottom_tabs_account() { return toolbar_bottom_tabs_account; }
    public String getToolbar_bottom_tabs_categories() { return toolbar_bottom_tabs_categories; }
    public String getToolbar_bottom_tabs_favorites() { return toolbar_bottom_tabs_favorites; }
    public String getToolbar_top_search_input_placeholder() { return toolbar_top_search_input_placeholder; }
    public String getToolbar_top_tabs_campaign() { return toolbar_top_tabs_campaign; }
    /**
     * A new key needs both a field and a getter. A field without a getter is still deserialized
     * but cannot be read outside this class.
     */
    public String getToolbar_top_tabs_discover() { return toolbar_top_tabs_discover; }
}
