package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.Section;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.AbstractRealTypeFormEditor;
import com.calveria.ab.common21.commands.AutosarAddCommand;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory;
import autosar21.util.Autosar21ReleaseDescriptor;

/** Probes of the AAT 2.1 form editors (parts 008, 018), run in the workbench. */
public final class Aat21EditorsProbes {

	private Aat21EditorsProbes() {
	}

	/** A 2.1 model's integer type, real type, record type, data read access and measurable, each opened in its default editor. */
	public static class Editors implements Runnable {
		public void run() {
			try {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("editors21");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				IFile file = project.getFile("demo.arxml");
				file.create(new ByteArrayInputStream(Ar21CommonProbes.MODEL.getBytes(StandardCharsets.UTF_8)), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				ARPackage pkg = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);

				IntegerType integer = DatatypesFactory.eINSTANCE.createIntegerType();
				integer.setShortName("Speed");
				RealType real = DatatypesFactory.eINSTANCE.createRealType();
				real.setShortName("Ratio");
				RecordType record = DatatypesFactory.eINSTANCE.createRecordType();
				record.setShortName("Rec");
				RecordElement element = DatatypesFactory.eINSTANCE.createRecordElement();
				element.setShortName("Field");
				record.getElements().add(element);
				RecordElement element2 = DatatypesFactory.eINSTANCE.createRecordElement();
				element2.setShortName("Field2");
				record.getElements().add(element2);
				AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
				swc.setShortName("Swc");
				Measurable measurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
				measurable.setShortName("Probe");
				swc.getMeasurables().add(measurable);
				InternalBehavior ib = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
				ib.setShortName("Ib");
				RunnableEntity runnable = InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
				runnable.setShortName("Run");
				ib.getRunnables().add(runnable);
				DataReadAccess read = DataelementsFactory.eINSTANCE.createDataReadAccess();
				read.setShortName("Read");
				runnable.getDataReadAccess().add(read);
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(pkg);
				domain.getCommandStack().execute(new AutosarAddCommand(domain, pkg, pkg.eClass().getEStructuralFeature("elements"),
						Arrays.asList(integer, real, record, swc, ib), -1));
				EcorePlatformUtil.saveProject(project, false, null);

				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				List<String> opened = new ArrayList<>();
				for (EObject object : List.of(integer, real, record, read, measurable)) {
					IEditorPart editor = page.openEditor(EcoreUIUtil.createURIEditorInput(object), EcoreUIUtil.getDefaultEditor(object).getId());
					settle(1000);
					List<String> sections = new ArrayList<>();
					for (Section section : find(page.getWorkbenchWindow().getShell(), Section.class))
						if (section.isVisible())
							sections.add(section.getText());
					opened.add(editor.getClass().getSimpleName() + sections);
					if (object == integer) { // a short name typed, then the workbench's Edit > Undo
						Ar20CommonProbes.type(Ar20CommonProbes.field(page.getWorkbenchWindow().getShell(), "Short Name:"), "Speedy");
						String typed = integer.getShortName();
						Ar3xEditorsProbes.undo(page);
						print("undo", typed + " " + integer.getShortName());
					}
					if (object == real)
						print("realTypeEditor", editor instanceof AbstractRealTypeFormEditor);
					if (object == record) { // the Advanced page: the parts of its form as one element, the other and the first again are selected
						FormEditor form = (FormEditor) editor;
						form.setActivePage(com.calveria.ab.common.ui.editors.Activator.getPlugin().getString("AdvancedPage_title"));
						settle(500);
						IManagedForm managed = ((IFormPage) form.getSelectedPage()).getManagedForm();
						List<Integer> parts = new ArrayList<>();
						for (EObject selected : List.of(element, element2, element)) {
							managed.fireSelectionChanged(new AbstractFormPart() {
							}, new StructuredSelection(selected));
							settle(300);
							parts.add(managed.getParts().length);
						}
						print("detailsParts", parts);
					}
					page.closeEditor(editor, false);
				}
				print("editors", String.join(" | ", opened));
				EcorePlatformUtil.saveProject(project, false, null); // saved, so that the workbench closes without asking
			} catch (Exception e) {
				e.printStackTrace();
				print("error", e);
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
			}
		}
	}
}
