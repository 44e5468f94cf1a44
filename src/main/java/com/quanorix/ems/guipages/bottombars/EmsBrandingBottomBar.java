/*
 * Builds a footer by inflating a fixed branding layout and exposes its two logo image views so
 * callers can set or hide them. Unlike the button bars, this layout is hard-coded and not chosen
 * by an overridable method.
 */
package com.quanorix.ems.guipages.bottombars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class EmsBrandingBottomBar extends FrameLayout {

  public ImageView brandingLogoView;
  public ImageView poweredByLogoView;

  public EmsBrandingBottomBar(@NonNull Context context) {
    this(context, null);
  }

  public EmsBrandingBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    View view = inflate(getContext(), R.layout.footer_branding, this);
    brandingLogoView = view.findViewById(R.id.footer_logo);
    poweredByLogoView = view.findViewById(R.id.powered_by_eset);
  }

  public ImageView getBrandingLogoView() {
    return brandingLogoView;
  }

  public ImageView getPoweredByLogoView() {
    return poweredByLogoView;
  }
}
