/*
 * Builds an ordered path of screen entries and carries it between components as a Parcelable.
 * Every public create overload starts a new, empty ScreenStack and chains private add steps that
 * push entries in argument order. When a NavigationRouter target is given, its mapped class is
 * pushed first, below any further classes or entries. Writing to a Parcel is left entirely to the
 * stack. CREATOR rebuilds a path around a ScreenStack read back from the parcel, so both sides
 * depend on ScreenStack's own parcel format.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorix.framework.proguard.NotObfuscable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ControllerStateBundles;
import unnamed.EnumKeyedBuilder;
import unnamed.ExtraKey;
import unnamed.NavigationRouter;
import unnamed.ScreenStack;

@NotObfuscable
public class GuiModuleNavigationPath implements Parcelable {
	/**
	 * Filled by the add steps. getNavigationStack returns this same object, so a caller that
	 * changes what it gets also changes this path.
	 */
	private ScreenStack m_navigationStack;

	private GuiModuleNavigationPath() {
		m_navigationStack = new ScreenStack();
	}

	private GuiModuleNavigationPath(ScreenStack navigationStack) {
		m_navigationStack = navigationStack;
	}

	private GuiModuleNavigationPath add(Class<?>... controllerClasses) {
		for (Class<?> controllerClass : controllerClasses) {
			// Entries pushed from bare classes carry a null arguments bundle.
			m_navigationStack.push(controllerClass, null);
		}
		return this;
	}

	private GuiModuleNavigationPath add(Class<?> controllerClass, EnumKeyedBuilder<ExtraKey> arguments) {
		// The arguments builder is converted to a Bundle through ControllerStateBundles when the
		// entry is pushed.
		m_navigationStack.push(controllerClass, ControllerStateBundles.toBundle(arguments));
		return this;
	}

	private GuiModuleNavigationPath add(LinkedHashMap<Class<?>, EnumKeyedBuilder<ExtraKey>> controllers) {
		// LinkedHashMap iterates in insertion order, so screens are pushed in the order the caller
		// put them. A class can appear only once per map.
		for (Map.Entry<Class<?>, EnumKeyedBuilder<ExtraKey>> entry : controllers.entrySet()) {
			add(entry.getKey(), entry.getValue());
		}
		return this;
	}

	private GuiModuleNavigationPath add(ScreenStack.Entry... entries) {
		// Ready-made entries go in through addAll rather than push, so they keep the arguments
		// they already hold.
		m_navigationStack.addAll(Arrays.asList(entries));
		return this;
	}

	private GuiModuleNavigationPath add(GuiModuleNavigationPath guiModuleNavigationPath) {
		// Delegates to the ScreenStack overload with the other path's stack.
		return add(guiModuleNavigationPath.getNavigationStack());
	}

	private GuiModuleNavigationPath add(ScreenStack navigationStack) {
		m_navigationStack.pushAll(navigationStack);
		return this;
	}

	public static GuiModuleNavigationPath create(NavigationRouter.NavigationTarget target) {
		// The router maps the target to a screen class, which becomes the only entry.
		return new GuiModuleNavigationPath().add(NavigationRouter.getNavigationClass(target));
	}

	public static GuiModuleNavigationPath create(NavigationRouter.NavigationTarget target, Class<?>... controllerClass) {
		// The target's class is pushed first, then the extra classes in the order given.
		return new GuiModuleNavigationPath().add(NavigationRouter.getNavigationClass(target)).add(controllerClass);
	}

	public static GuiModuleNavigationPath create(NavigationRouter.NavigationTarget target, ScreenStack.Entry... entries) {
		return new GuiModuleNavigationPath().add(NavigationRouter.getNavigationClass(target)).add(entries);
	}

	public static GuiModuleNavigationPath create(GuiModuleNavigationPath guiModuleNavigationPath, Class<?>... controllerClass) {
		// Returns a new path whose stack holds the given path's entries followed by the classes.
		return new GuiModuleNavigationPath().add(guiModuleNavigationPath).add(controllerClass);
	}

	public static GuiModuleNavigationPath create(GuiModuleNavigationPath guiModuleNavigationPath, ScreenStack navigationStack) {
		return new GuiModuleNavigationPath().add(guiModuleNavigationPath).add(navigationStack);
	}

	public static GuiModuleNavigationPath create(ScreenStack navigationStack) {
		return new GuiModuleNavigationPath().add(navigationStack);
	}

	public static GuiModuleNavigationPath create(Class<?>... controllerClasses) {
		return new GuiModuleNavigationPath().add(controllerClasses);
	}

	public static GuiModuleNavigationPath create(ScreenStack.Entry... entries) {
		return new GuiModuleNavigationPath().add(entries);
	}

	public static GuiModuleNavigationPath create(Class<?> controllerClass, EnumKeyedBuilder<ExtraKey> arguments) {
		return new GuiModuleNavigationPath().add(controllerClass, arguments);
	}

	public static GuiModuleNavigationPath create(LinkedHashMap<Class<?>, EnumKeyedBuilder<ExtraKey>> controllerClass) {
		return new GuiModuleNavigationPath().add(controllerClass);
	}

	public ScreenStack getNavigationStack() {
		return m_navigationStack;
	}

	/**
	 * 0 means the parcel carries no file descriptors or other special objects.
	 */
	@Override public int describeContents() {return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the stack is written. createFromParcel reads it back with the ScreenStack(Parcel)
		// constructor, so the two must agree on the layout.
		m_navigationStack.writeToParcel(dest, flags);
	}

	public static final Creator<GuiModuleNavigationPath> CREATOR = new Creator<GuiModuleNavigationPath>() {
		public GuiModuleNavigationPath createFromParcel(Parcel parcel) {
			// Uses the private constructor to wrap the decoded stack directly instead of starting
			// from an empty one.
			return new GuiModuleNavigationPath(new ScreenStack(parcel));
		}

		public GuiModuleNavigationPath[] newArray(int size) {
			return new GuiModuleNavigationPath[size];
		}
	};
}
