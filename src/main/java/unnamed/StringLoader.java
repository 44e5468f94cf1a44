/*
 * Abstract string request that also binds and handles list items; it builds its base with 0 and
 * null and declares completion and progress callback interfaces.
 */
package unnamed;

public abstract class StringLoader extends BaseRequest2<String>
        implements EntityListAdapter.ItemBinder<String>, EntityListAdapter.ActionCallback {
    protected StringLoader() {
        super(0, null);
    }

    public interface CompletionListener {
        void onComplete(StringLoader dialogController);
    }

    public interface ProgressListener {
        void onProgress(int i);
    }
}
