/*
 * Builds AutoCompleteViewModel for its viewModel entry in AppModule and ignores the injection
 * parameters.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.fragment.autocomplete.AutoCompleteViewModel
import org.koin.core.scope.Scope
import params.InjectionParameters

object AutocompleteViewModelDefinition : Function2<Scope, InjectionParameters, AutoCompleteViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): AutoCompleteViewModel {
        // The service comes from the scope, so it is the single instance AppModule registers.
        return AutoCompleteViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
