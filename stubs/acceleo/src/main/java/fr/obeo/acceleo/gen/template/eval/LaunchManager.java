/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.eval;

/** The mode of a launch ("run" or "debug"; the stand-in runs both alike). */
public class LaunchManager {
	private final String mode;

	private LaunchManager(String mode) {
		this.mode = mode;
	}

	public static LaunchManager create(String mode, boolean synchronous) {
		return new LaunchManager(mode);
	}

	public String getMode() {
		return mode;
	}
}
