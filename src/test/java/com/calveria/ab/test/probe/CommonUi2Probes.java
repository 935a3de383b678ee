/*
 * Drives more of the common UI on a 2.1 project in the running workbench and prints what each
 * action leaves behind. Workbench.run first calls LicensingProbes.behindScvtCheck, then creates
 * and loads the project and types into the ARPackage form editor, reading the saved file back. It
 * then runs the scenarios in order on that same project and file. scripts replaces the file with
 * ValidationProbes.MODEL, so validateMore and arPackage read that model. Scripts start through
 * run, which hands a selection to the script context found by its label, and their dialogs are
 * answered from display timers queued before the blocking call. Each scenario catches and prints
 * its own failure.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

import com.calveria.ab.common.ui.preferences.IAATPreferenceConstants;
import com.calveria.ab.common.ui.properties.tabbed.ABTabDescriptorProvider;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.util.Autosar21ReleaseDescriptor;
import autosar21.util.Autosar21ResourceFactoryImpl;

/** More probes of the common UI (parts 043, 044), run in the workbench on a 2.1 project. */
public final class CommonUi2Probes {

	private CommonUi2Probes() {
	}

	/** The text field that follows the label of this name in its section. */
	static Text field(Control root, String label) {
		// Unlike the search probes' field, this one looks only at Text controls, strips only
		// colons, and throws when nothing matches; the first Text whose one or two preceding
		// siblings carry the label wins.
		for (Text text : find((org.eclipse.swt.widgets.Composite) root, Text.class)) {
			List<Control> siblings = Arrays.asList(text.getParent().getChildren());
			int i = siblings.indexOf(text);
			for (int j = i - 1; j >= 0 && j >= i - 2; j--) {
				Control c = siblings.get(j);
				String name = c instanceof Label ? ((Label) c).getText() : c instanceof Hyperlink ? ((Hyperlink) c).getText() : null;
				if (name != null && name.replace(":", "").trim().equals(label))
					return text;
			}
		}
		throw new IllegalStateException("no field " + label);
	}

	/** Types into a field of the editor and commits it. */
	static void type(Control root, String label, String value) {
		Text text = field(root, label);
		text.setText(value);
		// DefaultSelection follows setText so the form commits the value as on Enter.
		text.notifyListeners(SWT.DefaultSelection, new Event());
	}

	/**
	 * The ARPackage editor on a 2.1 package: a long name and a desc typed in it, saved and read back from the file.
	 * The 2.1 rules validate behind the SCVT licence check of their plug-in.
	 */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo");
			IFile file = project.getFile("demo.arxml");
			try {
				// Called before the project exists; like any other setup failure, a failure here
				// ends the run after printing.
				LicensingProbes.behindScvtCheck("com.calveria.ab.aat21.validation");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				// The project is seeded with CommonUiProbes.MODEL encoded as UTF-8.
				file.create(new ByteArrayInputStream(CommonUiProbes.MODEL.getBytes(StandardCharsets.UTF_8)), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
			} catch (Exception e) {
				print("failed", e);
				return;
			}
			CommonUiProbes.settle(2000);
			try {
				// The editor opens on the first top-level package of the loaded model.
				ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(demo),
						"com.calveria.ab.common.ui.editors.ArPackageFormEditor");
				CommonUiProbes.settle(1000);
				// Fields are searched across the whole window's shell, so the first Text behind
				// "Long Name" anywhere in the window is used.
				Control root = page.getWorkbenchWindow().getShell();
				type(root, "Long Name", "Demo package");
				type(root, "Desc", "Holds the demo");
				CommonUiProbes.settle(300);
				editor.doSave(null);
				CommonUiProbes.settle(500);
				// The file is loaded into a new resource apart from the workbench's model, so the
				// values printed are what reached disk; each line pairs the file's value with the
				// field's current text.
				Resource resource = new Autosar21ResourceFactoryImpl().createResource(URI.createFileURI(file.getLocation().toOSString()));
				resource.load(null);
				ARPackage read = ((AUTOSAR) resource.getContents().get(0)).getTopLevelPackages().get(0);
				print("longName", read.getLongName().getL4s().get(0).getText() + "|" + field(root, "Long Name").getText());
				print("desc", read.getDesc().getL2s().get(0).getText() + "|" + field(root, "Desc").getText());
			} catch (Exception e) {
				e.printStackTrace();
				print("longName", "failed " + e);
			}
			// scripts replaces the model, and the scenarios after it work on that replacement.
			scripts(project, file);
			validateSelection(file);
			preferences(page);
			newProject(page);
			validateMore(project, file);
			arPackage(page, file);
			newModel(page);
		}
	}

	/** Validate Selection on the file puts its problems back on it. */
	static void validateSelection(IFile file) {
		try {
			run("Validate Selection", file);
			CommonUiProbes.settle(3000);
			// DEPTH_ZERO counts only markers on the file itself, not on its children.
			print("validatedSel", file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length > 0);
		} catch (Exception e) {
			e.printStackTrace();
			print("validatedSel", "failed " + e);
		}
	}

	/** Window > Preferences > AAT: the byte order chosen is stored. */
	static void preferences(IWorkbenchPage page) {
		try {
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(page.getWorkbenchWindow().getShell(),
					IAATPreferenceConstants.AAT_PREFERENCE_PAGF_ID, null, null);
			// Not blocking, so the code can drive the dialog after open returns.
			dialog.setBlockOnOpen(false);
			dialog.open();
			CommonUiProbes.settle(300);
			IPreferenceStore store = com.calveria.ab.common.ui.internal.Activator.getDefault().getPreferenceStore();
			// The stored value is read before the change, so the line shows before->after.
			String before = store.getString(IAATPreferenceConstants.PACKING_BYTE_ORDER);
			Combo combo = find(dialog.getShell(), Combo.class).get(0);
			// Picks the second entry, whatever the stored value was.
			combo.select(1);
			combo.notifyListeners(SWT.Selection, new Event());
			click(dialog.getShell(), "Apply and Close");
			dialog.close();
			print("preference", before + "->" + store.getString(IAATPreferenceConstants.PACKING_BYTE_ORDER));
		} catch (Exception e) {
			e.printStackTrace();
			print("preference", "failed " + e);
		}
	}

	/** Opens a new-wizard of this id on a selection. */
	static WizardDialog wizard(IWorkbenchPage page, String id, StructuredSelection selection) throws Exception {
		// An unknown id fails here, and the caller's catch prints the failure.
		INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		CommonUiProbes.settle(300);
		return dialog;
	}

	/** Presses the button of this label in a shell. */
	static void click(Shell shell, String label) {
		// Takes the first button whose text matches after ampersands are removed; when none
		// matches, get throws.
		find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals(label)).findFirst().get()
				.notifyListeners(SWT.Selection, new Event());
	}

	/** File > New > AUTOSAR project: a project of the typed name with the AUTOSAR nature. */
	static void newProject(IWorkbenchPage page) {
		try {
			WizardDialog dialog = wizard(page, "com.calveria.ab.common.ui.wizard.project", StructuredSelection.EMPTY);
			// The first Text in the wizard is taken as the project name.
			find(dialog.getShell(), Text.class).get(0).setText("made");
			CommonUiProbes.settle(300);
			click(dialog.getShell(), "Finish");
			CommonUiProbes.settle(500);
			IProject made = ResourcesPlugin.getWorkspace().getRoot().getProject("made");
			print("newProject", made.isOpen() && made.hasNature(AutosarNature.ID));
		} catch (Exception e) {
			e.printStackTrace();
			print("newProject", "failed " + e);
		}
	}

	/** Runs a script of 043 by its label on a selection, as the Pluglets view and the explorers' menus do. */
	static boolean run(String label, Object selection) {
		// The first context with the label wins; the object is set as the selection, as the only
		// selected element and as a one-element structured selection, so a script that reads any
		// of these sees it.
		for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
			if (label.equals(sc.getLabel())) {
				sc.setSelection(selection);
				sc.setSelectedElements(new Object[] { selection });
				sc.setRawSelection(new StructuredSelection(selection));
				// When the script is not activable on the selection, the run is skipped and false
				// is returned.
				return sc.getScript().isActivable(sc) && ScriptRunner.getInstance().run(sc);
			}
		throw new IllegalStateException("no script " + label);
	}

	/** Answers the dialog of this title, once it opens, with this button. */
	static void answer(String title, String button) {
		Display display = Display.getCurrent();
		// An anonymous class is used so the runnable can keep a try count and reschedule itself
		// through this.
		display.timerExec(300, new Runnable() {
			int tries;

			public void run() {
				for (Shell shell : display.getShells())
					if (title.equals(shell.getText())) {
						click(shell, button);
						return;
					}
				// Gives up after 60 tries, about 18 s at 300 ms each; every matching shell is left
				// alone after the first one is clicked.
				if (++tries < 60)
					display.timerExec(300, this);
			}
		});
	}

	/** What a decorator of 043, as the workbench registers it, does to an element: overlays (quadrant) and colour. */
	static String decorate(String id, Object element) {
		List<String> seen = new ArrayList<>();
		IDecoration decoration = (IDecoration) Proxy.newProxyInstance(IDecoration.class.getClassLoader(), new Class<?>[] { IDecoration.class },
				(proxy, method, args) -> {
					// Each call is recorded under the method's name, with setForegroundColor
					// written as "red", plus its second argument when it has one, so addOverlay
					// with quadrant 3 records as "addOverlay3".
					seen.add(method.getName().replace("setForegroundColor", "red") + (args != null && args.length > 1 ? args[1] : ""));
					return null;
				});
		// The decorator is looked up by a full id built from a fixed prefix and the short id
		// given.
		PlatformUI.getWorkbench().getDecoratorManager().getLightweightLabelDecorator("com.calveria.ab.common.ui.decorators." + id).decorate(element, decoration);
		return seen.toString();
	}

	/** Validate related on a component, the decorators and the Properties tabs on its model, Validate and Generate report on the project. */
	static void validateMore(IProject project, IFile file) {
		try {
			// Markers are cleared first, so the check below sees only what the related validation
			// adds.
			run("Clean problem markers", project);
			AUTOSAR root = (AUTOSAR) EcorePlatformUtil.getModelRoot(file);
			// The first element of the first package is cast to a component, so the model must
			// have one there.
			AtomicSoftwareComponentType swc = (AtomicSoftwareComponentType) root.getTopLevelPackages().get(0).getElements().get(0);
			run("Validate Selection & Related Objects", swc);
			CommonUiProbes.settle(3000);
			print("validatedRelated", file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length > 0);
			// The tree nodes are built by hand: port is made for the component's first port, with
			// swcNode in the third argument where swcNode itself has null.
			ContextItemProvider swcNode = new ContextItemProvider(swc, null, null, null, -1, BasicComposedAdapterFactory.INSTANCE, null);
			ContextItemProvider port = new ContextItemProvider(swc.getPorts().get(0), null, swcNode, null, -1, BasicComposedAdapterFactory.INSTANCE, null);
			print("decorators", decorate("ImportedChildrenDecorator", file) + decorate("NewTreeImportedChildrenDecorator", file)
					+ decorate("UnresolvedEMFContentDecorator", root) + decorate("UnresolvedEMFContentDecorator", swc)
					+ decorate("TreeAwareLightweightValidationDecorator", port));
			List<String> tabs = new ArrayList<>();
			// Tabs are asked for with the first package as the selection, and each one is listed
			// as its label and its number of sections.
			for (ITabDescriptor tab : new ABTabDescriptorProvider().getTabDescriptors(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().getActivePart(), new StructuredSelection(root.getTopLevelPackages().get(0))))
				tabs.add(tab.getLabel() + ":" + tab.getSectionDescriptors().size());
			print("tabs", tabs);
			// The answer is queued before the script starts, so its timer is already pending when
			// the dialog opens.
			answer("Validate and Generate Report", "OK");
			run("Validate Selection and Generate report", project);
			CommonUiProbes.settle(5000);
			List<String> reports = new ArrayList<>();
			// Lists every file in Documents/Validation, with each run of twelve digits in a name
			// replaced by D so that names differing only there print alike, together with whether
			// the text holds ": /Demo/Missing".
			for (File report : project.getFolder("Documents/Validation").getLocation().toFile().listFiles())
				reports.add(report.getName().replaceAll("[0-9]{12}", "D") + " " + Files.readString(report.toPath()).contains(": /Demo/Missing"));
			print("report", reports);
		} catch (Exception e) {
			e.printStackTrace();
			print("validatedRelated", "failed " + e);
		}
	}

	/** File > New > ARPackage on a selected file: the package of the short name typed is added to it. */
	static void arPackage(IWorkbenchPage page, IFile file) {
		try {
			WizardDialog dialog = wizard(page, "com.calveria.ab.common.ui.wizard.arpackage", new StructuredSelection(file));
			Text name = field(dialog.getShell(), "Short name");
			// "1Pkg" is typed first, and the page's completeness and message are read before the
			// name is replaced by "Extra".
			name.setText("1Pkg");
			String refused = dialog.getCurrentPage().isPageComplete() + " " + ((WizardPage) dialog.getCurrentPage()).getMessage();
			name.setText("Extra");
			CommonUiProbes.settle(300);
			click(dialog.getShell(), "Finish");
			CommonUiProbes.settle(500);
			List<String> names = new ArrayList<>();
			for (ARPackage p : ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages())
				names.add(p.getShortName());
			print("arPackage", refused + " " + names);
		} catch (Exception e) {
			e.printStackTrace();
			print("arPackage", "failed " + e);
		}
	}

	/** The short names written in the file on disk. */
	static List<String> packagesOnDisk(IFile file) throws Exception {
		List<String> names = new ArrayList<>();
		// Reads the file straight from disk, not from the model; the non-greedy group yields every
		// SHORT-NAME in document order, not only the packages.
		Matcher m = Pattern.compile("<SHORT-NAME>(.*?)</SHORT-NAME>").matcher(Files.readString(file.getLocation().toFile().toPath()));
		while (m.find())
			names.add(m.group(1));
		return names;
	}

	/**
	 * File > New > AUTOSAR project, AUTOSAR file and ARPackage in one session: the model is dirty (File > Exit would ask)
	 * until Save All writes the package to the file; a second package is written by Save, the file selected in the physical view.
	 */
	static void newModel(IWorkbenchPage page) {
		try {
			// Saving first leaves only the work done below dirty.
			page.saveAllEditors(false);
			WizardDialog dialog = wizard(page, "com.calveria.ab.common.ui.wizard.project", StructuredSelection.EMPTY);
			find(dialog.getShell(), Text.class).get(0).setText("Garage");
			click(dialog.getShell(), "Finish");
			CommonUiProbes.settle(500);
			IProject garage = ResourcesPlugin.getWorkspace().getRoot().getProject("Garage");
			dialog = wizard(page, "com.calveria.ab.common.ui.wizard.file", new StructuredSelection(garage));
			field(dialog.getShell(), "File name").setText("tools.arxml");
			click(dialog.getShell(), "Finish");
			CommonUiProbes.settle(1000);
			IFile file = garage.getFile("tools.arxml");
			List<String> seen = new ArrayList<>();
			// Two rounds: the first adds Wrenches and runs Save All, and the second adds Sockets
			// and runs Save.
			for (String command : new String[] { IWorkbenchCommandConstants.FILE_SAVE_ALL, IWorkbenchCommandConstants.FILE_SAVE }) {
				dialog = wizard(page, "com.calveria.ab.common.ui.wizard.arpackage", new StructuredSelection(file));
				field(dialog.getShell(), "Short name").setText(seen.isEmpty() ? "Wrenches" : "Sockets");
				CommonUiProbes.settle(300);
				click(dialog.getShell(), "Finish");
				CommonUiProbes.settle(500);
				// the parts whose saving File > Exit asks for
				boolean dirty = ((WorkbenchPage) page).getDirtyWorkbenchParts().length > 0;
				PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(command, null);
				CommonUiProbes.settle(500);
				// Each entry records whether anything was dirty before the command, the short
				// names on disk after it, and whether anything is still dirty.
				seen.add(dirty + " " + packagesOnDisk(file) + " " + (((WorkbenchPage) page).getDirtyWorkbenchParts().length > 0));
				((CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical")).selectReveal(new StructuredSelection(file));
			}
			print("newModel", seen);
		} catch (Exception e) {
			e.printStackTrace();
			print("newModel", "failed " + e);
		}
	}

	/** Validate Project puts the problems of a project's model on its file; Clean problem markers takes them off. */
	static void scripts(IProject project, IFile file) {
		try {
			// The content is replaced with force set and no local history kept.
			file.setContents(new ByteArrayInputStream(ValidationProbes.MODEL.getBytes(StandardCharsets.UTF_8)), true, false, null);
			CommonUiProbes.settle(1500);
			run("Validate Project", project);
			CommonUiProbes.settle(2000);
			List<String> types = new ArrayList<>();
			// Each marker type is listed once, in the order first seen.
			for (IMarker marker : file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO))
				if (!types.contains(marker.getType()))
					types.add(marker.getType());
			print("validated", types);
			// Prints whether the clean script ran and how many problem markers stay on the file.
			print("cleaned", run("Clean problem markers", project) + " " + file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
			// Set category on a package of an explorer, its dialog answered
			ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
			// Queued before the script runs, so the dialog is answered 500 ms in, while run is
			// still blocked on it.
			Display.getCurrent().timerExec(500, () -> {
				for (Shell shell : Display.getCurrent().getShells())
					if ("Change category".equals(shell.getText())) {
						find(shell, Text.class).get(0).setText("Base");
						find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals("OK")).findFirst()
								.get().notifyListeners(SWT.Selection, new Event());
					}
			});
			// The package is passed wrapped in a WrapperItemProvider with its container, and its
			// category is printed after the script returns.
			print("category", run("Set category ...", new WrapperItemProvider(demo, demo.eContainer(), null, 0, null)) + " " + demo.getCategory());
			// saved, the workbench closes without asking
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveAllEditors(false);
		} catch (Exception e) {
			e.printStackTrace();
			print("validated", "failed " + e);
		}
	}
}
