/*
 * Shows a product's return rules. newInstance serializes the ProductModelResponse into the
 * arguments, onCreate reads it back, onCreateView inflates the binding, and onViewCreated copies
 * the return rules' title and description into two text views. The calls must run in that
 * lifecycle order, because the binding and the product are only available after their own steps.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ReturnPolicyBindingBase
import com.app.sefamerve.R
import com.app.sefamerve.api.response.ProductModelResponse

/**
 * A simple [Fragment] subclass.
 * Use the [ReturnPolicyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReturnPolicyFragment : Fragment() {
    /**
     * Stays null when the fragment was created without the "productDetail" argument; the text
     * views then keep their layout text.
     */
    private var productDetail: ProductModelResponse? = null
    /**
     * Set in onCreateView and usable only from then on.
     */
    private lateinit var binding: ReturnPolicyBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This key must match the one newInstance writes.
            productDetail = it.getSerializable("productDetail") as ProductModelResponse?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_return_policy, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productDetail?.let {
            // A null return_rules passes null to both views, which leaves them showing empty text.
            binding.titleTextView.text = it.return_rules?.title
            binding.valueTextView.text = it.return_rules?.description
        }
    }

    companion object {

        /**
         * Stores the product under the key that onCreate reads, so the arguments survive fragment
         * recreation.
         */
        @JvmStatic
        fun newInstance(currentProduct: ProductModelResponse) =
            ReturnPolicyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("productDetail", currentProduct)
                }
            }
    }
}
