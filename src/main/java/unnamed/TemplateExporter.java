package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a set of raw resources into a folder (the local pages of the web protection,
 * AntiPhishingPages). Raw files are copied as they are; in a template every {{NAME}} is replaced by
 * the HTML-escaped value given to putVariable, unknown names by nothing.
 */
public class TemplateExporter {
    public final File directory;
    public final Map<String, Integer> templates = new LinkedHashMap<>();
    public final Map<String, Integer> rawFiles = new LinkedHashMap<>();
    public final Map<String, String> variables = new LinkedHashMap<>();

    public TemplateExporter(File directory) {
        this.directory = directory;
    }

    public void addTemplate(String fileName, int rawRes) {
        templates.put(fileName, rawRes);
    }

    public void addRawFile(String fileName, int rawRes) {
        rawFiles.put(fileName, rawRes);
    }

    public void putVariable(String name, String value) {
        variables.put(name, value);
    }

    public String fill(String template) {
        StringBuilder out = new StringBuilder(template.length());
        int pos = 0;
        while (true) {
            int start = template.indexOf("{{", pos);
            int end = start < 0 ? -1 : template.indexOf("}}", start + 2);
            if (end < 0) {
                out.append(template, pos, template.length());
                return out.toString();
            }
            out.append(template, pos, start);
            String value = variables.get(template.substring(start + 2, end));
            out.append(value == null ? "" : TextUtils.htmlEncode(value));
            pos = end + 2;
        }
    }

    /**
     * Writes every file, replacing older copies; a file that fails is logged and the others are
     * still written.
     */
    public void exportAll() {
        directory.mkdirs();
        for (Map.Entry<String, Integer> file : rawFiles.entrySet()) {
            ResourceUtils.copyRawResource(new File(directory, file.getKey()).getPath(), file.getValue(), true);
        }
        for (Map.Entry<String, Integer> file : templates.entrySet()) {
            try {
                String template = FileUtils2.readStream(ResourceUtils.openRawResource2(file.getValue()));
                FileUtils2.writeFileUtf8(new File(directory, file.getKey()), fill(template));
            } catch (Exception e) {
                Logger3.error(TemplateExporter.class, e);
            }
        }
    }
}
