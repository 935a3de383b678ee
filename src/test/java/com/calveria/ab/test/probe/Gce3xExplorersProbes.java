/*
 * Drives the GCE 3.x explorer views and their tree actions inside a running workbench and reports
 * what they show through print. act and wizard arm a display timer before they run an action, so
 * the timer can fire while a dialog the action opens holds the event loop; the timer then polls
 * the shells, fills the dialog and presses its buttons. children flattens a node's labels below it
 * into one string. Explorers builds a 3.x project from a test resource, records each view's
 * licence answer, then walks and edits the EPD, BMD and EPC trees, saves, and checks the file on
 * disk. Everything uses Display.getCurrent, so it must run on the UI thread.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat20Probes.child;
import static com.calveria.ab.test.probe.Aat20Probes.labels;
import static com.calveria.ab.test.probe.Aat3xExplorersProbes.rootNode;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.gce30.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;

/** Probes of the GCE 3.x explorers (parts 002, 004, 005), logical views (087) and definition wizards (088) run in the workbench. */
public final class Gce3xExplorersProbes {

	private Gce3xExplorersProbes() {
	}

	/**
	 * Runs a node's action as its menu does, answering each dialog it opens: the short name, the
	 * combo entry holding the choice (else the first), every list entry, then OK.
	 */
	static void act(ContextItemProvider node, String label, String shortName, String choice) {
		// Display.getCurrent gives null off the UI thread, so act must be called from it.
		Display display = Display.getCurrent();
		// Held in an array so the anonymous Runnable can read it; once set after the actions
		// return, a pending poll returns without rescheduling.
		boolean[] done = { false };
		// The first poll comes 400 ms after scheduling, and timers only fire while some event loop
		// spins, here the one of the dialog the action opens.
		display.timerExec(400, new Runnable() {
			public void run() {
				if (done[0])
					return;
				// Only a visible shell with a parent shell counts as a dialog, so top-level
				// windows are passed over.
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible() && !shell.isDisposed()) {
						// Rescheduled before answering, so a dialog still open after OK, or a
						// following dialog, is answered on the next poll.
						display.timerExec(300, this);
						// Only the first editable text field gets the short name.
						find(shell, Text.class).stream().filter(Text::getEditable).findFirst().ifPresent(t -> t.setText(shortName));
						for (CCombo combo : find(shell, CCombo.class)) {
							// Starts at 0, so with no match the first entry is chosen; the loop
							// keeps overwriting, so the last match wins, e.g. entries "CanIf",
							// "Can" with choice "Can" give 1.
							int i = 0;
							for (int k = 0; k < combo.getItemCount(); k++)
								if (combo.getItem(k).contains(choice))
									i = k;
							combo.select(i);
							// select alone sends no Selection event in SWT, so listeners are
							// notified by hand; the same holds for the table and button below.
							combo.notifyListeners(SWT.Selection, null);
						}
						// Every row of every table is selected.
						for (Table table : find(shell, Table.class)) {
							table.selectAll();
							table.notifyListeners(SWT.Selection, null);
						}
						// The label must be exactly "OK"; unlike wizard, mnemonic ampersands are
						// not stripped here.
						for (Button button : find(shell, Button.class))
							if (button.getText().equals("OK")) {
								button.notifyListeners(SWT.Selection, null);
								return;
							}
						// Only the first dialog shell found is handled per poll.
						return;
					}
				// No dialog yet: poll again in 300 ms.
				display.timerExec(300, this);
			}
		});
		// Every action whose text equals label is run, each after its target is set to the node's
		// value; a matching action that is not a DefaultDelegatingAction throws
		// ClassCastException.
		for (IAction action : node.getJavaItemProvider().getActions(node.getValue()))
			if (action.getText().equals(label)) {
				((DefaultDelegatingAction) action).setTarget(node.getValue());
				action.runWithEvent(null);
			}
		// Reached once the actions return, which ends polling.
		done[0] = true;
	}

	/** Runs a node's wizard action as a user fills the wizard: the type combo entry, Next, the page's fields in order, Finish (else Cancel). */
	static void wizard(ContextItemProvider node, String label, String type, String... fields) {
		Display display = Display.getCurrent();
		// Stops itself by its step count instead of a done flag.
		display.timerExec(500, new Runnable() {
			// Counts polls that found a dialog: pass 1 picks the type and presses Next, pass 2
			// fills the fields and presses Finish, pass 3 presses Cancel and does not reschedule.
			int step;
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getParent() != null && shell.isVisible() && !shell.isDisposed()) {
						// The post-increment runs on every pass, so step is 1 after the first
						// pass, 2 after the second, 3 after the third.
						if (step++ == 0)
							for (Combo combo : find(shell, Combo.class))
								if (combo.isVisible() && Arrays.asList(combo.getItems()).contains(type)) {
									// Exact match on the entry text, unlike act's contains test.
									combo.select(Arrays.asList(combo.getItems()).indexOf(type));
									combo.notifyListeners(SWT.Selection, null);
								}
						if (step == 2) {
							// Only visible, editable fields, in the order find returns them; e.g.
							// the six values for CanMode fill the first six fields, and extra
							// values or extra fields are left alone.
							List<Text> texts = find(shell, Text.class).stream().filter(t -> t.isVisible() && t.getEditable()).collect(Collectors.toList());
							for (int i = 0; i < fields.length && i < texts.size(); i++)
								texts.get(i).setText(fields[i]);
						}
						// On pass 3 this still reads "Finish", while the button sought below is
						// "Cancel".
						String next = step == 1 ? "Next >" : "Finish";
						for (Button button : find(shell, Button.class))
							if (button.isVisible() && button.getText().replace("&", "").equals(step < 3 ? next : "Cancel"))
								if (button.isEnabled())
									button.notifyListeners(SWT.Selection, null);
								else
									print("wizardRefused", next + " " + shell.getText());
						// If Finish closed the wizard its shell is disposed and polling ends after
						// pass 2.
						if (step < 3 && !shell.isDisposed())
							display.timerExec(400, this);
						return;
					}
				// No dialog yet: poll again in 300 ms.
				display.timerExec(300, this);
			}
		});
		for (IAction action : node.getJavaItemProvider().getActions(node.getValue()))
			if (action.getText().equals(label)) {
				((DefaultDelegatingAction) action).setTarget(node.getValue());
				action.runWithEvent(null);
			}
	}

	/** The child labels of a node. */
	static String children(ContextItemProvider node) {
		// labels collects entries into tree; the first entry is dropped and the rest are joined
		// with "|".
		List<String> tree = new ArrayList<>();
		labels(node, "", 1, tree);
		return String.join("|", tree.subList(1, tree.size()));
	}

	/** The explorers refused for want of a GCE licence, then their trees and actions behind the check on a 3.x ECUC model. */
	public static class Explorers implements Runnable {
		public void run() {
			// Needs an open workbench window with an active page.
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// The project must not already exist, or create throws and the run ends in the catch
			// below.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ecuc30");
			IFile file = project.getFile("ecuc30.arxml");
			try {
				project.create(null);
				project.open(null);
				// Nature and release are set before the file is added to the project.
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				// The resource path is relative to the working directory.
				file.create(Files.newInputStream(Paths.get("src/test/resources/gce3x/ecuc30.arxml")), true, null);
				settle(2000);
				List<String> licensed = new ArrayList<>();
				// For each explorer, hasLicense is called reflectively and printed with the tree's
				// root item count, as "answer/count".
				for (String view : new String[] { "epd", "epc", "bmd" }) {
					CommonNavigator explorer = (CommonNavigator) page.showView("com.calveria.ab.gce.ui." + view + ".explorer");
					settle(500);
					licensed.add(explorer.getClass().getMethod("hasLicense").invoke(explorer) + "/" + explorer.getCommonViewer().getTree().getItemCount());
				}
				print("licensed", String.join(",", licensed));
				// the three logical views (087) refused too; behind the check their item providers on the project
				licensed.clear();
				for (String view : new String[] { "epd", "epc", "bmd" }) {
					CommonNavigator logical = (CommonNavigator) page.showView("com.calveria.ab.gce.project.ui." + view + ".logical");
					settle(500);
					licensed.add(logical.getClass().getMethod("hasLicense").invoke(logical) + "/" + logical.getCommonViewer().getTree().getItemCount());
				}
				print("logicalLicensed", String.join(",", licensed));

				// Loads the model root through the file's editing domain; the item providers below
				// take it as input.
				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.loadModelRoot(WorkspaceEditingDomainUtil.getEditingDomain(file), file);
				print("logicalEpd", Gce21Probes.Config.tree(new com.calveria.ab.gce30.project.ui.epd.ProjectDelegatingItemProvider(), project));
				print("logicalEpc", Gce21Probes.Config.tree(new com.calveria.ab.gce30.project.ui.epc.ProjectDelegatingItemProvider(), project));
				ContextItemProvider epd = rootNode(com.calveria.ab.gce30.ui.epd.adapterfactory.EpdEditingDomainHolder.INSTANCE, root);
				List<String> tree = new ArrayList<>();
				// Two levels of labels under the first child of the EPD root node.
				labels((ContextItemProvider) epd.getChildren(root).iterator().next(), "", 2, tree);
				print("epdTree", String.join("|", tree));
				ContextItemProvider bmd = rootNode(com.calveria.ab.gce30.ui.bmd.adapterfactory.BmdEditingDomainHolder.INSTANCE, root);
				print("bmdTree", children((ContextItemProvider) bmd.getChildren(root).iterator().next()));

				// The second child of the EPC root node is taken; a change in child order changes
				// which node this is.
				ContextItemProvider conf = (ContextItemProvider) new ArrayList<>(rootNode(com.calveria.ab.gce30.ui.epc.adapterfactory.EpcEditingDomainHolder.INSTANCE, root).getChildren(root)).get(1);
				// "From Module Definition", as the user ticks it in the dialog
				EcuConfigurationECUConfigurationsItem.fromDescription = false;
				// Creates module configuration CanConf, choosing the combo entry that contains
				// "Can", then answers the insert dialog with an empty name and choice.
				ContextItemProvider ecu = child(conf, "Ecu");
				act(ecu, "Create Module Configuration", "CanConf", "Can");
				act(ecu, "Insert Module Configuration", "", "");
				print("ecuModules", children(ecu));
				ContextItemProvider canConf = child(child(conf, "Module configurations"), "CanConf");
				// Three CanController containers are added one after another, then listed.
				act(canConf, "Create Container", "Ctrl0", "CanController");
				act(canConf, "Create Container", "Ctrl1", "CanController");
				act(canConf, "Create Container", "Ctrl2", "CanController");
				print("containers", children(canConf));
				// The filter is switched on for one listing and switched off again so later steps
				// see the unfiltered tree.
				act(conf, "Filter on unset parameters", "", "");
				print("unsetFilter", children(canConf));
				act(conf, "Filter on unset parameters", "", "");

				// a parameter and a reference definition added to CanGeneral through the EPD tree's wizards
				ContextItemProvider general = child(child(child((ContextItemProvider) epd.getChildren(root).iterator().next(), "Module definitions"), "Can"), "CanGeneral");
				// the wizard's pages take their font from the active shell: the workbench window, as when a user opens its menu
				page.getWorkbenchWindow().getShell().forceActive();
				// Gives the window time to take focus before the wizard opens.
				settle(500);
				// IntegerParamDef is chosen on the first page; the six values then fill the second
				// page's fields in order.
				wizard(child(general, "Parameters"), "Create Config Parameter...", "IntegerParamDef", "CanMode", "0", "1", "0", "3", "1");
				// The reference goes through act rather than wizard: short name CanRef and the
				// combo entry containing "ReferenceParamDef".
				act(child(general, "References"), "Create Config Reference...", "CanRef", "ReferenceParamDef");
				// Reads the model directly, taking the first element of the first package as the
				// module definition and its first container as CanGeneral, to compare with the
				// tree labels.
				ParamConfContainerDef generalDef = (ParamConfContainerDef) ((ModuleDef) root.getTopLevelPackages().get(0).getElements().get(0)).getContainers().get(0);
				print("definitions", children(general) + " / " + generalDef.getParameters().stream().map(p -> p.eClass().getName() + " " + p.getShortName()).collect(Collectors.joining(","))
						+ " / " + generalDef.getReferences().stream().map(r -> r.eClass().getName() + " " + r.getShortName()).collect(Collectors.joining(",")));

				EcorePlatformUtil.saveProject(project, false, null);
				// Whitespace is removed so the tag checks do not depend on the file's layout.
				String saved = new String(Files.readAllBytes(file.getLocation().toFile().toPath())).replaceAll("\\s+", "");
				// Prints whether Ctrl0 and CanConf reached the file, and the module count of the
				// configuration in the second package.
				print("saved", saved.contains("<SHORT-NAME>Ctrl0</SHORT-NAME>") + " " + saved.contains("<SHORT-NAME>CanConf</SHORT-NAME>")
						+ " " + ((EcuConfiguration) root.getTopLevelPackages().get(1).getElements().get(0)).getModules().size());
			} catch (Throwable e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
