/*
 * Builds CombineListViewModel for AppModule from a SavedStateHandle that the requester passes in
 * and the ServiceInterface singleton taken from the container.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.combinelist.CombineListViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object CombineListViewModelDefinition : Function2<Scope, InjectionParameters, CombineListViewModel> {
    /**
     * Order matters: the handle is the first constructor argument and the service the second, and
     * the service is never read from the parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): CombineListViewModel {
        // The state handle is handed over as the first definition parameter
        return CombineListViewModel(
            parameters.elementAt(0, SavedStateHandle::class),
            scope.get(ServiceInterface::class)
        )
    }
}
