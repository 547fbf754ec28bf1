/*
 * Holds the main screen's views: the drawer, the search field with its close button and suggestion
 * list, a progress bar, the toolbar include and the bottom navigation.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * activity_main: the drawer, the search bar with its suggestions, the toolbar include and the bottom navigation.
 */
public abstract class MainActivityBaseBinding extends ViewDataBinding {

    public final RecyclerView autoCompleteRecyclerView;
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout containerLayout;
    public final DrawerLayout drawerLayout;
    public final ImageView imageSearchButton;
    public final ProgressBar progressBarMain;
    /**
     * The toolbar include is held as its own ToolbarBinding, so its views are reached through this
     * field's members and not directly here.
     */
    public final ToolbarBinding toolbarLayout;
    public final EditText searchEditText;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View searchCloseButton;

    public MainActivityBaseBinding(View root
            , RecyclerView autoCompleteRecyclerView
            , BottomNavigationView bottomNavigation
            , ConstraintLayout containerLayout
            , DrawerLayout drawerLayout
            , ImageView imageSearchButton
            , ProgressBar progressBarMain
            , ToolbarBinding toolbarLayout
            , EditText searchEditText
            , View searchCloseButton) {
        // Zero observed local fields; no data change updates these views from here.
        super(null, root, 0);
        this.autoCompleteRecyclerView = autoCompleteRecyclerView;
        this.bottomNavigation = bottomNavigation;
        this.containerLayout = containerLayout;
        this.drawerLayout = drawerLayout;
        this.imageSearchButton = imageSearchButton;
        this.progressBarMain = progressBarMain;
        this.toolbarLayout = toolbarLayout;
        this.searchEditText = searchEditText;
        this.searchCloseButton = searchCloseButton;
    }
}
