/*
 * Holds the data for one handler registration: the target object, the reflected Method, an
 * invoker, its conditions and return holder, plus flags for reentrancy, cancellation, enabled
 * state and error suppression. Builder fills a single instance in place through the static
 * setters, which assign a field and return the assigned value, and build() hands back that same
 * instance rather than a copy. toString dereferences both target and method, so they must be set
 * before it is called.
 */
package unnamed;

import com.quanorix.framework.commands.HandlerCondition;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @description Holds a registration that comprises an arbitrary component method registered as event handler
 */
public class HandlerRegistration {
    public ValueHolder2 returnType;
    public CommandHandler target;
    public Method method;
    public BaseTask invoker;
    public List<HandlerCondition> parameters;
    public boolean reentrant;
    public boolean cancellable;
    /**
     * Registrations start enabled and with errors not ignored, while reentrant and cancellable
     * default to false.
     */
    public boolean enabled = true;
    public boolean ignoreErrors = false;

    public HandlerRegistration() {
    }

    public Method getMethod() {
        return this.method;
    }

    public List<HandlerCondition> getParameters() {
        return this.parameters;
    }

    public BaseTask getInvoker() {
        return this.invoker;
    }

    public ValueHolder2 getReturnType() {
        return this.returnType;
    }

    public CommandHandler getTarget() {
        return this.target;
    }

    public boolean isIgnoreErrors() {
        return this.ignoreErrors;
    }

    /**
     * True only when the invoker is a CommandType; a null invoker yields false, because instanceof
     * is false for null.
     */
    public boolean isDataKeyInvoker() {
        return this.invoker instanceof CommandType;
    }

    public void setParameters(List<HandlerCondition> parameters) {
        this.parameters = parameters;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isReentrant() {
        return this.reentrant;
    }

    public boolean isCancellable() {
        return this.cancellable;
    }

    @Override
    public String toString() {
        return StringUtils2.format("%1$s.%2$s()", this.target.getClass().getSimpleName(), this.method.getName());
    }

    /**
     * Each static setter assigns one field and returns the new value, and the builder calls it on
     * its single instance; the instance argument must not be null.
     */
    public static ValueHolder2 setReturnType(HandlerRegistration instance, ValueHolder2 returnType) {
        return instance.returnType = returnType;
    }

    public static CommandHandler setTarget(HandlerRegistration instance, CommandHandler target) {
        return instance.target = target;
    }

    public static Method setMethod(HandlerRegistration instance, Method method) {
        return instance.method = method;
    }

    public static BaseTask setInvoker(HandlerRegistration instance, BaseTask invoker) {
        return instance.invoker = invoker;
    }

    public static boolean setCancellable(HandlerRegistration instance, boolean cancellable) {
        return instance.cancellable = cancellable;
    }

    public static boolean setEnabled(HandlerRegistration instance, boolean enabled) {
        return instance.enabled = enabled;
    }

    public static boolean setIgnoreErrors(HandlerRegistration instance, boolean ignoreErrors) {
        return instance.ignoreErrors = ignoreErrors;
    }

    public static boolean setReentrant(HandlerRegistration instance, boolean reentrant) {
        return instance.reentrant = reentrant;
    }

    /**
     * Each Builder owns one registration created up front, so calling build() twice returns the
     * same object, and setters called after build() still change it.
     */
    public static class Builder {
        public HandlerRegistration registration = new HandlerRegistration();

        public HandlerRegistration build() {
            return this.registration;
        }

        public HandlerRegistration.Builder setInvoker(BaseTask invoker) {
            HandlerRegistration.setInvoker(this.registration, invoker);
            return this;
        }

        /**
         * This builder setter goes through the instance method rather than a static helper; the
         * effect is the same single field assignment.
         */
        public HandlerRegistration.Builder setParameters(List<HandlerCondition> params) {
            this.registration.setParameters(params);
            return this;
        }

        public HandlerRegistration.Builder setReentrant(boolean reentrant) {
            HandlerRegistration.setReentrant(this.registration, reentrant);
            return this;
        }

        public HandlerRegistration.Builder setCancellable(boolean cancellable) {
            HandlerRegistration.setCancellable(this.registration, cancellable);
            return this;
        }

        public HandlerRegistration.Builder setIgnoreErrors(boolean ignoreErrors) {
            HandlerRegistration.setIgnoreErrors(this.registration, ignoreErrors);
            return this;
        }

        public HandlerRegistration.Builder setEnabled(boolean enabled) {
            HandlerRegistration.setEnabled(this.registration, enabled);
            return this;
        }

        /**
         * Return type and target are set together in this one call; the builder offers no separate
         * setter for either.
         */
        public HandlerRegistration.Builder setReturnTypeAndTarget(ValueHolder2 returnType, CommandHandler target) {
            HandlerRegistration.setReturnType(this.registration, returnType);
            HandlerRegistration.setTarget(this.registration, target);
            return this;
        }

        public HandlerRegistration.Builder setMethod(Method method) {
            HandlerRegistration.setMethod(this.registration, method);
            return this;
        }
    }
}
