/*
 * Base for fragment transition support that treats each transition as an opaque Object and leaves
 * every transition operation abstract. The concrete helpers walk view trees to collect views or
 * map them by transition name. captureTransitionNames clears names at once.
 * restoreTransitionNames, setNamesOnLayout and swapSharedElements defer their renaming to the next
 * pre-draw pass of a given view through OneShotPreDrawListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({"UnknownNullness"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public abstract class FragmentTransitionBase {
    public abstract void addTarget(Object transition, View view);

    public abstract void addTargets(Object transition, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object mergeSequentially(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitions(Object obj, Object obj2, Object obj3);

    public abstract void removeTarget(Object transition, View view);

    public abstract void removeTargets(Object transition, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void replaceTarget(Object transition, View view, ArrayList<View> arrayList);

    public abstract void setEnterExitTransitions(Object obj, Object obj2, ArrayList<View> arrayList, Object obj3, ArrayList<View> arrayList2, Object obj4, ArrayList<View> arrayList3);

    public abstract void setEpicenter(Object transition, Rect rect);

    public abstract void setEpicenterView(Object transition, View view);

    public abstract void setSharedElementViews(Object transition, ArrayList<View> arrayList);

    public abstract void setTransitionTargets(Object transition, View view, ArrayList<View> arrayList);

    public abstract Object wrapTransition(Object transition);

    // Fills rect with the view's bounds in screen coordinates. A view at screen location (10, 20)
    // that is 100 wide and 50 high gives (10, 20, 110, 70).
    public void getBoundsOnScreen(View view, Rect rect) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        rect.set(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
    }

    // Depth-first collection of visible views; visibility 0 is View.VISIBLE, so an invisible or
    // gone view drops its whole subtree. A ViewGroup marked as a transition group is added as one
    // unit and its children are not visited. Other groups are never added themselves, only their
    // visible leaves and transition groups.
    public void gatherVisibleViews(ArrayList<View> arrayList, View view) {
        if (view.getVisibility() != 0) {
            return;
        }
        if (!(view instanceof ViewGroup)) {
            arrayList.add(view);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (ViewGroupCompat.isTransitionGroup(viewGroup)) {
            arrayList.add(viewGroup);
            return;
        }
        int childCount2 = viewGroup.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            gatherVisibleViews(arrayList, viewGroup.getChildAt(i));
        }
    }

    // Appends view and all its descendants breadth first, using the growing list itself as the
    // queue. Duplicates are checked only against the entries present before the call, so a view
    // already there is neither added again nor expanded. Visibility is ignored. Example: list [A]
    // and view B with children C and D gives [A, B, C, D].
    public static void gatherChildren(List<View> list, View view) {
        int size = list.size();
        if (containsView(list, view, size)) {
            return;
        }
        list.add(view);
        for (int i = size; i < list.size(); i++) {
            View view2 = list.get(i);
            if (view2 instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view2;
                int childCount = viewGroup.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = viewGroup.getChildAt(i2);
                    if (!containsView(list, childAt, size)) {
                        list.add(childAt);
                    }
                }
            }
        }
    }

    // Compares by identity and looks only at the first count entries.
    public static boolean containsView(List<View> list, View view, int count) {
        int index = 0;
        while (index < count) {
            if (list.get(index) == view) {
                return true;
            }
            index++;
        }
        return false;
    }

    // Maps each visible view's transition name to that view, depth first. Unlike
    // gatherVisibleViews, it descends into every visible ViewGroup, named or not. When a name
    // occurs twice, the view visited later wins.
    public void mapNamedViews(Map<String, View> map, @NonNull View view) {
        if (view.getVisibility() != 0) {
            return;
        }
        String transitionName = ViewCompat.getTransitionName(view);
        if (transitionName != null) {
            map.put(transitionName, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount2 = viewGroup.getChildCount();
            for (int i = 0; i < childCount2; i++) {
                mapNamedViews(map, viewGroup.getChildAt(i));
            }
        }
    }

    // Returns the names in input order, null entries included, and clears each view's name. Index
    // i of the result therefore belongs to index i of the list.
    public ArrayList<String> captureTransitionNames(ArrayList<View> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            View view = arrayList.get(i);
            arrayList2.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return arrayList2;
    }

    // On the next pre-draw of viewGroup, each view's current name is used as a key into map and
    // replaced by its value. A name that is not a key becomes null.
    public void restoreTransitionNames(ViewGroup viewGroup, ArrayList<View> arrayList, Map<String, String> map) {
        OneShotPreDrawListener.add(viewGroup, new Runnable() {
            @Override
            public void run() {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    View view = arrayList.get(i);
                    ViewCompat.setTransitionName(view, map.get(ViewCompat.getTransitionName(view)));
                }
            }
        });
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // The default runs runnable at once and ignores the fragment, the transition and the
    // cancellation controller.
    public void runWhenTransitionReady(@NonNull Fragment fragment, @NonNull Object transition, @NonNull CancellationController cancellationController, @NonNull Runnable runnable) {
        runnable.run();
    }

    // Reverse map lookup, deferred to the next pre-draw of view. Each named view gets the key
    // whose value equals its current name, or null when none does; unnamed views are left alone.
    public void setNamesOnLayout(View view, ArrayList<View> arrayList, Map<String, String> map) {
        OneShotPreDrawListener.add(view, new Runnable() {
            @Override
            public void run() {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    View view2 = arrayList.get(i);
                    String transitionName = ViewCompat.getTransitionName(view2);
                    if (transitionName != null) {
                        ViewCompat.setTransitionName(view2, FragmentTransitionBase.findKeyByValue(map, transitionName));
                    }
                }
            }
        });
    }

    // For each index below arrayList2's size, so arrayList needs at least that many views, the
    // arrayList view's name is saved, cleared and mapped through map. The old name then goes to
    // the arrayList2 view whose arrayList3 entry equals the mapped value. On view's next pre-draw,
    // arrayList2 views get their arrayList3 names back and arrayList views their saved ones.
    // Example: name "a", map a to "b", arrayList3[1] "b": arrayList2[1] carries "a" until that
    // pre-draw.
    public void swapSharedElements(View view, ArrayList<View> arrayList, ArrayList<View> arrayList2, ArrayList<String> arrayList3, Map<String, String> map) {
        int size = arrayList2.size();
        ArrayList arrayList4 = new ArrayList();
        for (int i = 0; i < size; i++) {
            View view2 = arrayList.get(i);
            String transitionName = ViewCompat.getTransitionName(view2);
            arrayList4.add(transitionName);
            if (transitionName != null) {
                ViewCompat.setTransitionName(view2, null);
                String mappedName = map.get(transitionName);
                for (int i2 = 0; i2 < size; i2++) {
                    if (mappedName.equals(arrayList3.get(i2))) {
                        ViewCompat.setTransitionName(arrayList2.get(i2), transitionName);
                        break;
                    }
                }
            }
        }
        OneShotPreDrawListener.add(view, new Runnable() {
            @Override
            public void run() {
                for (int i3 = 0; i3 < size; i3++) {
                    ViewCompat.setTransitionName(arrayList2.get(i3), arrayList3.get(i3));
                    ViewCompat.setTransitionName(arrayList.get(i3), (String) arrayList4.get(i3));
                }
            }
        });
    }

    // Returns the first key, in the map's iteration order, whose value equals value, or null when
    // no value matches.
    public static String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
