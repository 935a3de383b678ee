package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Aat21UiProbes.Workbench.answer;
import static com.calveria.ab.test.probe.Aat21UiProbes.Workbench.press;
import static com.calveria.ab.test.probe.Ar20CommonProbes.field;
import static com.calveria.ab.test.probe.Ar20CommonProbes.type;
import static com.calveria.ab.test.probe.Ar20PropertiesProbes.editable;
import static com.calveria.ab.test.probe.Ar20PropertiesProbes.fields;
import static com.calveria.ab.test.probe.Ar20PropertiesProbes.item;
import static com.calveria.ab.test.probe.Ar20PropertiesProbes.write;
import static com.calveria.ab.test.probe.CommonUiProbes.expandAll;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.PageBookView;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutV;
import autosar3x.commonstructure.basetypes.BasetypesFactory;
import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.filter.OneEveryN;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.processingunit.MPU;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionFactory;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcimplementation.SwcimplementationFactory;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorFactory;
import autosar3x.system.datamapping.DatamappingFactory;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.ui.properties.controllers.PinHWConnectionController;
import com.calveria.ab.common30.ui.properties.controllers.ProcessingUnitController;
import com.calveria.ab.common30.ui.properties.controllers.ReferenceValueController;
import com.calveria.ab.common30.ui.properties.controllers.SenderReceiverToSignalGroupMappingController;
import com.calveria.ab.common30.ui.properties.controllers.SwBaseTypeController;
import com.calveria.ab.common30.ui.properties.controllers.SwRecordLayoutVController;
import com.calveria.ab.common30.ui.properties.controllers.UnqueuedReceiverComSpecController;

/** Probes of the AUTOSAR 3.x form editors and Properties view (parts 059, 060), run in the workbench. */
public final class Ar3xEditorsProbes {

	private Ar3xEditorsProbes() {
	}

	/** The element's first long name, or "". */
	static String longName(Identifiable element) {
		return element.getLongName() == null || element.getLongName().getL4s().isEmpty() ? "" : element.getLongName().getL4s().get(0).getText();
	}

	/** The workbench's Edit > Undo, on the active part. */
	static void undo(IWorkbenchPage page) throws Exception {
		page.getWorkbenchWindow().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.EDIT_UNDO, null);
		settle(500);
	}

	/**
	 * Each named element of the file opened in its editor, its long name typed, saved, and undone by the workbench's
	 * Undo: "editor long-name saved long-name-after-undo;" for each.
	 */
	static String editSaveUndo(IWorkbenchPage page, IFile file, String... names) {
		List<Identifiable> elements = new ArrayList<Identifiable>();
		for (TreeIterator<EObject> all = EcorePlatformUtil.getModelRoot(file).eAllContents(); all.hasNext();) {
			EObject element = all.next();
			if (element instanceof Identifiable && Arrays.asList(names).contains(((Identifiable) element).getShortName()))
				elements.add((Identifiable) element);
		}
		StringBuilder seen = new StringBuilder();
		for (Identifiable element : elements) {
			try {
				BasicOpenInEditorAction open = new BasicOpenInEditorAction();
				open.selectionChanged(new StructuredSelection(element));
				open.run();
				settle(1500);
				IEditorPart editor = page.getActiveEditor();
				seen.append(editor == null ? null : editor.getClass().getSimpleName());
				type(field(page.getWorkbenchWindow().getShell(), "Long name"), "Edited " + element.getShortName());
				seen.append(' ').append(longName(element));
				editor.doSave(null);
				seen.append(' ').append(new String(file.getContents().readAllBytes()).contains("Edited " + element.getShortName() + "<"));
				undo(page);
				seen.append(' ').append(longName(element)).append(';');
			} catch (Exception e) {
				seen.append(' ').append(e).append(';');
			}
			page.closeAllEditors(false);
		}
		return seen.toString();
	}

	/** The element of the file with the short name, opened in its editor. */
	static Identifiable open(IFile file, String name) {
		for (TreeIterator<EObject> all = EcorePlatformUtil.getModelRoot(file).eAllContents(); all.hasNext();) {
			EObject element = all.next();
			if (element instanceof Identifiable && name.equals(((Identifiable) element).getShortName())) {
				BasicOpenInEditorAction open = new BasicOpenInEditorAction();
				open.selectionChanged(new StructuredSelection(element));
				open.run();
				settle(1500);
				return (Identifiable) element;
			}
		}
		return null;
	}

	/** The control beside a label: its text field, or its check box, which is clicked. */
	static Text next(Shell shell, String label) {
		for (Label l : find(shell, Label.class))
			if (l.getText().equals(label)) {
				Control[] siblings = l.getParent().getChildren();
				Control next = siblings[Arrays.asList(siblings).indexOf(l) + 1];
				if (next instanceof Button) {
					((Button) next).setSelection(true);
					next.notifyListeners(SWT.Selection, new Event());
					settle(300);
					return null;
				}
				if (next instanceof Composite && !find((Composite) next, Text.class).isEmpty())
					return find((Composite) next, Text.class).get(0);
			}
		return field(shell, label);
	}

	/**
	 * A 3.x mode declaration group of the physical view opened in its form editor, a field edited and undone by the
	 * workbench's Undo; other elements edited, saved and undone the same way; then the group's
	 * package selected in the physical view with the Properties view open: its fields, and one written.
	 */
	public static class EditorAndProperties implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ed30");
			IFile file = project.getFile("demo30.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar3xcommon/demo30.arxml")), true, null);
				settle(2000);
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(1000);
				expandAll(physical);
				ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				ModeDeclarationGroup modes = (ModeDeclarationGroup) demo.getElements().get(0);
				// the explorers' open action on the element
				BasicOpenInEditorAction open = new BasicOpenInEditorAction();
				open.selectionChanged(new StructuredSelection(modes));
				open.run();
				settle(2000);
				IEditorPart editor = page.getActiveEditor();
				print("editor", editor == null ? null : editor.getClass().getSimpleName() + " " + editor.getTitle());
				type(field(page.getWorkbenchWindow().getShell(), "Long name"), "Operating modes");
				print("edited", longName(modes));
				undo(page);
				print("undone", longName(modes));
				// the Internal section's Category, typed in the same editor
				type(field(page.getWorkbenchWindow().getShell(), "Category"), "Modes");
				print("editorCategory", modes.getCategory());
				page.closeAllEditors(false);
				IFile more = project.getFile("more30.arxml");
				more.create(Files.newInputStream(Paths.get("src/test/resources/ar3xeditors/more30.arxml")), true, null);
				settle(1000);
				print("more", editSaveUndo(page, more, "If", "Ecu1", "Int", "pOut", "rIn"));
				// editors of an argument and an inter-runnable variable whose type is not set yet
				print("untyped", editSaveUndo(page, more, "arg", "irv"));
				open(more, "arg");
				print("argTypes", find(page.getWorkbenchWindow().getShell(), Table.class).stream().flatMap(t -> Arrays.stream(t.getItems()))
						.anyMatch(i -> i.getText().startsWith("Int ")));
				page.closeAllEditors(false);
				// a CAN frame triggering's Length, written to its frame
				CanFrameTriggering ft = (CanFrameTriggering) open(more, "ft");
				type(next(page.getWorkbenchWindow().getShell(), "Length"), "8");
				print("frameLength", ft.getFrame().getFrameLength());
				page.closeAllEditors(false);
				// a component prototype's behavior page: Supports Multiple Instantiation of the behavior listed first
				open(more, "proto");
				((FormEditor) page.getActiveEditor()).setActivePage("internalbehavior");
				settle(1000);
				next(page.getWorkbenchWindow().getShell(), "Supports Multiple Instantiation");
				print("multiple", ((AUTOSAR) EcorePlatformUtil.getModelRoot(more)).getTopLevelPackages().get(0).getElements().stream()
						.filter(InternalBehavior.class::isInstance).map(b -> ((InternalBehavior) b).getSupportsMultipleInstantiation()).toList());
				page.closeAllEditors(false);
				PageBookView properties = (PageBookView) page.showView("com.calveria.ab.common.ui.PropertyView");
				page.activate(physical);
				TreeItem item = item(physical.getCommonViewer().getTree().getItems(), demo.getShortName());
				print("tree", item == null ? expandAll(physical) : item.getText());
				physical.getCommonViewer().setSelection(new StructuredSelection(item.getData()), true);
				settle(1500);
				Composite sheet = (Composite) properties.getCurrentPage().getControl();
				print("fields", fields(sheet));
				print("editable", editable(sheet));
				if (System.getProperty("probe.screenshot") != null)
					Probes.screenshot(System.getProperty("probe.screenshot"));
				write(sheet, "Category", "Engine");
				print("category", demo.getCategory());
				// saved, so that the workbench closes without asking
				EcorePlatformUtil.saveProject(project, false, null);
				settle(1000);
				// Properties-view controllers on elements that lack an optional part
				PinHWConnectionController pinController = new PinHWConnectionController();
				PinHWConnection noPins = EcuresourceFactory.eINSTANCE.createPinHWConnection();
				print("pinsNone", pinController.getSourcePin(noPins) + "|" + pinController.getTargetPin(noPins));
				SenderReceiverToSignalGroupMappingController groupController = new SenderReceiverToSignalGroupMappingController();
				SenderReceiverToSignalGroupMapping group = DatamappingFactory.eINSTANCE.createSenderReceiverToSignalGroupMapping();
				print("groupMappingNone", groupController.getComponentPrototype(group) + "|" + groupController.getPort(group) + "|" + groupController.getDataElement(group));
				SwRecordLayoutV layout = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayoutV();
				new SwRecordLayoutVController().setSwRecordLayoutVProp(layout, "2");
				print("layoutProp", layout.getSwRecordLayoutVProp() + "|" + layout.getSwRecordLayoutVIndex());
				SwBaseType base = BasetypesFactory.eINSTANCE.createSwBaseType();
				base.setBaseTypeDefinitionType(BasetypesFactory.eINSTANCE.createBaseTypeDirectDefinition());
				new SwBaseTypeController().setSwBaseTypeRef(base, "");
				print("baseTypeEmptyRef", base.getBaseTypeDefinitionType().eClass().getName());
				// a processing unit's MPU: replacement confirmed, then the Create MPU dialog cancelled
				ProcessingUnit unit = ProcessingunitFactory.eINSTANCE.createProcessingUnit();
				MPU mpu = ProcessingunitFactory.eINSTANCE.createMPU();
				unit.setMpu(mpu);
				answer("Confirmation needed", yes -> {
					press(yes, "Yes");
					answer("Autosar Builder", create -> press(create, "Cancel"));
				});
				try {
					new ProcessingUnitController().mpuCreateMPUAction(unit);
				} catch (OperationCanceledException e) {
				}
				print("mpuKept", unit.getMpu() == mpu);
				// a receiver com spec's one-every-n filter, its occurrence entered in the dialog
				UnqueuedReceiverComSpec comSpec = CommunicationFactory.eINSTANCE.createUnqueuedReceiverComSpec();
				answer("Autosar Builder", filter -> {
					field(filter, "occurrence").setText("3");
					press(filter, "OK");
				});
				new UnqueuedReceiverComSpecController().filterOneEveryNAction(comSpec);
				print("oneEveryNOccurrence", ((OneEveryN) comSpec.getFilter()).getOccurrence());
				// another filter's dialog cancelled: the one-every-n filter stays
				answer("Autosar Builder", filter -> press(filter, "Cancel"));
				try {
					new UnqueuedReceiverComSpecController().filterMaskedNewDiffersXAction(comSpec);
				} catch (OperationCanceledException e) {
				}
				print("filterKept", comSpec.getFilter().eClass().getName());
				// an RTE reference's Insert Implementation: the prototype's implementation chosen in its dialog
				ARPackage rtePackage = Autosar3xFactory.eINSTANCE.createARPackage();
				Autosar3xFactory.eINSTANCE.createAUTOSAR().getTopLevelPackages().add(rtePackage);
				AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createApplicationSoftwareComponentType();
				InternalBehavior behavior = SwcinternalbehaviorFactory.eINSTANCE.createInternalBehavior();
				behavior.setComponent(swc);
				SwcImplementation implementation = SwcimplementationFactory.eINSTANCE.createSwcImplementation();
				implementation.setBehavior(behavior);
				rtePackage.getElements().addAll(List.of(swc, behavior, implementation));
				Container rte = EcucdescriptionFactory.eINSTANCE.createContainer();
				for (String name : new String[] { "ImplementationRef", "Implementation" }) {
					ReferenceValue reference = EcucdescriptionFactory.eINSTANCE.createReferenceValue();
					reference.setDefinition(EcucparameterdefFactory.eINSTANCE.createReferenceParamDef());
					reference.getDefinition().setShortName(name);
					rte.getReferenceValues().add(reference);
				}
				ComponentPrototype prototype = CompositionFactory.eINSTANCE.createComponentPrototype();
				prototype.setType(swc);
				((ReferenceValue) rte.getReferenceValues().get(0)).setValue(prototype);
				answer("Autosar Builder", choose -> {
					CCombo combo = Probes.find(choose, CCombo.class).get(0);
					combo.select(0);
					combo.notifyListeners(SWT.Selection, new Event());
					press(choose, "OK");
				});
				new ReferenceValueController().value2InsertImplementationSwComponentInstanceInRteAction((ReferenceValue) rte.getReferenceValues().get(1));
				print("implementationInserted", ((ReferenceValue) rte.getReferenceValues().get(1)).getValue() == implementation);
				// an operation's editor: New... of its Arguments opens the argument dialog, which is cancelled
				OperationPrototype op = (OperationPrototype) open(more, "op");
				String[] shown = { "none" };
				answer("Create Argument Prototype", create -> {
					shown[0] = create.getText();
					press(create, "Cancel");
				});
				find(page.getWorkbenchWindow().getShell(), Button.class).stream().filter(b -> b.isVisible() && b.getText().equals("New\u2026"))
						.findFirst().get().notifyListeners(SWT.Selection, new Event());
				settle(1500);
				print("argumentCancelled", shown[0] + " " + op.getClientServerInterface().getShortName() + " " + op.getArguments().size());
				page.closeAllEditors(false);
				EcorePlatformUtil.saveProject(project, false, null);
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
