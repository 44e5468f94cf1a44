package com.quanorix.ems.guipages.pagecomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

/**
 * The dashboard's button that opens the antivirus scan.
 */
public class ScanButtonComponent extends PageComponent {

    public View scanButton;

    public ScanButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public ScanButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        scanButton = findViewById(R.id.scan_button);
    }

    @Override
    public int getLayout() {
        return R.layout.scan_button_component;
    }

    /**
     * Clicks go to the inner button only.
     */
    public void setOnButtonClickListener(@Nullable OnClickListener listener) {
        scanButton.setOnClickListener(listener);
    }
}
