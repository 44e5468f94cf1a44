package unnamed;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.HandlerCondition;
import com.quanorix.framework.commands.InactiveHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds HandlerInfo from a method's annotations. The default parser always runs first, and added
 * factories follow in the order they were added.
 */
public class CommandRegistry {

    public List<AnnotationParser> handlerFactories;

    public CommandRegistry() {
        handlerFactories = new ArrayList<>();
        handlerFactories.add(new DefaultAnnotationParser());
    }

    public void addFactory(AnnotationParser factory) {
        handlerFactories.add(factory);
    }

    /**
     * Returns null when the method has no annotations, or when no Handler annotation supplied a
     * non-null key. Parsers run only for methods with at least one annotation, and their entries
     * are appended in parser order.
     */
    public HandlerInfo createHandlerInfo(Method method) {
        Annotation[] annotations = method.getAnnotations();
        HandlerInfo builder = null;
        for (Annotation annotation : annotations) {
            if (builder == null) {
                builder = new HandlerInfo(method);
            }
            if (annotation instanceof Handler) {
                Handler handlerAnnotation = (Handler) annotation;
                builder.setHandlerKey(handlerAnnotation.declaredIn(), handlerAnnotation.key());
            } else if (annotation instanceof InactiveHandler) {
                builder.setInactive(true);
            } else if (annotation instanceof AbstractHandler) {
                builder.setAbstractHandler(true);
            }
        }
        if (builder != null) {
            for (AnnotationParser handlerFactory : handlerFactories) {
                List<HandlerCondition> entryList = handlerFactory.parseAnnotations(annotations);
                if (entryList != null) {
                    builder.addAnnotations(entryList);
                }
            }
        }
        // Inactive or abstract marks alone, without a key, produce no HandlerInfo.
        return builder != null && builder.getKey() == null ? null : builder;
    }

    /**
     * Mutable description of one handler method. annotationList stays null until a parser returns
     * a non-null list.
     */
    public static class HandlerInfo {
        public Method method;
        public boolean inactive = false;
        public String key;
        public boolean abstractHandler = false;
        public Class<?> declaredIn;
        public List<HandlerCondition> annotationList;

        public HandlerInfo(Method method) {
            this.method = method;
        }

        /**
         * Specifies how was a handler declared
         */
        public void setHandlerKey(Class<?> declaredIn, String key) {
            this.declaredIn = declaredIn;
            this.key = key;
        }

        public Class<?> getDeclaredIn() {
            return declaredIn;
        }

        public List<HandlerCondition> getAnnotationList() {
            return annotationList;
        }

        public final void addAnnotations(List<HandlerCondition> annotations) {
            if (this.annotationList == null) {
                this.annotationList = new LinkedList<>();
            }
            annotationList.addAll(annotations);
        }

        public void setInactive(boolean value) {
            inactive = value;
        }

        public boolean isInactive() {
            return inactive;
        }

        public String getKey() {
            return key;
        }

        public void setAbstractHandler(boolean abstractHandler) {
            this.abstractHandler = abstractHandler;
        }

        public boolean isAbstractHandler() {
            return abstractHandler;
        }

        public Method getMethod() {
            return method;
        }

    }
}
