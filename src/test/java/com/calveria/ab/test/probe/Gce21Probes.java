/*
 * Exercises GCE 2.1 features inside a running workbench and reports each finding through print
 * under a short key. Both runnables start from project, which creates a 2.1 AUTOSAR project,
 * copies model files from the test resources into it and loads them before any model root is read.
 * Workbench validates that model and keeps only the 2.1 rule findings through collect, reads
 * explorer trees through packageNode and tree, opens editors and a wizard, saves, then runs the
 * validation harness and polls its log. Config changes the model only through commands on the
 * file's editing domain, and must run on the UI thread.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat20Probes.labels;
import static com.calveria.ab.test.probe.Aat20Probes.runAction;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce21.ui.epc.adapterfactory.EpcEditingDomainHolder;
import com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem;
import com.calveria.ab.gce21.ui.epd.adapterfactory.EpdEditingDomainHolder;
import com.calveria.ab.gce21.validation.tests.scripts.Gce21ValidationScripts;
import com.calveria.commons.emf.ui.generic.wizards.GenericNewWizard;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import java.nio.charset.StandardCharsets;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import com.calveria.ab.gce21.bswconfigapigen.java.Epd2Java;
import com.calveria.ab.gce21.commands.AddContainerCommand;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.bswmodule.BswmoduleFactory;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.EcucdescriptionPackage;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;
import autosar21.util.Autosar21ReleaseDescriptor;

/** Probes of the GCE 2.1 parts (080-085), run in the workbench. */
public final class Gce21Probes {

	private Gce21Probes() {
	}

	/**
	 * Creates and opens a new workspace project, marks it as an AUTOSAR 2.1 project, copies each
	 * named file from src/test/resources/gce21, resolved against the working directory, into its
	 * root, and loads its models. create throws if a project of that name already exists, so each
	 * name serves once per workspace. With no files, as for the harness project, an empty project
	 * is still set up and loaded.
	 */
	static IProject project(String name, String... files) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		// The release is set before the files arrive and before loading, so the load already sees
		// the project as 2.1.
		AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
		for (String file : files)
			project.getFile(file).create(Files.newInputStream(Paths.get("src/test/resources/gce21", file).toAbsolutePath()), true, null);
		// Loading here lets callers ask for a file's model root as soon as this returns.
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		return project;
	}

	/** The findings of the GCE 2.1 rules (severity:message), leaving out those of the other 2.1 rule sets. */
	static void collect(Diagnostic diagnostic, List<String> into) {
		// Walks the diagnostic tree depth first, adding a matching child before its descendants.
		// Only ExtendedDiagnostic children whose constraint id starts with the 2.1 prefix count,
		// and String.valueOf turns a missing id into "null", which never matches. A matching error
		// with message M becomes "4:M", since EMF's ERROR severity is 4.
		for (Diagnostic child : diagnostic.getChildren()) {
			if (child instanceof ExtendedDiagnostic && String.valueOf(((ExtendedDiagnostic) child).getConstraintId()).startsWith("com.calveria.ab.gce21."))
				into.add(child.getSeverity() + ":" + child.getMessage());
			// Recursion goes into every child, matched or not, so findings nested under other rule
			// sets' entries are still found.
			collect(child, into);
		}
	}

	/** The first package node of a model in the tree of an explorer's holder. */
	static ContextItemProvider packageNode(BasicEditingDomainHolder holder, AUTOSAR root) {
		// Takes the tree factory out of the holder's composed factory, which must be the
		// tree-aware kind or the cast fails. A root node for the model is built with the factory's
		// root override, and its first child is returned; a root without children makes next()
		// throw.
		TreeEditorItemProviderAdapterFactory factory = ((TreeAwareComposedAdapterFactory) holder.getComposedAdapterFactory())
				.getTreeEditorItemProviderAdapterFactory();
		return (ContextItemProvider) new ContextItemProvider(root, factory.getRootItemOverride(root), null, null, -1, factory, null).getChildren(root).iterator().next();
	}

	/** The labels of a node's subtree, joined. */
	static String tree(ContextItemProvider node, int depth) {
		// Collects labels from the node down to depth levels with an empty starting indent, then
		// joins them with a bar into one line, so labels A, B and C give A|B|C.
		List<String> tree = new ArrayList<>();
		labels(node, "", depth, tree);
		return String.join("|", tree);
	}

	/**
	 * Validate on a 2.1 ECU configuration (the GCE 2.1 rule sets); the EPC and EPD explorers refused for want of
	 * a licence, then their trees and actions behind the check; the ECUC editors on its elements; then the
	 * harness "Test GCE21 Validation rules".
	 */
	public static class Workbench implements Runnable {
		/**
		 * Catching Throwable means any failure, errors included, ends the run with a stack trace
		 * and a failed line instead of leaving the runnable.
		 */
		public void run() {
			try {
				ScriptManager scripts = ScriptManager.getInstance();
				// Counts the rule script contexts that the 2.1 validation plug-in contributes,
				// showing its rules are registered before anything is validated.
				print("rules", scripts.getRuleScriptContexts().stream().filter(c -> "com.calveria.ab.gce21.validation".equals(c.getContributor())).count());
				IProject project = project("gce21", "ecuc21.arxml");
				// The project was loaded by project, so the root is available at once.
				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.getModelRoot(project.getFile("ecuc21.arxml"));
				List<String> problems = new ArrayList<>();
				// Validates the whole model but prints only the 2.1 rule findings, joined by a
				// spaced bar.
				collect(new ABDiagnostician().validate(root), problems);
				print("problems", String.join(" | ", problems));

				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// the EPD explorer view (declared by the 3.x explorers, which the 2.1 content joins)
				CommonNavigator explorer = (CommonNavigator) page.showView("com.calveria.ab.gce.ui.epd.explorer");
				settle(500);
				// hasLicense is reached by reflection, as CommonNavigator declares no such method;
				// its result is printed with the tree's top-level item count, in the form false/0.
				print("licensed", explorer.getClass().getMethod("hasLicense").invoke(explorer) + "/" + explorer.getCommonViewer().getTree().getItemCount());
				// The EPD tree is read straight from its holder's adapter factory rather than from
				// the view, so it shows what lies behind the licence check.
				ContextItemProvider epd = packageNode(EpdEditingDomainHolder.INSTANCE, root);
				print("epdTree", tree(epd, 3));
				ContextItemProvider epc = packageNode(EpcEditingDomainHolder.INSTANCE, root);
				// Runs the action of that label on the package node with Ecu2 given as the name;
				// the new node is then found among the package node's children by its text, and
				// get() throws if none carries it.
				runAction(epc, "Create ECU Configuration...", "Ecu2");
				ContextItemProvider ecu = (ContextItemProvider) epc.getChildren(epc.getValue()).stream()
						.filter(n -> "Ecu2".equals(((ContextItemProvider) n).getText(((ContextItemProvider) n).getValue()))).findFirst().get();
				// "From Module Definition", as the user ticks it in the dialog
				EcuConfigurationECUConfigurationsItem.fromDescription = false;
				runAction(ecu, "Create Module Configuration", "Cfg2");
				// Printed four levels deep, so the new ECU configuration and the module
				// configuration under it both show.
				print("epcTree", tree(epc, 4));

				// Positions follow the order of elements in ecuc21.arxml: the first element must
				// be a module definition and the third a module configuration, or the casts fail.
				ARPackage pkg = root.getTopLevelPackages().get(0);
				ModuleDef std = (ModuleDef) pkg.getElements().get(0);
				ParamConfContainerDef con = (ParamConfContainerDef) std.getContainers().get(0);
				ModuleConfiguration cfg = (ModuleConfiguration) pkg.getElements().get(2);
				Container container = cfg.getContainers().get(0);
				List<String> opened = new ArrayList<>();
				// Each of the ten objects is opened in its default editor and the editor's class
				// name recorded, so one line shows which editor class serves each element kind.
				for (EObject object : List.of(pkg.getElements().get(4), cfg, container, container.getParameterValues().get(0), container.getReferenceValues().get(0),
						pkg.getElements().get(5), std, con, con.getParameters().get(0), con.getReferences().get(0))) {
					IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(object), EcoreUIUtil.getDefaultEditor(object).getId());
					settle(300);
					opened.add(editor.getClass().getSimpleName());
					// Closing without saving after each one keeps a single editor open at a time
					// and leaves the model untouched by the editors.
					page.closeEditor(editor, false);
				}
				print("editors", String.join(",", opened));
				// a new parameter of a container definition: the wizard's pages come from the 2.1 delegate
				GenericNewWizard wizard = new GenericNewWizard(con, con.eClass().getEStructuralFeature("parameters"));
				// addPages fills the wizard's page list; getPages is read only afterwards, since
				// it holds just the pages added so far.
				wizard.addPages();
				print("parameterWizard", java.util.Arrays.stream(wizard.getPages()).map(p -> p.getClass().getSimpleName()).collect(Collectors.joining(",")));
				// After saving, the file on disk is read back; the print gives true true when both
				// the new ECU configuration name and a reference ending in /Gce/Cfg2 were written.
				EcorePlatformUtil.saveProject(project, false, null);
				String saved = Files.readString(project.getFile("ecuc21.arxml").getLocation().toFile().toPath());
				print("saved", saved.contains("<SHORT-NAME>Ecu2</SHORT-NAME>") + " " + saved.contains(">/Gce/Cfg2<"));

				// An empty 2.1 project serves as the selection the harness scripts run on and as
				// the folder where their log is written.
				IProject harness = project("harness21");
				// Every registered action script of the 2.1 validation test kind is run, so the
				// harness runs once per such script.
				for (ActionScriptContext action : scripts.getActionScriptContexts())
					if (action.getScript() instanceof Gce21ValidationScripts) {
						action.setSelection(harness);
						action.getScript().run(action);
					}
				File log = harness.getLocation().append("Gce21ValidationTestResult.log").toFile();
				// Polls for up to 300 rounds of 200 ms, about a minute plus settle time, until the
				// log exists and holds Errors:, taken as the end of the summary. If it never
				// appears, reading it throws and the catch prints failed.
				for (int i = 0; i < 300 && !(log.exists() && Files.readString(log.toPath()).contains("Errors:")); i++)
					settle(200);
				// Keeps only the summary counter lines, trimmed and joined into one line.
				print("harnessSummary", Files.readAllLines(log.toPath()).stream().filter(l -> l.contains("Total of testcases") || l.contains("Passes:")
						|| l.contains("Failures:") || l.contains("Errors:")).map(String::trim).collect(Collectors.joining(" | ")));
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}

	/** The GCE 2.1 logical views behind the GCE licence, a module configuration made from its definition, a validating command, the Properties view and the configuration API generator. */
	public static class Config implements Runnable {
		/**
		 * Must run on the UI thread: the confirmation timer below is armed on Display.getCurrent,
		 * which is null on other threads.
		 */
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			try {
				IProject project = project("cfg21", "config21.arxml");
				IFile file = project.getFile("config21.arxml");
				CommonUiProbes.settle(2000);
				TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(file);
				// The root is loaded through the file's own editing domain, so the later commands
				// act on the same domain; the package's first element must be a module definition
				// and the second an ECU configuration.
				ARPackage pkg = ((AUTOSAR) EcorePlatformUtil.loadModelRoot(domain, file)).getTopLevelPackages().get(0);
				ModuleDef mod = (ModuleDef) pkg.getElements().get(0);
				EcuConfiguration ecu = (EcuConfiguration) pkg.getElements().get(1);
				CommonNavigator logical = (CommonNavigator) page.showView("com.calveria.ab.gce.project.ui.epd.logical");
				CommonUiProbes.settle(1000);
				print("logicalLicensed", logical.getClass().getMethod("hasLicense").invoke(logical) + "/" + logical.getCommonViewer().getTree().getItemCount());
				// Reads the logical EPD content through a fresh item provider rather than through
				// the view's tree.
				print("logicalEpd", tree(new com.calveria.ab.gce21.project.ui.epd.ProjectDelegatingItemProvider(), project));
				// A one-element array lets the anonymous command hand its result out, as it cannot
				// assign a local variable of the method.
				ModuleConfiguration[] made = new ModuleConfiguration[1];
				// Executing a RecordingCommand on the domain's command stack runs the change
				// inside a write transaction and puts it on the undo stack.
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						made[0] = GceUtil21.instanciateModuleFromSECPD(pkg, mod, ecu, "ModCfg", new GceUtil21.SilentUI());
					}
				});
				// The first parameter value of the first container must be an integer; it is kept
				// for the Properties view steps further down.
				IntegerValue speed = (IntegerValue) made[0].getContainers().get(0).getParameterValues().get(0);
				// Prints the configuration name, then container name and value as
				// name/container:value, followed by the origin text that getComesFromImage
				// reports.
				print("made", made[0].getShortName() + "/" + speed.getContainer().getShortName() + ":" + speed.getValue() + " " + GceUtil21.getComesFromImage(speed));
				print("logicalEpc", tree(new com.calveria.ab.gce21.project.ui.epc.ProjectDelegatingItemProvider(), project));
				// a second Gen (upper multiplicity 1) in strict editing mode: the user declines the confirmation
				org.artop.aal.common.Activator.getPlugin().getPluginPreferences().setValue("strict_editing_mode", true);
				Display display = Display.getCurrent();
				// The timer fires once, after 500 ms: every visible child shell gets its Cancel
				// pressed and its title printed, while top-level shells, whose parent is null, are
				// skipped. If the dialog is not open by then, nothing is pressed.
				display.timerExec(500, () -> {
					for (Shell shell : display.getShells())
						if (shell.getParent() != null && shell.isVisible())
							for (Button button : find(shell, Button.class))
								if (button.getText().replace("&", "").equals("Cancel")) {
									print("confirm", shell.getText());
									button.notifyListeners(SWT.Selection, null);
								}
				});
				Container gen2 = EcucdescriptionFactory.eINSTANCE.createContainer();
				gen2.setShortName("Gen2");
				// Gen2 takes the first container's definition, so it competes with that container
				// under the same definition.
				gen2.setDefinition(made[0].getContainers().get(0).getDefinition());
				// The confirmation arises while this command runs; the container count printed
				// next shows whether the add went through after Cancel.
				domain.getCommandStack().execute(new AddContainerCommand(domain, made[0], EcucdescriptionPackage.Literals.MODULE_CONFIGURATION__CONTAINERS, gen2));
				print("containers", made[0].getContainers().size());
				// a BSW module description without vendor module definition stays in its package when its reference module is asked for
				boolean[] kept = new boolean[1];
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						BswModuleDescription bmd = BswmoduleFactory.eINSTANCE.createBswModuleDescription();
						pkg.getElements().add(bmd);
						// kept is true only when no reference module comes back and the
						// description is still contained in the package.
						kept[0] = GceUtil21.getReferenceModule(bmd, new GceUtil21.SilentUI()) == null && bmd.eContainer() == pkg;
						// Removed again inside the same command, so the saved file never carries
						// the temporary description.
						pkg.getElements().remove(bmd);
					}
				});
				print("described", kept[0]);
				// the configuration API of a choice option named like a container beside its choice finds the option's instances by its short name
				ModuleDef apiMod = EcucparameterdefFactory.eINSTANCE.createModuleDef();
				apiMod.setShortName("Api");
				ARPackage apiPkg = AutosarFactory.eINSTANCE.createARPackage();
				apiPkg.setShortName("Cfg");
				apiPkg.getElements().add(apiMod);
				ParamConfContainerDef opt = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
				opt.setShortName("Opt");
				ChoiceContainerDef choice = EcucparameterdefFactory.eINSTANCE.createChoiceContainerDef();
				choice.setShortName("Mode");
				ParamConfContainerDef option = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
				option.setShortName("Opt");
				choice.getChoices().add(option);
				apiMod.getContainers().addAll(List.of(opt, choice));
				print("choiceApi", new Epd2Java().generate(apiMod).toString().lines().filter(l -> l.contains("gce.findContainers(")).map(String::trim).collect(Collectors.joining("|")));
				// the Properties view on the value, one field written
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				CommonUiProbes.settle(1000);
				// The tree is expanded so the item labelled Cfg can be found among its items and
				// selected.
				CommonUiProbes.expandAll(physical);
				PageBookView properties = (PageBookView) page.showView("com.calveria.ab.common.ui.PropertyView");
				// The navigator is activated before selecting so the Properties view follows its
				// selection.
				page.activate(physical);
				physical.getCommonViewer().setSelection(new StructuredSelection(Ar20PropertiesProbes.item(physical.getCommonViewer().getTree().getItems(), "Cfg").getData()), true);
				CommonUiProbes.settle(1000);
				// the value, as the view hands on a selection of it
				((TabbedPropertySheetPage) properties.getCurrentPage()).selectionChanged(physical, new StructuredSelection(speed));
				CommonUiProbes.settle(1500);
				// The page's control is read after the settle, once the sections for the value
				// have been built.
				Composite sheet = (Composite) properties.getCurrentPage().getControl();
				print("fields", Ar20PropertiesProbes.fields(sheet));
				// Types 7 into the Value field; printing the value next shows whether the text
				// reached the model object.
				Ar20PropertiesProbes.write(sheet, "Value", "7");
				print("written", speed.getValue());
				EcorePlatformUtil.saveProject(project, false, null);
				CommonUiProbes.settle(1000);
				// Whitespace is collapsed first, which also removes the line breaks that the dot
				// would not match; then UUID attributes are dropped and the greedy pattern keeps
				// the text between the first opening and last closing MODULE-CONFIGURATION tags.
				// With no such tag the pattern fails and the whole collapsed file is printed.
				print("saved", new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ")
						.replaceAll(" UUID=\"[^\"]*\"", "").replaceAll(".*<MODULE-CONFIGURATION>(.*)</MODULE-CONFIGURATION>.*", "$1"));
				// the configuration API: a Java plug-in project referencing cfg21 gets one class per module definition when cfg21 changes
				IProject api = ResourcesPlugin.getWorkspace().getRoot().getProject("api21");
				IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("api21");
				description.setNatureIds(new String[] { "org.eclipse.jdt.core.javanature", "org.eclipse.pde.PluginNature" });
				description.setReferencedProjects(new IProject[] { project });
				api.create(description, null);
				api.open(null);
				file.touch(null);
				IFile java = api.getFile("src/Cfg/Mod.java");
				// Polls up to 50 rounds of 200 ms for the generated class, printing none if it
				// never shows up.
				for (int i = 0; i < 50 && !java.exists(); i++)
					CommonUiProbes.settle(200);
				print("api", java.exists() ? new String(java.getContents().readAllBytes(), StandardCharsets.UTF_8).lines()
						.filter(l -> l.contains(" class ") || l.contains("public Gen get")).map(String::trim).collect(Collectors.joining("|")) : "none");
			} catch (Exception e) {
				// Only Exception is caught here, unlike Workbench, so errors still leave the
				// runnable.
				e.printStackTrace();
				print("failed", e);
				// saved, so that the workbench closes without asking
				EcorePlatformUtil.saveProject(ResourcesPlugin.getWorkspace().getRoot().getProject("cfg21"), false, null);
			}
		}

		/** The labels of a logical view's tree below a project, three levels deep. */
		static String tree(com.calveria.commons.treeviewer.DelegatingItemProvider view, IProject project) {
			// Clones the view's root delegate for the project and lists its labels three levels
			// deep, starting from a tree path holding only the project.
			List<String> labels = new ArrayList<>();
			Aat3xProjectProbes.labels(view.getRootDelegateItemProvider(project).clone(project, null, view), new TreePath(new Object[] { project }), "", 3, labels);
			return String.join("|", labels);
		}
	}
}
