/*
 * Maps AUTOSAR 3.x model objects to image keys of the plug-in and to display text produced by the
 * print service. treeImage runs a chain of type tests that picks a key string and resolves it to
 * an image through the plug-in; getText prints the object and replaces a raw fallback print with a
 * fixed placeholder.
 */
package com.calveria.ab.common30.ui.treeitems;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.internal.Activator;

/**
 * @deprecated do not use.
 */
@Deprecated
@SuppressWarnings("PMD")
public class TreeItemUtil30 {

    /**
     * The type tests run in sequence without early return, so when an object passes several tests
     * the last matching one decides the key; the order of the checks is therefore the precedence.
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
        // A prototype's key follows the type it refers to: composition, calprm and service types
        // get their own keys, and every other type, including a null type, falls back to
        // tratomProto.
        if (obj instanceof ComponentPrototype) {
            ComponentPrototype cp = (ComponentPrototype) obj;
            if (cp.getType() instanceof CompositionType) {
                key = "trcompProto";
            } else if (cp.getType() instanceof CalprmComponentType) {
                key = "trcalprmProto";
            } else if (cp.getType() instanceof ServiceComponentType) {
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
        // Objects matching no test, and null, yield a null image without a call to the plug-in.
        if (key != null) {
            return Activator.getPlugin().getImage(key);
        }
        return null;
    }

    public static String getText(Object obj) {
        String s = PrintService.instance.print(obj);
        // a raw "autosar3x.…(…)" print means no dedicated printer exists
        if (s.startsWith("autosar3x.") && s.endsWith(")")) { //$NON-NLS-1$ //$NON-NLS-2$
            // Both conditions must hold: a print that starts with "autosar3x." but does not end
            // with ")" is returned unchanged.
            return "not yet implemented";
        }
        return s;
    }
}
