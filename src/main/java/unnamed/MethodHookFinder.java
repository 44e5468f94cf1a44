/*
 * Collects handler registrations for a target object's methods. findHooks walks the target's
 * classes from the topmost superclass below Object down to its own class, asks the CommandRegistry
 * for handler info on each declared method and turns each hit into a builder through buildHook.
 * buildHook looks up the named BaseTask among public static final fields and validates the method.
 * Builders with an accessible signature are kept by signature so a subclass entry replaces a
 * superclass one; finally all builders are built and those not flagged to ignore errors are
 * returned, made accessible.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodHookFinder {
    public CommandRegistry finder;
    public CommandHandler target;
    public ValueHolder2 registry;
    public Map<String, BaseTask> cache;
    /**
     * When set, buildHook only logs a warning for modules that are not strict-compatible;
     * registration still goes ahead.
     */
    public boolean strictMode;

    public MethodHookFinder(CommandRegistry aFinder, CommandHandler aTarget, ValueHolder2 aRegistry, Map<String, BaseTask> aCache) {
        finder = aFinder;
        target = aTarget;
        registry = aRegistry;
        cache = aCache;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public final BaseTask resolveModule(CommandRegistry.HandlerInfo info) {
        Class<?> type = info.getDeclaredIn();
        String moduleName = info.getKey();

        // Cache keys are the declaring type's name followed by the module name.
        BaseTask module = cache != null ? cache.get(type.getName() + moduleName) : null;
        if (module == null) {
            Field[] fields = type.getFields();
            for (Field field : fields) {
                int mods = field.getModifiers();
                if (Modifier.isFinal(mods) && Modifier.isStatic(mods) && BaseTask.class.isAssignableFrom(field.getType())) {
                    BaseTask f = null;
                    try {
                        f = (BaseTask) field.get(null);

                    } catch (Exception exc) {
                        Logger3.error(HandlerRegistry.class, "${76}", exc);
                    }
                    if (f != null) {
                        // Each module read is cached under its own name, so later lookups for
                        // other names on this type skip the scan.
                        if (cache != null)
                            cache.put(type.getName() + f.getName(), f);
                        if (f.getName().equals(moduleName)) {
                            // When several fields share the name, the first one read wins and the
                            // others are only logged.
                            if (module == null)
                                module = f;
                            else {
                                Logger3.warning(HandlerRegistry.class, "${77}", moduleName);
                            }
                        }
                    }
                }
            }
        }
        // With no match, null is returned and buildHook passes it on to the validator and the
        // builder.
        if (module == null) {
            Logger3.warning(HandlerRegistry.class, "${78}",
                    info.getMethod().getDeclaringClass(), "${79}", info.getMethod().getName(), "${80}", type, "${81}", moduleName);

        }

        return module;
    }

    public final List<Class<?>> getClassHierarchy(Class<?> aType) {
        List<Class<?>> res = new ArrayList<>();
        Class<?> current = aType;

        // Inserting at index 0 orders the list from the topmost superclass to aType, without
        // Object: for C extends B extends A it gives [A, B, C].
        do {
            res.add(0, current);
            current = current.getSuperclass();
        } while (!current.equals(Object.class));

        return res;
    }

    public final HandlerRegistration.Builder buildHook(CommandRegistry.HandlerInfo info) {
        Method method = info.getMethod();
        Class<?>[] types = method.getParameterTypes();
        BaseTask invoker = resolveModule(info);
        if (strictMode && invoker != null && !invoker.isStrictCompatible()) {
            Logger3.warning(MethodHookFinder.class, "${75}", target.getClass());
        }
        Class<?> toClass = method.getDeclaringClass();
        HandlerValidator.validate(types, method, invoker, toClass);

        // Cancellable when the first parameter is an ExecutableTask or a subtype.
        boolean cancellable = (types.length >= 1 && (ExecutableTask.class.isAssignableFrom(types[0])));
        HandlerRegistration.Builder builder = new HandlerRegistration.Builder();
        builder.setReturnTypeAndTarget(registry, target);
        builder.setMethod(method);
        builder.setInvoker(invoker);
        builder.setCancellable(cancellable);
        builder.setParameters(info.getAnnotationList());
        builder.setEnabled(!info.isInactive());
        // Abstract handlers are flagged to ignore errors, so they are dropped unless a later
        // override clears the flag.
        builder.setIgnoreErrors(info.isAbstractHandler());
        return builder;
    }

    public final void addAccessibleHooks(List<HandlerRegistration> accessible, Collection<HandlerRegistration.Builder> builders) {
        for (HandlerRegistration.Builder builder : builders) {
            HandlerRegistration registration = builder.build();
            if (!registration.isIgnoreErrors()) {
                registration.getMethod().setAccessible(true);
                accessible.add(registration);
            }
        }
    }

    public List<HandlerRegistration> findHooks() {
        List<Class<?>> hierarchy = getClassHierarchy(target.getClass());

        List<HandlerRegistration.Builder> inaccessible = new ArrayList<>();
        Map<MethodSignature, HandlerRegistration.Builder> accessible = new HashMap<>();
        for (Class<?> type : hierarchy) {
            for (Method method : type.getDeclaredMethods()) {
                CommandRegistry.HandlerInfo info = finder.createHandlerInfo(method);

                if (info == null) {
                    // a method without handler info that matches an already registered
                    // accessible handler replaces that handler's method
                    MethodSignature signature = MethodSignature.fromMethod(method);
                    // Since superclasses come first, a subclass override without handler info
                    // takes over the superclass builder of the same signature and clears its
                    // ignore-errors flag, so the concrete method is what gets registered.
                    if (signature != null && signature.isAccessible() && accessible.containsKey(signature)) {
                        HandlerRegistration.Builder builder = accessible.get(signature);
                        builder.setMethod(method);
                        builder.setIgnoreErrors(false);
                    }
                    continue;
                }

                HandlerRegistration.Builder builder = buildHook(info);
                MethodSignature ms = MethodSignature.fromMethod(method);

                // put replaces a superclass builder with the same signature, so the most derived
                // handler wins; inaccessible ones are all kept.
                if (ms != null && ms.isAccessible())
                    accessible.put(ms, builder);
                else
                    inaccessible.add(builder);
            }
        }

        List<HandlerRegistration> result = new ArrayList<>(accessible.size() + inaccessible.size());
        // Inaccessible-signature registrations come first, then the accessible ones in the map's
        // iteration order.
        addAccessibleHooks(result, inaccessible);
        addAccessibleHooks(result, accessible.values());

        return result;
    }
}
