package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.InterfaceCompatibility;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.util.Autosar20ReleaseDescriptor;

/** Probes of the AUTOSAR 2.0 common parts (048 printers and utilities, 049 Long Name and Desc bindings), run in the workbench. */
public final class Ar20CommonProbes {

	private Ar20CommonProbes() {
	}

	/** The text field that follows the label with this text. */
	static Text field(Shell shell, String label) {
		for (Label l : find(shell, Label.class)) {
			if (l.getText().equals(label)) {
				Control[] siblings = l.getParent().getChildren();
				for (int i = 0; i < siblings.length - 1; i++)
					if (siblings[i] == l && siblings[i + 1] instanceof Text)
						return (Text) siblings[i + 1];
			}
		}
		throw new IllegalStateException("no field " + label + " in " + find(shell, Label.class).stream().map(Label::getText).toList());
	}

	/** Types into a field as a user does: the text, then Enter; an error dialog is printed and closed. */
	static void type(Text text, String value) {
		Display.getCurrent().timerExec(1500, () -> {
			for (Shell shell : Display.getCurrent().getShells())
				if (shell.getParent() != null && shell.isVisible()) {
					print("dialog", shell.getText() + " " + find(shell, Label.class).stream().map(Label::getText).toList());
					shell.close();
				}
		});
		text.setText(value);
		text.notifyListeners(SWT.DefaultSelection, new Event());
		settle(300);
	}

	/** A 2.0 project's file: labels of its elements, the free requester ports of a provider port, and the ARPackage editor's Long Name and Desc written and saved. */
	public static class Editor implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo20c");
			IFile file = project.getFile("demo20.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar20ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar20common/demo20.arxml")), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				settle(1000);
				for (IMarker marker : file.findMarkers(null, true, IResource.DEPTH_ZERO))
					print("marker", marker.getAttribute(IMarker.MESSAGE));
				ARPackage pkg = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				CompositionType comp = (CompositionType) pkg.getElements().get(3);
				List<String> labels = new ArrayList<>();
				for (EObject o : List.of(pkg.getElements().get(0), ((AtomicSoftwareComponentType) pkg.getElements().get(2)).getPorts().get(0),
						comp.getComponents().get(0), comp.getConnectors().get(0)))
					labels.add(PrintService.instance.print(o));
				print("labels", String.join(" | ", labels));

				// A.Out is already wired to B.In: only A.In is left
				List<String> free = new ArrayList<>();
				for (Object[] pair : InterfaceCompatibility.requesterPortRange(comp, comp.getComponents().get(0),
						(PPortPrototype) ((AtomicSoftwareComponentType) pkg.getElements().get(2)).getPorts().get(0), null, false, false))
					free.add(((ComponentPrototype) pair[0]).getShortName() + "." + PrintService.instance.print(pair[1]));
				print("freeRequesters", free);

				IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(pkg), "com.calveria.ab.common.ui.editors.ArPackageFormEditor");
				settle(1000);
				Shell shell = page.getWorkbenchWindow().getShell();
				type(field(shell, "Long Name:"), "Demo package");
				type(field(shell, "Desc:"), "Types and components");
				print("model", PrintService.instance.print(pkg.getLongName().getL4s().get(0).getMixed().getValue(0)) + " / "
						+ pkg.getDesc().getL2s().get(0).getMixed().getValue(0));
				if (System.getProperty("probe.screenshot") != null)
					Probes.screenshot(System.getProperty("probe.screenshot"));
				editor.doSave(new NullProgressMonitor());
				settle(1000);
				print("saved", new String(file.getContents(true).readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
