/*
 * Holds the views of the language screen for a concrete binding to fill in. getViewModel returns
 * mViewModel, which is set only by a subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * activity_changelanguage: the language buttons, the shipping-country spinner and the start button.
 */
public abstract class ChangeLanguageBinding extends ViewDataBinding {

    public final Button arabicButton;
    public final Spinner countrySpinner;
    public final Button deutschButton;
    public final Button englishButton;
    public final Button frenchButton;
    public final TextView shippingCountryText;
    public final Button startShoppingButton;
    public final ConstraintLayout rootLayout;
    public final Button turkishButton;

    /**
     * Null until a subclass stores a view model; getViewModel returns it unchanged.
     */
    protected com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel mViewModel;

    /**
     * Parameters after root follow the fields' declaration order. A caller passing views by slot
     * must match it, since swapping any of the six Buttons would still compile.
     */
    public ChangeLanguageBinding(View root
            , Button arabicButton
            , Spinner countrySpinner
            , Button deutschButton
            , Button englishButton
            , Button frenchButton
            , TextView shippingCountryText
            , Button startShoppingButton
            , ConstraintLayout rootLayout
            , Button turkishButton) {
        // No binding component and zero observed local fields, so no field change reaches the
        // binding.
        super(null, root, 0);
        this.arabicButton = arabicButton;
        this.countrySpinner = countrySpinner;
        this.deutschButton = deutschButton;
        this.englishButton = englishButton;
        this.frenchButton = frenchButton;
        this.shippingCountryText = shippingCountryText;
        this.startShoppingButton = startShoppingButton;
        this.rootLayout = rootLayout;
        this.turkishButton = turkishButton;
    }

    public com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel viewModel);
}
