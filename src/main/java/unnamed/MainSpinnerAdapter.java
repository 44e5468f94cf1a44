/*
 * Spinner adapter over a mixed list in which String entries are bound as headers and
 * ContactsGroupItem entries as items. In the closed spinner a header is shown in hint colour and a
 * group as its display name followed by its contact count. In the drop-down, headers are bold and
 * not clickable, while groups show their account as a second line. Entries of any other type are
 * left unbound in both views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class MainSpinnerAdapter extends HeaderArrayAdapter<Object> {
    public MainSpinnerAdapter(Context context, List<Object> list) {
        this(context, R.layout.aura_spinner_main_item, R.layout.aura_spinner_two_lines_dropdown_item, list);
    }

    @Override
    public void bindDropDownHeader(View view, Object item) {
        if (item instanceof String) {
            TextView tvTitle = view.findViewById(R.id.header_text);
            TextView tvDescription = view.findViewById(R.id.description_text);
            // The description line is hidden so a drop-down header shows only its title.
            tvDescription.setVisibility(View.GONE);
            tvTitle.setText((String) item);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read from the
            // dimension.
            tvTitle.setTextSize(0, ResourceHelper.getDimensionPixelSize(R.dimen.aura_textheadline3_size));
            view.setClickable(false);
        }
    }

    @Override
    public void bindDropDownItem(View view, Object item) {
        if (item instanceof ContactsGroupItem) {
            ContactsGroupItem contactsGroupItem = (ContactsGroupItem) item;
            TextView tvTitle = view.findViewById(R.id.header_text);
            TextView tvDescription = view.findViewById(R.id.description_text);
            tvTitle.setText(contactsGroupItem.getTitle());
            // A blank account hides the description line; otherwise the account text is shown
            // there.
            if (StringUtils2.isBlank(contactsGroupItem.getAccount())) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(contactsGroupItem.getAccount());
            }
        }
    }

    @Override
    public void bindHeader(View view, Object item) {
        if (item instanceof String) {
            TextView textView = (TextView) view;
            textView.setText((String) item);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.aura_text_hint));
        }
    }

    @Override
    public void bindItem(View view, Object item) {
        // Example: a group whose display name is Family with 3 contacts is shown as Family (3).
        if (item instanceof ContactsGroupItem) {
            ContactsGroupItem contactsGroupItem = (ContactsGroupItem) item;
            ((TextView) view).setText(String.format("%s (%d)", DisplayNames.getDisplayName(contactsGroupItem), contactsGroupItem.getCountContacts()));
        }
    }

    public MainSpinnerAdapter(Context context, int itemLayoutRes, int dropDownLayoutRes, List<Object> list) {
        super(context, itemLayoutRes, dropDownLayoutRes, list);
    }
}
