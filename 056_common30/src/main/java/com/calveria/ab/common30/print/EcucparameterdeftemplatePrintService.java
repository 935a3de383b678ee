/*
 * Builds short, human-readable labels for ECU configuration definition elements by plugging into
 * the EMF switch for that package. print hands an object to doSwitch, which picks the case method
 * for its class. Parameters and references get their short name with suffixes from three private
 * helpers: value range, multiplicity and default value. Supertypes that belong to other packages
 * are sent on to the print service for that package, which is fetched from the shared
 * PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.ecucparameterdef.util.EcucparameterdefSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class EcucparameterdeftemplatePrintService extends EcucparameterdefSwitch<String> implements PrintService {

	/**
	 * The cast means a non-EObject argument throws ClassCastException. In a generated EMF switch,
	 * a null result from a case method makes doSwitch try the supertype cases next.
	 */
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * Returns an empty string for the usual exactly-one multiplicity. Any other pair is shown as a
	 * range, for example lower "0" and upper "*" give " 0..*".
	 */
	private String printCard(ParamConfMultiplicity object) {
		if ("1".equals(object.getLowerMultiplicity()) && "1".equals(object.getUpperMultiplicity())) {
			return ""; // no information to display
		}
		return " " + object.getLowerMultiplicity() + ".."
				+ object.getUpperMultiplicity();
	}

	/**
	 * Only integer and float definitions have bounds. A missing bound is shown as an open end at
	 * infinity, so min null and max 255 give " ]-∞ , 255]", and min 0 with no max gives " [0 ,
	 * +∞[". If both bounds are missing the result is empty.
	 */
	private String printMinMax(ConfigParameter object) {
		if (object instanceof IntegerParamDef) {
			IntegerParamDef integer = (IntegerParamDef) object;
			if (integer.getMin() == null && integer.getMax() == null)
				// no information to display
				return "";
	
			String minMax = "";
			if (integer.getMin() == null) {
				minMax += " ]-\u221e";
			} else {
				minMax += " [" + integer.getMin();
			}
			minMax += " , ";
			if (integer.getMax() == null) {
				minMax += "+\u221e[";
			} else {
				minMax += integer.getMax() + "]";
			}
			return minMax;
		} else if (object instanceof FloatParamDef) {
			FloatParamDef real = (FloatParamDef) object;
			if (real.getMin() == null && real.getMax() == null)
				// no information to display
				return "";
	
			String minMax = "";
			if (real.getMin() == null) {
				minMax += " ]-\u221e";
			} else {
				minMax += " [" + real.getMin();
			}
			minMax += " , ";
			if (real.getMax() == null) {
				minMax += "+\u221e[";
			} else {
				minMax += real.getMax() + "]";
			}
			return minMax;
		}
	
		return ""; // no information to display
	}

	/**
	 * Each of the five value kinds adds " : " and its default, or nothing when no default is set.
	 * Other parameter kinds always yield an empty string.
	 */
	private String printDefaultValue(ConfigParameter object) {
		if (object instanceof BooleanParamDef) {
			BooleanParamDef bool = (BooleanParamDef) object;
			return null == bool.getDefaultValue() ? "" : " : " + bool.getDefaultValue();
		} else if (object instanceof EnumerationParamDef) {
			EnumerationParamDef enumer = (EnumerationParamDef) object;
			return null == enumer.getDefaultValue() ? "" : " : " + enumer.getDefaultValue();
		} else if (object instanceof FloatParamDef) {
			FloatParamDef real = (FloatParamDef) object;
			return null == real.getDefaultValue() ? "" : " : " + real.getDefaultValue();
		} else if (object instanceof IntegerParamDef) {
			IntegerParamDef integer = (IntegerParamDef) object;
			return null == integer.getDefaultValue() ? "" : " : " + integer.getDefaultValue();
		} else if (object instanceof StringParamDef) {
			StringParamDef string = (StringParamDef) object;
			return null == string.getDefaultValue() ? "" : " : " + string.getDefaultValue();
		}
	
		return ""; // no information to display
	}

	/**
	 * Parts always appear in this order: range, multiplicity, default. An integer "Speed" with
	 * bounds 0 and 100, multiplicity 0..1 and default 10 prints "Speed [0 , 100] 0..1 : 10".
	 */
	@Override
	public String caseConfigParameter(ConfigParameter object) {
		return object.getShortName() + printMinMax(object) + printCard(object) + printDefaultValue(object);
	}

	/**
	 * Display short name + card
	 */
	@Override
	public String caseConfigReference(ConfigReference object) {
		return object.getShortName() + printCard(object);
	}

	/**
	 * If the short name is null, the switch goes on to the supertype cases, such as
	 * caseIdentifiable.
	 */
	@Override
	public String caseContainerDef(ContainerDef object) {
		return object.getShortName();
	}

	@Override
	public String caseModuleDef(ModuleDef object) {
		return object.getShortName();
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Joins the labels of the elements with ", ", so A, B and C give "A, B, C", and an empty
	 * collection gives "". An element that prints as "" at the start adds no separator, because
	 * the buffer is still empty.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Iterator<?> it=c.iterator();it.hasNext();) {
			Object o = it.next();
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * The Identifiable supertype is handled by the identifiable package's service, so the text for
	 * these shared supertypes comes from one place.
	 */
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
	/**
	 * ARObject is the infrastructure package's type, so the infrastructure service formats it.
	 */
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}
	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}
	
}
