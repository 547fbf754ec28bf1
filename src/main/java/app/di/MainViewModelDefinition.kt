/*
 * Produces a HomeViewModel for the entry AppModule registers through this object; the parameters
 * are ignored.
 */
package app.di

import com.app.sefamerve.HomeViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object MainViewModelDefinition : Function2<Scope, InjectionParameters, HomeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): HomeViewModel {
        // Gets the shared ServiceInterface singleton from the scope.
        return HomeViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
