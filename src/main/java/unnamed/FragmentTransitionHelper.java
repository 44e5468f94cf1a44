/*
 * Adapts androidx Transition objects to the FragmentTransitionBase operations; each transition is
 * passed as Object and cast inside. The merge methods wrap transitions in new TransitionSets.
 * mergeTransitions runs its first two one after another and then plays that result together with
 * the third, while mergeSequentially groups all three. setTransitionTargets, setSharedElementViews
 * and removeTargets recurse through nested sets. They change only leaves that name no targets by
 * id, name or type. The listener helpers attach callbacks that change view visibility, strip
 * targets when a transition starts, or run a runnable when it ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"RestrictedApi"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class FragmentTransitionHelper extends FragmentTransitionBase {
    // True when any list from getTargetIds(), getTargetNames() or getTargetTypes() is non-empty. setSharedElementViews and
    // removeTargets leave such transitions unchanged.
    public static boolean hasTargetLists(Transition transition) {
        // Example: a transition with one target id and empty name and type lists gives true.
        return (FragmentTransitionBase.isEmpty(transition.getTargetIds()) && FragmentTransitionBase.isEmpty(transition.getTargetNames()) && FragmentTransitionBase.isEmpty(transition.getTargetTypes())) ? false : true;
    }

    // Replaces the getTargets() list with arrayList2, then runs removeTargets with both lists. A null set
    // does nothing.
    @Override
    public void addTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        // removeTargets recurses only into the set's children, so the set-level list just replaced
        // takes no part in the matching there.
        TransitionSet transitionSet = (TransitionSet) obj;
        if (transitionSet != null) {
            transitionSet.getTargets().clear();
            transitionSet.getTargets().addAll(arrayList2);
            removeTargets(transitionSet, arrayList, arrayList2);
        }
    }

    @Override
    public Object cloneTransition(Object obj) {
        if (obj != null) {
            // Wrapping in a new set returns a different object with the original transition as its
            // only child. A null input stays null.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition((Transition) obj);
            return transitionSet;
        }
        return null;
    }

    @Override
    public void addTarget(Object obj, View view) {
        // The null check lets callers pass a missing transition without a guard.
        if (obj != null) {
            ((Transition) obj).addTarget(view);
        }
    }

    // Walks nested sets recursively. A leaf gets each view through addTarget(...) only when its getTargetIds/getTargetNames/getTargetTypes
    // lists and its getTargets() list are all empty, so leaves that already name targets keep them.
    @Override
    public void setSharedElementViews(Object obj, ArrayList<View> arrayList) {
        Transition transition = (Transition) obj;
        if (transition == null) {
            return;
        }
        // The same counter serves the child loop or the view loop, whichever branch runs.
        int i = 0;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int q0 = transitionSet.getTransitionCount();
            while (i < q0) {
                setSharedElementViews(transitionSet.getTransitionAt(i), arrayList);
                i++;
            }
        } else if (hasTargetLists(transition) || !FragmentTransitionBase.isEmpty(transition.getTargets())) {
        } else {
            // Example: a leaf with all lists empty and views [A, B] gets A and then B as targets.
            // A leaf already targeting C is left as it is.
            int size = arrayList.size();
            while (i < size) {
                transition.addTarget(arrayList.get(i));
                i++;
            }
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        // Captures the current state of viewGroup, so that layout changes made afterwards animate
        // with this transition.
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) obj);
    }

    @Override
    public boolean canHandle(Object obj) {
        // Lets callers pick this helper only for androidx Transition objects.
        return obj instanceof Transition;
    }

    @Override
    public Object wrapTransition(Object obj) {
        if (obj != null) {
            // Unlike cloneTransition, this returns a copy of the transition itself rather than a
            // wrapping set.
            return ((Transition) obj).clone();
        }
        return null;
    }

    @Override
    public Object mergeTransitions(Object obj, Object obj2, Object obj3) {
        Transition transition = (Transition) obj;
        Transition transition2 = (Transition) obj2;
        Transition transition3 = (Transition) obj3;
        // When both are present they go into a set with ordering 1 (sequential), so the first
        // finishes before the second starts. When only one is present, it is used alone. When
        // neither is present, the result is null.
        if (transition == null || transition2 == null) {
            if (transition != null) {
                transition2 = transition;
            } else if (transition2 == null) {
                transition2 = null;
            }
        } else {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(transition);
            transitionSet.addTransition(transition2);
            transitionSet.setOrdering(1);
            transition2 = transitionSet;
        }
        // The third transition joins in a new set with default ordering, so it plays together with
        // the result above. Example: (a, b, c) gives {{a then b} with c}, and (null, null, c)
        // gives a set holding only c.
        if (transition3 != null) {
            TransitionSet transitionSet2 = new TransitionSet();
            if (transition2 != null) {
                transitionSet2.addTransition(transition2);
            }
            transitionSet2.addTransition(transition3);
            return transitionSet2;
        }
        return transition2;
    }

    @Override
    public Object mergeSequentially(Object obj, Object obj2, Object obj3) {
        // Always returns a new set, even when all three inputs are null. With the default ordering
        // the children play together.
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        if (obj2 != null) {
            transitionSet.addTransition((Transition) obj2);
        }
        if (obj3 != null) {
            transitionSet.addTransition((Transition) obj3);
        }
        return transitionSet;
    }

    @Override
    public void removeTarget(Object obj, View view) {
        if (obj != null) {
            ((Transition) obj).removeTarget(view);
        }
    }

    // Recurses into sets. A leaf with no getTargetIds/getTargetNames/getTargetTypes lists changes only when its getTargets() list has the same
    // size as arrayList and contains all of it. Then each arrayList2 view goes to addTarget and each
    // arrayList view to removeTarget, the latter from the end.
    @Override
    public void removeTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2) {
        Transition transition = (Transition) obj;
        int i = 0;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int q0 = transitionSet.getTransitionCount();
            while (i < q0) {
                removeTargets(transitionSet.getTransitionAt(i), arrayList, arrayList2);
                i++;
            }
        } else if (hasTargetLists(transition)) {
        } else {
            List<View> targets = transition.getTargets();
            // Example: targets [A, B], arrayList [B, A] and arrayList2 [C] leave targets [C].
            // Targets [A] with arrayList [A, B] fail the size check, and nothing changes.
            if (targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                // A null replacement list counts as empty, which is how setEnterExitTransitions
                // calls this.
                int size = arrayList2 == null ? 0 : arrayList2.size();
                while (i < size) {
                    transition.addTarget(arrayList2.get(i));
                    i++;
                }
                // The replacement views have already been added when the old ones are removed.
                for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                    transition.removeTarget(arrayList.get(size2));
                }
            }
        }
    }

    // On start the listener removes itself and adds itself again. On end it
    // removes itself, sets view to GONE (8) and sets every view in arrayList to VISIBLE (0).
    @Override
    public void replaceTarget(Object obj, final View view, final ArrayList<View> arrayList) {
        ((Transition) obj).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                transition.removeListener(this);
                transition.addListener(this);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                transition.removeListener(this);
                view.setVisibility(8);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((View) arrayList.get(i)).setVisibility(0);
                }
            }
        });
    }

    // When the outer transition starts, each non-null inner transition runs removeTargets
    // with its own list and no replacements. On end the listener removes itself.
    @Override
    public void setEnterExitTransitions(Object obj, final Object obj2, final ArrayList<View> arrayList, final Object obj3, final ArrayList<View> arrayList2, final Object obj4, final ArrayList<View> arrayList3) {
        ((Transition) obj).addListener(new NoOpTransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // The captured lists are read when the outer transition starts, so removeTargets
                // sees their contents at that moment, not at registration.
                Object obj5 = obj2;
                if (obj5 != null) {
                    FragmentTransitionHelper.this.removeTargets(obj5, arrayList, null);
                }
                Object obj6 = obj3;
                if (obj6 != null) {
                    FragmentTransitionHelper.this.removeTargets(obj6, arrayList2, null);
                }
                Object obj7 = obj4;
                if (obj7 != null) {
                    FragmentTransitionHelper.this.removeTargets(obj7, arrayList3, null);
                }
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                transition.removeListener(this);
            }
        });
    }

    @Override
    public void setEpicenter(Object obj, final Rect rect) {
        if (obj != null) {
            ((Transition) obj).setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(@NonNull Transition transition) {
                    Rect rect2 = rect;
                    // A null or empty rect makes the callback return null instead of the rect.
                    if (rect2 == null || rect2.isEmpty()) {
                        return null;
                    }
                    return rect;
                }
            });
        }
    }

    @Override
    public void setEpicenterView(Object obj, View view) {
        if (view != null) {
            Transition transition = (Transition) obj;
            // The bounds are measured once, when this method runs, so a view that moves later
            // keeps the earlier epicenter.
            final Rect rect = new Rect();
            getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(@NonNull Transition transition2) {
                    return rect;
                }
            });
        }
    }

    // Cancelling the controller calls cancel() on the transition. The runnable runs only from the
    // listener's onTransitionEnd callback.
    @Override
    public void runWhenTransitionReady(@NonNull Fragment fragment, @NonNull Object obj, @NonNull CancellationController cancellationController, @NonNull final Runnable runnable) {
        final Transition transition = (Transition) obj;
        cancellationController.setCancelListener(new CancellationController.OnCancelListener() {
            @Override
            public void onCancel() {
                transition.k();
            }
        });
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition2) {
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition2) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition2) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition2) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition2) {
                runnable.run();
            }
        });
    }

    // obj must be a TransitionSet. This rebuilds its getTargets() list from the children gathered from each
    // view, then adds view. view is also added to the caller's arrayList, which is then passed to
    // setSharedElementViews.
    @Override
    public void setTransitionTargets(Object obj, View view, ArrayList<View> arrayList) {
        // obj must be a TransitionSet. The views already in getTargets() are dropped, and
        // gatherChildren appends each view's results to that same list in order.
        TransitionSet transitionSet = (TransitionSet) obj;
        List<View> targets = transitionSet.getTargets();
        targets.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            FragmentTransitionBase.gatherChildren(targets, arrayList.get(i));
        }
        targets.add(view);
        // The caller's list is changed in place and ends with view appended.
        arrayList.add(view);
        setSharedElementViews(transitionSet, arrayList);
    }
}
