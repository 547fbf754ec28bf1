/*
 * Binds a registration layout to BaseRegisterBinding. The public constructor maps the view tree
 * into an 18-slot array, casts the slots into the parent's alphabetical parameter order, stores
 * itself on the root view and requests a rebind. pendingFlags, guarded by the instance lock, is
 * the only state; the constructor and invalidateAll set it to 2, and executeBindings clears it
 * without touching any view. setVariable accepts only binding id 2, with a register view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterBinding extends BaseRegisterBinding 
{
    /**
     * Maps 17 child view ids to slots 1 to 17; slot 0 is always the root layout.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long pendingFlags = -1L;

    static
    {
        viewIndices.put(R.ViewIds.facebookRegisterButton, 1);
        viewIndices.put(R.ViewIds.whatsappRegisterButton, 2);
        viewIndices.put(R.ViewIds.orTextView, 3);
        viewIndices.put(R.ViewIds.nameTextInputLayout, 4);
        viewIndices.put(R.ViewIds.nameEditText, 5);
        viewIndices.put(R.ViewIds.surnameTextInputLayout, 6);
        viewIndices.put(R.ViewIds.surnameEditText, 7);
        viewIndices.put(R.ViewIds.emailOrPhoneTextInputLayout, 8);
        viewIndices.put(R.ViewIds.emailOrPhoneRegisterEditText, 9);
        viewIndices.put(R.ViewIds.passwordTextInputLayout, 10);
        viewIndices.put(R.ViewIds.passwordRegisterEditText, 11);
        viewIndices.put(R.ViewIds.acceptNotifyLayout, 12);
        viewIndices.put(R.ViewIds.acceptNotifyCheckbox, 13);
        viewIndices.put(R.ViewIds.acceptNotifyTextView, 14);
        viewIndices.put(R.ViewIds.registerButton, 15);
        viewIndices.put(R.ViewIds.registerConfirmedTextView, 16);
        viewIndices.put(R.ViewIds.registerMessageTextView, 17);
    }

    public RegisterBinding(View view)
    {
        // 18 is the root plus the 17 registered ids; adding an id to viewIndices means raising
        // this count too.
        this(view, ViewDataBinding.mapBindings(null, view, 18, null, viewIndices));
    }

    private RegisterBinding(View view, Object[] objects)
    {
        // Example of the reordering: slot 13, the checkbox, is the first view argument, slot 1
        // (Facebook) is fifth, and slot 2 (WhatsApp) is last.
        super(view, (CheckBox) objects[13], (TextView) objects[14], (TextInputEditText) objects[9], (TextInputLayout) objects[8], (AppCompatButton) objects[1], (TextInputEditText) objects[5], (TextInputLayout) objects[4], (TextView) objects[3], (TextInputEditText) objects[11], (TextInputLayout) objects[10], (AppCompatButton) objects[15], (TextView) objects[16], (TextView) objects[17], (ConstraintLayout) objects[0], (TextInputEditText) objects[7], (TextInputLayout) objects[6], (AppCompatButton) objects[2]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under a keyed tag, so code holding the view can get
        // the binding back.
        view.setTag(R.ViewIds.dataBinding, this);
        // Nonzero, so hasPendingBindings() reports true until executeBindings() clears it.
        synchronized (this)
        {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        // Only resets the flag; no view is updated from any variable.
        synchronized (this)
        {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int bindingId, Object variable)
    {
        boolean set = true;
        if (2 == bindingId)
        {
            // The variable is only type-checked; nothing is bound from it.
            com.app.sefamerve.fragment.register.RegisterViewModel viewModel = (com.app.sefamerve.fragment.register.RegisterViewModel) variable;
        }
        else
        {
            set = false;
        }
        return set;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same flag value the constructor uses, so a full invalidation looks like a fresh
            // binding.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
