/*
 * Exercises the GCE workbench contributions in a running workbench and prints what they show.
 * Workbench.run switches the three perspectives and checks their views, then opens the GCE
 * preference page without blocking, changes its combo and checkboxes, applies and prints the
 * stored values. It then calls bswModuleEntryEditor and newEcuConfiguration, each in its own try,
 * so a failure in one still lets the other run. Dialogs are opened with setBlockOnOpen(false), so
 * the code keeps control and drives their widgets itself, with settle pauses between steps.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.widgets.Section;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.gce.Activator;

/** Probes of the GCE common parts (067-072), run in the workbench. */
public final class GceProbes {

	private GceProbes() {
	}

	/**
	 * The EPC, EPD and BMD perspectives, the GCE preference page (Window > Preferences > AUTOSAR > GCE), the BSW module
	 * entry editor and the ECU Configuration Creator.
	 */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			List<String> opened = new ArrayList<>();
			// For each perspective, prints its id and whether the physical tree view and the
			// property view are present, as "id:true/false".
			for (String id : new String[] { "epc", "epd", "bmd" }) {
				page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry()
						.findPerspectiveWithId("com.calveria.ab.gce.ui.perspective." + id));
				settle(500);
				opened.add(page.getPerspective().getId() + ":" + (page.findView("com.calveria.ab.treeviewer.physical") != null)
						+ "/" + (page.findView("com.calveria.ab.common.ui.PropertyView") != null));
			}
			print("perspectives", String.join(" ", opened));

			IPreferenceStore store = Activator.getPlugin().getPreferenceStore();
			// The preference key is this full label text.
			String mode = "Creations Propagation mode in Preconfigured and Recommended Modules";
			print("defaults", store.getString(mode) + " " + store.getBoolean("promptOnBswModuleDeletion"));
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"com.calveria.ab.gce.ui.preferences.GCEPreferencePage", null, null);
			// Non-blocking, so open returns and the widgets can be driven from here.
			dialog.setBlockOnOpen(false);
			dialog.open();
			settle(300);
			// The first Combo in the dialog is taken as the mode combo.
			Combo combo = find(dialog.getShell(), Combo.class).get(0);
			print("modes", Arrays.asList(combo.getItems()) + " shown " + combo.getText());
			// The second entry is chosen; select sends no Selection event in SWT, so it is
			// notified by hand.
			combo.select(1);
			combo.notifyListeners(SWT.Selection, new Event());
			// The style test keeps only checkboxes, so push buttons are not touched; every checked
			// one is cleared.
			for (Button b : find(dialog.getShell(), Button.class))
				if ((b.getStyle() & SWT.CHECK) != 0 && b.getSelection()) {
					b.setSelection(false);
					b.notifyListeners(SWT.Selection, new Event());
				}
			// Ampersands are stripped so a mnemonic label still matches.
			for (Button b : find(dialog.getShell(), Button.class))
				if (b.getText().replace("&", "").equals("Apply and Close"))
					b.notifyListeners(SWT.Selection, new Event());
			settle(300);
			// Printed in the same form as the defaults, for comparison.
			print("stored", store.getString(mode) + " " + store.getBoolean("promptOnBswModuleDeletion"));
			try {
				bswModuleEntryEditor(page);
			} catch (Exception e) {
				// Only the editor's failure prints a stack trace; the wizard's only prints its
				// message.
				e.printStackTrace();
				print("entryEditor", "failed " + e);
			}
			try {
				newEcuConfiguration();
			} catch (Exception e) {
				print("wizard", "failed " + e);
			}
		}
	}

	/** A 3.x BSW module entry opens in its default editor: the release-neutral entry editor (071). */
	static void bswModuleEntryEditor(IWorkbenchPage page) throws Exception {
		// Creates a new 3.x project; create throws if bsw30 already exists.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("bsw30");
		IFile file = project.getFile("bsw30.arxml");
		project.create(null);
		project.open(null);
		AutosarNature.addAutosarNature(project, null);
		AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
		file.create(Files.newInputStream(Paths.get("src/test/resources/gce/bsw30.arxml")), true, null);
		// The project is loaded explicitly so getModelRoot below finds the loaded model.
		ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
		settle(500);
		// The first element of the first package is taken as the BSW module entry.
		EObject entry = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0).getElements().get(0);
		IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(entry), EcoreUIUtil.getDefaultEditor(entry).getId());
		settle(1000);
		List<String> sections = new ArrayList<>();
		List<String> values = new ArrayList<>();
		// Collects every Section in the window with the non-empty texts inside it.
		for (Section section : find(page.getWorkbenchWindow().getShell(), Section.class)) {
			sections.add(section.getText());
			for (Text text : find(section, Text.class))
				if (!text.getText().isEmpty())
					values.add(text.getText());
		}
		print("entryEditor", editor.getClass().getSimpleName() + " " + editor.getTitle() + " " + sections + " " + values);
		// false closes the editors without a save prompt.
		page.closeAllEditors(false);
	}

	/**
	 * File > New > ECU Configuration Creator: a platform folder (04_TOOLS/autosar.release, one template)
	 * and a 3.x ECU extract holding a System, first with the 2.1 release chosen, then with 3.x.
	 */
	static void newEcuConfiguration() throws Exception {
		// A temporary Platform folder with a release file under 04_TOOLS and one template under
		// templates/can.
		Path platform = Files.createTempDirectory("gce").resolve("Platform");
		Files.createDirectories(platform.resolve("04_TOOLS"));
		Files.writeString(platform.resolve("04_TOOLS/autosar.release"), "AUTOSAR 3.1\n");
		Files.createDirectories(platform.resolve("templates/can"));
		Files.writeString(platform.resolve("templates/can/Can.mt"), "<%script type=\"ModuleConfiguration\" name=\"main\"%>\n");
		INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.calveria.ab.gce.ecuconfiguration.wizard.NewECUConfiguration").createWizard();
		// The wizard is initialised with an empty selection.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		settle(300);
		// The first CCombo is the release choice; the first three text fields get, in order, the
		// name, the platform folder and the extract path.
		CCombo release = find(dialog.getShell(), CCombo.class).get(0);
		List<Text> texts = find(dialog.getShell(), Text.class);
		String[] values = { "Ecu1", platform.toString(), Paths.get("src/test/resources/ar3x/demo30.arxml").toAbsolutePath().toString() };
		// Both releases are tried in turn, with the same values, so the page's message and
		// canFinish are printed for each.
		for (String name : new String[] { "AUTOSAR 2.1", "AUTOSAR 3.x" }) {
			release.select(Arrays.asList(release.getItems()).indexOf(name));
			release.notifyListeners(SWT.Selection, new Event());
			for (int i = 0; i < values.length; i++) {
				texts.get(i).setText(values[i]);
				// DefaultSelection is sent to each field as pressing Enter would.
				texts.get(i).notifyListeners(SWT.DefaultSelection, new Event());
			}
			settle(300);
			// substring(8) cuts "AUTOSAR " off, so the keys read e.g. "message2.1" and
			// "message3.x".
			print("message" + name.substring(8), ((WizardPage) dialog.getCurrentPage()).getMessage() + " " + wizard.canFinish());
		}
		// Finish is pressed with the release chosen last, 3.x.
		for (Button b : find(dialog.getShell(), Button.class))
			if (b.getText().replace("&", "").equals("Finish"))
				b.notifyListeners(SWT.Selection, new Event());
		settle(4000);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		List<String> made = new ArrayList<>();
		for (IProject p : root.getProjects())
			made.add(p.getName() + Arrays.toString(Arrays.stream(p.members()).map(r -> r.getName() + (r.isLinked() ? "*" : "")).toArray()));
		// getFolder on a missing Ecu1_ccg project or folder makes members throw.
		made.add("src" + Arrays.toString(root.getProject("Ecu1_ccg").getFolder("src").members()));
		print("projects", made);
		// The configuration file is printed with its whitespace collapsed to single spaces.
		print("configuration", new String(root.getProject("Ecu1").getFile("Ecu1.xml").getContents().readAllBytes()).replaceAll("\\s+", " "));
	}
}
