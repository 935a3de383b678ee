/*
 * Maps AUTOSAR 2.1 model objects to tree icons by type and to display labels through PrintService.
 */
package com.calveria.ab.common21.ui.treeitems;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.Activator;

@Deprecated
public class TreeItemUtil21 {

	/**
	 * The checks run in sequence with no else, so when an object passes several instanceof tests
	 * the last one that matches sets the key.
	 */
	public static Object treeImage(Object obj) {
		String key = null;
		if (obj instanceof Datatype) {
			key = "trtype";
		}
		if (obj instanceof PrimitiveSpecification) {
			key = "trconstant";
		}
		if (obj instanceof ValueSpecification) {
			key = "trconstant";
		}
		if (obj instanceof CompositionType) {
			key = "trcompType";
		}
		if (obj instanceof AtomicSoftwareComponentType) {
			key = "trcompAtom";
		}
		if (obj instanceof SensorActuatorSoftwareComponentType) {
			key = "trcompSensor";
		}
		if (obj instanceof ServiceComponentType) {
			key = "trcompService";
		}
		if (obj instanceof CalprmComponentType) {
			key = "trcompCalprm";
		}
		// The prototype's icon follows its type: composition, calprm and service types get their
		// own keys, and any other type, including a null type, gets the atomic key.
		if (obj instanceof ComponentPrototype) {
			ComponentPrototype cp = (ComponentPrototype) obj;
			if (cp.getType() instanceof CompositionType) {
				key = "trcompProto";
			} else if (cp.getType() instanceof CalprmComponentType) {
				key = "trcalprmProto";
			} else  if (cp.getType() instanceof ServiceComponentType) {
				key = "trserviceProto";
			} else {
				key = "tratomProto";
			}
		}
		if (obj instanceof PPortPrototype) {
			key = "pport";
		}
		if (obj instanceof RPortPrototype) {
			key = "rport";
		}
		if (obj instanceof AssemblyConnectorPrototype) {
			key = "connection";
		}
		if (obj instanceof DelegationConnectorPrototype) {
			key = "connection";
		}
		if (obj instanceof ContainerDef) {
			key = "trfolder";
		}
		if (obj instanceof Container) {
			key = "trfolder";
		}
		if (obj instanceof ParameterValue) {
			key = "trelementRemovableMore";
		}
		if (obj instanceof ConfigReferenceValue) {
			key = "trelementRemovableMore";
		}		
		if (obj instanceof AUTOSAR) {
			key = "trdocument";
		}
		// Unrecognized objects get no key and therefore a null image.
		if (key != null) {
			return Activator.getPlugin().getImage(key);
		}
		return null;

	}

	public static String getText(Object obj) {
		String s = PrintService.instance.print(obj);
		// Printed text that starts with "autosar21." and ends with ")" is replaced by a
		// placeholder label.
		if (s.startsWith("autosar21.") && s.endsWith(")")) {
			return "not yet implemented";
		}
		return s;
	}

}
