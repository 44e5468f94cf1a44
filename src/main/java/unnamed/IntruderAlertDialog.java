/*
 * Shows the photo saved for an intruder alert in a dialog with a title and a single Close button.
 * Callers build the argument Bundle with newInstance, and onViewCreated reads the photo back
 * through getPhoto, decoding it only when its file exists. The create and get overrides hand view
 * building to shared factory and accessor helpers for the dialog action bar and the buttons bottom
 * bar. Touches outside the dialog are ignored, and Close runs the same handling as pressing back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.io.File;

@AnalyticsName("Antitheft - Intruder Alert")
public class IntruderAlertDialog extends PageCommonFragment implements DialogActionBarProvider, ButtonsBottomBarProvider {
    /**
     * Returns arguments, not a fragment: the caller must set this Bundle as the fragment's
     * arguments, because getPhoto reads the "photo" key from getArguments.
     */
    public static Bundle newInstance(ImageFile imageFile) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("photo", imageFile);
        return bundle;
    }


    private void onCloseClicked(View view) {
        onBackPressed2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsDialogActionBar) getContainer()).setTitle(R.string.intruder_alert_header);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_close);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> onCloseClicked(v));
        ImageFile photo = getPhoto();
        if (photo != null) {
            File file = photo.getFile();
            // A missing file leaves the image view as the layout defines it instead of failing.
            if (file.exists()) {
                // decodeFile returns null when the file can't be decoded, and setImageBitmap(null)
                // then shows no image.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ((ImageView) view.findViewById(R.id.antitheft_intruder_alert_photo)).setImageBitmap(bitmap);
            }
        }
        LocaleUtils.refreshView(view);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Disables cancel-on-outside-touch, so the user has to press Close or back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final ImageFile getPhoto() {
        // Needs arguments set from newInstance; a Bundle without the "photo" key yields null,
        // which onViewCreated skips.
        return (ImageFile) getArguments().getSerializable("photo");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_intruder_alert;
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    /**
     * Builds the bottom-bar view through the shared bottom-bar factory.
     */
    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
