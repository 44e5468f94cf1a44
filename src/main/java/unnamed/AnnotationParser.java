package unnamed;

import com.quanorix.framework.commands.HandlerCondition;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Interface for parsing annotations.
 */
public interface AnnotationParser {

	/**
	 * Analyses the annotations and builds {@link HandlerCondition ParsedAnnotations}.
	 *
	 * @param annotations annotations to analyse
	 * @return the {@link HandlerCondition ParsedAnnotations} built from the annotations
	 */
	List<HandlerCondition> parseAnnotations(Annotation[] annotations);
}
