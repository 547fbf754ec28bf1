package app.di

import com.app.sefamerve.activity.loginandregister.LoginAndRegisterViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

/**
 * Registers LoginAndRegisterViewModel under this definition; the injection parameters are ignored and only a
 * ServiceInterface is passed.
 */
object LoginAndRegisterViewModelDefinition : Function2<Scope, InjectionParameters, LoginAndRegisterViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): LoginAndRegisterViewModel {
        return LoginAndRegisterViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
