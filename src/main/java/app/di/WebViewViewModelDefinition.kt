/*
 * Builds WebViewViewModel for AppModule's viewModel entry without reading the parameters.
 */
package app.di

import com.app.sefamerve.activity.webview.WebViewViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object WebViewViewModelDefinition : Function2<Scope, InjectionParameters, WebViewViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): WebViewViewModel {
        // Gets the shared ServiceInterface singleton from the scope.
        return WebViewViewModel(
            scope.get(ServiceInterface::class)
        )
    }
}
