/*
 * Builds DiscoverViewModel for its AppModule entry; the injection parameters go unused.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.discover.DiscoverViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object DiscoverViewModelDefinition : Function2<Scope, InjectionParameters, DiscoverViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): DiscoverViewModel {
        // Resolves the shared ServiceInterface singleton from the scope.
        return DiscoverViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
