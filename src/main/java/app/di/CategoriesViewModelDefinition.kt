/*
 * Builds CategoriesViewModel for AppModule's viewModel entry without reading the injection
 * parameters.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.categories.CategoriesViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object CategoriesViewModelDefinition : Function2<Scope, InjectionParameters, CategoriesViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): CategoriesViewModel {
        // The ServiceInterface comes from the scope and is the one shared singleton.
        return CategoriesViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
