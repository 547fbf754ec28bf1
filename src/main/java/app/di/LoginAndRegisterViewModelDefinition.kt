package app.di

import com.app.sefamerve.activity.loginandregister.CartViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

/**
 * Registers CartViewModel under this definition; the injection parameters are ignored and only a
 * ServiceInterface is passed.
 */
object LoginAndRegisterViewModelDefinition : Function2<Scope, InjectionParameters, CartViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): CartViewModel {
        return CartViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
