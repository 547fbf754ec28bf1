/*
 * Builds FavoritesViewModel for AppModule from a SavedStateHandle supplied by the requester and
 * the ServiceInterface singleton from the container.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.favorites.FavoritesViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object FavoritesViewModelDefinition : Function2<Scope, InjectionParameters, FavoritesViewModel> {
    /**
     * The handle goes in as the first constructor argument and the service as the second; the
     * service is never read from the parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): FavoritesViewModel {
        // The state handle is handed over as the first definition parameter
        return FavoritesViewModel(
            parameters.elementAt(0, SavedStateHandle::class),
            scope.get(ServiceInterface::class)
        )
    }
}
