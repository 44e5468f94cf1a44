/*
 * Hosts one content fragment at a time in a ViewGroup. attachScreen clears the previous content,
 * hands the container to the new content, tags the container with its host and posts a page-open
 * event.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewContainerPresenter extends ContentFragment2 {

    public ViewGroup container;

    public ContentFragment2 content;

    @Override
    public void detachView(View view) {
        this.container = (ViewGroup) view;
    }

    /**
     * Hides the keyboard before removing the views, and does nothing when no content is attached.
     */
    public final void clearContent() {
        if (this.content != null) {
            ViewUtils.hideKeyboard(this.container);
            this.content = null;
            this.container.removeAllViews();
        }
    }

    /**
     * container must already have been set through detachView.
     */
    public void attachScreen(HostedController.ViewHost viewHost) {
        clearContent();
        ContentFragment2 hostContent = viewHost.getHostState();
        this.content = hostContent;
        hostContent.detachView(this.container);
        this.container.setTag(ResourceIds15.idLowerB0, viewHost);
        EventBus3.postWithParams(ViewEvents.pageOpenEvent, this.container);
    }
}
