/*
 * Builds SplashViewModel for its AppModule entry, ignoring the parameters.
 */
package app.di

import com.app.sefamerve.activity.splash.SplashViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object SplashViewModelDefinition : Function2<Scope, InjectionParameters, SplashViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): SplashViewModel {
        // Gets the ServiceInterface singleton from the scope.
        return SplashViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
