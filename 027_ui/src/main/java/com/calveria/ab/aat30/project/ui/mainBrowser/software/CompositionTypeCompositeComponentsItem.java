/*
 * Shows a composition type as a tree node whose children are its component prototypes. Its menu
 * deletes the composition or creates prototypes of several component kinds through
 * ComponentPrototype_ExtendedApi. Dropping atomic component type nodes onto it creates one
 * prototype per dropped type inside an undoable EMF transaction. The assembly connections category
 * attaches under this node by its ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.PlatformUI;

/**
 * Category view for the Composite Components of a composition type.
 */
@Tree(parents = { "default" }, extendedClasses = { CompositionType.class })
public class CompositionTypeCompositeComponentsItem extends AbstractItem {
	/**
	 * The ID of this TreeItem.
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem";

	@Override
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	@Override
	public String getText(Object object) {
		CompositionType ct = (CompositionType) object;

		return ct.getShortName();
	}
	
	@Override
	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType) compositionTypeObject;

		return compositionType.getComponents();
	}
	
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		actions.add(action(AatUIMessages.createComponentPrototype_ApplicationSoftware,
				"createApplicationSoftwareComponentPrototype", "ApplicationSoftwareComponentType"));
		actions.add(action(AatUIMessages.createComponentPrototype_CompositeSoftware,
				"createCompositeSoftwareComponentPrototype", "CompositionType"));
		actions.add(action(AatUIMessages.createComponentPrototype_SensorActuatorSoftware,
				"createSensorActuatorSoftwareComponentPrototype", "SensorActuatorSoftwareComponentType"));
		actions.add(action(AatUIMessages.createComponentPrototype_Service + " (non-compliant)",
				"createServiceComponentPrototype", "ServiceComponentType"));
		actions.add(action("Create Complex Device Driver Component Prototypes (non-compliant)",
				"createComplexDeviceDriverComponentPrototype", "ComplexDeviceDriverComponentType"));
		actions.add(action("Create Ecu Abstraction Component Prototypes (non-compliant)",
				"createEcuAbstractionComponentPrototype", "EcuAbstractionComponentType"));
		actions.add(action(AatUIMessages.createComponentPrototype_CalPrm + " (non-compliant)",
				"createCalPrmComponentPrototype", "CalPrmComponentType"));

		return actions;
	}

	public List<ComponentPrototype> createApplicationSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		// The composition's own AR package is passed along with the dialog helper to the API call.
		return ComponentPrototype_ExtendedApi.createSeveralApplicationSoftwareComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createSensorActuatorSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralSensorActuatorSoftwareComponentPrototypes(compositionType,compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createCompositeSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralCompositeSoftwareComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createServiceComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralServiceComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createComplexDeviceDriverComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralComplexDeviceDriverComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createEcuAbstractionComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralEcuAbstractionComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}

	public List<ComponentPrototype> createCalPrmComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralCalprmComponentPrototypes(compositionType, compositionType.getARPackage(), getDialogUtil());
	}


	// Deletion is left entirely to ComponentType_ExtendedApi.
	public void delete(CompositionType currentCompositionType) {
		ComponentType_ExtendedApi.deleteComposition(currentCompositionType);
	}
	
	// Any target of this item type accepts the drop. All other targets are decided by the
	// superclass.
	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		if (target instanceof CompositionTypeCompositeComponentsItem) {
			return true;
		}
		return super.validateDrop(target, operation, transferType);
	}

	// Only AtomicComponentTypeAtomicComponentsItem entries wrapping a ComponentType are used.
	// Other entries in the selection are ignored, and an empty result changes nothing.
	@Override
	public boolean performDrop(DropTargetEvent event, Object data, Object currentTarget) {
		if (data instanceof TreeSelection) {
			TreeSelection sel = (TreeSelection) data;
			List<ComponentType> components = new ArrayList<ComponentType>();
			
			CompositionType compo = (CompositionType) getWrapped();
			
			Iterator<Object> i = sel.iterator();
			while (i.hasNext()) {
				Object elt = i.next();
				if (elt instanceof AtomicComponentTypeAtomicComponentsItem) {
					AtomicComponentTypeAtomicComponentsItem item = (AtomicComponentTypeAtomicComponentsItem) elt;
					if (item.getWrapped() instanceof ComponentType) {
						ComponentType componentType = (ComponentType) item.getWrapped();
						components.add(componentType);
					}
				}
			}

			if (!components.isEmpty()) {
				// The prototypes are created inside an AbstractEMFOperation on the composition's
				// transactional editing domain, because model changes go through that domain. The
				// "no_validation" option is passed to the operation.
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(compo);
				HashMap<String, Object> options = new HashMap<String, Object>();
				options.put("no_validation", Boolean.TRUE);

				AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, "Drop a ComponentType action", options) {
					@Override
					protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
						for (ComponentType componentType : components) {
							// Each prototype gets the dropped type's short name, adjusted by
							// computeValidShortname against the composition's current
							// identifiables. It is attached through setCompositionType.
							ComponentPrototype cp = Autosar3xFactory.eINSTANCE.createComponentPrototype();
							cp.setType(componentType);
							// The identifiables are read again on each pass, so the lookup happens
							// after earlier prototypes from the same drop have been attached.
							String validShortname = IdentifiableUtil30.computeValidShortname(componentType.getShortName(), IdentifiableUtil30.getIdentifiables(compo));
							cp.setShortName(validShortname);
							cp.setCompositionType(compo);
						}
						return Status.OK_STATUS;
					}
				};
				// Registering the workspace undo context puts the drop into the editor's undo
				// history.
				operation.addContext(WorkspaceTransactionUtil.getUndoContext(editingDomain));

				IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
				// Execution failures are written to the bundle log and not rethrown, so refresh
				// still runs and the drop still goes on to the superclass.
				try {
					history.execute(operation, new NullProgressMonitor(), null);
				} catch (ExecutionException e) {
					String pluginId = "com.calveria.ab.aat30.project.ui";
					Platform.getLog(Platform.getBundle(pluginId)).log(new Status(IStatus.ERROR, pluginId, "Drop a ComponentType\" action execution failed", e));
				}

				refresh();
			}
		}
		// The superclass handler runs after every drop, whether or not prototypes were created.
		return super.performDrop(event, data, currentTarget);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CompositionType.gif";
	}	
}
