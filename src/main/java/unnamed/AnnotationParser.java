package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Interface for parsing annotations.
 */
public interface AnnotationParser {

	/**
	 * Analyses the annotations and builds {@link ParsedAnnotation ParsedAnnotations}.
	 *
	 * @param annotations annotations to analyse
	 * @return the {@link ParsedAnnotation ParsedAnnotations} built from the annotations
	 */
	List<ParsedAnnotation> parseAnnotations(Annotation[] annotations);
}
