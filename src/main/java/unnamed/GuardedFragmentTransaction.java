/*
 * Records each non-null fragment that goes into a fragment transaction and lets a TransactionGuard
 * veto the commit. The public FragmentTransaction add, attach, replace and show overrides delegate
 * to the FragmentTransactionWrapper2 methods, which this class also overrides to append the
 * fragment to a list before calling the superclass. Each commit variant first calls canCommit.
 * When the transaction is blocked, nothing reaches the superclass commit.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class GuardedFragmentTransaction extends FragmentTransactionWrapper2 {
    /**
     * Every non-null fragment routed through the overridden methods is appended here, and
     * duplicates are kept. The list is public and getFragments returns this same instance, so a
     * caller that clears it makes canCommit pass without asking the guard.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TransactionGuard guard;

    public GuardedFragmentTransaction(@NonNull FragmentManager fragmentManager, int containerId,
                                      TransactionGuard guard) {
        super(fragmentManager, containerId);
        this.guard = guard;
    }

    /**
     * The checks short-circuit in order. An empty list or a null guard allows the commit outright,
     * so shouldCommit runs only when a guard exists and at least one fragment was recorded. For
     * example, a transaction built only through methods this class does not override commits
     * without the guard.
     */
    public final boolean canCommit() {
        return fragments.isEmpty() || guard == null || guard.shouldCommit(this);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public FragmentTransaction add(@IdRes int containerId, Fragment fragment) {
        // addFragment is overridden below and returns this, so the fragment is recorded once and
        // the caller keeps chaining on the guarded transaction.
        return this.addFragment(containerId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction add(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        addFragmentWithTag(containerId, fragment, tag);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction add(Fragment fragment, @Nullable String tag) {
        addToContainerWithTag(fragment, tag);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction attach(Fragment fragment) {
        attachFragment(fragment);
        return this;
    }

    @Override
    public int commit() {
        // When blocked, nothing goes to the superclass and -1 comes back.
        // FragmentTransaction.commit also returns a negative value when no back stack entry was
        // added, so the return value alone does not reveal a blocked commit.
        return canCommit() ? super.commit() : -1;
    }

    @Override
    public int commitAllowingStateLoss() {
        return canCommit() ? super.commitAllowingStateLoss() : -1;
    }

    @Override
    public void commitNow() {
        // A blocked commitNow returns silently, since the method has no result to signal it.
        if (canCommit()) {
            super.commitNow();
        }
    }

    @NonNull
    @Override
    public FragmentTransaction replace(@IdRes int containerId, Fragment fragment) {
        this.replaceFragment(containerId, fragment);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction replace(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        replaceFragmentWithTag(containerId, fragment, tag);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction show(Fragment fragment) {
        // show is routed to setPrimaryFragment, so the fragment is recorded and passed to that
        // method rather than to a superclass show.
        setPrimaryFragment(fragment);
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 addFragment(@IdRes int containerId, Fragment fragment) {
        // A null fragment is skipped for both the recording and the superclass call, so it never
        // counts toward canCommit.
        if (null != fragment) {
            fragments.add(fragment);
            super.addFragment(containerId, fragment);
        }

        return this;

    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 addFragmentWithTag(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        if (null != fragment) {
            fragments.add(fragment);
            super.addFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 addToContainerWithTag(Fragment fragment, @Nullable String tag) {
        if (null != fragment) {
            fragments.add(fragment);
            // Calls the superclass addFragmentWithTag directly with the inherited containerId
            // field. This bypasses this class's own override, so the fragment is added to the list
            // only once.
            super.addFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 attachFragment(Fragment fragment) {
        if (null != fragment) {
            fragments.add(fragment);
            super.attachFragment(fragment);
        }
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 replaceFragment(@IdRes int containerId, Fragment fragment) {
        if (null != fragment) {
            fragments.add(fragment);
            super.replaceFragment(containerId, fragment);
        }
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 replaceFragmentWithTag(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        if (null != fragment) {
            fragments.add(fragment);
            super.replaceFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainer(Fragment fragment) {
        if (null != fragment) {
            fragments.add(fragment);
            // Uses the superclass replaceFragment with the inherited containerId, so this class's
            // replaceFragment override does not record the fragment a second time.
            super.replaceFragment(containerId, fragment);
        }
        return this;
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, @Nullable String tag) {
        if (null != fragment) {
            fragments.add(fragment);
            super.replaceFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    @NonNull
    @Override
    public FragmentTransactionWrapper2 setPrimaryFragment(Fragment fragment) {
        if (null != fragment) {
            fragments.add(fragment);
            super.setPrimaryFragment(fragment);
        }
        return this;
    }
}
