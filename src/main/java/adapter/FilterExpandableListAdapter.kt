/*
 * Feeds an ExpandableListView from two matched structures: titles gives the groups by position,
 * and details maps each group position to its children. The list asks for counts first, then for
 * group and child views, and both are filled from the same lookups. Views handed back for reuse
 * are filled again in full, so no row keeps an earlier row's text or mark.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse

/**
 * The filter panel of the product and favourite lists: one group per filter, showing its label, whose
 * children are the filter's values; a selected value shows the check glyph (as the sort rows do). Group i
 * of [titles] has the children [details] [i]. The lists are held by reference: the screens change them and
 * then call notifyDataSetChanged().
 */
class FilterExpandableListAdapter(
    private val context: Context,
    private val titles: ArrayList<FilterResponse>,
    private val details: HashMap<Int, List<FilterItemResponse>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    /**
     * A group with no entry in details reports no children. For example, with keys 0 and 2 only,
     * group 1 shows as empty and its children are never requested.
     */
    override fun getChildrenCount(groupPosition: Int): Int = details[groupPosition]?.size ?: 0

    override fun getGroup(groupPosition: Int): FilterResponse = titles[groupPosition]

    /**
     * getValue throws NoSuchElementException for a missing key, so this relies on the list asking
     * only for children that getChildrenCount counted.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): FilterItemResponse =
        details.getValue(groupPosition)[childPosition]

    /**
     * Ids are positions, so they shift when titles or details change; hasStableIds reports false
     * to match.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    // Children must be selectable, or the list's child click listener never fires.
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_filter_group, parent, false)
        view.findViewById<TextView>(R.id.titleTextView)!!.text = getGroup(groupPosition).label
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getChild(groupPosition, childPosition)
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_filter_child, parent, false)
        view.findViewById<TextView>(R.id.titleTextView)!!.text = item.value
        // The empty string clears the mark on a reused row whose previous value was selected.
        view.findViewById<TextView>(R.id.indicatorTextView)!!.text = if (item._isSelected) "\uf058" else ""
        return view
    }
}
