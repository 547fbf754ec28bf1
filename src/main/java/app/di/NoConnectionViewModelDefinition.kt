/*
 * Builds NoConnectionViewModel for its AppModule entry and ignores the parameters passed by the
 * requester.
 */
package app.di

import com.app.sefamerve.activity.noconnection.NoConnectionViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object NoConnectionViewModelDefinition : Function2<Scope, InjectionParameters, NoConnectionViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): NoConnectionViewModel {
        // The service comes from the scope, so it is the shared singleton.
        return NoConnectionViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
