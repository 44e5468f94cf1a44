/*
 * Component that, on event 0, creates an AntiTheftLogStore once, reuses it across events and
 * passes it to EventDispatcher3.
 */
package unnamed;

public class ProgressController extends BaseComponent2 {
    public AntiTheftLogStore progressDialog = null;

    @Override
    public void onUpgrade(int event, int data) {
        // Events other than 0 do nothing. The data argument is not used.
        switch (event) {
            case 0:
                this.showProgress();
            default:
        }
    }

    public final void showProgress() {
        // The instance is created and given its listener only when the field is null. Later calls
        // dispatch the same object again.
        if (this.progressDialog == null) {
            this.progressDialog = new AntiTheftLogStore();
            this.progressDialog.setListener(new BackgroundTask.ProgressListener() {
                @Override
                public void onProgress(int progress, Object data) {
                    // Progress -3 with non-null data clears the field, so the next event 0 builds
                    // a new instance with a new listener.
                    if (progress == -3 && data != null) {
                        ProgressController.this.progressDialog = null;
                    }

                }
            });
        }

        EventDispatcher3.dispatch(this.progressDialog);
    }

}
