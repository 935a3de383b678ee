/*
 * Turns ECU parameter-definition model objects into one-line text labels by extending the
 * generated EMF switch for that package. print hands an object to doSwitch, which runs the case
 * for its type. Parameters get name, range, multiplicity and default from the private helpers,
 * references get name and multiplicity, and containers and modules get just their name. Base-type
 * cases are forwarded to the infrastructure and identifiable services held by the shared
 * PrintService instance, so those types print the same way from any package.
 */
package com.calveria.ab.common21.print;

import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.ecucparameterdef.util.EcucparameterdefSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class EcucparameterdeftemplatePrintService extends EcucparameterdefSwitch<String> implements PrintService {

	/**
	 * Anything that is not an EObject fails the cast with a ClassCastException; the switch tries
	 * the most specific type's case first and moves to supertype cases only while a case returns
	 * null.
	 */
	public String print ( Object object) {
		// Print with a switch on packages
		return doSwitch ( (EObject) object);
	}
	
	/**
	 * Returns nothing for 1..1 and otherwise a space plus lower..upper, so a 0..1 parameter adds "
	 * 0..1"; bounds are compared as strings, so only an exact "1" counts.
	 */
	private String printCard ( ParamConfMultiplicity object ) {
		if ( "1".equals(object.getLowerMultiplicity()) &&
				"1".equals(object.getUpperMultiplicity()) )
			return "";
		return " "+object.getLowerMultiplicity()+".."+object.getUpperMultiplicity();
	}
	
	/**
	 * Builds an interval only for integer and float parameters, with an open end and an infinity
	 * sign where a bound is missing, and nothing when both are missing; min 0 and max null give "
	 * [0 , +∞[", min null and max 255 give " ]-∞ , 255]".
	 */
	private String printMinMax ( ConfigParameter object )  {
		String txt = "";
		if ( object instanceof IntegerParamDef ) {
			IntegerParamDef integer = (IntegerParamDef)object;
			if ( null == integer.getMin() && null == integer.getMax() ) return txt;
			
			if ( null == integer.getMin() )
				txt += " ]-\u221e";
			else
				txt += " ["+integer.getMin();
			txt += " , ";
			if ( null == integer.getMax() )
				txt += "+\u221e[";
			else
				txt += integer.getMax()+"]";
		} else if ( object instanceof FloatParamDef ) {
			FloatParamDef real = (FloatParamDef)object;
			if ( null == real.getMin() && null == real.getMax() ) return txt;
			
			if ( null == real.getMin() )
				txt += " ]-\u221e";
			else
				txt += " ["+real.getMin();
			txt += " , ";
			if ( null == real.getMax() )
				txt += "+\u221e[";
			else
				txt += real.getMax()+"]";
		}
		return txt;
	}
	
	/**
	 * Adds " : value" for the five typed parameter kinds checked here; any other kind, or a null
	 * default, adds nothing.
	 */
	private String printDefaultValue ( ConfigParameter object ) {
		String txt = "";
		if ( object instanceof BooleanParamDef ) {
			BooleanParamDef bool = (BooleanParamDef)object;
			if ( null == bool.getDefaultValue() ) return "";
			
			txt = " : "+bool.getDefaultValue();
		} else if ( object instanceof EnumerationParamDef ) {
			EnumerationParamDef enumeration = (EnumerationParamDef)object;
			if ( null == enumeration.getDefaultValue() ) return "";
			
			txt = " : "+enumeration.getDefaultValue();
		} else if ( object instanceof FloatParamDef ) {
			FloatParamDef real = (FloatParamDef)object;
			if ( null == real.getDefaultValue() ) return "";
			
			txt = " : "+real.getDefaultValue();
		} else if ( object instanceof IntegerParamDef ) {
			IntegerParamDef integer = (IntegerParamDef)object;
			if ( null == integer.getDefaultValue() ) return "";
			
			txt = " : "+integer.getDefaultValue();
		} else if ( object instanceof StringParamDef ) {
			StringParamDef string = (StringParamDef)object;
			if ( null == string.getDefaultValue() ) return "";
			
			txt = " : "+string.getDefaultValue();
		}
		return txt;
	}
	
	/**
	 * Parts always come in this order: name, range, multiplicity, default; an integer with range
	 * 0..100, multiplicity 0..1 and default 10 gives "Speed [0 , 100] 0..1 : 10".
	 */
	public String caseConfigParameter(ConfigParameter object) {
		return object.getShortName()+printMinMax(object)+printCard(object)+printDefaultValue(object);
	}

	/**
	 * References carry no range or default, so only the multiplicity suffix follows the name.
	 */
	public String caseConfigReference(ConfigReference object) {
		return object.getShortName()+printCard(object);
	}

	public String caseContainerDef(ContainerDef object) {
		return object.getShortName();
	}

	public String caseModuleDef(ModuleDef object) {
		return object.getShortName();
	}
	
	/**
	 * Prints an object through the shared print service.
	 */
	private static String iPrint ( Object object ) {
		return PrintService.instance.print(object);
	}
	
	private static String iPrint ( Collection<?> objects ) {
		StringBuffer sb = new StringBuffer();
		for ( Object object : objects ) {
			if ( sb.length() > 0 ) sb.append(", ");
			sb.append(iPrint(object));
		}		
		return sb.toString();
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		// Gets the service registered for the identifiable package from the shared instance, which
		// must implement Internal, and delegates, so base-type labels are built in one place.
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable ( object );
	}
	
	@Override
	public String caseARObject(ARObject object) {
		// Same delegation, to the service registered for the infrastructure package.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject ( object );
	}
	
	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement ( object );
	}
	
	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement ( object );
	}
	
	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement ( object );
	}

}
