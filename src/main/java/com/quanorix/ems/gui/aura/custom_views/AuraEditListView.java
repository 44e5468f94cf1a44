/*
 * Shows an EditAdapter's rows as AuraEditText children of a vertical LinearLayout rather than a
 * recycling list. Every data change the adapter reports makes rebuildViews drop all children and
 * ask the adapter for fresh views. The adapter keeps its items with one trailing empty string as
 * the row for a new entry. Rows before it show a delete icon, and that last row shows a plus or
 * the configured empty icon. Icon clicks remove a row or append a new last row, and each of these
 * leads to a rebuild.
 */
package com.quanorix.ems.gui.aura.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ResourceHelper;
import unnamed.SimpleTextWatcher;
import unnamed.ViewUtils;

public class AuraEditListView extends LinearLayout {
    public EditAdapter adapter;
    /**
     * Row count at the end of the previous rebuild, compared with the new count to detect a single
     * added row.
     */
    public int previousCount;
    public int editMode;

    public interface RemoveListener {
        void onItemRemoved(int position);
    }

    public interface TextChangeListener {
        void onTextChanged(int position, String text);
    }

    public static class EditAdapter extends BaseAdapter {
        public RemoveListener removeListener;
        /**
         * The last element is the trailing add-row: setItems appends it and addItems inserts in
         * front of it.
         */
        public List<String> items = new ArrayList<>();
        public TextChangeListener textChangeListener;
        public int inputType;

        @DrawableRes
        public int emptyIcon;

        public EditAdapter() {
            // A new adapter starts with only the empty add-row, so getCount is 1.
            setItems(null);
        }

        public void setRowRemovedListener(RemoveListener listener) {
            removeListener = listener;
        }

        public void setInputType2(int inputType) {
            this.inputType = inputType;
        }

        public void setTextChangedListener(TextChangeListener listener) {
            textChangeListener = listener;
        }

        /**
         * adds new items before final empty item for adding new items
         *
         * @param items items to add
         */
        public void addItems(List<String> items) {
            if (items != null) {
                // Inserting at size - 1 keeps the add-row last: ["a", ""] plus ["b", "c"] becomes
                // ["a", "b", "c", ""].
                this.items.addAll(this.items.size() - 1, items);
            }

            notifyDataSetChanged();
        }

        public List<String> getNonEmptyItems() {
            List<String> result = new ArrayList<>(items);
            // removeAll drops every empty string, not only the trailing one: ["a", "", "b", ""]
            // gives ["a", "b"]. Working on a copy leaves items untouched.
            result.removeAll(Collections.singletonList(""));
            return result;
        }

        public void setItems(List<String> list) {
            items.clear();

            if (list != null) {
                items.addAll(list);
            }

            items.add("");

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View root = convertView;

            // rebuildViews passes no convertView, so each rebuild creates new rows.
            if (root == null) {
                root = new AuraEditText(parent.getContext());
            }

            AuraEditText editText = (AuraEditText) root;

            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextEdited() {
                    String text = editText.getText().toString();

                    // Typing writes into items without notifying, so no rebuild happens while the
                    // user edits.
                    items.set(position, text);

                    if (position == items.size() - 1) {
                        // On the add-row the icon is the plus when no empty icon is set or the
                        // text is non-empty; otherwise it is emptyIcon.
                        int icon = (emptyIcon == 0 || !text.isEmpty()) ? R.drawable.ic_plus_btn : emptyIcon;
                        editText.setIcon(icon);
                    }

                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(position, text);
                    }
                }
            });
            // Losing focus reports the row's current text to the listener again.
            editText.getEditText().setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(editText, position, v, hasFocus));

            int icon = position < items.size() - 1 ? R.drawable.icon_delete :
                    !items.get(position).isEmpty() || emptyIcon == 0 ? R.drawable.ic_plus_btn :
                            emptyIcon;

            editText.setIcon(icon);
            editText.setIconClickedListener(view -> onIconClicked(position, view));
            editText.getEditText().setInputType(inputType);

            editText.setText(items.get(position));

            return root;
        }

        private void onIconClicked(int position, AuraEditText editText) {
            // Fires only for the delete icon on rows before the last, and before items
            // changes.
            if (removeListener != null && position < items.size() - 1) {
                removeListener.onItemRemoved(position);
            }

            // A delete click removes the row and notifies. On the add-row, non-empty text gets a
            // new empty row appended, so ["a", "b"] becomes ["a", "b", ""] and the filled row
            // becomes deletable; an empty add-row does nothing.
            if (position < items.size() - 1) {
                items.remove(position);
                notifyDataSetChanged();
            } else {
                if (!items.get(position).isEmpty()) {
                    items.add("");
                    notifyDataSetChanged();
                }
            }
        }

        private void onFocusChanged(AuraEditText editText, int position, View v, boolean hasFocus) {
            if (!hasFocus) {
                String text = editText.getText().toString();
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(position, text);
                }
            }
        }

        public void setEmptyIcon(@DrawableRes int iconID) {
            emptyIcon = iconID;
            // Notifying rebuilds the rows so their icons pick up the new value.
            notifyDataSetChanged();
        }
    }

    public EditAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(EditAdapter adapter) {
        if (this.adapter != null) {
            // The observer is taken off the old adapter so that adapter's changes no longer
            // rebuild this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            // editMode replaces whatever input type the adapter had.
            adapter.setInputType2(editMode);
        }

        rebuildViews();
    }

    public AuraEditListView(Context context) {
        this(context, null);
    }

    public AuraEditListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuraEditListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.START);
    }

    public final void rebuildViews() {
        // The InLayout variants add and remove children without a layout request for each one; a
        // single requestLayout follows at the end.
        removeAllViewsInLayout();

        if (adapter != null) {
            int count = adapter.getCount();

            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.bottomMargin = ResourceHelper.getDimensionPixelSize(R.dimen.aura_form_elements_padding_small);

                AuraEditText item = (AuraEditText) adapter.getView(i, null, this);
                if (i == count - 1) {
                    item.requestFocus();

                    // a single row was just added: open the keyboard on it
                    if (previousCount - count == -1) {
                        // Posting defers the keyboard until after this rebuild. Going from 2 rows
                        // to 3 opens it; a deletion or an unchanged count does not.
                        item.post(() -> ViewUtils.showKeyboard(item.getEditText()));
                    }
                }
                this.addViewInLayout(item, i, params, true);
            }

            previousCount = count;
        } else {
            // previousCount starts at 0 and returns to 0 without an adapter, so a first rebuild
            // with one row also opens the keyboard.
            previousCount = 0;
        }

        requestLayout();
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.AuraEditListView, 0, 0);
        // Index 0 of the styleable, defaulting to TYPE_CLASS_TEXT.
        editMode = typedArray.getInt(0, InputType.TYPE_CLASS_TEXT);
        typedArray.recycle();
    }

    /**
     * A single observer instance, so setAdapter unregisters the same object it registered.
     */
    public final DataSetObserver dataObserver = new DataObserver();

    private class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any notifyDataSetChanged leads to a full rebuild.
            rebuildViews();
        }
    }
}
