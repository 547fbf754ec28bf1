/*
 * Builds ChangeLanguageViewModel for its AppModule entry; the parameters passed by the requester
 * are ignored.
 */
package app.di

import com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object ChangeLanguageViewModelDefinition : Function2<Scope, InjectionParameters, ChangeLanguageViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): ChangeLanguageViewModel {
        // Takes the ServiceInterface singleton registered in AppModule from the scope.
        return ChangeLanguageViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
