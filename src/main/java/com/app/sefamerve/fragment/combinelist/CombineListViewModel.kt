package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import java.util.UUID

class CombineListViewModel constructor(
    val savedStateHandle: SavedStateHandle,
    val service: ServiceInterface
) : ViewModel() {

    /**
     * Reading this before the Pager has built a source throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataSource: PageKeyedCombineListPagingSource

    /**
     * Only the latest IncomingAction is kept, and sends never suspend.
     */
    val channel = Channel<IncomingAction>(CONFLATED)

    init {
        // Each instance writes under a fresh random key, so it never overwrites an existing entry.
        savedStateHandle[UUID.randomUUID().toString()] = "DUMMY_KEY"
    }

}
