/*
 * Exercises GCE 3.x features and prints each finding under a short key. project builds and loads a
 * 3.x AUTOSAR project from test resource files, and both runnables start from it. Headless
 * validates a model and runs the validation harness, waiting on its log with Thread.sleep, so it
 * pumps no UI events. Workbench drives the design explorer's create action while answer presses
 * Yes in the dialogs that action raises, then opens editors one after another and types into
 * fields that textAfter finds beside their labels.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat20Probes.child;
import static com.calveria.ab.test.probe.Aat20Probes.labels;
import static com.calveria.ab.test.probe.Aat20Probes.runAction;
import static com.calveria.ab.test.probe.Aat3xExplorersProbes.rootNode;
import static com.calveria.ab.test.probe.Aat3xValidationProbes.problems;
import static com.calveria.ab.test.probe.Ar20CommonProbes.type;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import com.calveria.ab.gce30.ui.epc.design.adapterfactory.EpcDesignEditingDomainHolder;
import com.calveria.ab.gce30.validation.tests.scripts.Gce3xValidationScripts;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xReleaseDescriptor;

/** Probes of the GCE 3.x ECUC editors, EPC design explorer, rule sets and rule test harness (parts 089-094). */
public final class Gce3xConfigProbes {

	private Gce3xConfigProbes() {
	}

	/** A 3.x AUTOSAR project holding the model of src/test/resources/gce3x, if one is named. */
	static IProject project(String name, String... files) throws Exception {
		// The same setup as for 2.1, but with the 3.x release and files from
		// src/test/resources/gce3x; create throws if the name is taken, so each name serves once.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
		for (String file : files)
			project.getFile(file).create(Files.newInputStream(Paths.get("src/test/resources/gce3x", file).toAbsolutePath()), true, null);
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return project;
	}

	/** Answers with Yes each question dialog that opens in the next 30 seconds. */
	static void answer() {
		// Must run on the UI thread, as Display.getCurrent is null elsewhere. The runnable re-arms
		// itself every 300 ms while its counter lasts: tries starts at 100 and is decremented
		// before the test, giving 100 rounds, about 30 seconds. Each round presses Yes in every
		// visible child shell, so a series of questions is all answered, and rounds go on after
		// the last dialog closes.
		Display display = Display.getCurrent();
		display.timerExec(300, new Runnable() {
			int tries = 100;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible())
						for (Button button : Probes.find(shell, Button.class))
							if (button.getText().replace("&", "").equals("Yes"))
								button.notifyListeners(SWT.Selection, null);
				if (--tries > 0)
					display.timerExec(300, this);
			}
		});
	}

	/** The text field that follows a shown label, alone or in a composite with its radix chooser. */
	static Text textAfter(Shell shell, String label) {
		// Checks visible labels whose text equals the given one exactly, in find order. Among the
		// siblings after a label, the first Text wins, or the first Text inside the first
		// composite that holds one, as when a radix chooser sits beside the field; other controls
		// are skipped. A matching label with nothing after it lets the search go on to the next
		// label.
		for (Label l : Probes.find(shell, Label.class))
			if (l.getText().equals(label) && l.isVisible()) {
				List<Control> siblings = Arrays.asList(l.getParent().getChildren());
				for (Control next : siblings.subList(siblings.indexOf(l) + 1, siblings.size()))
					if (next instanceof Text)
						return (Text) next;
					else if (next instanceof Composite && !Probes.find((Composite) next, Text.class).isEmpty())
						return Probes.find((Composite) next, Text.class).get(0);
			}
		// With no visible label followed by a field, the caller gets an exception rather than
		// null.
		throw new IllegalStateException("no field " + label);
	}

	/** Validate on a 3.x ECUC model (headless), then the harness "Test GCE3x Validation rules". */
	public static class Headless implements Runnable {
		public void run() {
			try {
				ScriptManager scripts = ScriptManager.getInstance();
				// Counts the rule script contexts from the 3.x validation plug-in, showing they
				// are registered.
				print("rules", scripts.getRuleScriptContexts().stream().filter(c -> "com.calveria.ab.gce30.validation".equals(c.getContributor())).count());
				IProject project = project("gce3x", "design30.arxml");
				print("modelProblems", problems(EcorePlatformUtil.getModelRoot(project.getFile("design30.arxml"))));
				IProject harness = project("harness3x");
				for (ActionScriptContext action : scripts.getActionScriptContexts())
					if (action.getScript() instanceof Gce3xValidationScripts) {
						action.setSelection(harness);
						// Prints whether the script would be offered for the harness selection,
						// then runs it regardless.
						print("harnessActivable", action.getScript().isActivable(action));
						action.getScript().run(action);
					}
				File log = harness.getLocation().append("Gce3xValidationTestResult.log").toFile();
				// Waits up to 600 rounds of 200 ms, about two minutes, for Errors: to appear in
				// the log; Thread.sleep blocks the thread without processing any UI events.
				for (int i = 0; i < 600 && !(log.exists() && Files.readString(log.toPath()).contains("Errors:")); i++)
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

	/**
	 * The EPC design explorer refused for want of a licence, then its tree behind the check with a design module
	 * configuration created from a BSW module description; then an ECUC editor opened on it and on a module definition.
	 */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			try {
				IProject project = project("design30", "design30.arxml", "bsw30.arxml");
				IFile file = project.getFile("design30.arxml");
				settle(2000);
				CommonNavigator explorer = (CommonNavigator) page.showView("com.calveria.ab.gce.ui.epc.design.explorer");
				settle(500);
				print("licensed", explorer.getClass().getMethod("hasLicense").invoke(explorer) + "/" + explorer.getCommonViewer().getTree().getItemCount());

				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				ContextItemProvider design = rootNode(EpcDesignEditingDomainHolder.INSTANCE, root);
				// The root node's second child is taken as the configuration branch, so its
				// position depends on the design explorer's content.
				ContextItemProvider conf = (ContextItemProvider) new ArrayList<>(design.getChildren(root)).get(1);
				// the dialogs as a user answers them: the short name, the BSW implementation, then Yes to instantiating from the vendor definition
				answer();
				runAction(child(conf, "Module configurations"), "Create Merged Module Configuration from BSW Module Description", "CanDesign");
				List<String> tree = new ArrayList<>();
				labels(conf, "", 4, tree);
				print("designTree", String.join("|", tree));

				// Positions depend on design30.arxml: the second package's second element is the
				// new configuration, and the first package's first element is the module
				// definition edited below.
				ModuleConfiguration canDesign = (ModuleConfiguration) root.getTopLevelPackages().get(1).getElements().get(1);
				ModuleDef can = (ModuleDef) root.getTopLevelPackages().get(0).getElements().get(0);
				// made from the BSW implementation: its vendor specific definition, with the definition's default values
				print("made", canDesign.getDefinition().getShortName() + " " + canDesign.getModuleDescription().getShortName() + " "
						+ canDesign.getContainers().get(0).getParameterValues().stream().map(v -> v.getDefinition().getShortName() + "=" + v.eGet(v.eClass().getEStructuralFeature("value")))
								.collect(Collectors.joining(",")));
				// the BSW editors (088's controllers) on a module entry and a module dependency of another file
				AUTOSAR bsw = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), project.getFile("bsw30.arxml"));
				BswModuleEntry entry = (BswModuleEntry) bsw.getTopLevelPackages().get(0).getElements().get(0);
				BswModuleDependency dependency = ((BswModuleDescription) bsw.getTopLevelPackages().get(0).getElements().get(1)).getBswModuleDependencies().get(0);
				// the container and parameter value editors read them through the 3.x API holder (071's sections)
				Object general = canDesign.getContainers().get(0), timeout = canDesign.getContainers().get(0).getParameterValues().get(0);
				// Each element is opened through the open-in-editor action given a one-element
				// selection; the active editor is then printed by class name and title, or null if
				// none became active.
				for (Object element : new Object[] { entry, dependency, general, timeout, canDesign, can }) {
					BasicOpenInEditorAction open = new BasicOpenInEditorAction();
					open.selectionChanged(new StructuredSelection(element));
					open.run();
					settle(2000);
					IEditorPart editor = page.getActiveEditor();
					print("editor." + element.getClass().getSimpleName(), editor == null ? null : editor.getClass().getSimpleName() + " " + editor.getTitle());
					// Typing happens while that element's editor is active; the entry and
					// dependency values are printed after the loop to show whether the edits
					// reached the model.
					if (element == entry)
						type(textAfter(editor.getSite().getShell(), "Service Id:"), "9");
					if (element == dependency)
						type(textAfter(editor.getSite().getShell(), "Target Module Id"), "61");
				}
				print("bswEdited", entry.getServiceId() + " " + dependency.getTargetModuleId());
				// The loop ends with the module definition, so its editor is the active one here
				// and the typed upper multiplicity goes to can.
				type(textAfter(page.getActiveEditor().getSite().getShell(), "Upper Multiplicity:"), "3");
				print("edited", can.getUpperMultiplicity());
				// Saving the project writes the edits typed into both files' models.
				EcorePlatformUtil.saveProject(project, false, null);
				settle(1000);
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
