/*
 * Builds AUTOSAR 2.1 projects from test resources, loads their models, and reports validation
 * problems and the outcome of script-driven test harnesses. project() is the shared setup. Each
 * runnable creates its projects through it, then either hands a loaded model root to
 * Aat3xValidationProbes.problems or calls harness(). harness() runs an action script chosen by
 * label on a fresh project and then waits for that script's log file. Project names are fixed, and
 * creating a project whose name is already taken fails, so each runnable expects a workspace
 * without them.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import autosar21.util.Autosar21ReleaseDescriptor;

/** Probes of the AUTOSAR 2.1 rule sets, SCVT checks and their test harnesses (parts 022-025), run in the program without a workbench. */
public final class Aat21ValidationProbes {

	private Aat21ValidationProbes() {
	}

	/**
	 * Creates and opens the project, then adds the AUTOSAR nature and selects release 2.1 before
	 * any file exists, so the files are created in a project already set up as 2.1. Each named
	 * file is copied from src/test/resources/aat21validation into the project root, and the model
	 * load manager is then asked to load the project. With no file names, the result is an empty
	 * 2.1 project.
	 */
	static IProject project(String name, String... files) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
		for (String file : files)
			project.getFile(file).create(Files.newInputStream(new File("src/test/resources/aat21validation", file).toPath()), true, null);
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return project;
	}

	/** Runs the harness action of that label on a new 2.1 project and prints its log's summary. */
	static void harness(String label, String projectName, String logName) throws Exception {
		IProject project = project(projectName);
		// Every action script with this label runs, not just the first. If none matches, nothing
		// runs, the wait below uses its full limit and reading the missing log throws.
		for (ActionScriptContext action : ScriptManager.getInstance().getActionScriptContexts())
			if (label.equals(action.getLabel())) {
				action.setSelection(project);
				IActionScript script = action.getScript();
				// The activable result is only printed; the script runs whether or not it reports
				// itself activable.
				print(projectName + ".activable", script.isActivable(action));
				script.run(action);
			}
		File log = project.getLocation().append(logName).toFile();
		// Polls every 200 ms, at most 900 times (about 180 s), until the log exists and contains
		// "Errors:". The loop ends either way, and reading the log follows.
		for (int i = 0; i < 900 && !(log.exists() && Files.readString(log.toPath()).contains("Errors:")); i++)
			Thread.sleep(200);
		List<String> lines = Files.readAllLines(log.toPath());
		// Keeps only the count lines, trimmed and joined with " | "; for example, lines "  Passes:
		// 3" and "Errors: 0" give "Passes: 3 | Errors: 0".
		print(projectName + ".summary", lines.stream().filter(l -> l.matches("\\s*(Total of testcases|Passes|Failures|Errors):.*")).map(String::trim)
				.collect(Collectors.joining(" | ")));
	}

	/** Validate on a 2.1 model (headless, so the SCVT licence check is not reached), then the two harnesses. */
	public static class Headless implements Runnable {
		public void run() {
			try {
				String bundle = "com.calveria.ab.aat21.validation";
				ScriptManager scripts = ScriptManager.getInstance();
				// Counts the rule and quickfix scripts whose contributor is the 2.1 validation
				// bundle.
				print("scripts", scripts.getRuleScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " rules, "
						+ scripts.getQuickfixScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " fixes");
				IProject project = project("demo21", "demo21.arxml");
				print("modelProblems", Aat3xValidationProbes.problems(EcorePlatformUtil.getModelRoot(project.getFile("demo21.arxml"))));
				harness("Test AAT21 Validation rules", "harness21", "AAT21ValidationTestResult.log");
				harness("Test AAT21 SCVT Validation rules", "scvt21", "AAT21SCVTValidationTestResult.log");
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}

	/** Validate on a 2.1 model of an integer type with CLOSED limits 0..100, the constants 0 and -1 of it and a record type. */
	public static class LimitsAndRecord implements Runnable {
		public void run() {
			try {
				IProject project = project("limits21", "limits21.arxml");
				print("limitsProblems", Aat3xValidationProbes.problems(EcorePlatformUtil.getModelRoot(project.getFile("limits21.arxml"))));
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
