/*
 * Builds DrawerViewModel for AppModule's viewModel entry, ignoring the parameters.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.drawer.DrawerViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object DrawerViewModelDefinition : Function2<Scope, InjectionParameters, DrawerViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): DrawerViewModel {
        // Gets the ServiceInterface singleton from the scope.
        return DrawerViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
