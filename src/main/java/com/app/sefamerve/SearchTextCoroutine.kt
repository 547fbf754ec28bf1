/*
 * Feeds the search field's text into a StateFlow through a TextChangeWatcher. It acts only after a
 * one-second pause and skips repeats. Non-empty text in a focused field starts a view model
 * autocomplete. Any other text clears the autocomplete items and refreshes their visibility.
 * Collecting a StateFlow never completes, so this call suspends until its coroutine is cancelled.
 */
package com.app.sefamerve

import com.app.sefamerve.utils.TextChangeWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun searchTextCoroutine(activity: MainActivity) {
    activity.binding.searchEditText.apply {
        // It starts empty, so if nothing is typed within the first second the collector receives
        // "" and clears the list.
        val searchTextFlow = MutableStateFlow("")
        addTextChangedListener(TextChangeWatcher(searchTextFlow))
        searchTextFlow.debounce(1000L).distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    val text = value
                    com.blankj.utilcode.util.LogUtils.d("SEARCH_TEXT", text)
                    val textNotEmpty = text.length > 0
                    // Losing focus also clears the suggestions, even when the field still holds
                    // text.
                    if (textNotEmpty && activity.binding.searchEditText.isFocused) {
                        activity.apply {
                            viewModel.autoComplete(text)
                        }
                    } else {
                        activity.apply {
                            autoCompleteItems.clear()
                            updateAutoCompleteVisibility()
                        }
                    }
                }
            })
    }
}
