/*
 * Extension shorthands for switching a view's visibility, mostly by delegating to ApiExecutor.
 */
package extensions

import android.view.View
import android.widget.ProgressBar
import helpers.ApiExecutor

/**
 * Visibility helpers shared by the screens (the view forms of ApiExecutor.show/hide/gone):
 * show/visible = VISIBLE, hide/gone = GONE, invisible = INVISIBLE (keeps the space).
 */
fun View.show() = ApiExecutor.show(this)

fun View.hide() = ApiExecutor.hide(this)

fun View.visible() = ApiExecutor.show(this)

fun View.gone() = ApiExecutor.hide(this)

/**
 * Sets INVISIBLE directly, because ApiExecutor offers only VISIBLE and GONE.
 */
fun View.invisible() { visibility = View.INVISIBLE }

/**
 * The non-extension form of hide, for callers that hold the view as an argument.
 */
fun hideView(view: View) = ApiExecutor.hide(view)

fun ProgressBar.showProgressBar() = ApiExecutor.show(this)

fun ProgressBar.hideProgressBar() = ApiExecutor.hide(this)
