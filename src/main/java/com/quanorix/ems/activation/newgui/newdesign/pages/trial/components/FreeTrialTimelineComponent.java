/*
 * Shows the dates of a free trial. From a start time in epoch milliseconds it shows the first bill
 * date 30 days later and the following bill date a year after that. It also shows a reminder to
 * cancel before the first charge. The three text views are looked up once, when the component is
 * built, and setStartDate fills them.
 */
package com.quanorix.ems.activation.newgui.newdesign.pages.trial.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import unnamed.DateTimeUtils;

public class FreeTrialTimelineComponent extends PageComponent {

    public TextView billDateView;
    public TextView nextBillDateView;
    public TextView cancelBeforeView;

    public FreeTrialTimelineComponent(@NonNull Context context) {
        this(context, null);
    }

    public FreeTrialTimelineComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeTrialTimelineComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        billDateView = findViewById(R.id.tv_bill_date);
        nextBillDateView = findViewById(R.id.tv_next_bill_date);
        cancelBeforeView = findViewById(R.id.tv_cancel_before);
    }

    @Override
    public int getLayout() {
        return R.layout.subscribe_timeline_page_comp;
    }

    public void setStartDate(long startDate) {
        // 30 days
        long billDate = startDate + 2592000000L;
        billDateView.setText(DateTimeUtils.formatDateLocal(billDate));
        // 365 days
        nextBillDateView.setText(DateTimeUtils.formatDateLocal(31536000000L + billDate));
        cancelBeforeView.setText(String.format(getResources().getString(R.string.trial_cancel_before_charge), DateTimeUtils.formatDateLocal(billDate)));
    }
}
