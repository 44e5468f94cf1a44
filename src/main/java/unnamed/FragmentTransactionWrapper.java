/*
 * Pairs two layers of FragmentTransaction methods. Each public FragmentTransaction override
 * forwards its arguments to a matching FragmentTransactionWrapper2 hook and returns this rather
 * than the hook's result. Every hook overridden here ignores its arguments and returns this, so
 * calls chain as usual but queue nothing. commitNow has an empty body and getCount and getIndex
 * report 0, so no fragment is added, removed, shown or hidden through this object.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.annotation.SuppressLint;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Transaction whose operations do nothing and only return this transaction. */
public class FragmentTransactionWrapper extends FragmentTransactionWrapper2 {
  /**
   * The annotation silences Android lint's CommitTransaction check, which flags a transaction that
   * is created without a commit call.
   */
  @SuppressLint("CommitTransaction")
  public FragmentTransactionWrapper(@NonNull FragmentManager fragmentManager, @IdRes int containerId) {
    super(fragmentManager, containerId);
  }

  /**
   * With a container id and no tag, this add goes to addFragment; the tagged overload below goes
   * to addFragmentWithTag instead.
   */
  @Override
  public FragmentTransaction add(@IdRes int containerId, Fragment fragment) {
    addFragment(containerId, fragment);
    return this;
  }

  @Override
  public FragmentTransaction add(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
    addFragmentWithTag(containerId, fragment, tag);
    return this;
  }

  @Override
  public FragmentTransaction add(Fragment fragment, @Nullable String tag) {
    // Without a container id, this add goes to addToContainerWithTag, not to the container-id
    // hooks.
    addToContainerWithTag(fragment, tag);
    return this;
  }

  @Override
  public FragmentTransaction addToBackStack(@Nullable String name) {
    // The named hook is used even when name is null; addUnnamedToBackStack is not called by any
    // override in this class.
    addNamedToBackStack(name);
    return this;
  }

  @Override
  public FragmentTransaction attach(Fragment fragment) {
    attachFragment(fragment);
    return this;
  }

  @Override
  public FragmentTransaction detach(Fragment fragment) {
    detachFragment(fragment);
    return this;
  }

  @Override
  public FragmentTransaction hide(Fragment fragment) {
    hideFragment(fragment);
    return this;
  }

  @Override
  public FragmentTransaction remove(Fragment fragment) {
    removeFragment(fragment);
    return this;
  }

  @Override
  public FragmentTransaction replace(@IdRes int containerId, Fragment fragment) {
    replaceFragment(containerId, fragment);
    return this;
  }

  @Override
  public FragmentTransaction replace(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
    replaceFragmentWithTag(containerId, fragment, tag);
    return this;
  }

  @Override
  public FragmentTransaction setCustomAnimations(int enter, int exit) {
    setCustomAnimationsPair(enter, exit);
    return this;
  }

  @Override
  public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    setCustomAnimationsFull(enter, exit, popEnter, popExit);
    return this;
  }

  @Override
  public FragmentTransaction setReorderingAllowed(boolean allowed) {
    // Reordering maps onto setOptimizationEnabled with the same flag value.
    setOptimizationEnabled(allowed);
    return this;
  }

  @Override
  public FragmentTransaction setTransition(int transition) {
    setTransitionStyle(transition);
    return this;
  }

  @Override
  public FragmentTransaction show(Fragment fragment) {
    showFragment(fragment);
    return this;
  }

  /**
   * From here on, the hooks are the second layer: each ignores its arguments and returns this, so
   * nothing is recorded for commitNow to apply.
   */
  @Override
  public FragmentTransactionWrapper2 addToContainerWithTag(Fragment fragment, @Nullable String tag) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 addUnnamedToBackStack() {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 addNamedToBackStack(@Nullable String name) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 attachFragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 detachFragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 hideFragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 removeFragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 replaceFragment(@IdRes int containerId, Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 replaceFragmentWithTag(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
    return this;
  }

  /**
   * addToContainer, replaceInContainer and replaceInContainerWithTag have no forwarding public
   * override here and are no-ops as well.
   */
  @Override
  public FragmentTransactionWrapper2 addToContainer(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, @Nullable String tag) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 setCustomAnimationsPair(int enter, int exit) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 setCustomAnimationsFull(int enter, int exit, int popEnter, int popExit) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 setOptimizationEnabled(boolean enabled) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 setTransitionStyle(int transition) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 showFragment(Fragment fragment) {
    return this;
  }

  /**
   * Always 0, however many operations were called on this object.
   */
  public int getCount() {
    return 0;
  }

  public int getIndex() {
    return 0;
  }

  /**
   * The empty body means a commitNow call changes no fragments and returns at once.
   */
  @Override
  public void commitNow() {
  }

  @Override
  public FragmentTransactionWrapper2 addFragment(@IdRes int containerId, Fragment fragment) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 addFragmentWithTag(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
    return this;
  }

  @Override
  public FragmentTransactionWrapper2 replaceInContainer(Fragment fragment) {
    return this;
  }
}
