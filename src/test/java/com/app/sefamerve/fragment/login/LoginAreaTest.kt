package com.app.sefamerve.fragment.login

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.sefamerve.ShopTestServer
import com.app.sefamerve.fragment.register.RegisterViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.Task
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recaptcha.RecaptchaClientFactory

@RunWith(RobolectricTestRunner::class)
class LoginAreaTest {
    init { ShopTestServer.start() }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("facebook.token")
    }

    private fun <T> await(task: Task<T>): T {
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
        return task.result
    }

    private fun token(): String {
        val client = RecaptchaClientFactory.create(RuntimeEnvironment.getApplication())
        val handle = await(client.initialize())
        return await(client.execute(handle, RecaptchaAction(RecaptchaActionType("login")))).tokenResult
    }

    @Test
    fun recaptchaStandInAnswersFreshTokensThatSurviveAParcel() {
        val client = RecaptchaClientFactory.create(RuntimeEnvironment.getApplication())
        val handle = await(client.initialize())
        assertEquals(RuntimeEnvironment.getApplication().packageName, handle.clientPackageName)
        val first = await(client.execute(handle, RecaptchaAction(RecaptchaActionType("login")))).tokenResult
        val second = token()
        assertTrue(first.isNotEmpty())
        assertNotEquals(first, second)
        assertTrue(await(client.close(handle)))

        val parcel = Parcel.obtain()
        RecaptchaResultData(first).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(first, RecaptchaResultData.CREATOR.createFromParcel(parcel).tokenResult)
        parcel.recycle()
        val p2 = Parcel.obtain()
        RecaptchaHandle("", "pkg", arrayListOf("a")).writeToParcel(p2, 0)
        p2.setDataPosition(0)
        val h = RecaptchaHandle.CREATOR.createFromParcel(p2)
        assertEquals("pkg", h.clientPackageName)
        assertEquals(listOf("a"), h.acceptableAdditionalArgs)
        p2.recycle()
    }

    @Test
    fun loginViewModelRunsEveryLoginCallAgainstTheShop() {
        var vm = GlobalContext.get().get<LoginViewModel>()
        vm.isRegistered("ayse@shop.example"); ShopTestServer.await(vm.isRegisteredResult)
        assertTrue(vm.isRegisteredResult.value!!.data!!.is_registered)

        vm.login("ayse@shop.example", "secret123", null); ShopTestServer.await(vm.loginResult)
        assertFalse(vm.loginResult.value!!.data!!.isSuccess)
        vm = GlobalContext.get().get<LoginViewModel>()
        vm.login("ayse@shop.example", "secret123", token()); ShopTestServer.await(vm.loginResult)
        assertEquals(1001, vm.loginResult.value!!.data!!.customer_info.id)

        vm = GlobalContext.get().get<LoginViewModel>()
        vm.facebookLogin("fb-token-zeynep"); ShopTestServer.await(vm.loginResult)
        assertEquals(1002, vm.loginResult.value!!.data!!.customer_id)

        vm.registerGuest(token()); ShopTestServer.await(vm.guestRegisterResult)
        assertTrue(vm.guestRegisterResult.value!!.data!!.isSuccess)

        vm.forgotPassword("ayse@shop.example"); ShopTestServer.await(vm.emptyResult)
        assertTrue(vm.emptyResult.value!!.status == 2)
    }

    @Test
    fun registerViewModelAsksForTheCode() {
        val vm = GlobalContext.get().get<RegisterViewModel>()
        vm.getTwoAuthCode("new@shop.example"); ShopTestServer.await(vm.twoFactorCodeResult)
        assertTrue(vm.twoFactorCodeResult.value!!.data!!.isSuccess)
    }

    /** A screen that hands its activity results to a CallbackManager, as the login screens do. */
    class FacebookScreen : Fragment() {
        val callbackManager: CallbackManager = CallbackManager.Factory.create()
        val results = ArrayList<String>()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) { results.add(result.accessToken.token) }
                override fun onCancel() { results.add("cancel") }
                override fun onError(error: FacebookException) { results.add("error") }
            })
        }

        @Deprecated("as the app's fragments")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Test
    fun facebookStandInCompletesALoginWithTheDevicesAccount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = FacebookScreen()
        activity.supportFragmentManager.beginTransaction().add(screen, "fb").commitNow()

        LoginManager.getInstance().logIn(screen, listOf("public_profile"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), screen.results)

        System.setProperty("facebook.token", "fb-token-zeynep")
        LoginManager.getInstance().logInWithReadPermissions(screen, listOf("public_profile", "email"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel", "fb-token-zeynep"), screen.results)
        assertEquals("fb-token-zeynep", com.facebook.AccessToken.getCurrentAccessToken()!!.token)
    }
}
