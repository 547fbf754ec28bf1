/*
 * Builds NoServiceViewModel for AppModule's viewModel entry; the injection parameters are unused.
 */
package app.di

import com.app.sefamerve.activity.noservice.NoServiceViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object NoServiceViewModelDefinition : Function2<Scope, InjectionParameters, NoServiceViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): NoServiceViewModel {
        // Resolves the ServiceInterface singleton from the scope.
        return NoServiceViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
