package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ConfigReference EMF type.
 */
public class Api30ConfigReference extends Api30CommonConfigurationAttributes implements IApiConfigReference {

	// ---- ConfigReference -------------------

/** Assert the parameter <code>configReference</code> is an instance of ConfigReference */
	public void assertInstanceOfConfigReference(EObject configReference) {
		AutosarApiUtil.assertExpectedInstanceOf(configReference,
				ConfigReference.class);
	}

/** Read the 'ParamConfContainerDef' reference value from <code>configReference</code>
	 */
	public EObject getParamConfContainerDef(EObject configReference) {
		// Unlike the ConfigParameter variant, no type assertion precedes the cast, so a wrong
		// argument throws ClassCastException.
		return  ((ConfigReference) configReference).getParamConfContainerDef();
	}
	
	/** Returns true if <code>obj</code> is an instance of ConfigReference
	 */
	public boolean isInstanceOfConfigReference(Object obj) {
		return obj instanceof ConfigReference;
	}

    /** Returns the list of inherited types for ConfigReference*/
	public List<Class<?>> getInheritedTypes_ConfigReference() {
		// Five reference definition kinds in a fresh list on every call; unlike ConfigParameter,
		// no Derived group and no unsuffixed getInheritedTypes are declared in this class.
		List<Class<?>> result = new ArrayList<Class<?>>();
		result.add(ChoiceReferenceParamDef.class);
		result.add(ForeignReferenceParamDef.class);
		result.add(InstanceReferenceParamDef.class);
		result.add(ReferenceParamDef.class);
		result.add(SymbolicNameReferenceParamDef.class);
		return result;
	}

}
