/*
 * Pushes every edit of a text field into textFlow as a String; the before and after callbacks do
 * nothing.
 */
package com.app.sefamerve.utils

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

class TextChangeWatcher(val textFlow: MutableStateFlow<String>) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is stored as the text "null".
        textFlow.value = charSequence.toString()
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
