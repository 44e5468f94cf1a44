/*
 * Writes a set of files into one output directory. Callers register variables, raw resources and
 * template resources, and exportAll creates the directory, copies each raw resource to its named
 * file and then expands each template. Templates read the variables only during exportAll, so
 * putVariable must come first to take effect. Files are written in the order they were registered.
 * A name registered twice is written twice, and the later write wins.
 */
package unnamed;

import android.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlPageWriter {
    public final File outputDir;
    /**
     * Each pair is an output file name and a raw resource id, and templates uses the same shape.
     */
    public List<Pair<String, Integer>> rawFiles;
    public List<Pair<String, Integer>> templates;
    public Map<String, String> variables;

    public HtmlPageWriter(File outputDirectory) {
        variables = new HashMap<>();
        templates = new ArrayList<>();
        rawFiles = new ArrayList<>();
        outputDir = outputDirectory;
    }

    public void putVariable(String key, String value) {
        this.variables.put(key, value);
    }

    public void addRawFile(String fileName, int fileResource) {
        rawFiles.add(new Pair<>(fileName, fileResource));
    }

    public void addTemplate(String fileName, int fileResource) {
        templates.add(new Pair<>(fileName, fileResource));
    }

    public void exportAll() {
        // Creates any missing parent directories; a directory that already exists is left as it
        // is.
        outputDir.mkdirs();
        for (Pair<String, Integer> f : rawFiles) {
            File rawFile = getOutputFile(f.first);
            FileUtils.prepareFile(rawFile);
            ResourceUtils.copyRawResource(rawFile.getAbsolutePath(), f.second, true);
        }

        // Templates are written after every raw file has been copied.
        for (Pair<String, Integer> t : templates) {
            writeTemplate(t.first, t.second);
        }
    }

    public final File getOutputFile(String f) {
        return new File(outputDir, f);
    }

    // Replaces the first [[name]] placeholder of each line with its variable value
    public final void writeTemplate(String templateFile, int fileResource) {
        InputStream insr = ResourceUtils.openRawResource2(fileResource);
        BufferedWriter writer = null;
        try {
            StringBuilder sb = new StringBuilder(2048);
            BufferedReader br = new BufferedReader(new InputStreamReader(insr));
            String line;
            while ((line = br.readLine()) != null) {
                int templateStart = line.indexOf("[[");
                if (templateStart != -1) {
                    // The search for "]]" starts at "[[", so an earlier "]]" on the line is
                    // ignored.
                    int templateEnd = line.indexOf("]]", templateStart);
                    if (templateEnd != -1) {
                        sb.append(line.substring(0, templateStart));
                        String variableName = line.substring(templateStart + 2, templateEnd);
                        String replacement = variables.get(variableName);
                        if (replacement != null) {
                            sb.append(replacement);
                        }
                        sb.append(line.substring(templateEnd + 2, line.length()));
                    } else {
                        sb.append(line);
                    }
                } else {
                    sb.append(line);
                }
                sb.append('\n');
            }

            File file = getOutputFile(templateFile);
            // Deletes any existing file before the new content is written.
            FileUtils.deleteFile(file.getAbsolutePath());
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(sb.toString());
        } catch (IOException ignored) {
        } finally {
            // Both streams are closed even when reading or writing fails, and close errors are
            // ignored.
            if (insr != null) {
                try {
                    insr.close();
                } catch (IOException ignored) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
