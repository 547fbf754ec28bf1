/*
 * Holds the views of a registration form. The name, surname, email-or-phone and password inputs
 * are each a TextInputLayout around a TextInputEditText. There are register, Facebook and WhatsApp
 * buttons, a notification-consent checkbox with its label, and confirmation and message text
 * views. The constructor stores each reference once, and the getters at the end expose some of
 * them under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseRegisterBinding extends ViewDataBinding 
{
    public final CheckBox acceptNotifyCheckBox;
    public final TextView acceptNotifyTextView;

    public final TextInputEditText emailOrPhoneEditText;
    public final TextInputLayout emailOrPhoneLayout;

    public final AppCompatButton facebookRegisterButton;

    public final TextInputEditText nameEditText;
    public final TextInputLayout nameLayout;

    public final TextView orTextView;

    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordLayout;

    public final AppCompatButton registerButton;
    public final TextView registerConfirmedTextView;
    public final TextView registerMessageTextView;

    public final ConstraintLayout rootLayout;

    public final TextInputEditText surnameEditText;
    public final TextInputLayout surnameLayout;

    public final AppCompatButton whatsappRegisterButton;

    /**
     * Parameters follow the field order, which is alphabetical by name. Four are
     * TextInputEditText, four TextInputLayout, four TextView and three AppCompatButton, so
     * swapping two of the same type compiles but binds the wrong view.
     */
    public BaseRegisterBinding(View view, CheckBox acceptNotifyCheckBox, TextView acceptNotifyTextView, TextInputEditText emailOrPhoneEditText, TextInputLayout emailOrPhoneLayout, AppCompatButton facebookRegisterButton, TextInputEditText nameEditText, TextInputLayout nameLayout, TextView orTextView, TextInputEditText passwordEditText, TextInputLayout passwordLayout, AppCompatButton registerButton, TextView registerConfirmedTextView, TextView registerMessageTextView, ConstraintLayout rootLayout, TextInputEditText surnameEditText, TextInputLayout surnameLayout, AppCompatButton whatsappRegisterButton)
    {
        // Zero observed local fields, so nothing observable triggers a rebind from this base.
        super(null, view, 0);
        this.acceptNotifyCheckBox = acceptNotifyCheckBox;
        this.acceptNotifyTextView = acceptNotifyTextView;

        this.emailOrPhoneEditText = emailOrPhoneEditText;
        this.emailOrPhoneLayout = emailOrPhoneLayout;

        this.facebookRegisterButton = facebookRegisterButton;

        this.nameEditText = nameEditText;
        this.nameLayout = nameLayout;

        this.orTextView = orTextView;

        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;

        this.registerButton = registerButton;
        this.registerConfirmedTextView = registerConfirmedTextView;
        this.registerMessageTextView = registerMessageTextView;

        this.rootLayout = rootLayout;

        this.surnameEditText = surnameEditText;
        this.surnameLayout = surnameLayout;

        this.whatsappRegisterButton = whatsappRegisterButton;
    }

  // The names the register screen's code reads.
  public TextInputEditText getEmailOrPhoneRegisterEditText() { return emailOrPhoneEditText; }
  /**
   * Each getter returns the same instance as its field under a different name; for example,
   * getWhatsappLoginButton returns whatsappRegisterButton.
   */
  public TextInputEditText getPasswordRegisterEditText() { return passwordEditText; }
  public CheckBox getAcceptAdNotifyCheckBox() { return acceptNotifyCheckBox; }
  /**
   * The four layout getters return the wrapper TextInputLayouts, while only the email-or-phone and
   * password edit texts have getters of their own.
   */
  public TextInputLayout getEmailOrPhoneInputLayout() { return emailOrPhoneLayout; }
  public TextInputLayout getNameInputLayout() { return nameLayout; }
  public TextInputLayout getSurnameInputLayout() { return surnameLayout; }
  public TextInputLayout getPasswordInputLayout() { return passwordLayout; }
  public AppCompatButton getWhatsappLoginButton() { return whatsappRegisterButton; }
}
