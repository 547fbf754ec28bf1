/*
 * Lets one object serve as a bottom-navigation listener and a tab-label strategy, and also offers
 * a transaction helper. Each method casts target to a different type: SQLiteDatabase,
 * LoginAndRegisterActivity or MainActivity. The caller must pass the type the called method
 * expects, or the cast throws ClassCastException.
 */
package com.app.sefamerve

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.MenuItem
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ListenerDispatcher(val target: Any?) :
    NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Starts a transaction on the target database and always returns null.
     */
    fun beginTransaction(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    /**
     * Position 0 gets the login label and position 1 the register label. Any other position gets
     * an empty string.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> (target as LoginAndRegisterActivity).translations.login_login_tab
                1 -> (target as LoginAndRegisterActivity).translations.register_register_tab
                else -> ""
            }
        )
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val activity = target as MainActivity

        // Each of the five ids navigates to the destination with the same id, and any other id
        // does nothing.
        when (menuItem.itemId) {
            R.id.frag1 -> {
                activity.navController.navigate(menuItem.itemId, null, null)
            }
            R.id.frag2 -> {
                activity.navController.navigate(menuItem.itemId, null, null)
            }
            R.id.frag3 -> {
                activity.navController.navigate(menuItem.itemId, null, null)
            }
            R.id.frag4 -> {
                activity.navController.navigate(menuItem.itemId, null, null)
            }
            R.id.frag5 -> {
                activity.navController.navigate(menuItem.itemId, null, null)
            }
        }

        // Returning false means NavigationBarView does not show the tapped item as selected.
        return false
    }
}
