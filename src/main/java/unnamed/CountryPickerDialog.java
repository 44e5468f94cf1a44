/*
 * Shows a dialog that lists the countries from CountryViewModel as radio buttons, with Cancel and
 * OK buttons in a bottom bar. onCreate fetches the view model before onViewCreated wires the bars
 * and builds the list. Building the list pre-checks the view model's current country and scrolls
 * to it. Checking a button stores its tag in selectedCountryCode. OK writes that code back and
 * returns RESULT_OK, Cancel returns RESULT_CANCELED, and both close the page through
 * onBackPressed2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class CountryPickerDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
    public CountryViewModel countryViewModel;
    /**
     * Holds the code of the last valid country checked, and stays null until one is checked.
     */
    public String selectedCountryCode;

    private void onCancelClicked(@Nullable View view) {
        setResult(Activity.RESULT_CANCELED, null);
        onBackPressed2();
    }

    private void onOkClicked(@Nullable View view) {
        // Passes the code of the last valid checked button, or null if no valid button was
        // checked.
        countryViewModel.setSelectedCountry(selectedCountryCode);
        setResult(Activity.RESULT_OK, null);
        onBackPressed2();
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onCancelClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onOkClicked);
        ((EmsDialogActionBar) getContainer()).setTitle(R.string.startup_select_country);

        populateCountries(view);

        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.aura_radio_group_dialog;
    }

    private void onCountrySelected(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            String country = (String) button.getTag();
            // Blank tags and the ChooseOne tag are ignored and keep the previous code; unchecking
            // a button never clears it.
            if (!StringUtils2.isBlank(country) && !"ChooseOne".equals(country)) {
                selectedCountryCode = country;
            }
        }
    }

    public final void populateCountries(View view) {
        RadioGroup list = view.findViewById(R.id.list);
        List<Country> countries = countryViewModel.getCountries();
        Country selectedCountry = countryViewModel.getSelectedCountry();
        // Stays -1 when the selected country is not in the list, and then nothing is pre-checked
        // or scrolled.
        int selectedIndex = -1;
        for (int i = 0; i < countries.size(); i++) {
            Country country = countries.get(i);
            // There is no break, so if several entries are equal the last match is the one
            // checked.
            if (country.equals(selectedCountry)) {
                selectedIndex = i;
            }

            RadioButton button = new RadioButton(getContext());
            // The tag carries the code that onCountrySelected reads back.
            button.setTag(country.getCode());
            button.setMinHeight(ResourceHelper.getDimensionPixelSize(R.dimen.aura_radio_button_min_height));
            button.setText(ResourceHelper.getString2(country.getNameRes()));
            button.setOnCheckedChangeListener(this::onCountrySelected);
            // Inserting at index i keeps the buttons in the same order as the list, so
            // selectedIndex matches the child index.
            list.addView(button, i);
        }

        if (selectedIndex >= 0) {
            final View selectedChild = list.getChildAt(selectedIndex);
            // Checking the button fires its change listener, so selectedCountryCode is already set
            // to the pre-selected country before the user does anything.
            list.check(selectedChild.getId());
            final ScrollView scrollView = view.findViewById(R.id.container);
            // The scroll is posted until after layout, because getTop reads 0 before the buttons
            // are laid out.
            scrollView.post(() -> scrollView.scrollTo(0, selectedChild.getTop()));
        }
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched here because onCreate runs before onViewCreated, which uses the view model to
        // build the list.
        countryViewModel = getViewModel(CountryViewModel.class);
    }
}
