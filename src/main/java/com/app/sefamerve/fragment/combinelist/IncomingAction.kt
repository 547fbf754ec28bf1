package com.app.sefamerve.fragment.combinelist

/**
 * A signal sent to CombineListViewModel.channel; it carries no data (MappedPagingFlow reads the
 * channel as a Flow<Unit>).
 */
typealias IncomingAction = Unit
