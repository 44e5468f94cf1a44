/*
 * Turns a view into a text input row. The view is used as the input itself when it is an EditText;
 * otherwise the title and input children are looked up inside it. An optional TextWatcher is
 * attached to the input, and setTitle writes the hint when there is no title view.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class TextInputItem extends AbstractClickFragment implements ViewActionListener {
    public View itemView;
    public TextWatcher watcher;
    public EditText inputView;
    public TextView titleView;

    public TextInputItem(TextWatcher textWatcher, View itemView, boolean visible) {
        // watcher is assigned before detachView so that detachView attaches it, and detachView
        // must run before setVisible, which uses itemView.
        this.watcher = textWatcher;
        detachView(itemView);
        setVisible(visible);
    }

    public String getText() {
        return inputView.getText().toString();
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        } else {
            inputView.setHint(text);
        }
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    public void setVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void detachView(View view) {
        itemView = view;
        itemView.setOnClickListener(this);

        // An EditText is its own input and leaves titleView null, so setTitle then writes the
        // hint.
        if (itemView instanceof EditText) {
            inputView = (EditText)itemView;
        } else {
            titleView = (TextView)view.findViewById(ResourceIds15.TITLE_VIEW);
            inputView = (EditText)view.findViewById(ResourceIds15.INPUT_VIEW);
        }

        // Each detachView call adds the watcher to that call's input view.
        if (watcher != null) {
            inputView.addTextChangedListener(watcher);
        }
    }
}
