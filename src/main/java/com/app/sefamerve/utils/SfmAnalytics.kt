/*
 * Sends e-commerce events and user properties to Firebase Analytics. Each logging and property
 * method returns at once when AppConfig.GoogleAnalyticsDisable is set. Product data, taken from
 * API responses or from plain arguments, is first turned into ProductAnalyticsModel objects.
 * buildItemBundles then converts those into Bundles that go under the "items" key of each event.
 * setRegionProperty also subscribes the device to a Firebase Messaging topic named after the
 * region.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import com.app.sefamerve.App
import com.app.sefamerve.api.analytics.ProductAnalyticsModel
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import topics.TopicSubscriptionListener

object SfmAnalytics {

    /**
     * Skips entries with a null product or a product_id of 0, and logs the same items-only bundle
     * as both view_item_list and view_item.
     */
    fun logViewItemList(products: ProductsResponse) {
        if(AppConfig.GoogleAnalyticsDisable) return
        val productArr: ArrayList<ProductAnalyticsModel> = ArrayList()
        for (productK in products.items){
            // Elvis binds tighter than !=, so this reads (product_id or 0) != 0, and a null
            // product counts as 0.
            if (productK.product?.product_id ?: 0 != 0){
                productArr.add(
                    ProductAnalyticsModel(
                        id = productK.product.product_id.toString(),
                        name = productK.product.name,
                        price = productK.product.price_float,
                        quantity = productK.product.quantity.toLong(),
                        variant = productK.product.variety_name,
                        category = productK.product.category_name,
                        default_category_id = productK.product.default_category_id.toString(),
                        brand = productK.product.brand_id.toString(),
                        image = productK.product.images?.items?.getOrNull(0)?.image ?: "",
                    )
                )
            }
        }

        val fireBundle = Bundle()

        fireBundle.putParcelableArrayList("items", buildItemBundles(productArr))
        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("view_item_list", fireBundle)
        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("view_item", fireBundle)
    }
    fun setUserProperties(
        user_language: String,
        user_country: String
    ){
        if (AppConfig.GoogleAnalyticsDisable) return
        // Both values are stored as given; an empty string is passed on unchanged.
        FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("user_language", user_language)
        FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("user_country", user_country)
    }
    fun setRegionProperty(countryCode: String) {
        if (AppConfig.GoogleAnalyticsDisable) return

        // A country code missing from the map is used as the region name itself, and also becomes
        // the topic name.
        val regionName = CountryRegionMap.COUNTRY_REGIONS[countryCode] ?: countryCode

        // FirebaseAnalytics user property
        FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("user_region", regionName)

        // Topic subscription
        val firebaseMessaging = FirebaseMessaging.getInstance()

        // Subscription completes asynchronously; this method returns before
        // TopicSubscriptionListener receives the result for regionName.
        firebaseMessaging.subscribeToTopic(regionName).addOnCompleteListener(TopicSubscriptionListener(regionName))
    }
    /**
     * Builds one Bundle per product, in list order. A null price becomes 0.0 and a null quantity
     * becomes 0. item_category is added only when non-empty, and item_variant, item_list and index
     * only when non-null, so those keys are left out rather than set to null. Model fields such as
     * image, default_category_id, discount, manufacturer_id, size_rate and attribute are not
     * copied. There is no analytics-disabled check here.
     */
    fun buildItemBundles(products: ArrayList<ProductAnalyticsModel>): ArrayList<Bundle> {
        // Build the array of items.
        val itemVariants: ArrayList<Bundle> = ArrayList()
        for (productO in products.indices) {
            val itemVariant = Bundle()
            val product: ProductAnalyticsModel = products[productO]
            itemVariant.putString("item_name", product.name)
            itemVariant.putString("item_id", product.id)
            itemVariant.putDouble("price", product.price ?: 0.0)
            // The currency is read from stored settings once per item, so every item in a call
            // carries the same code unless the settings change meanwhile.
            itemVariant.putString("currency", App.Storage.getSettingsResponse().currency_code)
            itemVariant.putString("item_brand", product.brand)
            if (!product.category.isNullOrEmpty()) {
                itemVariant.putString("item_category", product.category)
            }
            if (product.variant != null) {
                itemVariant.putString("item_variant", product.variant)
            }
            itemVariant.putLong("quantity", product.quantity ?: 0)
            if (product.list != null) {
                itemVariant.putString("item_list", product.list)
            }
            if (product.position != null) {
                itemVariant.putInt("index", product.position!!)
            }
            itemVariants.add(itemVariant)
        }
        return itemVariants

    }

    /**
     * Builds one item per cart product, tagged with list "ProductDetailScreen" and index 1. The
     * bundle also holds value, currency, item_list_name and screen_name.
     */
    fun logAddToCart(basket: CartResponse) {
        if(AppConfig.GoogleAnalyticsDisable) return

        // adet ve değerini bulma
        var pQty = 0
        var pValue = 0.0

        val screenName = "ProductDetailScreen"

        val productArr: ArrayList<ProductAnalyticsModel> = ArrayList()
        basket.products?.let { productKs ->
            for (productK in productKs) {
                for (ov in productK.options.option_values) {
                    if (ov.quantity > 0) pQty += ov.quantity

                }
                // The discount price is used only when positive. Example: discount 0.0 and price
                // 49.9 give 49.9, while discount 39.9 gives 39.9.
                val priceRaw = if(productK.cart_discount.discount_price_float > 0.0){
                    productK.cart_discount.discount_price_float
                } else{
                    productK.price_float
                }
                productArr.add(
                    ProductAnalyticsModel(
                        id = productK.product_id.toString(),
                        name = productK.name,
                        price = priceRaw,
                        quantity = productK.quantity_in_cart,
                        variant = productK.variety_name,
                        default_category_id = productK.default_category_id.toString(),
                        newStatus = productK.instock,
                        discount = productK.discount.toString(),
                        ga_cart_dicount = productK.ga_cart_discount.toString(),
                        brand = productK.brand_id.toString(),
                        manufacturer_id = productK.manufacturer_id.toString(),
                        size_rate = 0.toString(),
                        stock_quantity = productK.quantity_in_cart.toInt(),
                        list = screenName,
                        position = 1
                    )
                )
            }
        }
        val fireBundle = Bundle()

        // The items are added before the list name and value, and each item's item_list is the
        // same screenName.
        fireBundle.putParcelableArrayList("items", buildItemBundles(productArr))
        // add_to_cart event ------------------------

        fireBundle.putString(
            "item_list_name",
            screenName
        )
        // add_to_cart event ------------------------

        fireBundle.putString("screen_name", screenName)

        for(i in productArr){
            // value is the sum of price × quantity; example: 39.9 × 2 plus 10.0 × 1 gives 89.8,
            // and a null price or quantity counts as 0.
            pValue += (i.price ?: 0).toDouble() * (i.quantity ?: 0).toDouble()
        }
        fireBundle.putDouble("value", pValue)
        fireBundle.putString("currency", App.Storage.getSettingsResponse().currency_code)


        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("add_to_cart", fireBundle)
    }

    /**
     * Logs one product with quantity 1, passing the quantity argument into stock_quantity.
     * category goes into default_category_id, which buildItemBundles does not copy, so
     * item_category is never set here. The same bundle is logged as select_content and
     * select_item.
     */
    fun logSelectItem(
        screenName: String?,
        name: String?,
        productId: String,
        price: Double,
        brand: String?,
        category: String?,
        variant: String?,
        newStatus: Boolean,
        sizeRate: String,
        quantity: Int,
        discount: Int,
        ga_discount: Int,
        manufacturer_id: Int,
        attributes: String
    ) {
        if (AppConfig.GoogleAnalyticsDisable) return

        val fireBundle = Bundle()

        val item = ProductAnalyticsModel(
            name = name,
            id = productId,
            price =  price,
            quantity = 1,
            default_category_id = category,
            brand =  brand,
            variant = variant,
            newStatus = newStatus,
            discount = discount.toString(),
            ga_cart_dicount = ga_discount.toString(),
            manufacturer_id = manufacturer_id.toString(),
            list = screenName,
            attribute = attributes,
            size_rate = sizeRate,
            stock_quantity = quantity,
            position = 1
        )

        fireBundle.putParcelableArrayList("items", buildItemBundles(arrayListOf(item)))
        // At bundle level this method uses the key item_list, while logViewItem and logAddToCart
        // use item_list_name.
        fireBundle.putString(
            "item_list",
            screenName
        )


        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("select_content", fireBundle)
        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("select_item", fireBundle)

    }
    /**
     * Builds the same single-item model as logSelectItem, with quantity 1 and index 1. It adds
     * item_list_name and logs only view_item.
     */
    fun logViewItem(
        screenName: String?,
        name: String?,
        productId: String,
        price: Double,
        brand: String?,
        category: String?,
        variant: String?,
        newStatus: Boolean,
        sizeRate: String,
        quantity: Int,
        discount: Int,
        ga_discount: Int,
        manufacturer_id: Int,
        attribute: String?
    ) {
        if (AppConfig.GoogleAnalyticsDisable) return

        val item = ProductAnalyticsModel(
            name = name,
            id = productId,
            price =  price,
            quantity = 1,
            default_category_id = category,
            brand =  brand,
            variant = variant,
            newStatus = newStatus,
            discount = discount.toString(),
            ga_cart_dicount = ga_discount.toString(),
            manufacturer_id = manufacturer_id.toString(),
            list = screenName,
            size_rate = sizeRate,
            stock_quantity = quantity,
            attribute = attribute,
            position = 1
        )

        val fireBundle = Bundle()

        fireBundle.putParcelableArrayList("items", buildItemBundles(arrayListOf(item)))

        fireBundle.putString(
            "item_list_name",
            screenName
        )


        FirebaseAnalytics.getInstance(Utils.getApp())
            .logEvent("view_item", fireBundle)
    }
}

// The names the settings handlers use for SfmAnalytics.
typealias AnalyticsHelper = SfmAnalytics
/**
 * Both aliases name the same object, so calls through any of the three names share one set of
 * methods.
 */
typealias AnalyticsUtils = SfmAnalytics
