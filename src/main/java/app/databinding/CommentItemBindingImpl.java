/*
 * Binds one comment row. mapBindings fills six slots from sViewsWithIds, and the private
 * constructor hands the four TextViews and the root to CommentItemBinding, tags the root view with
 * this binding and marks bindings pending. setVariable stores the comment in commentResponse, and
 * executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CommentResponse;

/**
 * Slot 0 is the root ConstraintLayout. Slots 1 to 5 follow the static id map below.
 */
public final class CommentItemBindingImpl extends CommentItemBinding {

    /**
     * Each id must map to a distinct slot below 6. A repeated id would lose its earlier mapping,
     * since SparseIntArray.put overwrites.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.commentStarsTextView, 2);
        sViewsWithIds.put(R.id.customerNameTextView, 3);
        sViewsWithIds.put(R.id.commentDateTextView, 4);
        sViewsWithIds.put(R.id.commentDescriptionTextView, 5);
    }

    public CommentItemBindingImpl(View root) {
        // 6 slots: the root plus the five mapped ids.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass parameter order, not the slot order: author is the name (3),
     * content the description (5), date the date (4), and likeCount the stars view (2).
     */
    private CommentItemBindingImpl(View root, Object[] bindings) {
        super(root
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // The cast checks that topLayout is a LinearLayout; a view of another type throws
        // ClassCastException here.
        LinearLayout topLayout = (LinearLayout) bindings[1];
        // Clears the root's plain tag; the binding itself is kept under the dataBinding key set
        // next.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 marks bindings as pending until executeBindings() clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Clears the pending-binding flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // Reports whether bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    // Accepts variable id 2, the comment shown by this item.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Null for id 2 passes the cast and clears commentResponse. A value of another type throws
        // ClassCastException instead of returning false.
        boolean variableSet;
        if (2 == variableId) {
            // Only id 2 stores anything: the comment goes into the inherited commentResponse
            // field.
            commentResponse = (CommentResponse) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules a pass that, through executeBindings, sets mDirtyFlags back to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
