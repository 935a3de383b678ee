/*
 * Deletes and creates required ports of component types through dialogs. The deprecated delete
 * scans the connectors around one port and asks for confirmation. The list-based delete hands the
 * ports to a neighborhood dialog that preselects directly related elements. The deprecated
 * creation asks for name, interface and com specs in one dialog. The multiple-creation path uses
 * an identity controller plus a port controller, and throws OperationCanceledException on cancel.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.aat21.ui.controller.swcomponent.RPortPrototypeController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.project.ui.mainBrowser.software.RPortPrototypeComSpecsCategory;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common21.neighborhood.RPortPrototypeNeighborhood;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

/**
 * Provides utility functions on RPortPrototype
 */
public class RPortPrototype_ExtendedApi {


	/**
	 * Deletes the port together with the connectors attached to it.
	 * @return a report of the deleted connectors, or null if the deletion was not confirmed
	 */
	@Deprecated
	public static String delete(RPortPrototype port, boolean dialog, DialogToolkit dialogUtil) {
		String reportOfDeletedElements = "";
		List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();
		// Collects assembly connectors whose requester side is this port, and delegation
		// connectors whose outer port or inner port prototype is this port; each adds a line "-
		// <name and path>: <printed form>" to the report.
		for (ConnectorPrototype connector : ARPackageUtil.getAllElements(port, ConnectorPrototype.class)) {
			if (connector instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
				if (ass.getRequester() != null  
						&& ass.getRequester().getRPortPrototype()==port) {
					connectorsToRemove.add(ass);
					reportOfDeletedElements +="- "+IdentifiableUtil21.getNameAndPath(ass)+": "+PrintService.instance.print(ass)+"\n";
				}
			}
			if (connector instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;
				if ( deleg.getOuterPort() == port 
				  || (deleg.getInnerPort() != null && deleg.getInnerPort().getPortPrototype() == port) ) {
					connectorsToRemove.add(deleg);
					reportOfDeletedElements +="- "+IdentifiableUtil21.getNameAndPath(deleg)+": "+PrintService.instance.print(deleg)+"\n";
				}
			}
		}


		
		boolean doDelete = true;
		// Confirmation is asked only when requested and when connectors are affected; a port
		// without connectors is deleted without a question.
		if (dialog && !connectorsToRemove.isEmpty()) {
			doDelete = dialogUtil.confirm("By deleting this port, the following connections will be deleted: \n"
					+reportOfDeletedElements+"\n\n"+"Do you confirm ?");
		}
		
		if (doDelete) {
			for (ConnectorPrototype connector : connectorsToRemove) {
				EcoreUtil.delete(connector);
			}
			
			EcoreUtil.delete(port);
			
			// The report is empty when no connector was affected; null is returned only when the
			// user declined.
			return reportOfDeletedElements;
		} 

		return null;
	}
	
	/**
	 * Entry point to delete a single port
	 * @param port
	 */
	public static void delete(RPortPrototype port) {
		delete(Collections.singletonList(port));
	}
	
	
	public static void delete(List<RPortPrototype> ports) {
		RPortPrototypeNeighborhood selector = new RPortPrototypeNeighborhood();
		
		// The dialog works on a copy of the caller's list.
		List<RPortPrototype> locPorts = new ArrayList<RPortPrototype>(ports);
		
		// Direct neighbors are searched and, through the override, always start checked; Indirect
		// ones are offered with their default check state.
		NeighborhoodDeleteDialog<RPortPrototype> dialog = new NeighborhoodDeleteDialog<RPortPrototype>("RPortPrototype", locPorts, selector, NeighborhoodSelector.NeighborhoodEnum.Direct, new NeighborhoodSelector.NeighborhoodEnum[] {NeighborhoodSelector.NeighborhoodEnum.Indirect}) {
			
			@Override
			public boolean startAsChecked(ARObject element, NeighborhoodSelector.NeighborhoodEnum search) {
				if (search==NeighborhoodSelector.NeighborhoodEnum.Direct) return true;
				return super.startAsChecked(element, search);
			}
			
			
		};
		
		// Context and executer come from the first port's component package, so the list must be
		// non-empty and that port must belong to a component type.
		dialog.setContext(ports.get(0).getComponentType().getARPackage());
		dialog.setActionExecuter(DialogToolkit.createActionExecuter(ports.get(0).getComponentType().getARPackage()));		
		// Any result but Window.OK means the dialog was not confirmed. Nothing is deleted in that case.
		if (dialog.open()!=Window.OK) return;
		
		// Deletion happens only after OK, through the dialog's own selection.
		dialog.deleteSelection();
		
	}

	
	
	/**
	 * Create a new RPortPrototype
	 */
	@Deprecated
	public static RPortPrototype createRPortPrototype(AtomicSoftwareComponentType atomicSoftwareComponentType,  DialogToolkit dialogUtil) {
		
		RPortPrototype newRPortPrototype = Autosar21Factory.eINSTANCE.createRPortPrototype();

		PortInterface temp = null;
		// The short-name field gets the identifiables of the component's package to compare names
		// against.
		TextField fShortName = UiUtil.createShortNameTextField(newRPortPrototype.getShortName(), 
				IdentifiableUtil21.getIdentifiables(atomicSoftwareComponentType.getARPackage()));
		
 		// Offers every port interface in the whole AUTOSAR model, shown as short name plus fully
 		// qualified name.
 		ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("interface", temp, ARPackageUtil.getAllElements(atomicSoftwareComponentType.getARPackage().getAUTOSAR(), PortInterface.class)) {
			@Override
			public String getText(PortInterface p) {
				return p.getShortName()+"   ["+IdentifiableUtil21.getFullyQualifiedName(p)+"]";
			}
 		};

 		CheckBoxField fCreateComSpec = new CheckBoxField("Create Com Specs", true);
 		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Provided Port Prototype", new IField[] {fShortName, fInterface, fCreateComSpec});
    
 		newRPortPrototype.setShortName(fShortName.getValue());
 		temp = fInterface.getValue();

 		IdentifiableUtil21.computeIdentifiers(newRPortPrototype);
		newRPortPrototype.setRequiredInterface(temp);
		
		// The port is added to the component before any com spec is made for it.
		atomicSoftwareComponentType.getPorts().add(newRPortPrototype);
		
		// Com specs are made only when the box is ticked and an interface was chosen;
		// sender-receiver and client-server interfaces both lead to createReceiverComSpec.
		if (fCreateComSpec.getValue()) {
			if (newRPortPrototype.getRequiredInterface()!=null && 
					newRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface) {
				new RPortPrototypeComSpecsCategory().createReceiverComSpec(newRPortPrototype);
			}
			if (newRPortPrototype.getRequiredInterface()!=null && 
					newRPortPrototype.getRequiredInterface() instanceof ClientServerInterface) {
				new RPortPrototypeComSpecsCategory().createReceiverComSpec(newRPortPrototype);
			}
		}
		
		
		return newRPortPrototype;
	}

	@Deprecated
	public static List<RPortPrototype> createSeveralRPortPrototypes(final ComponentType componentType,  DialogToolkit dialogUtil) {
		return createSeveralRPortPrototypes(componentType);
	}
	
	
	public static List<RPortPrototype> createSeveralRPortPrototypes(final ComponentType componentType) {
		// One controller serves every port in the dialog: refreshFields binds it to the selected
		// port before refreshing, and updateObject writes field changes through it.
		final ABCompoundController<RPortPrototype> controller = new ABCompoundController<RPortPrototype>(
				new IdentifiableController(),
				new RPortPrototypeController()
				);
		
		controller.setContext(componentType);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(componentType));

		MultipleCreationDialog<RPortPrototype> dialog = new MultipleCreationDialog<RPortPrototype>(ABControllerDialog.getActiveShell(), "Create Required Ports Prototypes", new IField[] {controller.createFields()}) {

			@Override
			public String getText(RPortPrototype object) {
				return object.getShortName();
			}

			@Override
			public RPortPrototype newObject() {
				// Each new port gets identifiers right away, before the user edits it.
				RPortPrototype newRPortPrototype = Autosar21Factory.eINSTANCE.createRPortPrototype();
				IdentifiableUtil21.computeIdentifiers(newRPortPrototype);
				return newRPortPrototype;
			}

			@Override
			public void refreshFields(RPortPrototype subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(RPortPrototype subject, IField field) {
				controller.updateModel(field);
				
			}

			// Created ports are added to the component's ports here, in the order of the created
			// list.
			public void addObjectsToModel() {
				for (RPortPrototype onePortPrototype : this.getCreatedObjectList()) {
					componentType.getPorts().add(onePortPrototype);
				}
			}

			
		};
		
		// Cancel aborts with OperationCanceledException instead of returning null or an empty
		// list.
		if (dialog.open()!=Window.OK) throw new OperationCanceledException();
		
		return dialog.getCreatedObjectList();
	}

}
