/*
 * Helpers behind the UI for communication controllers. They find or create the mapping that links
 * a controller to a communication peripheral within a system's ECU mapping, and they create a
 * controller of a chosen kind from a dialog. The lookup first reaches the ECU mapping through
 * EcuInstance_ExtendedApi, then matches the controller by identity. The create path reuses that
 * lookup and adds a mapping only when none is found.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.ecuresource.peripherals.CommunicationPeripheral;
import autosar3x.system.System;
import autosar3x.system.ecuresourcemapping.CommunicationControllerMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibex4can.cantopology.CantopologyFactory;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyFactory;
import autosar3x.system.fibex.fibex4lin.lintopology.LintopologyFactory;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CommunicationController_ExtendedApi {

	/**
	 * Filled once by getControllerTypes and shared by every dialog; its strings are the keys
	 * newCommunicationControllerDialog matches the chosen value against.
	 */
	private static List<String> controllerTypes = null;			
	public static final String COMMUNICATION_CONTROLLER = "Communication Controller";
	public static final String CAN_COMMUNICATION_CONTROLLER = "Can Communication Controller";
	public static final String FLEXRAY_COMMUNICATION_CONTROLLER = "Flexray Communication Controller";
	public static final String LIN_MASTER_COMMUNICATION_CONTROLLER = "Lin Master Communication Controller";
	public static final String LIN_SLAVE_COMMUNICATION_CONTROLLER = "Lin Slave Communication Controller";
	
	/**
	 * Builds the five entries on the first call; later calls return the same list instance.
	 */
	private static List<String> getControllerTypes ( ) {
		if (controllerTypes == null) {
			controllerTypes = new ArrayList<String>();
			controllerTypes.add(COMMUNICATION_CONTROLLER);
			controllerTypes.add(CAN_COMMUNICATION_CONTROLLER);
			controllerTypes.add(FLEXRAY_COMMUNICATION_CONTROLLER);
			controllerTypes.add(LIN_MASTER_COMMUNICATION_CONTROLLER);
			controllerTypes.add(LIN_SLAVE_COMMUNICATION_CONTROLLER);
		}
		return controllerTypes;
	}	
	
	/**
	 * Returns null when the controller's ECU has no mapping in the system, or when none of that
	 * mapping's controller mappings refers to this exact controller object.
	 */
	public static CommunicationControllerMapping getControllerMappingFor ( CommunicationController controller, System sys ) {
		EcuInstance ecuInstance = controller.getEcuInstance();
		ECUMapping ecuMapping = EcuInstance_ExtendedApi.getECUMappingFor(ecuInstance, sys);
		if (ecuMapping == null) {
			return null;
		}
		for(CommunicationControllerMapping ctrlmap : ecuMapping.getCommControllerMappings()) {
			if(ctrlmap.getCommunicationController() == controller) {
				return ctrlmap;
			}
		}
		return null;
	}

	public static CommunicationControllerMapping getOrCreateControllerMappingFor ( CommunicationController controller, System sys ) {
		EcuInstance ecuInstance = controller.getEcuInstance();
		// Creates the ECU mapping if it is missing before the lookup, so a new controller mapping
		// has a parent to be linked to.
		ECUMapping ecuMapping = EcuInstance_ExtendedApi.getOrCreateECUMappingFor(ecuInstance, sys);
		CommunicationControllerMapping controllerMapping = getControllerMappingFor(controller, sys);

		// A new mapping is made only when the lookup found none, and it is then linked to the ECU
		// mapping and the controller.
		if (controllerMapping == null) {
			controllerMapping = Autosar3xFactory.eINSTANCE.createCommunicationControllerMapping();
			controllerMapping.setECUMapping(ecuMapping);
			controllerMapping.setCommunicationController(controller);
		}
		return controllerMapping;
	}

	/**
	 * Read-only counterpart: returns null when the controller has no mapping yet, and nothing is
	 * created.
	 */
	public static CommunicationPeripheral getCommunicationPeripheral ( CommunicationController connector, System sys ) {
		CommunicationControllerMapping controllerMapping = getControllerMappingFor(connector, sys);
		if (controllerMapping != null) {
			return controllerMapping.getCommunicationPeripheral();
		}
		return null;
	}
	
    /**
     * Opens the dialog with the generic controller type preselected.
     */
    public static CommunicationController newCommunicationControllerDialog ( DialogToolkit toolKit ) {
    	return newCommunicationControllerDialog(COMMUNICATION_CONTROLLER, toolKit);
    }

    /**
     * Returns null on cancel. The created controller is not added to any ECU instance and gets no
     * mapping here; attaching it is left to the caller.
     */
    public static CommunicationController newCommunicationControllerDialog ( String defaultControllerType, DialogToolkit toolKit ) {
        TextField shortNameField = new TextField("Short Name*");
        ChoiceField<String> controllerTypeField = new ChoiceField<String>("Type", defaultControllerType, getControllerTypes());
        try {
            toolKit.openDialog(DialogToolkit.CREATE_DLG, "Create new Communication Controller", new IField[]{shortNameField, controllerTypeField});
        } catch (OperationCanceledException ee) {
            return null;
        }
        // Remains null for a value that matches none of the five types, so null is returned.
        Object o = null;
        // Each branch uses the topology factory for the chosen kind; for example, "Lin Slave
        // Communication Controller" produces a LIN slave from the LIN factory.
        if(COMMUNICATION_CONTROLLER.equals(controllerTypeField.getValue())) {
        	o = CoretopologyFactory.eINSTANCE.createCommunicationController();
        }
        else if(CAN_COMMUNICATION_CONTROLLER.equals(controllerTypeField.getValue())) {
        	o = CantopologyFactory.eINSTANCE.createCanCommunicationController();
        }
        else if(FLEXRAY_COMMUNICATION_CONTROLLER.equals(controllerTypeField.getValue())) {
        	o = FlexraytopologyFactory.eINSTANCE.createFlexrayCommunicationController();
        }
        else if(LIN_MASTER_COMMUNICATION_CONTROLLER.equals(controllerTypeField.getValue())) {
        	o = LintopologyFactory.eINSTANCE.createLinMaster();
        }
        else if(LIN_SLAVE_COMMUNICATION_CONTROLLER.equals(controllerTypeField.getValue())) {
        	o = LintopologyFactory.eINSTANCE.createLinSlave();
        }
        if(o != null) {
        	((CommunicationController)o).setShortName(shortNameField.getValue());
        }
        return (CommunicationController) o;
	}
}
