/*
 * Back stack of screen entries, each a screen class plus an arguments Bundle, with index 0 as root
 * and the top as the current screen. It can be written to and rebuilt from a Parcel. On restore
 * only WizardPage and ResultFragment entries are kept.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Stack;

/**
 * Provides access to screens state.
 */
public class ScreenStack implements Parcelable {
    public Stack<Entry> entries;

    /**
     * Default entries are pushed in the given order, so the last one becomes the top.
     */
    public ScreenStack(Entry... defaultEntries) {
        entries = new Stack<>();

        for (int i = 0; i < defaultEntries.length; i++) {
            entries.push(defaultEntries[i]);
        }
    }

    public void setTopArguments(Bundle args) {
        // Replaces the arguments of the current screen. Nothing happens when the stack is empty.
        if (!entries.isEmpty()) {
            entries.peek().args = args;
        }
    }

    public Entry push(Class<?> screenClass, Bundle args) {
        Entry ne = new Entry(screenClass, args);
        // Stack.add appends to the top, the same as push.
        entries.add(ne);

        return ne;
    }

    public void pushAll(ScreenStack entry) {
        // The other stack's Entry objects are appended on top, from its root upward, and are
        // shared rather than copied.
        entries.addAll(entry.entries);
    }

    public void addAll(Collection<Entry> entries) {
        this.entries.addAll(entries);
    }

    public boolean canGoBack() {
        // At least two entries are needed, so goBack never removes the root.
        return entries.size() > 1;
    }

    public void clear() {
        entries.clear();
    }

    public Entry getRoot() {
        return !entries.isEmpty() ? entries.get(0) : null;
    }

    public Collection<Entry> getAll() {
        return entries;
    }

    public Stack<Entry> getStack() {
        return entries;
    }

    /**
     * Returns the screen now on top after dropping the current one, or null when only the root or
     * nothing remains.
     */
    public Entry goBack() {
        Entry e = null;

        if (canGoBack()) {
            // remove current entry
            entries.pop();
            e = entries.peek();
        }

        return e;
    }

    public Entry peek() {
        return (!entries.isEmpty() ? entries.peek() : null);
    }

    public Entry pop() {
        return (!entries.empty() ? entries.pop() : null);
    }

    public ScreenStack(Parcel parcel) {
        entries = new Stack<>();

        // The layout matches writeToParcel: a count, then a class and a Bundle for each entry,
        // from root to top.
        int size = parcel.readInt();

        for (int i = 0; i < size; i++) {
            Class screen = (Class) parcel.readValue(null);
            // always consume the arguments so the following entries stay aligned
            Bundle args = parcel.readBundle();

            // Entries of any other screen type are skipped, so the restored stack can be shorter
            // than the count read.
            if (WizardPage.class.isAssignableFrom(screen) || ResultFragment.class.isAssignableFrom(screen)) {
                entries.add(new ScreenStack.Entry(screen, args));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Entries are written from root to top, which the Parcel constructor relies on to rebuild
        // the same order.
        parcel.writeInt(entries.size());

        for (Entry e : entries) {
            parcel.writeValue(e.getScreenClass());
            parcel.writeBundle(e.getArguments());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenStack> CREATOR = new Creator<ScreenStack>() {
        @Override
        public ScreenStack createFromParcel(Parcel parcel) {
            return new ScreenStack(parcel);
        }

        @Override
        public ScreenStack[] newArray(int i) {
            return new ScreenStack[i];
        }
    };

    public static class Entry {
        public Class<?> screenClass;
        public Bundle args;

        public Entry(Class<?> screenClass) {
            this.screenClass = screenClass;
        }

        public Entry(Class<?> screenClass, Bundle args) {
            this.screenClass = screenClass;
            this.args = args;
        }

        public Class<?> getScreenClass() {
            return screenClass;
        }

        public Bundle getArguments() {
            return args;
        }
    }
}
