/*
 * Builds the login screen's binding. mapBindings fills thirteen slots, the constructor casts them
 * into the order LoginBaseBinding's constructor takes, and the root layout's view tag is cleared.
 * dirtyFlags is set to 0x2 by the constructor and invalidateAll and reset to 0 by executeBindings,
 * which writes no view. setVariable returns true only for id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding extends LoginBaseBinding {

    /**
     * Slots 1 to 12, one per id; slot 0 is the root ConstraintLayout, which has no entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(com.app.sefamerve.R.id.emailOrPhoneTextInputLayout, 1);
        viewsWithIds.put(com.app.sefamerve.R.id.emailOrPhoneEditText, 2);
        viewsWithIds.put(com.app.sefamerve.R.id.passwordTextInputLayout, 3);
        viewsWithIds.put(com.app.sefamerve.R.id.passwordEditText, 4);
        viewsWithIds.put(com.app.sefamerve.R.id.forgotPasswordButton, 5);
        viewsWithIds.put(com.app.sefamerve.R.id.loginButton, 6);
        viewsWithIds.put(com.app.sefamerve.R.id.orTextView, 7);
        viewsWithIds.put(com.app.sefamerve.R.id.facebookLoginButton, 8);
        viewsWithIds.put(com.app.sefamerve.R.id.whatsappLoginButton, 9);
        viewsWithIds.put(com.app.sefamerve.R.id.orForgotPasswordTextView, 10);
        viewsWithIds.put(com.app.sefamerve.R.id.guestLoginButton, 11);
        viewsWithIds.put(com.app.sefamerve.R.id.testActivityButton, 12);
    }

    public long dirtyFlags = -1L;

    public LoginBinding(View root) {
        // 13 slots: the root plus twelve ids; a view absent from the layout leaves its slot null.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, viewsWithIds));
    }

    private LoginBinding(View root, Object[] bindings) {
        // Arguments are not in slot order: emailOrPhoneEditText from slot 2 comes first, the root
        // from slot 0 is eleventh, and whatsappLoginButton from slot 9 is last.
        // forgotPasswordButton and guestLoginButton are cast as TextView.
        super(root, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]
                , (AppCompatButton) bindings[8],
                (TextView) bindings[5], (TextView) bindings[11], (AppCompatButton) bindings[6],
                (TextView) bindings[10], (TextView) bindings[7], (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[12],
                (AppCompatButton) bindings[9]);
        // rootLayout is the slot-0 view the superclass just received; its own view tag is cleared.
        rootLayout.setTag(null);
        // The binding itself goes under R.id.dataBinding, a separate key, so it is unaffected by
        // the clear above.
        root.setTag(com.app.sefamerve.R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; for id 2 a value that is not a LoginViewModel throws
        // ClassCastException.
        if (2 == variableId) {
            // the view model is only type-checked, not kept
            com.app.sefamerve.fragment.login.LoginViewModel loginViewModel = (com.app.sefamerve.fragment.login.LoginViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
