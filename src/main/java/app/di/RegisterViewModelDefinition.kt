/*
 * Builds RegisterViewModel for its AppModule entry; the injection parameters are not read.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.register.RegisterViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object RegisterViewModelDefinition : Function2<Scope, InjectionParameters, RegisterViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): RegisterViewModel {
        // Resolves the shared ServiceInterface singleton from the scope.
        return RegisterViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
