/*
 * Turns a handler's annotations into conditions on PremiumService. PortalActive adds PORTAL_ACTIVE
 * and PremiumMode adds PREMIUM, while other annotations are ignored. Conditions keep the order of
 * the annotations.
 */
package unnamed;

import com.quanorix.framework.commands.HandlerCondition;

import com.quanorix.ems.antitheft.core.handlerannotations.PortalActive;
import com.quanorix.ems.antitheft.core.handlerannotations.PremiumMode;

import java.lang.annotation.Annotation;
import java.util.List;

public class PortalModeAnnotationResolver implements AnnotationParser {

    @Override
    public List<HandlerCondition> parseAnnotations(Annotation[] annotations) {
        // Stays null when no annotation is recognized, so callers get null rather than an empty
        // list.
        List<HandlerCondition> result = null;

        for (Annotation annotation : annotations) {
            if (annotation instanceof PortalActive) {
                // Starts from the null result, so the list comes into existence only through
                // append.
                result = HandlerCondition.append(result,
                        new HandlerCondition(PremiumService.class, "PORTAL_ACTIVE"));
            } else if (annotation instanceof PremiumMode) {
                result = HandlerCondition.append(result,
                        new HandlerCondition(PremiumService.class, "PREMIUM"));
            }
        }

        return result;
    }

}
