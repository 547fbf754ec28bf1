/*
 * Shows a product's details from the ProductModelResponse that newInstance serializes into the
 * arguments. It sets translated labels, the delivery date range, an attribute list, a row-wrapped
 * list of model measurements and a combined description text. onCreate reads the argument,
 * onCreateView inflates the binding, and onViewCreated fills every view, so the binding must not
 * be used before onCreateView. Both lists use a MultiTypeAdapter whose ItemViewBinder is
 * registered under the element class of that list.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ProductDetailBinding
import app.databinding.ModelSizesBindingBase
import app.databinding.ProductInformationBinding
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [ProductInformationFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProductInformationFragment : Fragment() {
    /**
     * Stays null when the fragment was created without the "productDetail" argument; the lists
     * below are then empty.
     */
    private var productDetail: ProductModelResponse? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProductInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This key must match the one newInstance uses with putSerializable.
            productDetail = it.getSerializable("productDetail") as ProductModelResponse?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_information, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These labels come from App.Storage rather than from the product, so they are set even
        // when productDetail is null.
        val translates = App.Storage.getTranslationsResponse()
        binding.estimatedDateTextView.text = translates.product_detail_estimated_date_text

        productDetail?.let {
            it.delivery_dates?.let {
                it.delivery_dates_attributes?.let {
                    // Example: date_start "12" and date_end "15" give "12 - 15"; if any level of
                    // the chain is null, the text view keeps its layout text.
                    val currentDate = "${it.date_start} - ${it.date_end}"
                    binding.deliveryDatesTextView.text = currentDate
                }
            }
        }
        binding.detailTextView.text = translates.product_detail_detail_text
        binding.productDescriptionTextView.text = translates.product_detail_description_text
        binding.commonDescriptionTextView.text = translates.common_description_text

        //Properties
        val items = arrayListOf<AttributeResponse>()
        val modelItems = arrayListOf<ModelSizesAttributeResponse>()
        items.clear()
        productDetail?.let {
            // A null or empty attribute list leaves items empty, so the recycler shows no rows.
            if (!it.attributes.isNullOrEmpty()) {
                items.addAll(it.attributes)
            }
        }
        val adapter = MultiTypeAdapter(items)
        val detailBinder = ItemViewBinder<ProductDetailBinding>(R.layout.item_product_detail)
        // Runs for each row, and the !! requires the row binding's attribute variable to be set
        // before this lambda runs.
        detailBinder.bind = { holder ->
            val binding = holder.binding as ProductDetailBinding
            binding.apply {
                val item = this.attribute!!
                titleTextView.text = item.attribute_name
                // Example: values A and B become ": A, B", using each value's toString.
                val currentValues = ": ${item.attribute_values.joinToString(", ")}"
                valueTextView.text = currentValues
            }
        }
        // Registered under AttributeResponse, which is the class of every element in items.
        adapter.binders.put(AttributeResponse::class.java, detailBinder)

        binding.productDetailsRecyclerView.adapter = adapter

        modelItems.clear()
        productDetail?.let { productModel ->
            productModel.model_sizes?.let {
                it.model_sizes_attributes?.let {
                    // Model sizes are copied only when the whole chain is non-null and the list
                    // has entries; otherwise the measurements list stays empty.
                    if (it.isNotEmpty()) {
                        modelItems.addAll(it)
                    }
                }
            }
        }
        val modelMeasurementsAdapter = MultiTypeAdapter(modelItems)
        val modelSizesBinder = ItemViewBinder<ModelSizesBindingBase>(R.layout.item_model_measurements)
        modelSizesBinder.bind = { holder ->
            val binding = holder.binding as ModelSizesBindingBase
            binding.apply {
                // As with the attribute rows, the !! requires modelSizes to be set on the row
                // binding before this lambda runs.
                val item = this.modelSizes!!
                titleTextView.text = item.title
                valueTextView.text = item.description
            }
        }
        modelMeasurementsAdapter.binders.put(ModelSizesAttributeResponse::class.java, modelSizesBinder)
        binding.modelMeasurementsRecyclerView.adapter = modelMeasurementsAdapter
        // ROW direction with FLEX_START places the measurement items one after another from the
        // start edge instead of in a single vertical column.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.modelMeasurementsRecyclerView.layoutManager = layoutManager

        var informationStrings = ""
        // Joins the non-empty description of every attribute value, each followed by a space.
        // Example: "Cotton", "" and "Slim" give "Cotton Slim ", and a null attribute list adds
        // nothing.
        productDetail?.let { element ->
            element.attributes?.forEach {
                val filteredModels = it.attribute_values.filter { it.description.isNotEmpty() }
                filteredModels.forEach {
                    informationStrings += "${it.description} "
                }
            }
        }
        // The product description follows after a blank line, for example "Cotton Slim \n\nSoft
        // fabric".
        informationStrings += "\n\n${productDetail?.description}"
        binding.descriptionTextView.text = informationStrings
    }

    companion object {

        /**
         * Stores the product in the arguments Bundle so that onCreate can read it back, including
         * after the fragment is recreated; ProductModelResponse must therefore be Serializable.
         */
        @JvmStatic
        fun newInstance(currentProduct: ProductModelResponse) =
            ProductInformationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("productDetail", currentProduct)
                }
            }
    }
}
