/*
 * Exercises the AUTOSAR 3.x common code in one Runnable, against a model imported into a new
 * project. It prints PrintService labels, then runs AutosarAddCommand and CopyPasteAddCommand on
 * the first package with undo. It also calls PrintService and IdentifiableUtil30 on detached
 * objects and ARPackageUtil on two in-memory models. Finally the ARPackage form editor writes Long
 * Name and Desc, which are saved and read back from disk. The commands share one editing domain
 * and go through its command stack, so each undo reverts only the command executed last.
 * Everything sits in one try block, so the first failure ends the run with a "failed" line.
 */
package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Ar20CommonProbes.field;
import static com.calveria.ab.test.probe.Ar20CommonProbes.type;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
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
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.system.SoftwareComposition;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;
import autosar3x.util.Autosar3xResourceFactoryImpl;

/** Probes of the AUTOSAR 3.x common parts (056 printers and commands, 057 Long Name and Desc bindings), run in the workbench. */
public final class Ar3xCommonProbes {

	/**
	 * No instances; only the nested Runnable is used.
	 */
	private Ar3xCommonProbes() {
	}

	/** A 3.x project's file: labels of its elements, an add and a paste of a named element, and the ARPackage editor's Long Name and Desc written and saved. */
	public static class Editor implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo30c");
			IFile file = project.getFile("demo30.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar3xcommon/demo30.arxml")), true, null);
				// The project's models are loaded through ModelLoadManager before getModelRoot is
				// asked for the file's root.
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				settle(1000);
				ARPackage pkg = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				// The cast and the indexes below assume the package starts with a mode declaration
				// group that has at least two declarations, and that the package holds at least
				// two elements; otherwise an exception goes to the catch.
				ModeDeclarationGroup modes = (ModeDeclarationGroup) pkg.getElements().get(0);
				List<String> labels = new ArrayList<>();
				// Labels of the package, the group, the group's second declaration and the
				// package's second element, in that order, joined with " | ".
				for (EObject o : List.of(pkg, modes, modes.getModeDeclarations().get(1), pkg.getElements().get(1)))
					labels.add(PrintService.instance.print(o));
				print("labels", String.join(" | ", labels));

				// an element named like one already there gets a free name and a UUID; a paste needs the copied element
				TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(pkg);
				ModeDeclarationGroup added = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
				added.setShortName("Modes");
				// NO_INDEX appends the new group to the end of the package's elements; its short
				// name "Modes" clashes on purpose, and the print below shows the name it ends up
				// with and whether a UUID was set.
				domain.getCommandStack().execute(new AutosarAddCommand(domain, pkg, AutosarPackage.eINSTANCE.getARPackage_Elements(), List.of(added), CommandParameter.NO_INDEX));
				ModeDeclarationGroup pasted = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
				pasted.setShortName("Modes");
				// The orphan paste passes null as the copied element and is only asked canExecute;
				// the real paste passes modes and inserts at index 0.
				Command orphanPaste = new CopyPasteAddCommand(domain, pkg, AutosarPackage.eINSTANCE.getARPackage_Elements(), List.of(pasted), 0, null);
				Command paste = new CopyPasteAddCommand(domain, pkg, AutosarPackage.eINSTANCE.getARPackage_Elements(), List.of(pasted), 0, modes);
				print("pasteWithoutSource", orphanPaste.canExecute());
				domain.getCommandStack().execute(paste);
				print("added", added.getShortName() + " " + (added.getUuid() != null) + " " + pasted.getShortName() + " at "
						+ pkg.getElements().indexOf(pasted));
				// Only the paste is undone, so added stays in the package for the rest of the run.
				domain.getCommandStack().undo();
				print("undone", pkg.getElements().contains(pasted));
				ModeDeclarationGroup first = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
				ModeDeclarationGroup second = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
				first.setShortName("Twin");
				second.setShortName("Twin");
				// Both "Twin" groups arrive in one command, which shows whether they are renamed
				// apart from each other and not only from existing elements; the undo after the
				// print removes them again.
				domain.getCommandStack().execute(new AutosarAddCommand(domain, pkg, AutosarPackage.eINSTANCE.getARPackage_Elements(), List.of(first, second), CommandParameter.NO_INDEX));
				print("addedTwo", first.getShortName() + " " + second.getShortName());
				domain.getCommandStack().undo();

				// unset optional parts: a revision without date, a composition without its type, a package whose top package is detached
				SoftwareComposition composition = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
				composition.setShortName("Body");
				ARPackage top = Autosar3xFactory.eINSTANCE.createARPackage();
				ARPackage sub = Autosar3xFactory.eINSTANCE.createARPackage();
				top.getSubPackages().add(sub);
				sub.getElements().add(Autosar3xFactory.eINSTANCE.createIntegerType());
				print("unset", PrintService.instance.print(Autosar3xFactory.eINSTANCE.createDocRevision()) + " | "
						+ PrintService.instance.print(composition) + " | " + IdentifiableUtil30.getIdentifiables(sub).size());
				// two models without workspace file each list their own packages
				List<String> models = new ArrayList<>();
				// Each model gets its own AUTOSAR root, package, memory URI and ResourceSetImpl,
				// so the two share no resource set; the printed names show which package each
				// lookup found first.
				for (String name : List.of("A", "B")) {
					AUTOSAR root = Autosar3xFactory.eINSTANCE.createAUTOSAR();
					ARPackage modelPkg = Autosar3xFactory.eINSTANCE.createARPackage();
					modelPkg.setShortName(name);
					root.getTopLevelPackages().add(modelPkg);
					Resource resource = new ResourceImpl(URI.createURI("memory:/" + name + ".arxml"));
					new ResourceSetImpl().getResources().add(resource);
					resource.getContents().add(root);
					models.add(ARPackageUtil.getAllElements(modelPkg, ARPackage.class).get(0).getShortName());
				}
				print("models", String.join(" ", models));

				// The editor is opened on a URI editor input for pkg with the ARPackage form
				// editor's id.
				IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(pkg), "com.calveria.ab.common.ui.editors.ArPackageFormEditor");
				settle(1000);
				Shell shell = page.getWorkbenchWindow().getShell();
				// The labels carry a trailing colon here, which field matches as written.
				type(field(shell, "Long Name:"), "Demo package");
				type(field(shell, "Desc:"), "Modes and types");
				// Reads the first L4 of the long name and the first L2 of the desc; if typing did
				// not reach the model, these reads throw into the catch.
				print("model", pkg.getLongName().getL4s().get(0).getText() + " / " + pkg.getDesc().getL2s().get(0).getText());
				// The screenshot is taken only when the probe.screenshot system property is set,
				// and its value is passed on.
				if (System.getProperty("probe.screenshot") != null)
					Probes.screenshot(System.getProperty("probe.screenshot"));
				editor.doSave(new NullProgressMonitor());
				settle(1000);
				// The saved bytes are decoded as UTF-8 and every run of whitespace becomes one
				// space, so the XML prints on one line.
				print("saved", new String(file.getContents(true).readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
				// A new resource from Autosar3xResourceFactoryImpl loads the file from its
				// filesystem location, outside the editing domain, so the print reflects what was
				// written to disk rather than the live model.
				Resource reread = new Autosar3xResourceFactoryImpl().createResource(URI.createFileURI(file.getLocation().toString()));
				reread.load(null);
				print("reread", ((AUTOSAR) reread.getContents().get(0)).getTopLevelPackages().get(0).getLongName().getL4s().get(0).getText());
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
