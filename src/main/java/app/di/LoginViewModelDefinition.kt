/*
 * Builds LoginViewModel for its AppModule entry and ignores the parameters.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.login.LoginViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object LoginViewModelDefinition : Function2<Scope, InjectionParameters, LoginViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): LoginViewModel {
        // Gets the shared ServiceInterface singleton from the scope.
        return LoginViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
