/*
 * Builds one-line labels for ECUC parameter-definition elements, dispatched by the EMF switch this
 * class extends. A parameter label is its short name followed by an optional value range, an
 * optional multiplicity and an optional default value. Each part comes from a private helper that
 * returns an empty string when there is nothing to show. References get name and multiplicity, and
 * containers and modules get only their name. Identifiable, ARObject and ARElement fall back to
 * the infrastructure print service held by the shared PrintService instance.
 */
package com.calveria.ab.common20.print;

import autosar20.ecucparameterdef.BooleanParamDef;
import autosar20.ecucparameterdef.ConfigParameter;
import autosar20.ecucparameterdef.ConfigReference;
import autosar20.ecucparameterdef.ContainerDef;
import autosar20.ecucparameterdef.EnumerationParamDef;
import autosar20.ecucparameterdef.FloatParamDef;
import autosar20.ecucparameterdef.IntegerParamDef;
import autosar20.ecucparameterdef.ModuleDef;
import autosar20.ecucparameterdef.ParamConfMultiplicity;
import autosar20.ecucparameterdef.StringParamDef;
import autosar20.ecucparameterdef.util.EcucparameterdefSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.ecucparameterdef.util.EcucparameterdefSwitch<br>
 * 
 */
class EcucparameterdeftemplatePrintService extends EcucparameterdefSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // The cast fails with ClassCastException for non-EObject input; doSwitch tries the most
        // specific case first and moves to more general cases while a case returns null.
        return doSwitch((EObject)object);
    }

	/**
	 * Shows the multiplicity as " lower..upper" unless both bounds equal the string "1", which is
	 * left out; e.g. lower "0" and upper "*" give " 0..*", while "1" and "1" give "". The
	 * constant-first equals keeps a null bound from throwing, and a null bound is then printed as
	 * "null".
	 */
	private String printCard(ParamConfMultiplicity object) {
		if ( "1".equals(object.getLowerMultiplicity()) && "1".equals(object.getUpperMultiplicity()) ) return "";
		return " "
			+ object.getLowerMultiplicity()
			+ ".."
			+ object.getUpperMultiplicity();
	}

	/**
	 * Builds an interval only for integer and float definitions; any other parameter type, or one
	 * with neither bound set, yields "". A missing bound becomes open infinity, e.g. min 0 and no
	 * max give " [0 , +∞[", and no min with max 10 gives " ]-∞ , 10]".
	 */
	private String printMinMax(ConfigParameter object) {
		if ( object instanceof IntegerParamDef ) {
			IntegerParamDef integer = (IntegerParamDef) object;
			if ( integer.getMin()==null && integer.getMax()==null ) return "";
			String minMax = "";
			if ( integer.getMin()==null ) minMax += " ]-\u221e";
			else minMax += " ["+integer.getMin();
			minMax += " , ";
			if ( integer.getMax()==null ) minMax += "+\u221e[";
			else minMax += integer.getMax()+"]";
			return minMax;
		}
		// Same layout as the integer branch, applied to the float bounds.
		if ( object instanceof FloatParamDef ) {
			FloatParamDef real = (FloatParamDef) object;
			if ( real.getMin()==null && real.getMax()==null ) return "";
			String minMax = "";
			if ( real.getMin()==null ) minMax += " ]-\u221e";
			else minMax += " ["+real.getMin();
			minMax += " , ";
			if ( real.getMax()==null ) minMax += "+\u221e[";
			else minMax += real.getMax()+"]";
			return minMax;
		}
		return "";
	}

	/**
	 * Appends " : " and the default value for the five typed parameter definitions; other types,
	 * or a null default, add nothing, so a label never ends in a dangling colon.
	 */
	private String printDefaultValue(ConfigParameter object) {
		if ( object instanceof BooleanParamDef ) {
			BooleanParamDef bool = (BooleanParamDef) object;
			return bool.getDefaultValue()==null ? "" : " : " + bool.getDefaultValue();
		}
		if ( object instanceof EnumerationParamDef ) {
			EnumerationParamDef enumer = (EnumerationParamDef) object;
			return enumer.getDefaultValue()==null ? "" : " : " + enumer.getDefaultValue();
		}
		if ( object instanceof FloatParamDef ) {
			FloatParamDef real = (FloatParamDef) object;
			return real.getDefaultValue()==null ? "" : " : " + real.getDefaultValue();
		}
		if ( object instanceof IntegerParamDef ) {
			IntegerParamDef integer = (IntegerParamDef) object;
			return integer.getDefaultValue()==null ? "" : " : " + integer.getDefaultValue();
		}
		if ( object instanceof StringParamDef ) {
			StringParamDef string = (StringParamDef) object;
			return string.getDefaultValue()==null ? "" : " : " + string.getDefaultValue();
		}
		return "";
	}

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseConfigParameter(autosar20.ecucparameterdef.ConfigParameter)
     */
    @Override
    public String caseConfigParameter(ConfigParameter object) {
    	// String.valueOf turns a null short name into "null" instead of throwing. The parts follow
    	// in a fixed order, e.g. name Timeout, bounds 0 and 100, multiplicity 0..1 and default 10
    	// give "Timeout [0 , 100] 0..1 : 10".
    	return new StringBuilder(String.valueOf(object.getShortName()))
    		.append(printMinMax(object))
    		.append(printCard(object))
    		.append(printDefaultValue(object))
    		.toString();
    }

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseConfigReference(autosar20.ecucparameterdef.ConfigReference)
     */
    @Override
    public String caseConfigReference(ConfigReference object) {
    	// References carry no range or default, so only the multiplicity is appended, e.g. "Ref
    	// 0..*".
    	return new StringBuilder(String.valueOf(object.getShortName()))
    		.append(printCard(object))
			.toString();
    }

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseContainerDef(autosar20.ecucparameterdef.ContainerDef)
     */
    @Override
    public String caseContainerDef(ContainerDef object) {
    	// A null short name is returned as is, and the switch then goes on to the more general
    	// cases for the object.
    	return object.getShortName();
    }

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseModuleDef(autosar20.ecucparameterdef.ModuleDef)
     */
    @Override
    public String caseModuleDef(ModuleDef object) {
    	return object.getShortName();
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       // Delegates to the service registered for the infrastructure package, which must be an
       // InfrastructurePrintService for the cast to hold.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

    /* (non-Javadoc)
     * @see autosar20.ecucparameterdef.util.EcucparameterdefSwitch#caseARElement(autosar20.genericstructure.infrastructure.ARElement)
     */
    @Override
    public String caseARElement(ARElement object) {
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(object));
    }

}
