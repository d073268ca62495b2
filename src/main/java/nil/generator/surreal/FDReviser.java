package nil.generator.surreal;

/**
 * A step of the pipeline that rewrites the unified FD, such as voice or tense handling.
 */
public interface FDReviser {

	FD revise(FD data);

}
