/*
 * Builds the list from App's stored index response when the view is created, with no network
 * request. Groups and children are derived from the categories in the same order, so a clicked
 * child's group and child positions index straight back into categories to find its link.
 */
package com.app.sefamerve.fragment.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SimpleExpandableListAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCategoriesBinding
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.handleLinkClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The categories tab (frag2): the category tree of the stored index as an expandable list, one group per
 * category and one row per sub-category; a row follows the sub-category's link like any other link.
 */
class CategoriesFragment : BaseFragment() {

    /**
     * Koin supplies this view model, scoped to the fragment.
     */
    private val viewModel: CategoriesViewModel by viewModel()
    private lateinit var binding: FragmentCategoriesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarEnabled(true)

        // A missing category or item list yields an empty list, so the view shows no groups
        // instead of failing.
        val categories = App.getIndexResponse().category?.category_items.orEmpty()
        val groups = categories.map { mapOf(NAME to it.name) }
        // One child list per group, at the same index. SimpleExpandableListAdapter relies on the
        // two lists lining up.
        val children = categories.map { category -> category.childs.map { mapOf(NAME to it.name) } }
        binding.expandableListView.setAdapter(
            SimpleExpandableListAdapter(
                requireContext(),
                groups, android.R.layout.simple_expandable_list_item_1, arrayOf(NAME), intArrayOf(android.R.id.text1),
                children, android.R.layout.simple_list_item_1, arrayOf(NAME), intArrayOf(android.R.id.text1)
            )
        )
        // Returning true marks the click as handled. The list view's id is passed as the clicked
        // view's id.
        binding.expandableListView.setOnChildClickListener { parent, _, groupPosition, childPosition, _ ->
            handleLinkClick(categories[groupPosition].childs[childPosition].link, requireActivity() as MainActivity, parent.id)
            true
        }
        // The data is already local, so the spinner is hidden as soon as the adapter is set.
        binding.progressBar.visibility = View.GONE
    }

    private companion object {
        /**
         * The key shared by every map and both from arrays. Changing it on one side only leaves
         * the rows blank.
         */
        const val NAME = "name"
    }
}
