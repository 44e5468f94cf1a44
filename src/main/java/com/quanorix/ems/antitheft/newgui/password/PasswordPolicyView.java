package com.quanorix.ems.antitheft.newgui.password;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.PasswordRule;
import unnamed.ResourceHelper;

/**
 * This view displays the rules of a password policy. It will display the rules depending on the rules of the supplied
 * {@link PasswordPolicyRuleAdapter}, and a given password. The PasswordPolicy can optionally have a separate View
 * that will be displayed when the policy is satisfied using this password. Failing to provide an adapter, will be
 * equivalent to a satisfied policy.
 */

public class PasswordPolicyView extends LinearLayout {
    /**
     * Every notifyDataSetChanged from the adapter (adding a rule, replacing rules, or a new
     * password) rebuilds all rule rows.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged();
        }
    };
    public PasswordPolicyRuleAdapter ruleAdapter;
    public View mValidView;

    public PasswordPolicyView(Context context) {
        this(context, null, 0);
    }

    public PasswordPolicyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordPolicyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.START);
    }

    /**
     * Called when the adapter had its contents changed
     */
    private void onAdapterChanged() {
        rebuildViews();
    }

    /**
     * Shows the valid view and hides this view when all rules are satisfied, otherwise the other way round.
     */
    public final void updateValidVisibility() {
        // Does nothing until both a valid view and an adapter are set. With no adapter the valid
        // view keeps its current visibility, even though checkPolicy would report the policy as
        // satisfied.
        if (mValidView != null && ruleAdapter != null) {
            // Visibility is decided by validating every rule, not by the lighter check in
            // isPolicySatisfied.
            boolean policySatisfied = checkPolicy(true);

            mValidView.setVisibility(policySatisfied ? View.VISIBLE : View.GONE);

            setVisibility(policySatisfied ? View.GONE : View.VISIBLE);
        }
    }

    public final void rebuildViews() {
        // The InLayout variants skip a layout request per child, so the single requestLayout below
        // covers the whole rebuild.
        removeAllViewsInLayout();

        if (ruleAdapter != null && !ruleAdapter.isEmpty()) {
            for (int i = 0; i < ruleAdapter.getCount(); ++i) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // A null convertView is passed, so each row is inflated fresh and no old row is
                // reused.
                addViewInLayout(ruleAdapter.getView(i, null, this), i, lp, true);
            }
        }

        requestLayout();

        // Rebuilding also re-applies visibility, so a change in rules or password updates the
        // valid view as well.
        updateValidVisibility();
    }

    /**
     * Checks if the password satisfies the policy of the set {@link PasswordPolicyRuleAdapter}, without validating
     * all rules.
     *
     * @return true if the password satisfies the policy, else false.
     */
    public boolean isPolicySatisfied() {
        return checkPolicy(false);
    }

    /**
     * Checks if the password meets the rules of the ruleAdapter (if set)
     *
     * @param all indicates if both optional and required rules should be validated.
     * @return true if no adapter is set or the password meets the validated rules.
     */
    public final boolean checkPolicy(boolean all) {
        return (ruleAdapter == null) || ruleAdapter.validate(all);
    }

    public PasswordPolicyRuleAdapter getPasswordPolicyRuleAdapter() {
        return ruleAdapter;
    }

    /**
     * Updates this view according to the password and the current set {@link PasswordPolicyRuleAdapter}
     *
     * @param newPassword the password to check against the current policy.
     */
    public void setPassword(String newPassword) {
        if (ruleAdapter != null) {
            ruleAdapter.setPassword(newPassword);
        }

        updateValidVisibility();
    }

    /**
     * Sets the adapter used for creating view from the set of {@link PasswordRule}s.
     *
     * @param adapter a custom {@link PasswordPolicyRuleAdapter}, or null if no password restrictions exists.
     */
    public void setPasswordPolicyRuleAdapter(PasswordPolicyRuleAdapter adapter) {
        // Unregister from the old adapter so its later changes no longer rebuild this view.
        if (ruleAdapter != null) {
            ruleAdapter.unregisterDataSetObserver(dataSetObserver);
        }

        ruleAdapter = adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        // Registering an observer does not fire it, so the rows are built here for the new
        // adapter.
        rebuildViews();
    }

    /**
     * A special view that will be visible if the password governed by this View satisfies the rules set by the
     * {@link PasswordPolicyRuleAdapter}
     *
     * @param view the view to show when the password is valid.
     */
    public void setValidView(View view) {
        mValidView = view;

        updateValidVisibility();
    }

    public static class PasswordPolicyRuleAdapter extends BaseAdapter {
        public List<PasswordRule> rules = new ArrayList<>();
        public String password;

        public void addRule(PasswordRule rule) {
            if (rule != null) {
                // Lookup uses PasswordRule.equals, so an equal rule replaces the old one in place
                // and keeps its position. A null rule is ignored and triggers no notification.
                int idx = rules.indexOf(rule);

                // The rule is present, so just replace it.
                if (idx >= 0) {
                    rules.set(idx, rule);
                } else {
                    rules.add(rule);
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the rules in this adapter with a new set of rules.
         *
         * @param newRules the rules to replace the old rules with.
         */
        public void setRules(Collection<PasswordRule> newRules) {
            rules.clear();

            // A null collection just leaves the adapter with no rules, and observers are still
            // notified.
            if (newRules != null) {
                rules.addAll(newRules);
            }

            notifyDataSetChanged();
        }

        /**
         * Checks if the rules in this adapter are satisfied by the password.
         *
         * @param all indicates if every rule should be validated.
         * @return true if the password satisfies the validated rules in this adapter.
         */
        public final boolean validate(boolean all) {
            for (PasswordRule r : rules) {
                if ((!r.isRequired() || all) && !r.getMatcher().test(password)) {
                    return false;
                }
            }

            return true;
        }

        public final void setPassword(String password) {
            this.password = password;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rules.size();
        }

        @Override
        public Object getItem(int position) {
            return rules.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever rules are added or replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                Context context = parent.getContext();

                convertView = LayoutInflater.from(context).inflate(R.layout.password_policy_rule_item, parent, false);
            }

            PasswordRule item = (PasswordRule) getItem(position);

            if (item != null) {
                boolean matches = item.getMatcher().test(password);

                TextView ruleText = convertView.findViewById(R.id.password_policy_rule_item_label);

                ruleText.setText(item.getLabel());
                // Satisfied rules are drawn at full opacity and unmet ones at 30%.
                ruleText.setAlpha(matches ? 1.0f : 0.3f);

                Drawable d = ResourceHelper.getDrawable2(matches ? R.drawable.log_ok : R.drawable.log_empty);
                // The icon follows the label's text size, e.g. a 40px line height gives a 24px
                // square icon.
                int iconSize = (int) (ruleText.getLineHeight() * 0.6f);

                d.setBounds(0, 0, iconSize, iconSize);

                TextViewCompat.setCompoundDrawablesRelative(ruleText, d, null, null, null);
            }

            return convertView;
        }
    }
}
