package com.app.sefamerve

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.MenuItem
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.fragment.login.LoginFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.b0_2
import u9.a0_2
import u9.j0_2

/**
 * Each method casts target to the type it needs, so an instance only suits the methods matching
 * its target. Any other call throws ClassCastException.
 */
class ListenerDispatcher(val target: Any?) :
    NavigationBarView.b_2, v5.k_2.a_2, g8.a_2<Any?, Any?>, g8.f<Any?>,
    w6.b_2.a_2<Any?>, com.google.android.material.tabs.e_2.b_2 {

    override fun j(): Any? {
        (target as u6.k_2).i.g()
        return null
    }

    override fun c(data: Any?) {
        val function: (Any?) -> Unit = (target as (Any?) -> Unit)
        LoginFragment.invokeViewCreatedCallback(function, data)
    }


    fun beginTransaction(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    override fun f(task: g8.i_2<Any?>): Any? {
        var reportSent = false

        // Throws ClassCastException before the task is inspected if target is not a j0_2.
        target as j0_2

        if (task.m()) {
            val report = task.i() as a0_2
            val logger = b0_2.n
            logger.k("Crashlytics report successfully enqueued to DataTransport: ${report.c()}")

            val successfullySentReportsFile = report.b()
            // The report counts as sent even when the file cannot be deleted. That failure is only
            // logged.
            if (successfullySentReportsFile.delete()) {
                logger.k("Deleted report file: ${successfullySentReportsFile.path}")
            } else {
                logger.q("Crashlytics could not delete report file: ${successfullySentReportsFile.path}", null)
            }
            reportSent = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h())
        }
        return reportSent
    }

    /**
     * Positions 0 and 1 get the login and register titles; any other position gets an empty label.
     */
    override fun a(tab: TabLayout.g_2, position: Int) {
        tab.a(
            when (position) {
                0 -> (target as LoginAndRegisterActivity).translations.login_login_tab
                1 -> (target as LoginAndRegisterActivity).translations.register_register_tab
                else -> ""
            }
        )
    }

    override fun b(menuItem: MenuItem): Boolean {
        val view = (target as MainActivity)

        // All five ids navigate to their own id; other items are ignored.
        when (menuItem.itemId) {
            R.id.nav_frag1 -> {
                view.navController2.k(menuItem.itemId, null, null)
            }
            R.id.nav_frag2 -> {
                view.navController2.k(menuItem.itemId, null, null)
            }
            R.id.nav_frag3 -> {
                view.navController2.k(menuItem.itemId, null, null)
            }
            R.id.nav_frag4 -> {
                view.navController2.k(menuItem.itemId, null, null)
            }
            R.id.nav_frag5 -> {
                view.navController2.k(menuItem.itemId, null, null)
            }
        }

        // Returns false for every item.
        return false
    }

    override fun g(boolean: Boolean) {
        val data = target as String

        // Nothing happens unless the flag is true. A report is kept only when both b and c are
        // non-null. Parsing exceptions are swallowed.
        if (boolean) {
            try {
                val report = b6.a_2(data)
                if (report.b != null && report.c != null) {
                    l9.a_2.J(report.a, report.toString())
                }
            } catch (ex: Exception) {
                // no-op
            }

        }
    }
}
