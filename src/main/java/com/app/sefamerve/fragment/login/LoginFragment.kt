/*
 * Runs a two-step sign-in screen: the first press of the login button asks the view model whether
 * the typed email or phone is registered. The answer either reveals the password field, so the
 * next press sends credentials, or moves the host activity's pager to the register page. Password
 * and guest logins first get a reCAPTCHA token through the handle set up in onViewCreated, unless
 * the build's bypass flag sends them with a null token, while Facebook login runs through
 * LoginManager and returns via onActivityResult and the CallbackManager. Each request's outcome
 * comes back through a LiveData observed in initObservers, which shows the first server error in a
 * dialog, or stores the customer id and finishes the activity on success. Observers and click
 * listeners are set up in onViewCreated, and callbackManager must exist before onActivityResult
 * dereferences it.
 */
package com.app.sefamerve.fragment.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.LoginBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.utils.LocaleUtils
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.murgupluoglu.request.RequestResult
import config.BuildConfig
import extensions.hideView
import helpers.ApiExecutor.saveObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import recaptcha.RecaptchaClientFactory

class LoginFragment : BaseFragment() {
    /**
     * Decides what the login button does: false means the next press checks registration, true
     * means it sends a password login. The isRegisteredResult observer sets it to true through
     * setPasswordFieldOpen, the only writer.
     */
    private var isPasswordFieldOpen = false
    lateinit var bindingFragment: LoginBinding
    /**
     * Created in initFacebook and null before then; onActivityResult dereferences it with !!, so
     * it must be set before any result arrives.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Filled in asynchronously when initialize() succeeds in onViewCreated, so a click before that
     * passes null to execute. onDestroyView closes it.
     */
    private var handle: RecaptchaHandle? = null

    val viewModel: LoginViewModel by viewModel()
    /**
     * Both are read once, when the fragment instance is constructed, and reused by every dialog
     * and label below.
     */
    private val settings = App.Storage.getSettingsResponse()
    private val translations = App.Storage.getTranslationsResponse()

    private fun initFacebook() {
        callbackManager = CallbackManager.Factory.create()
        // Logging out first drops any earlier Facebook session, so a press of the button starts a
        // new login that delivers a new token to onSuccess.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult?> {
            override fun onSuccess(loginResult: LoginResult?) {
                // Only the access token string goes to the view model; the exchange with the
                // server happens there.
                val accessToken: String = loginResult!!.accessToken.getToken()
                LogUtils.d("FACEBOOK_TOKEN")
                viewModel.facebookLogin(accessToken)
            }

            override fun onCancel() {
                ToastUtils.showShort("Login Cancel")
            }

            override fun onError(exception: FacebookException) {
                val message = exception.message;
                ToastUtils.showShort(message);

                // After an authorization error, a current token that is still set is cleared, so
                // the next attempt does not reuse it.
                if (exception is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                }
            }
        })
    }

    private fun initObservers() {
        viewModel.isRegisteredResult.observe(
            viewLifecycleOwner,
            Observer { requestResult ->
                // 2: success, 3: error
                when (requestResult.status) {
                    // A status-2 reply whose body is not isSuccess falls to the else branch, which
                    // shows only errors[0] and stays silent when errors is null or empty.
                    2 -> {
                        val response = requestResult.data
                        if (response != null && response.isSuccess) {
                            if (response.is_registered) {
                                LogUtils.d("OPEN PASSWORD FIELD")
                                // The flag is set before the field is shown, so the next press of
                                // the same login button goes to onPasswordLogin instead of
                                // checking registration again.
                                setPasswordFieldOpen(true)
                                bindingFragment.passwordTextInputLayout.visibility = View.VISIBLE
                                bindingFragment.passwordTextInputLayout.requestFocus()
                            } else {
                                LogUtils.d("GO TO REGISTER")
                                val activity =
                                    requireActivity() as LoginAndRegisterActivity
                                // The typed value is stored on the activity before the pager moves
                                // to index 1, so it is already set when that page shows.
                                activity.preSelectedEmailOrPhone =
                                    bindingFragment.emailOrPhoneEditText.text.toString()
                                activity.binding.viewPager.currentItem = 1
                            }
                        } else {
                            if (response?.errors != null && response.errors
                                    .isNotEmpty()
                            ) {
                                MaterialDialog(requireContext())
                                    .title(text = translations.getLogin_form_login_btn())
                                    .message(text = response.errors[0].error_message)
                                    .positiveButton(R.string.okay)
                                    .show()
                            }
                        }
                    }
                    // Status 3 is a failed request rather than a refused one: it is logged with
                    // its tag and message, then passed to logRequestError with the activity.
                    3 -> {
                        LogUtils.e(requestResult.errorTag, requestResult.errorMessage)
                        requestResult.logRequestError(requireActivity())
                    }
                    else -> {}
                }
            })
        viewModel.loginResult.observe(
            viewLifecycleOwner,
            Observer { requestResult ->
                when (requestResult.status) {
                    2 -> {
                        val response = requestResult.data
                        if (response != null && response.isSuccess) {
                            // The customer id is stored and the customer object saved before the
                            // activity finishes. The analytics step then reads the id back, so a
                            // stored id of 42 is logged as user_id "42".
                            LocaleUtils.isLoggedIn = true
                            AppPreferences.getInstance()
                                .put(
                                    response.customer_info.id,
                                    "SPPARAM_CUSTOMER_ID"
                                )
                            saveObject(response.customer_info, "LOGIN_RESPONSE")
                            // finish() only asks for the activity to close, and the rest of this
                            // callback still runs, so the analytics event below is still logged.
                            successAndFinishActivity()
                            val id = AppPreferences.getInstance()
                                .getInt("SPPARAM_CUSTOMER_ID")
                            val bundle = Bundle()
                            bundle.putString("event", "login")
                            bundle.putString("method", "Email")
                            bundle.putString("user_id", id.toString())
                            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(
                                "login",
                                bundle
                            )
                        } else {
                            if (response?.errors != null && response.errors
                                    .isNotEmpty()
                            ) {
                                MaterialDialog(requireContext())
                                    .title(text = translations.getLogin_form_login_btn())
                                    .message(text = response.errors[0].error_message)
                                    .positiveButton(R.string.okay)
                                    .show()
                            }
                        }
                    }
                    3 -> {
                        LogUtils.e(requestResult.errorTag, requestResult.errorMessage)
                        requestResult.logRequestError(requireActivity())
                    }
                    else -> {}
                }
            })
        // The forgot-password reply: the success and error dialogs both use the forgot-password
        // title, and each shows only the first message of its list.
        viewModel.emptyResult.observe(
            viewLifecycleOwner,
            Observer { requestResult ->
                when (requestResult.status) {
                    2 -> {
                        val response = requestResult.data
                        if (response != null && response.isSuccess) {
                            // A successful reply with an empty success list shows no dialog at
                            // all.
                            if (response.success.isNotEmpty()) {
                                MaterialDialog(requireContext())
                                    .title(text = translations.getForgot_password_form_title_text())
                                    .message(text = response.success[0].success_message)
                                    .positiveButton(R.string.okay)
                                    .show()
                            }
                        } else {
                            if (response?.errors != null && response.errors
                                    .isNotEmpty()
                            ) {
                                MaterialDialog(requireContext())
                                    .title(text = translations.getForgot_password_form_title_text())
                                    .message(text = response.errors[0].error_message)
                                    .positiveButton(R.string.okay)
                                    .show()
                            }
                        }
                    }
                    3 -> {
                        LogUtils.e(requestResult.errorTag, requestResult.errorMessage)
                        requestResult.logRequestError(requireActivity())
                    }
                    else -> {}
                }
            })
        // A guest sign-in stores only customer_id; unlike a password login, it saves no customer
        // object under "LOGIN_RESPONSE".
        viewModel.guestRegisterResult.observe(
            viewLifecycleOwner,
            Observer { requestResult ->
                when (requestResult.status) {
                    2 -> {
                        val response = requestResult.data
                        if (response != null && response.isSuccess) {
                            LogUtils.d("CONTUNIE AS A GUEST", response.customer_id)
                            LocaleUtils.isLoggedIn = true
                            AppPreferences.getInstance()
                                .put(
                                    response.customer_id,
                                    "SPPARAM_CUSTOMER_ID"
                                )
                            successAndFinishActivity()
                            val id = AppPreferences.getInstance()
                                .getInt("SPPARAM_CUSTOMER_ID")
                            val bundle = Bundle()
                            bundle.putString("event", "login")
                            bundle.putString("method", "Guest")
                            bundle.putString("user_id", id.toString())
                            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(
                                "login",
                                bundle
                            )
                        } else {
                            if (response?.errors != null && response.errors
                                    .isNotEmpty()
                            ) {
                                MaterialDialog(requireContext())
                                    .title(text = translations.getLogin_form_login_btn())
                                    .message(text = response.errors[0].error_message)
                                    .positiveButton(R.string.okay)
                                    .show()
                            }
                        }
                    }
                    3 -> {
                        LogUtils.e(requestResult.errorTag, requestResult.errorMessage)
                        requestResult.logRequestError(requireActivity())
                    }
                    else -> {}
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun initUI() {
        // Labels come from the server translations; only the dialogs' OK button text comes from
        // R.string.
        bindingFragment.emailOrPhoneTextInputLayout.hint = translations.getLogin_form_email_tel_label()
        bindingFragment.passwordTextInputLayout.hint = translations.getLogin_form_password_label()
        bindingFragment.loginButton.text = translations.getLogin_form_login_btn()
        bindingFragment.forgotPasswordButton.text = translations.getLogin_form_forgot_password_btn()
        bindingFragment.guestButton.text =
            translations.getCommon_continue_without_login_btn()
        bindingFragment.orTextView2.text = translations.getCommon_or_text()
        bindingFragment.orTextView1.text = translations.getCommon_or_text()
        // The test button is hidden, and initUI gives it no click listener, so
        // onTestActivityButton is not reached from here.
        hideView(bindingFragment.testActivityButton)

        // Each button goes to a private handler; the public onXClick wrappers and the companion
        // functions reach the same handlers.
        bindingFragment.loginButton.setOnClickListener { onLoginButton(it) }
        bindingFragment.facebookLoginButton.setOnClickListener { onFacebookLogin(it) }
        bindingFragment.whatsappLoginButton.setOnClickListener { onWhatsappLogin(it) }
        bindingFragment.forgotPasswordButton.setOnClickListener { onForgotPassword(it) }
        bindingFragment.guestButton.setOnClickListener { onContinueAsGuest(it) }
    }

    private fun onTestActivityButton(view: View) {
        ActivityUtils.startActivity(TestActivity::class.java)
    }

    private fun onWhatsappLogin(view: View) {
        try {
            // The analytics event is sent before WhatsApp opens, with whatever customer id
            // AppPreferences holds at that moment.
            val id = AppPreferences.getInstance().getInt("SPPARAM_CUSTOMER_ID")
            val bundle = Bundle()
            bundle.putString("event", "login")
            bundle.putString("method", "Whatsapp")
            bundle.putString("user_id", id.toString())
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("login", bundle)
            val intent = Intent(Intent.ACTION_VIEW)
            // If the URL can't be parsed into a launchable intent, or no app handles it,
            // startActivity throws. The catch logs it and the activity stays open, though the
            // event was already sent.
            intent.data = Uri.parse(settings.whatsapp_login_url)
            startActivity(intent)
            requireActivity().finish()
        } catch (exception: Exception) {
            LogUtils.e("WHATSAPP_LOGIN", exception)
        }
    }

    private fun onFacebookLogin(view: View) {
        // As with WhatsApp, the login event is logged at the press of the button, before any
        // outcome is known.
        val id = AppPreferences.getInstance().getInt("SPPARAM_CUSTOMER_ID")
        val bundle = Bundle()
        bundle.putString("event", "login")
        bundle.putString("method", "Facebook")
        bundle.putString("user_id", id.toString())
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("login", bundle)

        // The scopes are read again from App.Storage instead of the cached settings field. The
        // result returns through onActivityResult to the callback registered in initFacebook.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, App.Storage.getSettingsResponse().facebook_login_scopes)
    }

    fun onLoginButton(view: View) {
        // The same button serves both steps: before the registration check opens the password
        // field, a press only asks isRegistered.
        if (isPasswordFieldOpen) {
            onPasswordLogin(view)
        } else {
            viewModel.isRegistered(bindingFragment.emailOrPhoneEditText.text.toString())
        }
    }

    private fun onPasswordLogin(view: View) {
        // With the bypass flag set, login goes out without a reCAPTCHA token
        if(BuildConfig.DEBUG_BYPASS) {
            // The fields are sent as typed, even when empty, unlike the reCAPTCHA path, whose
            // callback returns early on an empty field.
            val email = bindingFragment.emailOrPhoneEditText.text.toString()
            val password = bindingFragment.passwordEditText.text.toString()
            viewModel.login(email, password, null)
            return
        }

        // A new client is made from the factory for each press. Its token arrives in
        // RecaptchaLoginCallback, and a failure is shown in a dialog instead of sending a login.
        RecaptchaClientFactory.create(requireContext()).execute(
                handle,
                RecaptchaAction(RecaptchaActionType("login"))
        ).addOnSuccessListener(RecaptchaLoginCallback(this))
                .addOnFailureListener { showRecaptchaError(it) }
    }

    private fun onContinueAsGuest(view: View) {
        if (BuildConfig.DEBUG_BYPASS) {
            viewModel.registerGuest(null)
        } else {
            // A guest sign-in is also tagged as the "login" reCAPTCHA action, and the resulting
            // token goes to registerGuest.
            RecaptchaClientFactory.create(context).execute(
                    handle,
                    RecaptchaAction(RecaptchaActionType("login"))
            ).addOnSuccessListener(RecaptchaCheckCallback(this))
                    .addOnFailureListener { showRecaptchaError(it) }
        }
    }

    private fun onForgotPassword(view: View) {
        // With waitForPositiveButton true, the callback runs only when the send button is pressed.
        // With allowEmpty false, send stays disabled while the field is empty, so the callback
        // never gets empty text.
        MaterialDialog(requireContext()).apply {
            title(text = translations.getLogin_form_forgot_password_btn())
            val placeholder = translations.getForgot_password_form_mail_tel_input_placeholder()
            input(
                callback = EmailOrPhoneInputCallback(this@LoginFragment),
                waitForPositiveButton = true,
                prefill = null,
                allowEmpty = false,
                hint = placeholder,
                inputType = InputType.TYPE_CLASS_TEXT,
            )
            positiveButton(text = translations.getForgot_password_form_send_btn())
            negativeButton(text = translations.getForgot_password_form_cancel_btn())
        }.show()
    }

    /** A reCAPTCHA step that fails is told to the user, as a refused login is. */
    private fun showRecaptchaError(exception: Exception) {
        // When the exception has no localized message, its toString() is shown instead.
        MaterialDialog(requireContext())
            .title(text = translations.getLogin_form_login_btn())
            .message(text = exception.localizedMessage ?: exception.toString())
            .positiveButton(R.string.okay)
            .show()
    }

    private fun successAndFinishActivity() {
        // The only exit used after a successful password or guest login.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the system adds the returned root to the container
        // itself.
        bindingFragment = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return bindingFragment.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers go first, so replies to any request started by the listeners wired next always
        // reach them.
        initObservers()
        initUI()
        initFacebook()
        // Initialization is asynchronous: until this success listener runs, handle stays null. A
        // failure is only logged, and handle then stays null.
        RecaptchaClientFactory.create(context).initialize().addOnSuccessListener {
            handle = it
            LogUtils.d("recaptcha-success", it)
        }.addOnFailureListener {
            LogUtils.d("recaptcha", it.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handle is closed only if initialization succeeded and the fragment still has a
        // context. Both outcomes of close are discarded, and the field is not cleared.
        handle?.let { handle ->
            context?.let { context ->
                RecaptchaClientFactory.create(context).close(handle)
                        .addOnSuccessListener { }
                        .addOnFailureListener { }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to the Facebook callback manager first, which delivers it to the
        // FacebookCallback from initFacebook.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Read access to the two-step flag, which onLoginButton checks on each press.
     */
    fun isPasswordFieldOpen(): Boolean {
        return isPasswordFieldOpen
    }

    /**
     * Writes the flag directly, with no change to the password field's visibility.
     */
    fun setPasswordFieldOpen(passwordFieldOpen: Boolean) {
        isPasswordFieldOpen = passwordFieldOpen
    }

    /** The Facebook button's click, under the name the shared click listeners call. */
    fun onFacebookLoginClick(view: View) {
        onFacebookLogin(view)
    }

    /** The WhatsApp button's click, under the name the shared click listeners call. */
    fun onWhatsappLoginClick(view: View) {
        onWhatsappLogin(view)
    }

    /**
     * Static entry points that take the fragment explicitly and forward to its private handlers.
     */
    companion object {
        /** The forgot-password button's click. */
        @JvmStatic
        fun onForgotPasswordClick(fragment: LoginFragment, view: View) {
            fragment.onForgotPassword(view)
        }

        /** The login click once the password field is open. */
        @JvmStatic
        fun onPasswordLoginClick(fragment: LoginFragment, view: View) {
            fragment.onPasswordLogin(view)
        }

        /** The login button's click (DispatchingClickListener kind 4). */
        @JvmStatic
        fun onLoginButtonClick(fragment: LoginFragment, view: View) {
            fragment.onLoginButton(view)
        }

        /** A failure that comes in while the screen goes away is only logged. */
        @JvmStatic
        fun ignoreDestroyError(exception: Exception) {
            // Logged as a warning under "LOGIN_DESTROY"; nothing is rethrown.
            LogUtils.w("LOGIN_DESTROY", exception)
        }

        /** Hands the delivered value to the callback. */
        @JvmStatic
        fun invokeViewCreatedCallback(callback: (Any?) -> Unit, data: Any?) {
            // Runs the callback synchronously on the caller's thread with data unchanged, null
            // included.
            callback(data)
        }
    }

    /**
     * The dialog's input callback as a named class that keeps the fragment, so it can reach the
     * view model when send is pressed.
     */
    private class EmailOrPhoneInputCallback(val fragment: LoginFragment) : (MaterialDialog, CharSequence) -> Unit {
        override fun invoke(dialog: MaterialDialog, text: CharSequence) {
            LogUtils.d("INPUT", text)
            // In a debuggable build, a fixed code typed into the field opens the test screen
            if (BuildConfig.DEBUG && text.toString() == "aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm") {
                LogUtils.d("alexalexalex", "true")
                ActivityUtils.startActivity(TestActivity::class.java)
            } else {
                LogUtils.d("alexalexalex", "false")
                // The typed text goes to forgotPassword as is, with no trimming. The reply arrives
                // through the emptyResult observer.
                fragment.viewModel.forgotPassword(text.toString())
            }
        }
    }

    /**
     * The fields are read again when the token arrives, not when the button was pressed. If either
     * is empty, it returns with no request and no message, and the token goes unused.
     */
    private class RecaptchaLoginCallback(private val fragment: LoginFragment) : OnSuccessListener<RecaptchaResultData> {
        override fun onSuccess(data: RecaptchaResultData) {
            val b = fragment.bindingFragment
            if (b.emailOrPhoneEditText.text.isNullOrEmpty()) return
            if (b.passwordEditText.text.isNullOrEmpty()) return
            fragment.viewModel.login(
                    fragment.bindingFragment.emailOrPhoneEditText.text.toString(),
                    fragment.bindingFragment.passwordEditText.text.toString(),
                    data.tokenResult
            )
        }
    }

    /**
     * Whatever token the reCAPTCHA result holds is passed on. The guest reply is handled by the
     * guestRegisterResult observer.
     */
    private class RecaptchaCheckCallback(private val fragment: LoginFragment) : OnSuccessListener<RecaptchaResultData> {
        override fun onSuccess(recaptchaResultData: RecaptchaResultData) {
            val tokenResult = recaptchaResultData.tokenResult
            fragment.viewModel.registerGuest(tokenResult)
        }
    }
}
