package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat21UiProbes.Workbench.answer;
import static com.calveria.ab.test.probe.Aat21UiProbes.Workbench.press;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.navigator.CommonNavigator;

import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.dialogs.fields.TreeFieldPath;
import com.calveria.ab.common.ui.providers.BasicContentProvider;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.treeviewer.AutosarDelegatingAction;
import com.calveria.ab.treeviewer.dynamic.IdentifiableCategoryDynamicDispatcher;
import com.calveria.ab.treeviewer.navigators.StatefulViewer;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.ab.treeviewer.navigators.PackageSelector;
import com.calveria.commons.treeviewer.DelegateItemProvider;

/** Probes of the common UI (parts 007, 043, 044, 098), run in the workbench. */
public final class CommonUiProbes {

	static final String MODEL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<AUTOSAR xmlns=\"http://autosar.org/2.1.4\">\n  <TOP-LEVEL-PACKAGES>\n    <AR-PACKAGE>\n"
			+ "      <SHORT-NAME>Demo</SHORT-NAME>\n      <SUB-PACKAGES>\n"
			+ "        <AR-PACKAGE><SHORT-NAME>Types</SHORT-NAME></AR-PACKAGE>\n"
			+ "        <AR-PACKAGE><SHORT-NAME>Components</SHORT-NAME></AR-PACKAGE>\n"
			+ "      </SUB-PACKAGES>\n    </AR-PACKAGE>\n  </TOP-LEVEL-PACKAGES>\n</AUTOSAR>\n";

	private CommonUiProbes() {
	}

	/** Lets the UI and the workspace jobs run for a while. */
	static void settle(long millis) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch())
				display.timerExec(20, () -> {
				});
			if (Job.getJobManager().isIdle() && System.currentTimeMillis() > end - millis / 2)
				Probes.flush();
		}
	}

	/** The labels of the tree, expanded level by level as the view fetches its children in the background. */
	static List<String> expandAll(CommonNavigator navigator) {
		List<String> result = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			navigator.getCommonViewer().expandToLevel(6);
			settle(250);
			result.clear();
			if (!collect(navigator.getCommonViewer().getTree().getItems(), "", result) && i > 2)
				break;
		}
		return result;
	}

	/** Collects the labels; tells whether a child is still being fetched. */
	static boolean collect(TreeItem[] items, String indent, List<String> into) {
		boolean pending = false;
		for (TreeItem item : items) {
			if (item.getData() != null && item.getData().getClass().getSimpleName().equals("PendingUpdateAdapter")) {
				pending = true;
				continue;
			}
			into.add(indent + item.getText());
			pending |= collect(item.getItems(), indent + " ", into);
		}
		return pending;
	}

	/** The AAT perspective, the physical view on a project's file, the documentation of its selection, a logical view without licence, the ARPackage editor and the new AUTOSAR file wizard. */
	public static class Workbench implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			print("perspective", page.getPerspective().getId());
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo");
			IFile file = project.getFile("demo.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				file.create(new ByteArrayInputStream(MODEL.getBytes(StandardCharsets.UTF_8)), true, null);
			} catch (Exception e) {
				print("failed", e);
				return;
			}
			settle(2000);
			try {
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(2000);
				print("physical", String.join("|", expandAll(physical)));
				treeviewer(physical, file);
				packageSelector(physical, project);
			} catch (Exception e) {
				e.printStackTrace();
				print("physical", "failed " + e);
			}
			try {
				page.showView("com.calveria.ab.common.ui.docview.DocView");
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				TreeItem demoItem = physical.getCommonViewer().getTree().getItem(0).getItem(0).getItem(0);
				physical.getCommonViewer().setSelection(new StructuredSelection(demoItem.getData()));
				settle(1500);
				print("doc", find(page.getWorkbenchWindow().getShell(), Browser.class).get(0).getText());
			} catch (Exception e) {
				e.printStackTrace();
				print("doc", "failed " + e);
			}
			try {
				CommonNavigator logical = (CommonNavigator) page.showView("com.calveria.ab.aat.project.ui.software.logical");
				settle(1000);
				print("logicalLicensed", logical.getClass().getMethod("hasLicense").invoke(logical));
				print("logicalItems", logical.getCommonViewer().getTree().getItemCount());
			} catch (Exception e) {
				e.printStackTrace();
				print("logicalLicensed", "failed " + e);
			}
			try {
				AUTOSAR root = (AUTOSAR) EcorePlatformUtil.getModelRoot(file);
				ARPackage demo = root.getTopLevelPackages().get(0);
				IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(demo),
						"com.calveria.ab.common.ui.editors.ArPackageFormEditor");
				settle(1000);
				List<String> tabs = new ArrayList<>();
				for (CTabFolder folder : find(page.getWorkbenchWindow().getShell(), CTabFolder.class))
					for (CTabItem item : folder.getItems())
						tabs.add(item.getText());
				print("editor", editor.getClass().getName() + " " + editor.getTitle() + " " + tabs);
				if (System.getProperty("probe.screenshot") != null)
					Probes.screenshot(System.getProperty("probe.screenshot"));
			} catch (Exception e) {
				e.printStackTrace();
				print("editor", "failed " + e);
			}
			try {
				WizardDialog dialog = newFileWizard(page, project);
				List<Text> texts = find(dialog.getShell(), Text.class).stream()
						.filter(t -> (t.getStyle() & SWT.READ_ONLY) == 0).collect(Collectors.toList());
				texts.get(0).setText("made.arxml");
				settle(300);
				Button finish = find(dialog.getShell(), Button.class).stream()
						.filter(b -> b.getText().replace("&", "").equals("Finish")).findFirst().get();
				print("finishEnabled", finish.isEnabled());
				finish.notifyListeners(SWT.Selection, new Event());
				settle(500);
				IFile made = project.getFile("made.arxml");
				print("newFile", made.exists() ? new String(made.getContents().readAllBytes(), StandardCharsets.UTF_8)
						.replaceAll("\\s+", " ") : "missing");
			} catch (Exception e) {
				e.printStackTrace();
				print("newFile", "failed " + e);
			}
			try {
				// Default unchecked and a folder's path typed: the new file is made there from the template and linked
				File dir = Files.createTempDirectory("linked").toFile();
				WizardDialog dialog = newFileWizard(page, project);
				List<Text> texts = find(dialog.getShell(), Text.class).stream()
						.filter(t -> (t.getStyle() & SWT.READ_ONLY) == 0).collect(Collectors.toList());
				texts.get(0).setText("ext.arxml");
				Button defaultBox = find(dialog.getShell(), Button.class).stream().filter(b -> b.getText().equals("Default")).findFirst().get();
				defaultBox.setSelection(false);
				defaultBox.notifyListeners(SWT.Selection, new Event());
				texts.get(1).setText(dir.getPath());
				press(dialog.getShell(), "Finish");
				settle(500);
				IFile linked = project.getFile("ext.arxml");
				print("linkedFile", linked.isLinked() + " " + dir.equals(linked.getLocation().toFile().getParentFile())
						+ " " + new File(dir, "ext.arxml").isFile());
			} catch (Exception e) {
				e.printStackTrace();
				print("linkedFile", "failed " + e);
			}
			// the focus leaves the editor's fields first: a field that loses it to the confirmation writes its text back
			page.activate(page.findView("com.calveria.ab.treeviewer.physical"));
			settle(300);
			readOnlyFile(file);
			fields(page.getWorkbenchWindow().getShell());
			frames((CommonNavigator) page.findView("com.calveria.ab.treeviewer.physical"));
		}
	}

	/** 098's stateful viewer restoring saved frames, the last one of a project that is gone: the frame count and whether the view still shows the workspace. */
	/** The New AUTOSAR File wizard, opened without blocking on the project. */
	static WizardDialog newFileWizard(IWorkbenchPage page, IProject project) throws CoreException {
		INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.calveria.ab.common.ui.wizard.file").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		settle(300);
		return dialog;
	}

	static void frames(CommonNavigator physical) {
		try {
			XMLMemento state = XMLMemento.createWriteRoot("view");
			IMemento frames = state.createChild("frames");
			frames.putInteger("selectedFrameIndex", 1);
			frames.createChild("frame").putString("input", "/");
			frames.createChild("frame").putString("input", "/gone");
			Field field = StatefulViewer.class.getDeclaredField("state");
			field.setAccessible(true);
			field.set(physical.getCommonViewer(), state);
			((StatefulViewer) physical.getCommonViewer()).restoreState();
			settle(2500);
			print("frames", physical.getCommonViewer().getFrameList().size() + " " + (physical.getCommonViewer().getInput() instanceof IWorkspaceRoot));
		} catch (Exception e) {
			e.printStackTrace();
			print("frames", "failed " + e);
		}
	}

	/** A class that an action names: its method records the object it was called on. */
	public static class Recorder {
		static Object called;

		public void record(Object target) {
			called = target;
		}
	}

	/**
	 * 043's check list field: what a listener of the field reads once Select all, then Deselect all, is pressed;
	 * its path tree: the item selected on the first refresh, then on one after the value grew.
	 */
	static void fields(Shell parent) {
		try {
			Shell shell = new Shell(parent);
			shell.setLayout(new GridLayout(2, false));
			BasicCheckListDialogField checkList = new BasicCheckListDialogField();
			checkList.setContentProvider(new BasicContentProvider());
			checkList.setLabelProvider(new LabelProvider());
			checkList.fillIntoGrid(shell, 2);
			checkList.setInput(new BasicTreeViewerData(List.of(new BasicTreeViewerData(new ArrayList<BasicTreeViewerData>()))));
			List<Integer> seen = new ArrayList<>();
			checkList.setDialogFieldListener(field -> seen.add(checkList.getSelection().length));
			for (Button button : find(shell, Button.class))
				button.notifyListeners(SWT.Selection, new Event());
			print("checkList", seen);
			shell.dispose();

			shell = new Shell(parent);
			shell.setLayout(new GridLayout(4, false));
			TreeFieldPath<String> paths = new TreeFieldPath<String>("Paths", List.of("a", "b")) {
				public String getText(List<String> elems) {
					return String.join("/", elems);
				}
			};
			paths.createWidgets(shell, new IFactory.Standard());
			List<String> selected = new ArrayList<>();
			paths.setSelectionPath(List.of("b"));
			paths.refresh(false);
			for (TreeItem item : find(shell, Tree.class).get(0).getSelection())
				selected.add(item.getText());
			paths.setValue(List.of("a", "b", "c"));
			paths.setSelectionPath(List.of("c"));
			paths.refresh(false);
			for (TreeItem item : find(shell, Tree.class).get(0).getSelection())
				selected.add(item.getText());
			print("treeFieldPath", selected);
			shell.dispose();
		} catch (Exception e) {
			e.printStackTrace();
			print("checkList", "failed " + e);
		}
	}

	/** 041's ReadOnlyResourceListener, attached to the project's editing domain: a change to a read-only file asks first. */
	static void readOnlyFile(IFile file) {
		try {
			ResourceAttributes attributes = file.getResourceAttributes();
			attributes.setReadOnly(true);
			file.setResourceAttributes(attributes);
			ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(demo);
			for (String answer : new String[] { "Cancel", "OK" }) {
				List<String> asked = new ArrayList<>();
				Display.getCurrent().timerExec(500, () -> {
					for (Shell shell : Display.getCurrent().getShells())
						if (shell.getText().equals("Resource is read-only")) {
							asked.add(shell.getText());
							find(shell, Button.class).stream().filter(b -> b.getText().replace("&", "").equals(answer))
									.findFirst().get().notifyListeners(SWT.Selection, new Event());
						}
				});
				domain.getCommandStack().execute(SetCommand.create(domain, demo,
						demo.eClass().getEStructuralFeature("shortName"), "Renamed"));
				print("readOnly" + answer, asked + " " + demo.getShortName() + " " + file.isReadOnly());
			}
			// saved, the change reaches the file that is now writable (and the workbench closes without asking)
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveAllEditors(false);
			print("readOnlySaved", new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8).contains("Renamed"));
		} catch (Exception e) {
			e.printStackTrace();
			print("readOnlyCancel", "failed " + e);
		}
	}

	/** 098 on the physical view's Demo package: its overlay once a sub-package has a warning and the next an error; the by-category dispatcher asked twice. */
	static void treeviewer(CommonNavigator physical, IFile file) {
		try {
			AUTOSAR root = (AUTOSAR) EcorePlatformUtil.getModelRoot(file);
			ARPackage demo = root.getTopLevelPackages().get(0);
			for (ARPackage sub : demo.getSubPackages())
				file.createMarker(IMarker.PROBLEM, Map.of(IMarker.SEVERITY, demo.getSubPackages().indexOf(sub) == 0 ? IMarker.SEVERITY_WARNING
						: IMarker.SEVERITY_ERROR, EValidator.URI_ATTRIBUTE, EcoreUtil.getURI(sub).toString()));
			settle(1500);
			List<String> overlays = new ArrayList<>();
			IDecoration decoration = (IDecoration) Proxy.newProxyInstance(IDecoration.class.getClassLoader(), new Class<?>[] { IDecoration.class },
					(proxy, method, args) -> overlays.add(method.getName() + " " + String.valueOf(args[0]).replaceAll(".*/|\\)", "")));
			PlatformUI.getWorkbench().getDecoratorManager().getLightweightLabelDecorator("com.calveria.ab.treeviewer.decorator")
					.decorate(physical.getCommonViewer().getTree().getItem(0).getItem(0).getItem(0).getData(), decoration);
			print("packageOverlay", overlays);
			file.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			// the model root is no Identifiable, its package is
			List<Object> children = List.of(new DelegateItemProvider(null, root, null), new DelegateItemProvider(null, demo, null));
			IdentifiableCategoryDynamicDispatcher dispatcher = new IdentifiableCategoryDynamicDispatcher();
			print("canDispatch", dispatcher.canDispatch(children) + " " + dispatcher.canDispatch(children));
			// an action made with a class name, run as its menu item runs it, calls the method on an instance of that class
			AutosarDelegatingAction action = new AutosarDelegatingAction(Recorder.class.getName(), "record", "Record") {};
			action.setTarget(demo);
			action.runWithEvent(null);
			print("delegatingAction", Recorder.called == demo);
		} catch (Exception e) {
			e.printStackTrace();
			print("packageOverlay", "failed " + e);
		}
	}

	/** 098's package selector with Lock checked: a package chosen in its dialog; the selection it gives for a package of a file not loaded. */
	static void packageSelector(CommonNavigator physical, IProject project) {
		Shell shell = new Shell(physical.getSite().getShell());
		class Selector extends PackageSelector {
			Selector() {
				super(shell, physical);
				currentProject = project;
				keepSelectionButton.setSelection(true);
			}

			String choose() {
				openDialogItem.notifyListeners(SWT.Selection, new Event());
				return getCurrentPackage() == null ? "null" : ((ARPackage) getCurrentPackage()).getShortName();
			}

			boolean unloaded(String text) {
				selectorText.setText(text);
				return getSelection().isEmpty();
			}
		}
		try {
			Selector selector = new Selector();
			answer("Choose package for object creation", dialog -> {
				Tree tree = find(dialog, Tree.class).get(0);
				Event event = new Event();
				event.item = tree.getItem(0);
				tree.notifyListeners(SWT.Expand, event);
				tree.setSelection(tree.getItem(0).getItem(0));
				press(dialog, "OK");
			});
			print("packageSelector", selector.choose() + " " + selector.unloaded("/demo/gone.arxml#/Demo"));
		} catch (Exception e) {
			e.printStackTrace();
			print("packageSelector", "failed " + e);
		}
		shell.dispose();
	}
}
