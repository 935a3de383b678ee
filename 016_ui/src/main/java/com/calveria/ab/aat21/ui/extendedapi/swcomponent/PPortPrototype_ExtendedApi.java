/*
 * Deletes and creates provided ports of software components. The deprecated delete scans every
 * ConnectorPrototype reachable from the port, collects the assembly and delegation connectors
 * attached to it, optionally asks for confirmation, and removes them together with the port. The
 * newer delete hands the ports to a NeighborhoodDeleteDialog instead. Creation either builds a
 * form by hand with short-name, interface and com-spec fields, or uses an ABCompoundController in
 * a multiple-creation dialog. Either way it then adds the ports to the component and trims the
 * sender com specs of the created ports.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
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
import com.calveria.ab.aat21.ui.controller.swcomponent.PPortPrototypeController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeComSpecsCategory;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common21.neighborhood.PPortPrototypeNeighborhood;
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;

public class PPortPrototype_ExtendedApi {
	
    /**
     * @deprecated use <code>delete(PPortPrototype port)</code>
     */
	@Deprecated
    public static String delete(PPortPrototype port, boolean dialog, DialogToolkit dialogUtil) {
        
        // The report starts empty, so a port without connectors returns an empty string rather
        // than null. Null is returned only when the user declines the confirmation.
        String reportOfDeletedElements = "";
        List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();
        // get all connectors
        List<ConnectorPrototype> ros =  ARPackageUtil.getAllElements(port, ConnectorPrototype.class);
        // Each matching connector adds one report line of the form "- name and path: printed
        // form", which serves both as the confirmation text and as the return value.
        for (ConnectorPrototype connector : ros) {
            if (connector instanceof AssemblyConnectorPrototype) {
                AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)connector;
                // An assembly connector matches when its provider side refers to this port; a
                // connector with a null provider is skipped.
                if (ass.getProvider() != null && ass.getProvider().getPPortPrototype() == port) {
                    connectorsToRemove.add(ass);
                    reportOfDeletedElements += "- "+ IdentifiableUtil21.getNameAndPath(ass) + ": "+PrintService.instance.print(ass)+"\n";
                }
            }
            if (connector instanceof DelegationConnectorPrototype) {
                DelegationConnectorPrototype deleg = (DelegationConnectorPrototype)connector;
                // A delegation connector matches either when this port is its outer port or when
                // its inner port reference points to this port; a null inner port is guarded.
                if (deleg.getOuterPort() == port || (deleg.getInnerPort() != null && deleg.getInnerPort().getPortPrototype() == port)) {
                    connectorsToRemove.add(deleg);
                    reportOfDeletedElements += "- "+IdentifiableUtil21.getNameAndPath(deleg) + ": "+PrintService.instance.print(deleg)+"\n";
                }
            }
        }
        boolean doDelete = true;
        // The question is asked only when dialog is true and at least one connector matched.
        // Otherwise doDelete stays true and the deletion proceeds without asking.
        if (dialog && !connectorsToRemove.isEmpty()) {
            doDelete = dialogUtil.confirm(
                    "By deleting this port, the following connections will be deleted: \n" +
                    reportOfDeletedElements + "\n\n" +
                    "Do you confirm ?");
        }
        
        if (doDelete) {
            // Connectors are deleted first, then the port; EcoreUtil.delete also drops any
            // remaining references to each deleted object.
            for (ConnectorPrototype connector : connectorsToRemove) {
                EcoreUtil.delete(connector);
            }
            EcoreUtil.delete(port);
            return reportOfDeletedElements;
        }
        return null;
    } 
	
	public static void delete(PPortPrototype port) {
		delete(Collections.singletonList(port));
	}
	
	public static void delete(List<PPortPrototype> ports) {
		  // Empty input returns at once; without this check, get(0) below would fail.
		  if (ports.isEmpty()) return;
		  
	      final NeighborhoodSelector selector = new PPortPrototypeNeighborhood();
		  
		  // The dialog works on a copy, so changes it makes to its list do not reach the caller's
		  // list.
		  final List<PPortPrototype> locPorts = new ArrayList<PPortPrototype>(ports);
		  
		  NeighborhoodDeleteDialog<PPortPrototype> dialog = new NeighborhoodDeleteDialog<PPortPrototype>("PPortPrototype",
					locPorts, selector, NeighborhoodEnum.Direct, new NeighborhoodEnum[] {NeighborhoodEnum.Indirect}) {
				// The override keeps the superclass choice, so here, unlike for mode declarations,
				// Direct neighbours are not forced to start checked.
				@Override
				public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
					return super.startAsChecked(element, search);
				}
		  };
		  // The first port must have a component type that sits in a package, since that package
		  // supplies the context and action executer for the whole list.
		  dialog.setContext(ports.get(0).getComponentType().getARPackage());
		  dialog.setActionExecuter(DialogToolkit.createActionExecuter(ports.get(0).getComponentType().getARPackage()));
		  if (dialog.open() == Window.OK) {
			  dialog.deleteSelection();
		  }
	}
	
	@Deprecated
    public static PPortPrototype createPPortPrototype(final AtomicSoftwareComponentType atomicSoftwareComponentType, DialogToolkit dialogUtil) {
        // The port is created before the form is built so that its initial short name fills the
        // text field. The identifiables of the component's package are handed to the same field.
        PPortPrototype newPPortPrototype = Autosar21Factory.eINSTANCE.createPPortPrototype();
        PortInterface temp = null; 
        TextField fShortName = UiUtil.createShortNameTextField(newPPortPrototype.getShortName(), IdentifiableUtil21.getIdentifiables(atomicSoftwareComponentType.getARPackage()));
        // The interface choice starts empty and lists every PortInterface under the package's
        // AUTOSAR root, each shown as its short name followed by its fully qualified name in
        // brackets.
        ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("interface", temp,
                ARPackageUtil.getAllElements(atomicSoftwareComponentType.getARPackage().getAUTOSAR(), PortInterface.class) ) {
            @Override
            public String getText(PortInterface p) {
                return p.getShortName() + "   [" +IdentifiableUtil21.getFullyQualifiedName(p) +"]";
            }
        };
        // Com-spec creation is checked by default.
        CheckBoxField fCreateComSpec = new CheckBoxField("Create Com Specs",true);
         
        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Provided Port Prototype", new IField [] {fShortName, fInterface, fCreateComSpec});
        // A cancelled dialog throws OperationCanceledException, so the fields are read back and the
        // port is added to the component only after OK.
        newPPortPrototype.setShortName(fShortName.getValue());
        temp = fInterface.getValue();      
        // Identifiers are computed after the short name is set. The port is added to the
        // component's ports before any com spec is created for it.
        IdentifiableUtil21.computeIdentifiers(newPPortPrototype);
        newPPortPrototype.setProvidedInterface(temp);
		atomicSoftwareComponentType.getPorts().add(newPPortPrototype);
     	// A com spec is created only when the provided interface is a SenderReceiverInterface or a
     	// ClientServerInterface; if no interface was chosen, the port gets none.
     	if (fCreateComSpec.getValue()) {
            if (newPPortPrototype.getProvidedInterface() != null && newPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) {
                new PPortPrototypeComSpecsCategory().createSenderComSpec(newPPortPrototype);
            }
            if (newPPortPrototype.getProvidedInterface() != null && newPPortPrototype.getProvidedInterface() instanceof ClientServerInterface) {
                new PPortPrototypeComSpecsCategory().createSenderComSpec(newPPortPrototype);
            }
        } 
        
        return newPPortPrototype;
    }

	/**
	 * @deprecated use <code>createSeveralPPortPrototypes(ComponentType)</code>
	 */
	@Deprecated
	public static List<PPortPrototype> createSeveralPPortPrototypes(ComponentType componentType, DialogToolkit dialogUtil) {
		// Delegates to the one-argument overload; dialogUtil is ignored.
		return createSeveralPPortPrototypes(componentType);
	}
	
	/**
	 * The component type and the controller are final because the anonymous dialog subclass
	 * captures them.
	 */
	public static List<PPortPrototype> createSeveralPPortPrototypes(final ComponentType componentType) {
		   final ABCompoundController<PPortPrototype> controller = new ABCompoundController<PPortPrototype>(
				   	new IdentifiableController(),
				   	new PPortPrototypeController());
		   controller.setContext(componentType);
		   controller.setActionExecuter(DialogToolkit.createActionExecuter(componentType));
		   
			   MultipleCreationDialog<PPortPrototype> dialog = new MultipleCreationDialog<PPortPrototype>(
					   ABControllerDialog.getActiveShell(),
		                "Create Provided Ports Prototypes", new IField[] {controller.createFields()}) {
		            
		            @Override
		            public String getText(PPortPrototype object) {
		               return object.getShortName();
		            }
		            
		            @Override
		            public PPortPrototype newObject() {
		            	PPortPrototype newPPortPrototype = Autosar21Factory.eINSTANCE.createPPortPrototype();
		               // Identifiers are computed as soon as each port is created, before the
		               // dialog shows it.
		               IdentifiableUtil21.computeIdentifiers(newPPortPrototype);
		               return newPPortPrototype;
		            }
	
					@Override
					public void refreshFields(PPortPrototype subject) {
						controller.setSubject(subject);
						controller.refreshFields();
					}

					@Override
					public void updateObject(PPortPrototype subject, IField field) {
						controller.updateModel(field);
					}

					// Appends every created port to componentType's ports, without checking
					// whether a port already belongs to a container.
					public void addObjectsToModel() {
				        for (PPortPrototype onePortPrototype : getCreatedObjectList()) {
							componentType.getPorts().add(onePortPrototype);
						}
					}
			
		    };
		    
			    // Cancel raises OperationCanceledException instead of returning an empty list, and
			    // the ports created in the dialog are not removed here.
			    if (dialog.open() != IDialogConstants.OK_ID) {
			    	throw new OperationCanceledException();
			    }

				// drop transmission acknowledgements that have no timeout set
				for (PPortPrototype pp : dialog.getCreatedObjectList()) {
				// Only SenderComSpec entries are inspected; other provided com specs are left
				// unchanged.
				for (PPortComSpec ppcs : pp.getProvidedComSpecs()) {
					if (ppcs instanceof SenderComSpec) {
						SenderComSpec senderComSpec = (SenderComSpec) ppcs;
						if (senderComSpec.getTransmissionAcknowledge() != null) {
							// A null timeout and a timeout of 0.0 both count as unset. For
							// example, a timeout of 0.5 keeps the acknowledgement, while 0.0
							// removes it.
							if ((senderComSpec.getTransmissionAcknowledge().getTimeout() == null)
								|| (senderComSpec.getTransmissionAcknowledge().getTimeout().doubleValue() == 0.0)) {
								senderComSpec.setTransmissionAcknowledge(null);
							}
						}
					}
				}
				}
			    return dialog.getCreatedObjectList();
   }
}
