/*
 * Single-method contract over an object, a file list, a file and an IOException list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileBatchOperation {
    Object[] process(Object obj, ArrayList<File> arrayList, File file, ArrayList<IOException> arrayList2);
}
