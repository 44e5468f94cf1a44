package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import unnamed.AntitheftOptimizationPage;
import unnamed.AntitheftPortalLogIn;
import unnamed.PageNavigator;

/**
 * The anti-theft optimization's SD card item: its Allow opens the folder picker, and the picker's
 * answer reaches the SD card check (ProtectionStateController answers the activity result).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class SdCardAccessTest {

    static final String CARD_TREE = "content://com.android.externalstorage.documents/tree/ABCD-1234%3A";

    /** The system's documents provider: a tree of the card reads as a folder only while a grant for it is kept. */
    public static class CardDocuments extends ContentProvider {
        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            for (UriPermission grant : getContext().getContentResolver().getPersistedUriPermissions()) {
                if (uri.toString().startsWith(grant.getUri() + "/")) {
                    MatrixCursor cursor = new MatrixCursor(projection);
                    cursor.addRow(new Object[] {DocumentsContract.Document.MIME_TYPE_DIR});
                    return cursor;
                }
            }
            return null;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void thePickersOkOnTheCardAllowsItAndCancelDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File card = new File(app.getCacheDir().getParentFile(), "mnt/ABCD-1234");
        card.mkdirs();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("card", card, "SD card", Process.myUserHandle(), "mounted")
                        .setIsRemovable(true).setFsUuid("ABCD-1234").build());
        Robolectric.setupContentProvider(CardDocuments.class, "com.android.externalstorage.documents");
        AppStartSetUp.activateLicense();
        MainActivity activity = (MainActivity) AppStart.launchFromLauncher();
        AntitheftPortalLogIn.portalLogIn();
        shadowOf(app).clearNextStartedActivities();
        PageNavigator.openPageKeepStack(AntitheftOptimizationPage.class);
        activity.handleIntent(shadowOf(app).getNextStartedActivity());
        AppStart.idle();

        assertEquals("Not allowed", pickAndReturn(activity, Activity.RESULT_CANCELED, null));
        assertEquals("Allowed", pickAndReturn(activity, Activity.RESULT_OK, new Intent().setData(Uri.parse(CARD_TREE))));
    }

    /** Opens the SD card item (the registry's sixth), presses Allow, answers the picker and reads the item's status back on the list. */
    static String pickAndReturn(MainActivity activity, int resultCode, Intent data) {
        itemView(activity).performClick();
        AppStart.idle();
        activity.findViewById(R.id.button_right).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        AppStart.idle();
        activity.onBackPressed();
        AppStart.idle();
        return ((TextView) itemView(activity).findViewById(R.id.optimization_item_status)).getText().toString();
    }

    static View itemView(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.antitheft_optimization_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(5).itemView;
    }
}
