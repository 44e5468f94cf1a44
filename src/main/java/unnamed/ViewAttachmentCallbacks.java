/*
 * An overlay that mirrors attach and detach callbacks into its host, adding or removing the view
 * there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ViewAttachmentCallbacks extends BaseOverlay implements ViewCallbacks {
    public ViewAttachmentCallbacks(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    public static ViewAttachmentCallbacks fromGroup(ViewGroup viewGroup) {
        // Throws ClassCastException if the overlay created for this group is not a
        // ViewAttachmentCallbacks.
        return (ViewAttachmentCallbacks) BaseOverlay.createFrom(viewGroup);
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        host.add(view);
    }

    @Override
    public void onViewDetached(@NonNull View view) {
        host.remove(view);
    }
}
