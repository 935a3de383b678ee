/*
 * Deletes and creates provided ports of software components. The deprecated delete finds
 * connectors attached to a port, optionally asks for confirmation while listing them, and then
 * removes the connectors and the port together. The current delete hands the ports to a
 * neighborhood delete dialog, where the user chooses which related elements go with them. Creation
 * either builds one port from ad-hoc fields and fills com specs for sender-receiver or
 * client-server interfaces, or runs a controller-backed multiple-creation dialog. That dialog adds
 * ports to the component type and then drops sender com spec acknowledgements that lack a timeout.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.PPortPrototypeController;
import com.calveria.ab.common30.ui.neighborhood.PPortPrototypeNeighborhood;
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

public class PPortPrototype_ExtendedApi {

	



	/** This method is now DEPRECATED
	 * @param port		Port to delete
	 * @param dialog	toggle dialog usage
	 * @param dialogUtil
	 * @return			report of actions (null if cancellation has been requested)
	 * 
	 */
	@Deprecated
	public static String delete(PPortPrototype port, boolean dialog, DialogToolkit dialogUtil) {
		// The report grows by one line per matching connector, in the form "- name and path:
		// printed connector". With no matches it stays empty, and the empty string is returned
		// after only the port is deleted.
		String reportOfDeletedElements = "";
		List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();
		// Scans every connector prototype that ARPackageUtil.getAllElements reaches from the port.
		for (ConnectorPrototype connector : ARPackageUtil.getAllElements(port, ConnectorPrototype.class)) {
			if (connector instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
				// An assembly connector is removed when its provider side refers to this port; a
				// missing provider is skipped rather than dereferenced.
				if ((ass.getProvider() != null) && (ass.getProvider().getPPortPrototype() == port)) {
					connectorsToRemove.add(ass);
					reportOfDeletedElements += "- " + IdentifiableUtil30.getNameAndPath(ass) + ": " + PrintService.instance.print(ass) + "\n";
				}
			}
			if (connector instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;
				// A delegation connector is removed when the port is its outer port, or when its
				// inner port reference points at this port.
				if ((deleg.getOuterPort() == port) || ((deleg.getInnerPort() != null) && (deleg.getInnerPort().getPortPrototype() == port))) {
					connectorsToRemove.add(deleg);
					reportOfDeletedElements += "- " + IdentifiableUtil30.getNameAndPath(deleg) + ": " + PrintService.instance.print(deleg) + "\n";
				}
			}
		}
		boolean doDelete = true;
		// Confirmation is asked only when the dialog flag is set and at least one connector would
		// go. For example, with two matching connectors the message lists both report lines.
		// Declining returns null and deletes nothing.
		if (dialog && !connectorsToRemove.isEmpty()) {
			doDelete = dialogUtil.confirm("By deleting this port, the following connections will be deleted: \n"
			                                        + reportOfDeletedElements
			                                        + "\n\n"
			                                        + "Do you confirm ?");
		}
		if (doDelete) {
			// EcoreUtil.delete removes each connector from its container and clears references to
			// it; the port is then deleted the same way.
			for (ConnectorPrototype connector : connectorsToRemove) {
				EcoreUtil.delete(connector);
			}
			EcoreUtil.delete(port);
			return reportOfDeletedElements;
		} else {
			return null;
		}
	}

    public static void delete(PPortPrototype element) {
        delete(Collections.singletonList(element));
    }
    
    public static void delete(List<PPortPrototype> elements) {
        if (elements.isEmpty()) {
            return;
        }

        PPortPrototypeNeighborhood selector = new PPortPrototypeNeighborhood();

        // The dialog gets its own copy of the list, and elements.get(0) below relies on the empty
        // check above.
        List<PPortPrototype> locPorts = new ArrayList<PPortPrototype>(elements);
        final NeighborhoodDeleteDialog<PPortPrototype> dialog = new NeighborhoodDeleteDialog<PPortPrototype>("PPortPrototype", locPorts, selector, NeighborhoodSelector.NeighborhoodEnum.Direct, NeighborhoodSelector.NeighborhoodEnum.Indirect) {
            @Override
            public boolean startAsChecked(ARObject element, NeighborhoodSelector.NeighborhoodEnum search) {
                if (search == NeighborhoodSelector.NeighborhoodEnum.Direct) {
                    // Every other direct neighbour starts checked, and indirect neighbours take
                    // the superclass default.
                    if (   (element instanceof AtomicSoftwareComponentType)
                        || (element instanceof InternalBehavior)
                        || (element instanceof Implementation)) {
                        // components, behaviors and implementations start unchecked
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return super.startAsChecked(element, search);
                }
            }
        };

        
        // Context and action executer come from the package of the first port only.
        ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
        dialog.setContext(arPackage);
        dialog.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));
        if (dialog.open() == Dialog.OK) {
            dialog.deleteSelection();
        }
    }




	@Deprecated
	public static PPortPrototype createPPortPrototype(AtomicSoftwareComponentType atomicSoftwareComponentType, DialogToolkit dialogUtil) {

		PPortPrototype newPPortPrototype = Autosar3xFactory.eINSTANCE.createPPortPrototype();
	
		PortInterface temp = null;
		// The short-name field is given the identifiables of the component's package alongside the
		// port's current name.
		TextField fShortName = UiUtil.createShortNameTextField(newPPortPrototype.getShortName(),
				IdentifiableUtil30.getIdentifiables(atomicSoftwareComponentType.getARPackage()));
		// The interface choice lists every port interface under the package's AUTOSAR root. Each
		// is labelled as its short name, three spaces, and then its fully qualified name in square
		// brackets.
		ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("interface", temp, ARPackageUtil.getAllElements(atomicSoftwareComponentType.getARPackage().getAUTOSAR(), PortInterface.class)) {

			@Override
			public String getText(PortInterface p) {
				return new StringBuilder().append(p.getShortName()).append("   [").append(IdentifiableUtil30.getFullyQualifiedName(p)).append("]").toString();
			}
		};

		// Com specs are created by default unless the user clears this box.
		CheckBoxField fCreateComSpec = new CheckBoxField("Create Com Specs", true);
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Provided Port Prototype", new IField[] { fShortName, fInterface, fCreateComSpec });
		// Identifiers are computed only after the chosen short name has been applied.
		newPPortPrototype.setShortName(fShortName.getValue());
		temp = fInterface.getValue();
		IdentifiableUtil30.computeIdentifiers(newPPortPrototype);

		newPPortPrototype.setProvidedInterface(temp);
		// The port is attached to the component before com specs are generated, so updateCommSpecs
		// sees a port that is already inside its component.
		atomicSoftwareComponentType.getPorts().add(newPPortPrototype);

		// Com specs are updated only when the box is checked and the provided interface is a
		// sender-receiver or client-server interface. With no interface, or with any other kind,
		// nothing is generated.
		if (fCreateComSpec.getValue()) {
			if (newPPortPrototype.getProvidedInterface() != null) {
				if (newPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) {
					ComSpecs_ExtendedApi.updateCommSpecs(newPPortPrototype);
				}
			}
			if (newPPortPrototype.getProvidedInterface() != null) {
				if (newPPortPrototype.getProvidedInterface() instanceof ClientServerInterface) {
					ComSpecs_ExtendedApi.updateCommSpecs(newPPortPrototype);
				}
			}
		}
		return newPPortPrototype;
	}



	public static List<PPortPrototype> createSeveralPPortPrototypes(final ComponentType componentType){
		// Shorthand for ordinary ports: both isService and isCalPrm are false, and the two flags
		// reach only the port controller.
		return createSeveralPPortPrototypes(componentType, false, false);
	}
	
	public static List<PPortPrototype> createSeveralPPortPrototypes(final ComponentType componentType, final boolean isService, final boolean isCalPrm) {

		final ABCompoundController<PPortPrototype> controller = new ABCompoundController<PPortPrototype>(new IdentifiableController(), new PPortPrototypeController(isService, isCalPrm));
		controller.setContext(componentType);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(componentType));

		MultipleCreationDialog<PPortPrototype> dialog = new MultipleCreationDialog<PPortPrototype>(ABControllerDialog.getActiveShell(), "Create Provided Ports Prototypes", controller.createFields()) {
			@Override
			public String getText(PPortPrototype object) {
	    		return object.getShortName();    		
	    	}

			@Override
			public PPortPrototype newObject() {
				PPortPrototype newPPortPrototype = Autosar3xFactory.eINSTANCE.createPPortPrototype();
				// New ports get identifiers before they are shown, and they join the component
				// only in addObjectsToModel.
				IdentifiableUtil30.computeIdentifiers(newPPortPrototype);
				return newPPortPrototype;
			}

			@Override
			public void refreshFields(PPortPrototype subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(PPortPrototype subject,IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				// Every created port is appended to the component type's port list.
				for (PPortPrototype onePortPrototype : getCreatedObjectList()) {
						componentType.getPorts().add(onePortPrototype);
				}
			}};

		  // Cancelling throws OperationCanceledException instead of returning an empty list as the
		  // mode declaration dialogs do.
		  if(dialog.open()!=Dialog.OK){
        	  throw new OperationCanceledException();
		  }
		  // After OK, each sender com spec of each new port is checked. A transmission acknowledge
		  // whose timeout is null or exactly 0.0 is removed, while a timeout of 0.5, for example,
		  // keeps it. Other com spec kinds are left untouched.
		  for (PPortPrototype pp : dialog.getCreatedObjectList()) {
		    for (PPortComSpec ppcs : pp.getProvidedComSpecs()) {
		      if (ppcs instanceof SenderComSpec) {
		        SenderComSpec senderComSpec = (SenderComSpec)ppcs;
		        if (   (senderComSpec.getTransmissionAcknowledge() != null)
		            && (   (senderComSpec.getTransmissionAcknowledge().getTimeout() == null)
		                || (senderComSpec.getTransmissionAcknowledge().getTimeout().doubleValue() == 0.0))) {
		          // drop a transmission acknowledge that has no timeout
		          senderComSpec.setTransmissionAcknowledge(null);
		        }
		      }
		    }
		  }
		  return dialog.getCreatedObjectList();
	}

}
