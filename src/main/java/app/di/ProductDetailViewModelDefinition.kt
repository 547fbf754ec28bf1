/*
 * Builds ProductDetailViewModel for its AppModule entry and ignores any injection parameters
 * passed in.
 */
package app.di

import com.app.sefamerve.activity.productdetail.ProductDetailViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object ProductDetailViewModelDefinition : Function2<Scope, InjectionParameters, ProductDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): ProductDetailViewModel {
        // The service is resolved from the scope, giving the shared singleton.
        return ProductDetailViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
