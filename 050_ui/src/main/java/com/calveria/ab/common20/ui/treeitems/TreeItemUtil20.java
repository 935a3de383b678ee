/*
 * Maps AUTOSAR model objects to tree icons and labels, using the same logic as UiUtil's treeImage
 * and getText. treeImage picks an image key from the object's type and asks the plugin activator
 * for that image. getText prints the object through the shared PrintService and swaps one
 * particular output shape for a placeholder.
 */
package com.calveria.ab.common20.ui.treeitems;

import autosar20.ecucdescription.ConfigReferenceValue;
import autosar20.ecucdescription.Container;
import autosar20.ecucdescription.ParameterValue;
import autosar20.ecucparameterdef.ContainerDef;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;
import autosar20.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.Activator;

/**
 * Utility methods for object management in SWT tree.
 * @deprecated Is replaced by com.calveria.ab.common20.ui.treeitems.UiUtil 
 */
@Deprecated
public class TreeItemUtil20 {

	/**
	 * The type checks are independent ifs, not else-ifs, so when an object matches several types
	 * the last matching check decides the key. For example, a ComponentPrototype whose type is not
	 * a CompositionType, or is null, gets tratomProto. Null or an unlisted type leaves the key
	 * null, and the method returns null without calling the activator.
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
		if (obj instanceof ComponentPrototype) {
			ComponentPrototype cp = (ComponentPrototype)obj;
			if (cp.getType() instanceof CompositionType) {
				key = "trcompProto";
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

		if (key != null) {
			return Activator.getPlugin().getImage(key);
		}
		return null;
	}

	/**
	 * Printed text that starts with "autosar20." and ends with ")" is replaced by the label "not
	 * yet implemented"; any other printed text is returned unchanged.
	 */
	public static String getText(Object obj) {
		String s = PrintService.instance.print(obj);
		return (s.startsWith("autosar20.") && s.endsWith(")")) ? "not yet implemented" : s;
	}

}
