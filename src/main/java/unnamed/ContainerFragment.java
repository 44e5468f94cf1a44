/*
 * Fragment that inflates the page container layout, keeps the FrameLayout found in its view, and
 * hands that container to a presenter and to the binders it creates.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public class ContainerFragment extends ContentFragment2 {

    public FrameLayout container;
    public ViewContainerPresenter presenter4;

    public ContainerFragment() {
        setLayoutResId(LayoutIds.page_container);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        // The container is only set here, so attachPresenter and createBinder must run after this
        // call or they pass a null container on.
        container = view.findViewById(ResourceIds15.container);
    }

    public void attachPresenter(ViewContainerPresenter presenter) {
        this.presenter4 = presenter;

        this.presenter4.detachView(container);
    }

    public ContainerPage createBinder() {
        return new ContainerBinder();
    }

    public class ContainerBinder extends ContainerPage {
        public ContainerBinder() {
            // As an inner class it reads the container field as it stands when the binder is
            // constructed.
            setContainer(container);
        }
    }
}
