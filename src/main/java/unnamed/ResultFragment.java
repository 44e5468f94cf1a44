package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Contract for controlling fragment/page navigation.
 */
public interface ResultFragment extends BackPressHandler, BillingProvider {

    /**
     * Result code for positive result.
     */
    int RESULT_OK = Activity.RESULT_OK;
    /**
     * Result code for canceled request.
     */
    int RESULT_CANCELED = Activity.RESULT_CANCELED;
    /**
     * Key for result bundle extra.
     */
    String RESULT_DATA_KEY = "KEY_RESULT_DATA";

    /**
     * Set result.
     *
     * @param resultCode Result code.
     * @param data       Result data.
     */
    void setResult(int resultCode, Bundle data);

    /**
     * Get argument bundle.
     *
     * @return Arguments.
     */
    Bundle getArguments();

    /**
     * Layout id for this page, checked by lint as an R.layout reference. RESULT_OK and
     * RESULT_CANCELED above equal the Activity codes, so results compare directly with either.
     */
    @LayoutRes
    int getLayoutRes();

    /**
     * Get view model tied to this fragment.
     *
     * @param vmClass View model class.
     * @param <T>     View model type.
     * @return View model component.
     */
    <T extends ViewModel> T getViewModel(Class<T> vmClass);

    /**
     * Navigator for this page. onFragmentResult gets the request code given to
     * startFragmentForResult, and its data may be null because cancel paths call setResult with
     * null.
     */
    Navigator getNavigator();

    /**
     * Callback to handle fragment result.
     *
     * @param requestCode Request code.
     * @param resultCode  Result code.
     * @param data        Result data.
     */
    void onFragmentResult(final int requestCode, final int resultCode, @Nullable final Bundle data);

    /**
     * Start a new fragment for result.
     *
     * @param fragment    Page to be displayed
     * @param requestCode request code for fragment result
     * @param mode        Transition mode
     * @param modeParam   Mode parameter
     */
    void startFragmentForResult(Fragment fragment, final int requestCode, final int mode, final Bundle modeParam);

    /**
     * Finish a single fragment/page.
     */
    void finishFlow();

    /**
     * Handle state refresh.
     */
    void refresh();

    /**
     * Restore saved fragment state.
     *
     * @param savedInstanceState Saved instance state.
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * Display a new fragment without
     * setting result listener.
     *
     * @param fragment Fragment to start.
     * @param mode     Transition mode.
     */
    void startFragment(final Fragment fragment, final int mode);
}
