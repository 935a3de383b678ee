/*
 * Runs SCVT and diagnostician action scripts headlessly on AUTOSAR 3.x projects and reports
 * results read from log files, captured console output and problem markers. action finds and runs
 * an activable script by label and category, and diagnose wraps it while capturing System.out.
 * cProject creates a C project that references an AUTOSAR project, giving the C-file checks files
 * to work on. Headless builds its AUTOSAR projects with Aat3xValidationProbes.project and polls
 * for results, because logs and markers may appear only after a script call returns.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

import com.calveria.ab.aat30.validation.scvt.extra.ConfigurePaths;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

/** Probes of the 3.x SCVT checks (part 034), their harness (035) and the ABDiagnostician test actions (036), run in the program without a workbench. */
public final class Aat3xScvtProbes {

	private Aat3xScvtProbes() {
	}

	/** Runs the action script of this label (and category, when given) that a menu offers on a selection (2.x twins share labels). */
	static boolean action(String category, String label, Object selection) {
		// A null category matches any category, while "" matches only an empty one. The selection
		// is set both as the selection and as the only selected element. A match that is not
		// activable is skipped, and the first activable match's run result is returned.
		for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
			if (label.equals(sc.getLabel()) && (category == null || category.equals(sc.getCategory()))) {
				sc.setSelection(selection);
				sc.setSelectedElements(new Object[] { selection });
				if (sc.getScript().isActivable(sc))
					return ScriptRunner.getInstance().run(sc);
			}
		// Reached when no script matches, or when every matching script refuses activation on this
		// selection.
		throw new IllegalStateException("no script " + label + " on " + selection);
	}

	/** What an action of "Test ABDiagnostician" prints, and the file's problem markers after it. */
	static String diagnose(String label, IFile file) throws Exception {
		// System.out is swapped in a try/finally, so it is restored even if the action throws. The
		// capture stream flushes on each println.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action("Test ABDiagnostician", label, file);
		} finally {
			System.setOut(out);
		}
		// Only labels starting with "Validate" wait, for up to 50 × 200 ms = 10 s, until at least
		// one marker appears; other actions have their markers counted immediately.
		for (int i = 0; i < 50 && label.startsWith("Validate") && markers(file) == 0; i++)
			Thread.sleep(200);
		// Collapses whitespace runs to single spaces, then appends "|" and the marker count; for
		// example, printed "Found\n  3 elements" with no markers gives "Found 3 elements|0".
		return printed.toString().trim().replaceAll("\\s+", " ") + "|" + markers(file);
	}

	static int markers(IResource resource) throws Exception {
		// Counts problem markers and their subtypes on the resource and all of its descendants.
		return resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE).length;
	}

	/** A C project referencing the AUTOSAR project, holding these C files. */
	static IProject cProject(IProject autosar, String... files) throws Exception {
		// The C project is named after the AUTOSAR project plus "_C" (check3x gives check3x_C),
		// and its description holds the reference before the project is created.
		IProjectDescription description = autosar.getWorkspace().newProjectDescription(autosar.getName() + "_C");
		description.setReferencedProjects(new IProject[] { autosar });
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(autosar.getName() + "_C");
		project.create(description, null);
		project.open(null);
		CProjectNature.addCNature(project, null);
		for (String file : files)
			project.getFile(file).create(Files.newInputStream(Paths.get("src/test/resources/aat3xvalidation", file).toAbsolutePath()), true, null);
		return project;
	}

	/** Rule count, "Test AAT3x SCVT Validation rules" (first: markers of the same rule elsewhere count against it), "Validate C && Xml files" on a 3.x project and its C project, the ABDiagnostician actions. */
	public static class Headless implements Runnable {
		public void run() {
			try {
				String bundle = "com.calveria.ab.aat30.validation.scvt";
				print("rules", ScriptManager.getInstance().getRuleScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count());
				IProject scvt = Aat3xValidationProbes.project("scvt3x");
				print("harnessActivable", action("", "Test AAT3x SCVT Validation rules", scvt));
				File log = scvt.getLocation().append("AAT3xSCVTValidationTestResult.log").toFile();
				// Waits up to 600 × 200 ms = 120 s for the harness log to contain "Errors:".
				for (int i = 0; i < 600 && !(log.exists() && Files.readString(log.toPath()).contains("Errors:")); i++)
					Thread.sleep(200);
				// Besides the counts, "Reason" lines are kept as well.
				print("harness", Files.readAllLines(log.toPath()).stream().filter(l -> l.matches("\\s*(Total of testcases|Passes|Failures|Errors|Reason):.*"))
						.map(String::trim).collect(Collectors.joining(" | ")));
				IProject check = Aat3xValidationProbes.project("check3x", "demo3x.arxml");
				IFile c = cProject(check, "misra.c").getFile("misra.c");
				for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
					if (sc.getScript() instanceof ConfigurePaths) { // its dialog needs the workbench, where the SCVT licence is refused
						sc.setSelection(check);
						print("configurePaths", sc.getScript().isActivable(sc) + " " + ((ConfigurePaths) sc.getScript()).getCurrentPrj().getName());
					}
				// The "&&" is literal text of the label, matched exactly.
				action("Validation", "Software Conformance Implementation (SCVT)/Validate C && Xml files", check);
				String found = "";
				// Polls up to 100 × 200 ms = 20 s, until at least two matching messages are found,
				// which is when the join contains " | ". Only markers on misra.c itself are read,
				// filtered by prefix and sorted for a stable order. If fewer than two ever appear,
				// the last result is printed.
				for (int i = 0; i < 100 && !found.contains(" | "); i++) {
					Thread.sleep(200);
					found = List.of(c.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)).stream().map(m -> m.getAttribute(IMarker.MESSAGE, ""))
							.filter(m -> m.startsWith("MISRA Rule 14.4") || m.startsWith("Unresolved")).sorted().collect(Collectors.joining(" | "));
				}
				print("checkScvt", found);
				IFile model = Aat3xValidationProbes.project("diag3x", "demo3x.arxml").getFile("demo3x.arxml");
				// The actions run in this order on the same model file, so each marker count
				// reflects the actions run before it.
				for (String label : new String[] { "Run markers (unlimited)", "Clean markers", "Count elements (one)", "Run stats", "Validate Selection" })
					print("diag." + label, diagnose(label, model));
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
