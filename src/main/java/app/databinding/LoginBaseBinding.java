/*
 * Holds the sign-in screen's views for a concrete binding to fill in, including the email-or-phone
 * and password fields with their input layouts. It has no view model or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * fragment_login: the sign-in form and the other ways in (Facebook, WhatsApp, guest).
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    public final TextInputEditText emailOrPhoneEditText;
    public final TextInputLayout emailOrPhoneTextInputLayout;
    public final AppCompatButton facebookLoginButton;
    public final TextView forgotPasswordButton;
    public final TextView guestButton;
    public final AppCompatButton loginButton;
    public final TextView orTextView2;
    public final TextView orTextView1;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordTextInputLayout;
    public final ConstraintLayout rootLayout;
    public final TextView testActivityButton;
    public final AppCompatButton whatsappLoginButton;

    /**
     * The parameter order differs from the numbering in the names: orTextView2 comes before
     * orTextView1. A caller passing views by slot must follow this order, and not the names; the
     * three AppCompatButtons share a type as well, so swaps would compile.
     */
    public LoginBaseBinding(View root
            , TextInputEditText emailOrPhoneEditText
            , TextInputLayout emailOrPhoneTextInputLayout
            , AppCompatButton facebookLoginButton
            , TextView forgotPasswordButton
            , TextView guestButton
            , AppCompatButton loginButton
            , TextView orTextView2
            , TextView orTextView1
            , TextInputEditText passwordEditText
            , TextInputLayout passwordTextInputLayout
            , ConstraintLayout rootLayout
            , TextView testActivityButton
            , AppCompatButton whatsappLoginButton) {
        // Zero observed local fields, so the form changes only through these references.
        super(null, root, 0);
        // Each edit text and its TextInputLayout are separate references. The input is read from
        // the edit text, while the Material hint and error state belong to the layout.
        this.emailOrPhoneEditText = emailOrPhoneEditText;
        this.emailOrPhoneTextInputLayout = emailOrPhoneTextInputLayout;
        this.facebookLoginButton = facebookLoginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.guestButton = guestButton;
        this.loginButton = loginButton;
        this.orTextView2 = orTextView2;
        this.orTextView1 = orTextView1;
        this.passwordEditText = passwordEditText;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.rootLayout = rootLayout;
        this.testActivityButton = testActivityButton;
        this.whatsappLoginButton = whatsappLoginButton;
    }
}
