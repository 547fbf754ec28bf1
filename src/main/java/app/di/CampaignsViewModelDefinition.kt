/*
 * Builds CampaignsViewModel for AppModule's viewModel entry; the injection parameters are not
 * read.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.campaigns.CampaignsViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object CampaignsViewModelDefinition : Function2<Scope, InjectionParameters, CampaignsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): CampaignsViewModel {
        // Resolves ServiceInterface from the scope, which yields the shared singleton from
        // AppModule.
        return CampaignsViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
