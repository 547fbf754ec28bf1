/*
 * Builds CombineDetailViewModel for its AppModule entry and ignores any injection parameters
 * passed in.
 */
package app.di

import com.app.sefamerve.activity.combinedetail.CombineDetailViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object CombineDetailViewModelDefinition : Function2<Scope, InjectionParameters, CombineDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): CombineDetailViewModel {
        // The service is resolved from the scope, giving the shared singleton.
        return CombineDetailViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
