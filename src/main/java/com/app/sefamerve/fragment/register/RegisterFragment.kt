/*
 * Drives the registration screen: it fills the form's labels from stored translations and
 * settings, and requires a verification code before it registers anyone. Pressing register with
 * all four fields filled asks the view model for a code. A status-2 answer opens the code dialog.
 * A matching code leads to afterTwoAuthCallRegister, which first gets a reCAPTCHA token (except on
 * the test server) using the handle prepared in onViewCreated, then calls register. Register
 * results and Facebook login results are observed on the view lifecycle, and success closes the
 * host activity. The dialog, the reCAPTCHA handle and the Facebook callback manager are shared
 * fields, and each is set before its readers need it.
 */
package com.app.sefamerve.fragment.register

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import config.ServerConfig
import app.databinding.BaseRegisterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import recaptcha.RecaptchaClientFactory
import helpers.ApiExecutor

class RegisterFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by nearly every other method, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: BaseRegisterBinding
    private val viewModel: RegisterViewModel by viewModel()
    /**
     * Created in initFacebook and fed every activity result. onActivityResult dereferences it with
     * !!, so initFacebook must have run first.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Read once when the fragment is constructed. Only the Facebook button's scopes re-read
     * storage at click time.
     */
    private val settings = App.Storage.getSettingsResponse()
    private val translations = App.Storage.getTranslationsResponse()

    /**
     * Filled asynchronously by the initialize call in onViewCreated and stays null until that
     * succeeds. afterTwoAuthCallRegister passes whatever it holds at that moment.
     */
    private var handle: RecaptchaHandle? = null
    /**
     * Assigned only in showTwoFactorDialog, and replaced each time the verification dialog is
     * rebuilt.
     */
    lateinit var dialog : Dialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false)
        return binding.root
    }

    /**
     * Builds the code-entry dialog for the identifier currently in the email-or-phone field,
     * starts its countdown and wires its buttons. The twoFactorCodeResult observer calls it every
     * time a code request succeeds, so each send gets a fresh dialog and timer.
     */
    private fun showTwoFactorDialog() {
        // Requires an attached activity, because activity!! is dereferenced when the code result
        // arrives.
        dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close it. Only the close and change views, or a
        // resend request, dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_gettwofactor)
        // Each of these ids must exist in the dialog_gettwofactor layout, or the !! throws while
        // the dialog is being built.
        val closeButton: ImageView = dialog.findViewById(R.id.closeButton1)!!
        val checkEmailTextView: TextView = dialog.findViewById(R.id.checkEmailTextView)!!
        val enteredEmailTextView: TextView = dialog.findViewById(R.id.enteredEmailTextView)!!
        val changeTextView: TextView = dialog.findViewById(R.id.changeTextView)!!
        val orTextView5: TextView = dialog.findViewById(R.id.orTextView5)!!
        val enterCodeTextView: TextView = dialog.findViewById(R.id.enterCodeTextView)!!
        val codeEditText: TextView = dialog.findViewById(R.id.codeEditText)!!
        val timerTextView: TextView = dialog.findViewById(R.id.timerTextView)!!
        val checktwofactorButton: Button = dialog.findViewById(R.id.checktwofactorButton)!!
        val asknewcodeButton: Button = dialog.findViewById(R.id.asknewcodeButton)!!
        if(isNumeric(binding.emailOrPhoneRegisterEditText.text.toString())){
            checkEmailTextView.text=translations.register_verify_phone_number
            orTextView5.text=translations.register_verify_phone_number_description
        }else{
            checkEmailTextView.text=translations.register_verify_email_address
            orTextView5.text=translations.register_verify_email_address_description
        }
        enterCodeTextView.text=translations.register_verify_input_code
        // The translation is wrapped as " (" + text + ")", so a value X is shown as " (X)" after
        // the entered identifier.
        changeTextView.text=" ("+translations.register_verify_change+")"
        checktwofactorButton.text=translations.register_form_register_btn
        asknewcodeButton.text=translations.register_verify_new_code
        enteredEmailTextView.text=binding.emailOrPhoneRegisterEditText.text.toString()
        // The resend button starts gray. It turns drawerBackgroundColor only when the countdown
        // ends, and every tick resets it to gray.
        asknewcodeButton.backgroundTintList=context?.resources?.getColorStateList(R.color.gray)
        // Counts down for 121000 ms with a tick each 1000 ms. Each tick writes the whole seconds
        // left after a leading space, so 45300 ms shows " 45".
        val timer = object : CountDownTimer(121000, 1000) {
            override fun onFinish() {
                // The bare text "0" is the expiry marker. Both button listeners compare against
                // exactly "0", and onTick never writes that because it always adds a leading
                // space.
                timerTextView.text = "0"
                asknewcodeButton.backgroundTintList = context?.resources?.getColorStateList(R.color.drawerBackgroundColor)
            }
            override fun onTick(millisUntilFinished: Long) {
                timerTextView.text = " " + millisUntilFinished / 1000
                asknewcodeButton.backgroundTintList = context?.resources?.getColorStateList(R.color.gray)
            }
        }.start()
        asknewcodeButton.setOnClickListener {
            // A resend is honoured only after expiry. Taps during the countdown do nothing.
            if(timerTextView.text=="0"){
                if(dialog.isShowing){
                    // The dialog is closed first because a successful new-code response calls
                    // showTwoFactorDialog again, which builds a fresh dialog and timer. Without
                    // this, two dialogs would stack.
                    dialog.dismiss()
                }
                // Requests a fresh code for the field's current text. The dialog comes back only
                // if that request reports status 2.
                viewModel.getTwoAuthCode(binding.emailOrPhoneRegisterEditText.text.toString())
                asknewcodeButton.backgroundTintList = context?.resources?.getColorStateList(R.color.gray)
            }
        }
        checktwofactorButton.setOnClickListener {
            val codeString = codeEditText.text.toString()
            val codeExpired = timerTextView.text=="0";
            // Expiry is checked before the code. After the countdown, even a correct code is
            // refused with an error toast until a new one is requested.
            if(codeExpired){
                Toast.makeText(activity?.applicationContext,"Hata:Lütfen Tekrar Kod İsteyin.", Toast.LENGTH_LONG).show()
            }else if(!codeString.isEmpty() && codeString.length>=4){
                // The answer arrives through checkTwoFactorResult, and the dialog stays open while
                // it is pending.
                viewModel.checkTwoFactorCode(code=codeString,emailOrPhone=binding.emailOrPhoneRegisterEditText.text.toString())
            }else{
                Toast.makeText(activity?.applicationContext,"Hata:Lütfen Kodu Giriniz.", Toast.LENGTH_LONG).show()
            }
        }
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        // Dismissing returns the user to the form, where they can edit the identifier. Pressing
        // register again requests a new code.
        changeTextView.setOnClickListener {
            dialog.dismiss()
        }
        // The timer stops with its dialog.
        dialog.setOnDismissListener { timer.cancel() }
        dialog.show()
    }
    /**
     * Reads the form fields when the code is confirmed, not when it was requested. Edits made
     * while the dialog was open therefore go into the register call.
     */
    private fun afterTwoAuthCallRegister(){
        val emailOrTelText = binding.emailOrPhoneRegisterEditText.text.toString()
        val nameText = binding.nameEditText.text.toString()
        val lastnameText = binding.surnameEditText.text.toString()
        val passwordText = binding.passwordRegisterEditText.text.toString()
        // Sent as isConfirmed: 1 when checked, 0 otherwise.
        val isAccepted = binding.acceptAdNotifyCheckBox.isChecked
        // Outside the test server, a reCAPTCHA token must be obtained first. If the task fails, no
        // register call is made and the user is shown the failure.
        if (!ServerConfig.TEST_SERVER_URL) {
            // Executes a "login" action with the handle from onViewCreated, using a client created
            // for this call.
            val task: Task<RecaptchaResultData> = RecaptchaClientFactory.create(context).execute(handle, RecaptchaAction(RecaptchaActionType("login")))
            // The token from the result is the only argument that differs from the test-server
            // call below.
            val onResult: (RecaptchaResultData) -> Unit = { resultData ->
                viewModel.register(
                        emailOrPhone = emailOrTelText,
                        password = passwordText,
                        firstName = nameText,
                        lastName = lastnameText,
                        isConfirmed = if ( isAccepted ) 1 else 0,
                        recaptcha = resultData.tokenResult
                )
            }
            task.addOnSuccessListener { onResult(it) }
            // The dialog shows the exception's localized message, or its toString when there is
            // none. No register call is made on this path.
            task.addOnFailureListener {
                MaterialDialog(requireContext()).show {
                    title(text = translations.register_form_register_btn)
                    message(text = it.localizedMessage ?: it.toString())
                    positiveButton(R.string.okay)
                }
            }
        } else {
            // On the test server the same register call is made at once, without a token.
            viewModel.register(
                    emailOrPhone = emailOrTelText,
                    password = passwordText,
                    firstName = nameText,
                    lastName = lastnameText,
                    isConfirmed = if ( isAccepted ) 1 else 0,
                    recaptcha = null
            )
        }
    }

    /**
     * Observers are registered before any UI listener can send a request, and the Facebook
     * callback before any login click.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        initUI()
        initFacebook()
        // A failed initialize is only logged, and handle stays null.
        fun onRecaptchaError(e: Exception) {
            com.blankj.utilcode.util.LogUtils.d("recaptcha", e.toString())
        }
        // This runs asynchronously, so handle can still be null if the user reaches registration
        // before it completes.
        RecaptchaClientFactory.create(context).initialize().addOnSuccessListener({
            handle = it
            com.blankj.utilcode.util.LogUtils.d("recaptcha-success", handle)
        }).addOnFailureListener({ onRecaptchaError(it) })
    }

    /**
     * Passes every result to the callback manager, which delivers Facebook login results to the
     * callback registered in initFacebook.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When the host activity carries a preselected identifier, the Facebook signup button and the
     * "or" divider are hidden and the identifier is written into the field. That setText also
     * fires the field's watcher, which restyles the register button.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as LoginAndRegisterActivity).apply {
            com.blankj.utilcode.util.LogUtils.d("preSelectedEmailOrPhone",preSelectedEmailOrPhone)
            if(preSelectedEmailOrPhone.isNotEmpty()){
                ApiExecutor.gone(this@RegisterFragment.binding.facebookRegisterButton)
                ApiExecutor.gone(this@RegisterFragment.binding.orTextView)
                this@RegisterFragment.binding.emailOrPhoneRegisterEditText.setText(preSelectedEmailOrPhone)
            }
        }
    }

    // response status 2 is success, 3 is error
    private fun initObservers() {
        // Only status 2 opens the dialog. Every other status is ignored here.
        viewModel.twoFactorCodeResult.observe(viewLifecycleOwner) { state ->
            if (state.status == 2) {
                showTwoFactorDialog()
            }
        }


        // Only status 2 is handled, so a failed check shows nothing.
        viewModel.checkTwoFactorResult.observe(viewLifecycleOwner) {
              when (it.status) {
                2 -> {
                  val response = it.data

                  // two_factor_result true means the code matched. A null body or false shows a
                  // short wrong-code toast and leaves the dialog open for another try.
                  if (response != null && response.two_factor_result) {
                     afterTwoAuthCallRegister()
                  }else{
                      Toast.makeText(activity, "Kod Hatalı! Tekrar Deneyiniz.", Toast.LENGTH_SHORT).show()
                  }
                }

              }
            }

        // On success the host activity is finished first and the sign-up event with method Email
        // is logged afterwards. A business error shows only the first error message.
        viewModel.registerResult.observe(viewLifecycleOwner) {
            when (it.status) {
                2 -> {
                    val response = it.data
                    if (response != null && response.isSuccess) {
                    successAndFinishActivity()
                    val bundle = Bundle()
                    bundle.putString("event", FirebaseAnalytics.Event.SIGN_UP)
                    bundle.putString("method", "Email")
                    FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
                    } else if (response?.errors != null && !response.errors.isNullOrEmpty()) {
                        MaterialDialog(requireContext()).show {
                            title(text =translations.register_form_register_btn)
                            message(text = response.errors[0].error_message)
                            positiveButton(R.string.okay)
                        }
                    }
                }
                // Request failures are logged with their tag and passed, together with the
                // activity, to logRequestError.
                3 -> {
                    com.blankj.utilcode.util.LogUtils.e(it.tag, it.message)
                    requireActivity().apply {
                        it.logRequestError(this)
                    }
                }
            }
        }

        // Fed by loginWithFacebook. On success it marks the session as logged in, saves the
        // customer id under SPPARAM_CUSTOMER_ID and the customer info under LOGIN_RESPONSE, then
        // closes the activity. The whatsapp button reads that same id key.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            when (it.status) {
                2 -> {
                    val response = it.data
                    if (response != null && response.isSuccess) {
                        LocaleUtils.isLoggedIn = true
                        AppPreferences.getInstance().save(response.customer_info.id, "SPPARAM_CUSTOMER_ID")
                        ApiExecutor.saveObject(response.customer_info, "LOGIN_RESPONSE")
                        successAndFinishActivity()
                    } else if (response?.errors != null && !response.errors.isNullOrEmpty()) {
                        MaterialDialog(requireContext()).show {
                            title(text =translations.login_form_login_btn)
                            message(text = response.errors[0].error_message)
                            positiveButton(R.string.okay)
                        }
                    }
                }
                3 -> {
                    com.blankj.utilcode.util.LogUtils.e(it.tag, it.message)
                    requireActivity().apply {
                        it.logRequestError(this)
                    }
                }
            }
        }
    }

    /**
     * logOut runs first, so no earlier Facebook session carries into this screen. A successful
     * login sends only the access token string to the view model.
     */
    private fun initFacebook() {
        callbackManager = CallbackManagerImpl()
        val loginManager = LoginManager.getInstance()
        loginManager.logOut()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken.token
                viewModel.loginWithFacebook(token = token)
            }

            override fun onCancel() {
                com.blankj.utilcode.util.ToastUtils.showShort("Login Cancel")
            }

            // The error message is always toasted. After an authorization error, any current
            // access token is also logged out.
            override fun onError(error: FacebookException) {
                ToastUtils.showShort(error.message)

                if (error is FacebookAuthorizationException) {
                    val accessToken = AccessToken.getCurrentAccessToken()
                    val isLoggedIn = accessToken != null
                    if (isLoggedIn) {
                        LoginManager.getInstance().logOut()
                    }
                }
            }
        })
    }

    /**
     * The register button requests a code only when validateForRegister passes. The four text
     * watchers below only restyle the button and never block its clicks.
     */
    private fun initUI() {
        binding.apply {
            emailOrPhoneInputLayout.hint = translations.login_form_email_tel_label
            orTextView.text = translations.common_or_text
            nameInputLayout.hint = translations.register_form_name_label
            surnameInputLayout.hint = translations.register_form_last_name_label
            passwordInputLayout.hint = translations.register_form_password_label
            registerButton.text = translations.register_form_register_btn
            acceptNotifyTextView.setAcceptNotifyTextView(settings)
            registerConfirmedTextView.setConfirmedTextView(settings)
            registerMessageTextView.text = translations.register_message_text
            registerButton.setOnClickListener{
                if (validateForRegister()) {
                    viewModel.getTwoAuthCode(binding.emailOrPhoneRegisterEditText.text.toString())
                }
            }
            // The email-or-phone, name, surname and password fields each get a watcher that reruns
            // validateForButton after every edit. Their other two callbacks are empty.
            emailOrPhoneRegisterEditText.addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(s: Editable?)
                {
                    validateForButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int)
                {
                }
            })
            nameEditText.addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(s: Editable?)
                {
                    validateForButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int)
                {
                }
            })
            surnameEditText.addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(s: Editable?)
                {
                    validateForButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int)
                {
                }
            })
            passwordRegisterEditText.addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(s: Editable?)
                {
                    validateForButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int)
                {
                }
            })

            // The sign-up event is logged before the login starts, so it is recorded even if the
            // user cancels. The scopes are read from storage at click time.
            facebookRegisterButton.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("event", FirebaseAnalytics.Event.SIGN_UP)
                bundle.putString("method", "Facebook")
                FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
                LoginManager.getInstance().logIn(this@RegisterFragment, App.Storage.getSettingsResponse().facebook_login_scopes)
            }
            // Logs a login event with the stored customer id, or 0 when none was saved. It then
            // opens settings.whatsapp_login_url with ACTION_VIEW and finishes the activity.
            whatsappLoginButton.setOnClickListener {
                try {
                    val customerId = AppPreferences.getInstance().sharedPreferences.getInt("SPPARAM_CUSTOMER_ID", 0)
                    Bundle().apply {
                        putString("event", FirebaseAnalytics.Event.LOGIN)
                        putString("method", "Whatsapp")
                        putString("user_id", customerId.toString())
                        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, this)
                    }
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(settings.whatsapp_login_url)
                    startActivity(i)
                    requireActivity().finish()
                } catch (e: Exception) {
                    com.blankj.utilcode.util.LogUtils.e("WHATSAPP_LOGIN", e)
                }
            }
        }
    }

    private fun TextView.setAcceptNotifyTextView(response: SettingsResponse) {
        val ssb = SpannableStringBuilder()
        response.links.register_text_register_ad_notify.texts.forEach { linkText ->
            ssb.append(linkText.text)
            if (linkText.link.isNotEmpty()) {
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.launch(requireActivity(), linkText.link, false)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = textPaint.linkColor
                        textPaint.isUnderlineText = true
                    }
                }, ssb.length - linkText.text.length, ssb.length, 0)
            }
        }
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        this.movementMethod = LinkMovementMethod.getInstance()
        setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Built the same way as setAcceptNotifyTextView, from the register_text_confirmed pieces.
     */
    private fun TextView.setConfirmedTextView(response: SettingsResponse) {
        val ssb = SpannableStringBuilder()
        response.links.register_text_confirmed.texts.forEach { linkText ->
            ssb.append(linkText.text)
            if (linkText.link.isNotEmpty()) {
                ssb.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.launch(requireActivity(), linkText.link, false)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = textPaint.linkColor
                        textPaint.isUnderlineText = true
                    }
                }, ssb.length - linkText.text.length, ssb.length, 0)
            }
        }
        this.movementMethod = LinkMovementMethod.getInstance()
        setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Switches the button between the active and passive backgrounds when all four fields are
     * non-empty or not. It never disables the click, and validateForRegister repeats the check on
     * press.
     */
    private fun validateForButton() {
        binding.apply {
            val emailOrTelText = emailOrPhoneRegisterEditText.text.toString()
            val nameText = nameEditText.text.toString()
            val lastnameText = surnameEditText.text.toString()
            val passwordText = passwordRegisterEditText.text.toString()
            if (emailOrTelText.isNotEmpty() && nameText.isNotEmpty() && lastnameText.isNotEmpty() && passwordText.isNotEmpty()) {
                binding.registerButton.setBackgroundResource(R.drawable.button_registerlogin_active)
            } else {
                binding.registerButton.setBackgroundResource(R.drawable.button_registerlogin_passive)
            }
        }
    }

    /**
     * Both the register observer and the Facebook login observer end their success path here.
     */
    private fun successAndFinishActivity() {
        requireActivity().apply {
            finish()
        }
    }

    /**
     * Tests only that all four fields are non-empty. Format is not checked here.
     */
    private fun validateForRegister(): Boolean {
        binding.apply {
            val emailOrTelText = emailOrPhoneRegisterEditText.text.toString()
            val nameText = nameEditText.text.toString()
            val lastnameText = surnameEditText.text.toString()
            val passwordText = passwordRegisterEditText.text.toString()
            return (emailOrTelText.isNotEmpty()
                    && nameText.isNotEmpty()
                    && lastnameText.isNotEmpty()
                    && passwordText.isNotEmpty()
                    )
        }
    }

    /** The code dialog's close and change clicks: the dialog is dismissed. */
    fun onCancelDialogClick(view: View) {
        // Requires showTwoFactorDialog to have run at least once, because the lateinit dialog
        // field is unset before then.
        dialog.dismiss()
    }

    /**
     * The clicks the shared click listeners route here by name. Each button runs the listener initUI
     * gave it.
     */
    companion object {
        @JvmStatic
        fun onRegisterButtonClick(fragment: RegisterFragment, view: View) {
            // performClick runs the listener initUI set, so this route gets the same validation
            // and logging as a direct tap.
            fragment.binding.registerButton.performClick()
        }

        @JvmStatic
        fun onFacebookRegisterClick(fragment: RegisterFragment, view: View) {
            fragment.binding.facebookRegisterButton.performClick()
        }

        @JvmStatic
        fun onWhatsappLoginClick(fragment: RegisterFragment, view: View) {
            fragment.binding.whatsappLoginButton.performClick()
        }

        @JvmStatic
        fun onCloseDialogClick(fragment: RegisterFragment, view: View) {
            fragment.onCancelDialogClick(view)
        }

        /** Hands the delivered value to the callback. */
        @JvmStatic
        fun invokeSuccessCallback(callback: (Any?) -> Unit, data: Any?) {
            // The callback runs immediately on the calling thread.
            callback(data)
        }
    }

    fun isNumeric(text: String): Boolean {
        try{
            text.toDouble()
        }catch(e: NumberFormatException){
            return false
        }
        return true
    }
}
