/*
 * Drives the login and register activity through Robolectric against ShopTestServer by clicking
 * its real views and waiting until the screen reacts. Each test opens the activity with open(),
 * which builds it, drains the main looper and waits until the page fragment tagged "f" plus the
 * page index is resumed; login() and page() then reach into those fragments. The state the tests
 * check lives outside the activity: LocaleUtils.isLoggedIn, the customer id and LOGIN_RESPONSE in
 * preferences, and the server session. For that reason setUp resets the flag and reloads the start
 * data, and tearDown logs out, stops Koin and clears the facebook.token property.
 */
package com.app.sefamerve.activity.loginandregister

import android.app.Dialog
import android.content.Intent
import com.app.sefamerve.activity.webview.WebViewActivity
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.ShopTestServer.waitFor
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CustomerInfoResponse
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.utils.LocaleUtils
import helpers.ApiExecutor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.AppPreferences
import java.time.Duration

/** The login and register screen as a person uses it, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class LoginAndRegisterTest {
    /**
     * JUnit 4 creates a new instance for every test method, so this runs before each test's setUp.
     */
    init { ShopTestServer.start() }

    @Before
    fun setUp() {
        // Cleared first so a login left over from an earlier test cannot make the screen start as
        // signed in.
        LocaleUtils.isLoggedIn = false
        ShopTestServer.storeStartData()
    }

    @After
    fun tearDown() {
        // Logs out through the service that Koin provides, and does it before stopKoin; in the
        // reverse order GlobalContext would hold no container to fetch the service from.
        runBlocking { GlobalContext.get().get<ServiceInterface>().logout() }
        stopKoin()
        // Removes the token that the Facebook part sets, so it does not carry over into later
        // tests in the same JVM.
        System.clearProperty("facebook.token")
    }

    /**
     * Runs every task already posted to the main looper. Robolectric's paused looper runs nothing
     * until it is told to.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * page is the pager index: 0 is the login tab and 1 is the register tab, in the order the tab
     * test checks. The switch is made without smooth scrolling so no animation has to finish
     * first.
     */
    private fun open(page: Int = 0): LoginAndRegisterActivity {
        val activity = Robolectric.buildActivity(LoginAndRegisterActivity::class.java).setup().get()
        idle()
        if (page != 0) activity.binding.viewPager.setCurrentItem(page, false)
        // Waiting for isResumed ensures the page's view and binding exist before a test touches
        // them.
        waitFor("page $page") { activity.supportFragmentManager.findFragmentByTag("f$page")?.isResumed == true }
        return activity
    }

    /**
     * Throws if the fragment is missing or has no view yet, so call it only after open() has
     * waited for that page.
     */
    private fun page(activity: LoginAndRegisterActivity, page: Int): View =
        activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()

    /**
     * Casts the first page to LoginFragment to reach its view binding directly.
     */
    private fun login(activity: LoginAndRegisterActivity) = (activity.supportFragmentManager.findFragmentByTag("f0") as LoginFragment).bindingFragment

    /**
     * Collects the text of every TextView under view, depth first. EditText and Button extend
     * TextView, so their text is included; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for a shown dialog (other than [before]) whose texts include [text]. */
    private fun dialogSaying(text: String, before: Dialog? = null): Dialog {
        // Only the latest dialog is checked, so a matching dialog that a newer one has covered is
        // not found. The identity check against before lets a caller wait for a replacement that
        // shows the same text, as the new-code step does.
        waitFor("a dialog saying $text") {
            ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing && text in texts(it.window!!.decorView) }
        }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Read again on every access, so it reflects whatever the last login stored.
     */
    private val customerId get() = AppPreferences.getInstance().getInt("SPPARAM_CUSTOMER_ID")

    @Test
    fun tabScreenShowsTheTranslatedPagesAndTheCloseIconFinishesIt() {
        val activity = open()
        val t = App.Storage.getTranslationsResponse()
        val tabs = activity.binding.tabLayout
        assertEquals(listOf(t.login_login_tab, t.register_register_tab), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Guards against both titles being empty strings, which would let the list comparison pass
        // with no translations loaded.
        assertTrue(t.login_login_tab.isNotEmpty())
        assertEquals(t.login_form_login_btn, login(activity).loginButton.text.toString())
        // The navigation icon is the toolbar's only ImageButton; single() fails the test if there
        // is none or more than one.
        val toolbar = activity.binding.toolbar.toolbar as Toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginAsksIsRegisteredThenThePasswordAndStoresTheCustomer() {
        val activity = open()
        val b = login(activity)
        // The password field stays hidden until the server has said that the address is
        // registered.
        assertEquals(View.GONE, b.passwordTextInputLayout.visibility)
        b.emailOrPhoneEditText.setText("ayse@shop.example")
        b.loginButton.performClick()
        waitFor("the password field") { b.passwordTextInputLayout.visibility == View.VISIBLE }
        // an empty password is not sent
        b.loginButton.performClick(); idle()
        // An empty password sends no request, so loginResult is still null after the looper has
        // been drained.
        assertNull((activity.supportFragmentManager.findFragmentByTag("f0") as LoginFragment).viewModel.loginResult.value)
        b.passwordEditText.setText("wrong-one")
        b.loginButton.performClick()
        dialogSaying("The password is incorrect.")
        assertFalse(activity.isFinishing || LocaleUtils.isLoggedIn)
        b.passwordEditText.setText("secret123")
        b.loginButton.performClick()
        // A successful login closes the screen; the id and the stored first name then come from
        // the server's customer 1001.
        waitFor("the screen to close") { activity.isFinishing }
        assertTrue(LocaleUtils.isLoggedIn)
        assertEquals(1001, customerId)
        assertEquals("Ayşe", ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java)!!.firstname)
    }

    @Test
    fun anUnknownEmailGoesToTheRegisterPageFilledIn() {
        val activity = open()
        val b = login(activity)
        // The server does not know this address, so the pager should move to index 1 instead of
        // showing the password field.
        b.emailOrPhoneEditText.setText("someone.new@shop.example")
        b.loginButton.performClick()
        waitFor("the register page") { activity.supportFragmentManager.findFragmentByTag("f1")?.isResumed == true }
        assertEquals(1, activity.binding.viewPager.currentItem)
        val register = page(activity, 1)
        assertEquals("someone.new@shop.example", register.findViewById<EditText>(R.id.emailOrPhoneRegisterEditText)!!.text.toString())
        // When the register page arrives with the address already filled in, its Facebook button
        // is hidden.
        assertEquals(View.GONE, register.findViewById<View>(R.id.facebookRegisterButton)!!.visibility)
        assertEquals(View.GONE, b.passwordTextInputLayout.visibility)
    }

    @Test
    fun registerChecksTheFieldsAndTheTwoFactorCodeThenCreatesTheCustomer() {
        val activity = open(1)
        val page = page(activity, 1)
        // nanoTime makes the address new on every run, so the server cannot already have it
        // registered.
        val email = "new${System.nanoTime()}@shop.example"
        page.findViewById<EditText>(R.id.emailOrPhoneRegisterEditText)!!.setText(email)
        page.findViewById<EditText>(R.id.nameEditText)!!.setText("Deniz")
        page.findViewById<EditText>(R.id.surnameEditText)!!.setText("Ak")
        page.findViewById<View>(R.id.registerButton)!!.performClick(); idle()
        // The password is still empty, so pressing register must not open the code dialog.
        assertNull("no code is asked while a field is empty", ShadowDialog.getLatestDialog())
        page.findViewById<EditText>(R.id.passwordRegisterEditText)!!.setText("pass1234")
        page.findViewById<View>(R.id.registerButton)!!.performClick()
        // The two-factor dialog is found by the address it shows.
        var dialog = dialogSaying(email)
        val code = dialog.findViewById<TextView>(R.id.codeEditText)!!
        val verify = dialog.findViewById<View>(R.id.checktwofactorButton)!!
        // A two-digit code is refused at once with a toast, so the toast is read without waiting.
        code.text = "12"; verify.performClick()
        assertEquals("Hata:Lütfen Kodu Giriniz.", ShadowToast.getTextOfLatestToast())
        code.text = "0000"; verify.performClick()
        // A four-digit code that is wrong gets its answer from the server, so the toast is
        // awaited.
        waitFor("the wrong-code message") { ShadowToast.getTextOfLatestToast() == "Kod Hatalı! Tekrar Deneyiniz." }
        // the timer runs out: the code is refused and a new one can be asked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122))
        // Advancing the looper's clock by 122 s runs the countdown down to 0 without any real
        // waiting.
        assertEquals("0", dialog.findViewById<TextView>(R.id.timerTextView)!!.text.toString())
        // The correct code is read from the server's data, which proves that the refusal comes
        // from the expired timer and not from a wrong code.
        code.text = ShopTestServer.server.let { shopstub.ShopServer.loadData().get("two_factor_code").asString }
        verify.performClick()
        assertEquals("Hata:Lütfen Tekrar Kod İsteyin.", ShadowToast.getTextOfLatestToast())
        // Asking for a new code dismisses this dialog and shows another with the same text, so the
        // old dialog is passed as before.
        dialog.findViewById<View>(R.id.asknewcodeButton)!!.performClick()
        assertFalse(dialog.isShowing)
        dialog = dialogSaying(email, dialog)
        // A fresh timer has started, so its value is above 100.
        assertTrue(dialog.findViewById<TextView>(R.id.timerTextView)!!.text.toString().trim().toInt() > 100)
        dialog.findViewById<TextView>(R.id.codeEditText)!!.text = code.text
        dialog.findViewById<View>(R.id.checktwofactorButton)!!.performClick()
        waitFor("the screen to close") { activity.isFinishing }
        val service = GlobalContext.get().get<ServiceInterface>()
        // Registration is confirmed on the server, not only by the screen closing.
        assertTrue(runBlocking { service.isUserRegistered(email) }.is_registered)
    }

    @Test
    fun guestForgotPasswordAndFacebookOnBothPages() {
        var activity = open()
        login(activity).guestButton.performClick()
        waitFor("the guest login") { activity.isFinishing }
        assertTrue(LocaleUtils.isLoggedIn)
        // A guest login stores a customer id of 5001 or more, which sets it apart from the
        // registered customers 1001 and 1002.
        assertTrue(customerId >= 5001)

        activity = open()
        login(activity).forgotPasswordButton.performClick()
        val ask = ShadowDialog.getLatestDialog() as MaterialDialog
        // The positive button stays disabled while the input is empty.
        assertFalse(ask.getActionButton(WhichButton.POSITIVE).isEnabled)
        ask.getInputField().setText("ayse@shop.example")
        ask.getActionButton(WhichButton.POSITIVE).performClick()
        dialogSaying("A password reset link has been sent to ayse@shop.example.", ask)
        assertEquals("ayse@shop.example", ShopTestServer.server.passwordResetRequests().last())
        // Outside a debuggable build the test screen's fixed code is only a reset request like any other.
        val asked = ShopTestServer.server.servedRequests().count { "customer/forgot_password" in it }
        login(activity).forgotPasswordButton.performClick()
        val code = ShadowDialog.getLatestDialog() as MaterialDialog
        code.getInputField().setText("aer521+%+^'^+%%&fpbmnGFBRwepeqfdsf545045sfm")
        code.getActionButton(WhichButton.POSITIVE).performClick()
        waitFor("the reset request") { ShopTestServer.server.servedRequests().count { "customer/forgot_password" in it } > asked }
        // Drains the intents started through both the activity and the application, since either
        // could have opened the test screen; each sequence ends when nextStartedActivity returns
        // null.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity } + generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(opened.none { it.component?.className == TestActivity::class.java.name })

        // Sets the token that both Facebook buttons log in with; tearDown clears it.
        System.setProperty("facebook.token", "fb-token-zeynep")
        for (page in 0..1) {
            // Each pass resets the flag and sets the stored id to 0, so 1002 can only come from
            // this page's Facebook login.
            LocaleUtils.isLoggedIn = false
            AppPreferences.getInstance().putInt(0, "SPPARAM_CUSTOMER_ID")
            activity = open(page)
            page(activity, page).findViewById<View>(if (page == 0) R.id.facebookLoginButton else R.id.facebookRegisterButton)!!.performClick()
            waitFor("the Facebook login on page $page") { activity.isFinishing }
            assertTrue(LocaleUtils.isLoggedIn)
            assertEquals(1002, customerId)
        }
    }

    @Test
    fun webViewChecksTheLoginAfterEachPageLoad() {
        val service = GlobalContext.get().get<ServiceInterface>()
        // The session exists on the server before the web view opens, and the page-load check must
        // pick it up.
        runBlocking { service.loginWithFacebook("fb-token-zeynep") }
        val url = System.getProperty("shop.server") + "/account"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("PARAM_URL", url)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val view = web.binding.webView
        // Calls the client's callbacks directly, because Robolectric's WebView loads no page and
        // never fires them.
        fun pageLoaded() = view.webViewClient.run { onPageStarted(view, url, null); onPageFinished(view, url) }
        pageLoaded()
        waitFor("the login check") { LocaleUtils.isLoggedIn }
        assertEquals(1002, customerId)
        assertEquals("Zeynep", ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java)!!.firstname)
        // The progress bar is hidden once onPageFinished has run.
        assertEquals(View.GONE, web.binding.progressBar.visibility)
        runBlocking { service.logout() }
        pageLoaded()
        // After the logout, the check on the next page load removes the stored LOGIN_RESPONSE.
        waitFor("the signed-out check") { ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java) == null }
        assertEquals(View.GONE, web.binding.progressBar.visibility)
    }
}
