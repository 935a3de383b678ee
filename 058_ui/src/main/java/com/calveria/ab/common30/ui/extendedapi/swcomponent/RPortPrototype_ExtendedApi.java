/*
 * Provides user actions on required ports: deleting one or many together with connected model
 * elements, and creating one or several in a component. The deprecated delete gathers the attached
 * assembly and delegation connectors, asks for confirmation with a report, and removes the
 * connectors before the port. The newer delete hands the choice to a neighborhood delete dialog.
 * Creation either fills a small field dialog for a single port, or drives a multiple-creation
 * dialog through one compound controller whose callbacks create, show and edit the ports and
 * finally add them to the component.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.RPortPrototypeController;
import com.calveria.ab.common30.ui.neighborhood.RPortPrototypeNeighborhood;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;

/**
 * This class provides extended api for AutoSar model elements.
 * It uses ui features and can be considered as user actions for model elements. 
 */
public class RPortPrototype_ExtendedApi {


	 /** 
     * Deletes this port and the connectors attached to it. 
     * @param port port to delete
     * @return the report of the deleted connectors, or null if the deletion was not confirmed
     */
	@Deprecated
    public static String delete(RPortPrototype port, boolean dialog, DialogToolkit dialogUtil) {

    	// Collects one line per connector to remove, in the form "- name and path: printed
    	// connector" plus a newline; it stays empty when no connector matches.
    	String reportOfDeletedElements = "";
    	
		// Delete all connections related to this port
		List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();
		
		for (ConnectorPrototype connector : ARPackageUtil.getAllElements(port, ConnectorPrototype.class) ) {
			if (connector instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)connector;
				// An assembly connector is removed only when its requester side points to this
				// very port, compared by identity.
				if ((ass.getRequester() != null) && (ass.getRequester().getRPortPrototype() == port)) {
					connectorsToRemove.add(ass);
					reportOfDeletedElements += ("- " + IdentifiableUtil30.getNameAndPath(ass) + ": " + PrintService.instance.print(ass) + "\n");
				}
			}  
			if (connector instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype)connector;
				// A delegation connector is skipped only if neither its outer port nor its inner
				// port's prototype is this port, so it is removed when either end matches.
				if ((deleg.getOuterPort() != port) && ((deleg.getInnerPort() == null) || (deleg.getInnerPort().getPortPrototype() != port)))
					continue;
				connectorsToRemove.add(deleg);
				reportOfDeletedElements += ("- " + IdentifiableUtil30.getNameAndPath(deleg) + ": " + PrintService.instance.print(deleg) + "\n");
			}
		}
    	
		boolean doDelete = true;
		// Confirmation is asked only when a dialog is wanted and there is something to report;
		// otherwise deletion goes ahead without asking.
		if (dialog && !connectorsToRemove.isEmpty())
			doDelete = dialogUtil.confirm("By deleting this port, the following connections will be deleted: \n" + reportOfDeletedElements + "\n\n"
			 + "Do you confirm ?");
		
		if (doDelete) {
			// Removes each gathered connector and then the port; the returned report is an empty
			// string when no connector was found, and null only when the user declined.
			for (ConnectorPrototype connector : connectorsToRemove)
				EcoreUtil.delete(connector);
	
			EcoreUtil.delete(port);
	
			return reportOfDeletedElements;
		} 
		return null;
    }



	
	public static void delete(RPortPrototype port) {
		// Sends a single port through the list form and its dialog.
		delete(Collections.singletonList(port));
	} 
	
	public static void delete(List<RPortPrototype> ports) {
		
		final RPortPrototypeNeighborhood selector = new RPortPrototypeNeighborhood();
		// The dialog works on a copy, so the caller's list is not the one handed to it.
		final List<RPortPrototype> locPorts = new ArrayList<RPortPrototype>(ports);
		
		NeighborhoodDeleteDialog<RPortPrototype> dialog = new NeighborhoodDeleteDialog<RPortPrototype>("RPortPrototype", locPorts, selector, NeighborhoodSelector.NeighborhoodEnum.Direct, new NeighborhoodSelector.NeighborhoodEnum[]{NeighborhoodSelector.NeighborhoodEnum.Indirect}) {
			
			// Elements in the direct neighborhood start checked for deletion; other directions
			// keep the dialog's default.
			public boolean startAsChecked(ARObject element, NeighborhoodSelector.NeighborhoodEnum direction) {
				if (direction ==NeighborhoodSelector.NeighborhoodEnum.Direct)
					return true;
				return super.startAsChecked(element, direction);
			}
			
		};
		
		// Context and action executer come from the package of the first port's component type, so
		// the list must hold at least one port and that port must belong to a component type.
		dialog.setContext(ports.get(0).getComponentType().getARPackage());
		dialog.setActionExecuter(DialogToolkit.createActionExecuter(ports.get(0).getComponentType().getARPackage()));
		
		if (dialog.open() == Dialog.OK) {
			
			// Deletion happens only after OK and covers what the dialog holds as its selection.
			dialog.deleteSelection();
		}
	}

    //---------------------------------------------------------------------------------------------------------------------------------------------
    
    /** 
     * Create of a new RPortPrototype in the given atomicSoftwareComponent.
     * @param atomicSoftwareComponent The atomicSoftwareComponent in which the port will be created.
     * @param dialogUtil dialog toolkit
     * @return The RPortPrototype created
     */
    @Deprecated
    public static RPortPrototype createRPortPrototype(AtomicSoftwareComponentType atomicSoftwareComponent, DialogToolkit dialogUtil) {

    	// Create a new port prototype
        RPortPrototype newRPortPrototype = Autosar3xFactory.eINSTANCE.createRPortPrototype();

        PortInterface temp = null;
        // The short name field starts with the new port's short name and is given the
        // identifiables of the component's package.
        TextField fShortName = UiUtil.createShortNameTextField(newRPortPrototype.getShortName(), IdentifiableUtil30.getIdentifiables(atomicSoftwareComponent.getARPackage()));
        // Offers every PortInterface under the AUTOSAR root that holds the component's package,
        // each labelled by its short name followed by its fully qualified name in brackets.
        ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("interface",temp,ARPackageUtil.getAllElements(atomicSoftwareComponent.getARPackage().getAUTOSAR(),PortInterface.class)) {
                public String getText(PortInterface p) {
                  return p.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(p) + "]";
                }
        };
        CheckBoxField fCreateComSpec = new CheckBoxField("Create Com Specs",true);

        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Provided Port Prototype",new IField[]{fShortName, fInterface, fCreateComSpec});

        // Values are read back from the fields after the dialog, then identifiers are computed for
        // the port before it gets its interface and is added to the component.
        newRPortPrototype.setShortName(fShortName.getValue());
        temp = fInterface.getValue();
        IdentifiableUtil30.computeIdentifiers(newRPortPrototype);

        newRPortPrototype.setRequiredInterface(temp);
        atomicSoftwareComponent.getPorts().add(newRPortPrototype);

        // Create the commspecs
        if (fCreateComSpec.getValue()) {
        	// Com specs are updated only when the box stayed checked and the chosen interface is a
        	// sender-receiver or client-server interface; with no interface chosen none are made.
        	if ((newRPortPrototype.getRequiredInterface() != null) && (newRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface))
        		ComSpecs_ExtendedApi.updateCommSpecs(newRPortPrototype);
            if ((newRPortPrototype.getRequiredInterface() != null) && (newRPortPrototype.getRequiredInterface() instanceof ClientServerInterface))
        		ComSpecs_ExtendedApi.updateCommSpecs(newRPortPrototype);
        }
        
        return newRPortPrototype;
    }
    
	@Deprecated
    public static List<RPortPrototype> createSeveralRPortPrototypes(ComponentType componentType, DialogToolkit dialogUtil) {
    	// The toolkit argument is ignored.
    	return createSeveralRPortPrototypes(componentType);
    }

    public static List<RPortPrototype> createSeveralRPortPrototypes(ComponentType componentType) {
    	// Defaults to non-service ports.
    	return createSeveralRPortPrototypes(componentType, false);
    }
    
    public static List<RPortPrototype> createSeveralRPortPrototypes(ComponentType componentType, boolean isService) {

    	// One compound controller edits every port in the dialog in turn, combining identifiable
    	// fields with port-specific fields and using the component type as context.
    	final ABCompoundController<RPortPrototype> controller = new ABCompoundController<RPortPrototype>(new IdentifiableController(), new RPortPrototypeController(isService));
    	controller.setContext(componentType);
    	controller.setActionExecuter(DialogToolkit.createActionExecuter(componentType));

    	MultipleCreationDialog<RPortPrototype> dialog = new MultipleCreationDialog<RPortPrototype>(ABControllerDialog.getActiveShell(), "Create Required Ports Prototypes", new IField[]{controller.createFields()}) {

    		public String getText(RPortPrototype object) {
    			return object.getShortName();			
    		}

    		public RPortPrototype newObject() {

    			RPortPrototype newRPortPrototype = Autosar3xFactory.eINSTANCE.createRPortPrototype();
    			IdentifiableUtil30.computeIdentifiers(newRPortPrototype);
    			return newRPortPrototype;
    		}

    		public void refreshFields(RPortPrototype subject) {
    			// Binding the shared controller to the selected port before refreshing makes the
    			// single field set show that port.
    			controller.setSubject(subject);
    			controller.refreshFields();
    		}

    		public void updateObject(RPortPrototype subject, IField field) {
    			// Edits go to whichever port the controller was last bound to in refreshFields.
    			controller.updateModel(field);
    		}

    		public void addObjectsToModel() {
    			// Ports are attached to the component only here, when the dialog's list is
    			// committed.
    			for (RPortPrototype onePortPrototype : getCreatedObjectList())
    				componentType.getPorts().add(onePortPrototype);
    		}
    	};        

    	// Cancelling throws OperationCanceledException instead of returning an empty list.
    	if (dialog.open() != Dialog.OK)
    		throw new OperationCanceledException();

    	return dialog.getCreatedObjectList();
    }

}
