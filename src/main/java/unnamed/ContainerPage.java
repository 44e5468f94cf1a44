/*
 * Hosts one content page in container and an optional child page in secondaryContainer, clearing
 * the old one before showing a new one and passing mode changes to both. Showing content builds
 * the controller's view inside container, tags container with the page model and posts a page-open
 * event. Clearing pauses, destroys and releases the model and empties the view. setContainer and
 * secondaryContainer must be set before the show methods use them, and release tears down child,
 * content and presenter before the base class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ContainerPage extends ContentFragment2 {
    public FrameLayout container;
    public ViewGroup secondaryContainer;
    public AbstractClickFragment contentController;
    public WizardPage contentModel;
    public BaseDialogFragment childPage;
    public PageStub presenter3;

    @Override
    public void release() {
        clearChildPage();
        clearContent();
        if (presenter3 != null) {
            presenter3.cleanUpOnce();
        }
        contentController = null;
        // Checked because release can run before setContainer has been called.
        if (container != null) {
            container.setTag(ResourceIds15.CONTROLLER_TAG, null);
        }
        super.release();
    }

    @Override
    public void setMode(LicenseType licenseType) {
        super.setMode(licenseType);
        if (contentController != null) {
            contentController.setMode(licenseType);
        }
        if (childPage != null) {
            ContentFragment2 subContainer = childPage.getHostState();
            // The child's host state tracks the same mode as this page.
            subContainer.setMode(licenseType);
        }
    }

    public void notifyPresenter() {
        if (presenter3 != null) {
            presenter3.onStart();
        }
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void showContent(WizardPage page, AbstractClickFragment implementation) {
        clearContent();
        contentController = implementation;
        contentModel = page;

        // The controller builds its view directly into container, and the mode is applied once the
        // view exists.
        contentController.createView(LayoutInflater.from(container.getContext()), container, null);
        container.setTag(ResourceIds15.CONTROLLER_TAG, page);
        EventBus3.postWithParams(ViewEvents.pageOpenEvent, container);
        contentController.setMode(getMode());
    }

    public void showChildPage(BaseDialogFragment childPage) {
        clearChildPage();

        this.childPage = childPage;

        ContentFragment2 subContainer = this.childPage.getHostState();
        // The child view is inflated into secondaryContainer, which stays hidden until this call
        // ends.
        subContainer.createView(LayoutInflater.from(secondaryContainer.getContext()), secondaryContainer, null);
        subContainer.setMode(getMode());

        secondaryContainer.setVisibility(View.VISIBLE);
    }

    public void dispatchPresenterResult(int requestCode, int resultCode) {
        if (presenter3 != null) {
            presenter3.onResize(requestCode, resultCode);
        } else {
            Logger3.error(getClass(), "${908}");
        }
    }

    public void clearContent() {
        // Teardown needs both controller and model. Any exception is logged and swallowed, so a
        // failure partway can leave the fields and views as they were.
        if (contentController != null && contentModel != null) {
            try {
                ViewUtils.hideKeyboard(container);

                contentModel.onPause();
                contentModel.onDestroyed();
                contentModel.release();

                contentModel = null;
                contentController = null;

                container.removeAllViews();
                container.setTag(ResourceIds15.CONTROLLER_TAG, null);
            } catch (Exception e) {
                Logger3.error(NavigableScreen.class, "${909}", e);
            }
        }
    }

    public void clearChildPage() {
        // Hides secondaryContainer again, undoing the VISIBLE set by showChildPage.
        if (childPage != null) {
            childPage.release();
            childPage = null;
            secondaryContainer.removeAllViews();
            secondaryContainer.setVisibility(View.GONE);
        }
    }
}
