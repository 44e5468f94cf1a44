package unnamed;

import android.view.View;

/**
 * Status content of an activation wizard page: a title, a subtitle and a state icon, which the
 * page (ActivationBaseFragment, whose default content is ScanStatusView) sets through showStatus,
 * showHint and showHintText. A subclass gives the layout (setScanIconLayout, in its constructor)
 * and looks up its views in onViewCreated, as ScanStatusView does.
 */
public abstract class BaseStatusView extends ContentFragment2 {

    public abstract void setTitle(int res);

    public abstract void setSubtitle(int res);

    public abstract void setSubtitleText(String text);

    /**
     * Shows the state of a reported risk.
     */
    public abstract void showErrorState();

    /**
     * Shows the state of a plain status.
     */
    public abstract void showSuccessState();

    /**
     * Sets the layout the status is shown in.
     */
    public void setScanIconLayout(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        onViewCreated(view);
    }

    /**
     * The content view exists (createView inflated it): subclasses look up their views here, after
     * this has applied the app's locale handling to it, as MessageFragment does.
     */
    public void onViewCreated(View view) {
        LegacyCompatHelper.applyToView(view);
    }

    /**
     * The content's actions (view clicks) go to the page that shows it.
     */
    public void bind(AbstractClickFragment.ActionListener page) {
        setActionListener(page);
    }

    /**
     * A plain status: title and subtitle, with the success state.
     */
    public void showStatus(int titleRes, int subtitleRes) {
        setTitle(titleRes);
        setSubtitle(subtitleRes);
        showSuccessState();
    }

    /**
     * A reported risk: the title, and the hint text with the value put in its placeholder (a hint
     * without one shows as it is), with the error state.
     */
    public void showHint(int titleRes, int hintRes, long value) {
        setTitle(titleRes);
        setSubtitleText(ResourceHelper.getString(hintRes, value));
        showErrorState();
    }

    /**
     * As showHint, with a text value.
     */
    public void showHintText(int titleRes, int hintRes, String value) {
        setTitle(titleRes);
        setSubtitleText(ResourceHelper.getString(hintRes, value));
        showErrorState();
    }
}
