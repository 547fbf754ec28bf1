/*
 * Applies the combine detail response to the activity. It sets title, description and image,
 * appends the combine items plus a BottomButtonsItem footer to the shared items list, and
 * refreshes the adapter. A failed or empty response opens a dialog that ends the screen. Transport
 * errors are only logged. Statuses other than 2 and 3 are ignored.
 */
package com.app.sefamerve.activity.combinedetail

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.utils.logRequestError
import com.bumptech.glide.Glide

class CombineDetailResultHandler(private val activity: CombineDetailActivity) : Function1<com.murgupluoglu.request.RequestResult<*>, Unit> {

    override fun invoke(event: com.murgupluoglu.request.RequestResult<*>) {
        when (event.status) {
            2 -> {
                val response = event.data as CombineDetailResponse?
                if (response != null && response.isSuccess) {
                    val detail = response.combine
                    val b = activity.binding
                    b.title.setText(detail.title)
                    b.description.setText(detail.description)
                    Glide.with(activity).load(detail.image).into(activity.binding.image)
                    // With no combines, neither the rows nor the footer are added, so the checkout
                    // buttons do not appear.
                    if (detail.combines.isNotEmpty()) {
                        val items = activity.items
                        // Items are appended to the existing list, not replacing it.
                        items.addAll(detail.combines)
                        items.add(BottomButtonsItem())
                        activity.adapter.notifyDataSetChanged()
                    }
                    val binding = activity.binding
                    // The scroll is posted to run after the new rows are laid out, so the page
                    // starts at the top.
                    binding.rootLayout.post { binding.scrollView.scrollTo(0, 0) }
                } else {
                    val dialog = MaterialDialog(activity)
                    dialog.title(text = "Product Detail")
                    dialog.message(text = "Item Response is null")
                    // Back presses and outside taps cannot close this dialog, so the user has to
                    // press OK, which finishes the activity through DialogDismissHandler.
                    dialog.cancelable(false)
                    dialog.positiveButton(R.string.okay)
                    dialog.positiveButton(click = DialogDismissHandler(activity))
                    dialog.show()
                }
            }
            3 -> {
                com.blankj.utilcode.util.LogUtils.e(event.errorCode, event.errorMessage)
                event.logRequestError(activity)
            }
        }
    }
}
