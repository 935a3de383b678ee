package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.calveria.ab.aat30.validation.tests.scripts.AAT3xValidationScripts;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import autosar3x.util.Autosar3xReleaseDescriptor;

/** Probes of the AUTOSAR 3.x rule sets, MISRA-C rules and rule test harness (parts 033, 034, 036), run in the program without a workbench. */
public final class Aat3xValidationProbes {

	private Aat3xValidationProbes() {
	}

	static IProject project(String name, String... files) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
		for (String file : files)
			project.getFile(file).create(Files.newInputStream(Paths.get("src/test/resources/aat3xvalidation", file).toAbsolutePath()), true, null);
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return project;
	}

	static String problems(Object target) {
		List<String> problems = new ArrayList<>();
		ValidationProbes.collect(new ABDiagnostician().validate(target), problems);
		return String.join(" | ", problems);
	}

	/** Validate on a 3.x model and on a C file of the project (headless, so the SCVT licence check is not reached), then the harness "Test AAT3x Validation rules". */
	public static class Headless implements Runnable {
		public void run() {
			try {
				ScriptManager scripts = ScriptManager.getInstance();
				for (String bundle : new String[] { "com.calveria.ab.aat30.validation", "com.calveria.ab.aat30.validation.scvt" })
					print("scripts." + bundle, scripts.getRuleScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " rules, "
							+ scripts.getQuickfixScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " fixes");
				IProject project = project("demo3x", "demo3x.arxml", "misra.c");
				print("modelProblems", problems(EcorePlatformUtil.getModelRoot(project.getFile("demo3x.arxml"))));
				print("cProblems", problems(project.getFile("misra.c")));
				IProject harness = project("harness3x");
				for (ActionScriptContext action : scripts.getActionScriptContexts())
					if (action.getScript() instanceof AAT3xValidationScripts) {
						action.setSelection(harness);
						print("harnessActivable", action.getScript().isActivable(action));
						action.getScript().run(action);
					}
				File log = harness.getLocation().append("AAT30ValidationTestResult.log").toFile();
				for (int i = 0; i < 600 && !(log.exists() && Files.readString(log.toPath()).contains("Failures:")); i++)
					Thread.sleep(200);
				List<String> lines = Files.readAllLines(log.toPath());
				print("harnessSummary", lines.stream().filter(l -> l.contains("Total of testcases") || l.contains("Passes:") || l.contains("Failures:") || l.contains("Errors:"))
						.map(String::trim).collect(Collectors.joining(" | ")));
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
