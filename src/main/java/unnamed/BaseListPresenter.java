package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A module that builds a list from the result items of its view state. It is registered under its
 * own class, so pages get it with getRouter(TheClass.class).
 *
 * @param <S> the view state, which holds the result items
 */
public abstract class BaseListPresenter<S extends ItemSelector> implements BaseCallback, Registrable, ComponentProvider4 {

    public abstract S getViewState();

    public abstract void setItems(@NonNull List<ResultItem> items);

    public abstract void addItem(@NonNull ResultItem item);

    public abstract List<ArchiveEntry> buildItems();

    /**
     * The result items of the view state.
     */
    public List<ResultItem> getResultItems() {
        return getViewState().getItems();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return getClass();
    }
}
