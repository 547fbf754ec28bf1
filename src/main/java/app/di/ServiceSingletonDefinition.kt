/*
 * Supplies the ServiceInterface behind AppModule's single entry; scope and parameters are both
 * unused.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import org.koin.core.scope.Scope
import params.InjectionParameters

object ServiceSingletonDefinition : Function2<Scope, InjectionParameters, ServiceInterface> {
    override fun invoke(
        scope: Scope,
        parameters: InjectionParameters
    ): ServiceInterface {
        // Because the entry is a single, Koin keeps and reuses this result.
        return ApiRequest.create()
    }
}
