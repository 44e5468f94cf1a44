package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Patching a class-loader-like path list by reflection, as NativeLibraryInstaller does. */
public class FieldAccessorTest {
    static class PathList {
        private List<String> nativeLibraryDirectories = new ArrayList<>(Collections.singletonList("/a"));
        private Object[] nativeLibraryPathElements = {"e1"};
    }

    static class DerivedPathList extends PathList {
    }

    @Test
    public void listAndArrayFieldsOfASuperclassAreRewritten() {
        PathList pathList = new DerivedPathList();

        FieldAccessor<List> dirs = FieldAccessor.of(pathList, "nativeLibraryDirectories", List.class);
        dirs.set(Arrays.asList("/a", "/b"));
        FieldAccessor.ofArray(pathList, "nativeLibraryPathElements", Object.class).appendAll(Arrays.asList("e2", "e3"));

        assertEquals(Arrays.asList("/a", "/b"), pathList.nativeLibraryDirectories);
        assertArrayEquals(new Object[]{"e1", "e2", "e3"}, pathList.nativeLibraryPathElements);
    }

    @Test(expected = IllegalStateException.class)
    public void aFieldOfAnotherTypeIsRefused() {
        FieldAccessor.ofArray(new PathList(), "nativeLibraryDirectories", Object.class);
    }
}
