/*
 * Shows an email address next to a round avatar that holds the address's first letter in upper
 * case, coloured from the address's first six characters. setEmail accepts only values that
 * StringUtils2.isEmailAddress approves. It then stores the text, sets hasEmail and redraws the
 * avatar through updateAvatar.
 */
package com.quanorix.ems.wizardnew.page.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.StringUtils2;

/**
 * Email label component.
 */
public class EmailLabelComponent extends PageComponent {

	public TextView emailView;
	public TextView capitalView;
	public View capitalBackground;

	/**
	 * Set only by setEmail after a value passes the check; getEmailValue returns an empty string
	 * while this is false.
	 */
	public boolean hasEmail;

	public EmailLabelComponent(@NonNull Context context) {
		this(context, null);
	}

	public EmailLabelComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmailLabelComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		emailView = findViewById(R.id.email_value);
		capitalView = findViewById(R.id.email_capital);
		capitalBackground = findViewById(R.id.email_capital_background);
	}

	public final void updateAvatar() {
		String emailValue = getEmailValue();
		int hashColor = colorForEmail(emailValue);

		// Both gradient stops use the same colour, which gives a flat fill, and the OVAL shape
		// makes it a circle.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {hashColor, hashColor});
		gradientDrawable.setShape(GradientDrawable.OVAL);

		capitalBackground.setBackgroundDrawable(gradientDrawable);
		// Called from setEmail only after an address was accepted, so the first character comes
		// from the stored email.
		capitalView.setText(String.valueOf(emailValue.charAt(0)).toUpperCase());
	}

	@Override
	public int getLayout() {
		return R.layout.component_email_label;
	}

	public String getEmailValue() {
		return hasEmail ? emailView.getText().toString() : "";
	}

	public void setEmail(String newEmail) {
		if (StringUtils2.isEmailAddress(newEmail)) {
			emailView.setText(newEmail);
			hasEmail = true;
			updateAvatar();
		}
	}

	public final int colorForEmail(String email) {
		String color = "#";

		for (int i = 0; i < 6; i++) {
			// Each of the six hex digits is a character code modulo 16, and positions past the end
			// use 'a'; for example "abc@x" gives 97,98,99,64,120 plus the padding 97, so
			// 1,2,3,0,8,1 and the colour "#123081".
			color += "0123456789ABCDEF".charAt((i < email.length() ? email.charAt(i) : 'a') % 16);
		}

		// The string always has the form "#RRGGBB", so parseColor returns a fully opaque colour.
		return Color.parseColor(color);
	}
}
