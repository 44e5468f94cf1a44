package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds a report as XML: each addSection opens an element inside the one opened before, each
 * addEntry adds a NODE element with the entry's NAME and VALUE to the open section, and finish
 * closes all open sections. toString gives the report.
 */
public class ReportBuilder {
    private final StringBuilder report = new StringBuilder();
    private final Deque<String> openSections = new ArrayDeque<>();

    public ReportBuilder addSection(String name) {
        this.report.append('<').append(name).append('>');
        this.openSections.push(name);
        return this;
    }

    public ReportBuilder addEntry(String name, String value) {
        this.report.append("<NODE NAME=\"").append(TextUtils.htmlEncode(name))
                .append("\" VALUE=\"").append(TextUtils.htmlEncode(value)).append("\"/>");
        return this;
    }

    public ReportBuilder finish() {
        while (!this.openSections.isEmpty()) {
            this.report.append("</").append(this.openSections.pop()).append('>');
        }
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return this.report.toString();
    }
}
