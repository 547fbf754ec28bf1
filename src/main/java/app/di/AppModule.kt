/*
 * Gathers the app's dependency definitions into one Koin module: a single ServiceInterface and one
 * view model entry per screen. Each entry hands the Koin scope and request parameters to a
 * Definition object, and the view model definitions resolve the service registered here from that
 * scope.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import org.koin.androidx.viewmodel.dsl.viewModel

object AppModule {
    val module = org.koin.dsl.module {

        // Registered with single, so Koin builds the service once and every view model asking for
        // ServiceInterface gets that same instance.
        single<ServiceInterface> { ServiceSingletonDefinition.invoke(this, it) }

        // Each viewModel entry forwards its parameters unchanged; only the combine list, favorites
        // and product list definitions read them.
        viewModel{ SplashViewModelDefinition(this, it) }
        viewModel{ MainViewModelDefinition(this, it) }
        viewModel{ DrawerViewModelDefinition(this, it) }
        viewModel{ WebViewViewModelDefinition(this, it) }
        viewModel{ DiscoverViewModelDefinition(this, it) }
        viewModel{ CampaignsViewModelDefinition(this, it) }
        viewModel{ CategoriesViewModelDefinition(this, it) }
        viewModel{ MyAccountViewModelDefinition(this, it) }
        viewModel{ AutocompleteViewModelDefinition(this, it) }
        viewModel{ ChangeLanguageViewModelDefinition(this, it) }
        viewModel{ LoginAndRegisterViewModelDefinition(this, it) }
        viewModel{ LoginViewModelDefinition(this, it) }
        viewModel{ RegisterViewModelDefinition(this, it) }
        viewModel{ ProductDetailViewModelDefinition(this, it) }
        viewModel{ CombineDetailViewModelDefinition(this, it) }
        viewModel{ NoConnectionViewModelDefinition(this, it) }
        viewModel{ NoServiceViewModelDefinition(this, it) }
        viewModel{ ProductListViewModelDefinition(this, it) }
        viewModel{ FavoritesViewModelDefinition(this, it) }
        viewModel{ CombineListViewModelDefinition(this, it) }
    }
}
