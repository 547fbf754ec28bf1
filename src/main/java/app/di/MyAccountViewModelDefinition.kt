/*
 * Builds MyAccountViewModel for its AppModule entry; injection parameters are not read.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.myaccount.MyAccountViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object MyAccountViewModelDefinition : Function2<Scope, InjectionParameters, MyAccountViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): MyAccountViewModel {
        // Resolves the ServiceInterface singleton registered in AppModule.
        return MyAccountViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
