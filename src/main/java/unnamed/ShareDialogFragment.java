package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quanorix.ems2.tele2.R;

/**
 * Explains how sharing a promo code works (the explanation link of PromoCodeShareFragment). Shown
 * with showChild(page, requestCode); closing it with OK reports RESULT_OK to the page.
 */
public class ShareDialogFragment extends BaseDialogFragment2 {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";

    /**
     * Puts the title and the explanation into the arguments, so a recreated dialog shows the same.
     */
    public void setup() {
        Bundle arguments = getArgumentsOrEmpty();
        arguments.putInt(KEY_TITLE, R.string.promo_code_refer_friend);
        arguments.putInt(KEY_MESSAGE, R.string.promo_code_how_it_works);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArgumentsOrEmpty();
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getInt(KEY_TITLE, R.string.promo_code_refer_friend))
                .setMessage(arguments.getInt(KEY_MESSAGE, R.string.promo_code_how_it_works))
                .setPositiveButton(R.string.common_ok, (dialog, which) -> setResult(Activity.RESULT_OK, null))
                .create();
    }
}
