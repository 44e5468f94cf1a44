package unnamed;

import com.quanorix.commoncore.core.remote.RemoteCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Command listener whose attach and ready (acknowledgement) hooks do nothing.
 */
public class RemoteCodeChecker implements EventSubscriber, RemoteCommandChannel.CommandListener {

    public void onAttach(RemoteCommandChannel target) {
        //empty
    }

    @Override
    public void onReady() {
        //empty
    }

    @Override
    public void onCommand(RemoteCommandChannel caller, WebFilteringType code, RemoteCodeValue type, Object targetDate) {
        // looks for a field annotated with the given remote code; the result is not used
        Class<BaseKeys> baseKeysClass = BaseKeys.class;
        // getFields returns public fields only, including inherited ones.
        Field[] fields = baseKeysClass.getFields();
        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation instanceof RemoteCode && ((RemoteCode) annotation).value() == type) {
                    break;
                }
            }
        }
        // Logged on every call, whether or not a matching field was found.
        Logger3.log(RemoteCodeChecker.class, "${362}");
    }
}
