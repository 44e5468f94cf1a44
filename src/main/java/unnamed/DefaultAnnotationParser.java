package unnamed;

import com.quanorix.framework.commands.HandlerCondition;
import com.quanorix.framework.commands.HandlerCondition$Simple;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Reads the HandlerCondition.Simple annotations of a handler method into HandlerConditions: the
 * condition's class and the names it accepts (anyOf, or the single key when anyOf is empty).
 */
public class DefaultAnnotationParser implements AnnotationParser {

    @Override
    public List<HandlerCondition> parseAnnotations(Annotation[] annotations) {
        List<HandlerCondition> result = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof HandlerCondition$Simple) {
                HandlerCondition$Simple simple = (HandlerCondition$Simple) annotation;
                String[] names = simple.anyOf().length > 0 ? simple.anyOf() : new String[]{simple.key()};
                result = HandlerCondition.append(result, new HandlerCondition(simple.type(), names));
            }
        }
        return result;
    }
}
