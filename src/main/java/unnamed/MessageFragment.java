/*
 * Fragment that shows a single message text, using the message layout set in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class MessageFragment extends ContentFragment2 {
	public TextView messageView;
	public MessageFragment() {
		super();
		setLayoutResId(LayoutIds.messageLayout);
	}
	public void showFormattedMessage(int messageId, String info){
		// Puts info into the format specifiers of the string resource; detachView must already
		// have assigned messageView.
		messageView.setText(String.format(ResourceHelper.getString2(messageId), info));
	}
	
	@Override
	public void detachView(View view) {
		super.detachView(view);
		messageView = (TextView) view.findViewById(ResourceIds15.messageText);
		LegacyCompatHelper.applyToView(view);
	}
}
