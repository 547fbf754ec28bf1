package com.app.sefamerve.fragment.combinelist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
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
    val pagingDataFlow = Channel<IncomingAction>(CONFLATED)

    init {
        // Each instance writes a fresh random value under DUMMY_KEY, which starts a new pager.
        savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
    }

    /**
     * The values written under DUMMY_KEY; each new one reloads the list.
     */
    fun getFilters(): Flow<String> = savedStateHandle.getStateFlow("DUMMY_KEY", "")

    /**
     * The combines' pages for one DUMMY_KEY value: a new pager that starts at page 1.
     */
    fun getCombines(key: String): Flow<PagingData<CombineListModel>> = flow { GetCombinesFlatMapLatest(this@CombineListViewModel)(this, key) }
}
