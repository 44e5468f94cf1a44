/*
 * Declares what an adapter offers for a list of entities bound to views: item storage and queries,
 * a limit, selection, editing and read-only modes, and attaching views. It also takes hooks for
 * binding, clicking, visiting and editing items. Each nested callback interface has a single
 * method. ItemEditor receives a ConversionDirection saying whether data moves from entity to view
 * or back, and setConversionDirection sets that direction on the adapter. Nothing here has a body,
 * so every behaviour belongs to the implementing class.
 */
package unnamed;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

public interface EntityListAdapter<Unit> {
  LinkedList<Unit> getItemsAsLinkedList();

  List<Unit> getItems();

  int getItemCount();
  int getLimit();

  boolean isEmpty();
  boolean isReadOnly();
  boolean hasView(View view);
  boolean containsItem(Unit item);

  void addLoadListener(EnumBundle<FieldId> listener);
  void setOnRefresh(EnumKeyedBuilder<FieldId> listener);
  void addItem(Unit item);
  void addAll(Iterable<Unit> items);
  void insertItem(Unit item);
  void removeItem(Unit item);
  void updateItem(Unit item);
  void notifyChanged();

  void setItemSelected(Unit item, boolean selected);
  void setSelectable(boolean selectable);
  void setReadOnly(boolean readOnly);
  void setItemClickListener(EntityListAdapter.ItemClickListener<Unit> listener);
  void setEditMode(boolean editable);
  void setItemBinder(EntityListAdapter.ItemBinder<Unit> binder);
  void setActionCallback(EntityListAdapter.ActionCallback callback);

  void attachView(View view);
  void detachView(View view);
  void setEnabled(boolean enabled);
  void setVisible(boolean visible);
  void setLimit(int limit);
  void updateItemView(Unit item);

  void setConversionDirection(EntityListAdapter.ConversionDirection direction);
  void clear();
  void setItemVisitor(EntityListAdapter.ItemVisitor<Unit> visitor);

  ItemEditor<Unit> getItemEditor();

  interface ActionCallback {
    void onAction();
  }

  interface ItemBinder<T> {
    void bindItem(T item, View view);
  }

  interface ItemClickListener<T> {
    void onItemClick(T item);
  }

  interface ItemVisitor<T> {
    void visit(T item);
  }

  interface ItemEditor<T> {
    void edit(T item, android.view.View view, EntityListAdapter.ConversionDirection direction);
  }

  enum ConversionDirection {
    EntityToView,
    ViewToEntity;

    private ConversionDirection() {
    }
  }
}
