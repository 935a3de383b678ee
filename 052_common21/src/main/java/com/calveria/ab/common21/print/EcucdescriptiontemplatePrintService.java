/*
 * Prints ECU configuration values as "definition : value". The definition part is the definition's
 * short name. If the definition is still a proxy, it is the last segment of its qualified name,
 * marked as unresolved; if there is no definition, it is "(no def found)". The value comes from
 * GceUtilConfig.getValue and is printed through the shared instance, with "?" for null. The
 * generic infrastructure and identifiable cases are handed to those packages' print services.
 */
package com.calveria.ab.common21.print;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.util.EcucdescriptionSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.SplitableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.common21.utils.GceUtilConfig;

import java.util.Collection;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class EcucdescriptiontemplatePrintService extends EcucdescriptionSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		return doSwitch((EObject) o);
	}

	protected String printObject(Object o) {
		// Null becomes "?" rather than being passed on for printing.
		return (o == null) ? "?" : iPrint(o);
	}

	protected String printValue(ParameterValue object) {
		// The two overloads differ only in which static type is passed to GceUtilConfig.getValue.
		return printObject(GceUtilConfig.getValue(object));
	}

	protected String printValue(ConfigReferenceValue object) {
		return printObject(GceUtilConfig.getValue(object));
	}

	@Override
	public String caseParameterValue(ParameterValue object) {
		String defName = "(no def found)";
		if (object.getDefinition() != null) {
			if (object.getDefinition().eIsProxy())
				defName = AutosarURIFactory.getAbsoluteQualifiedName(object.getDefinition()).replaceFirst(".*/", "")
						+ " (unresolved definition)";
			else
				defName = object.getDefinition().getShortName();
		}

		// Without a definition the result starts with "(no def found) : ", followed by the printed
		// value or "?".
		return defName + " : " + printValue(object);
	}

	@Override
	public String caseConfigReferenceValue(ConfigReferenceValue object) {
		String defName = "(no def found)";
		// Same definition-name rules as for parameter values, including the proxy case.
		if (object.getDefinition() != null) {
			if (object.getDefinition().eIsProxy())
				defName = AutosarURIFactory.getAbsoluteQualifiedName(object.getDefinition()).replaceFirst(".*/", "")
						+ " (unresolved definition)";
			else
				defName = object.getDefinition().getShortName();
		}

		return defName + " : " + printValue(object);
	}

	/**
	 * Values and nested objects are printed through the shared instance.
	 */
	private static String iPrint(Object o) {
		return instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// The generic cases here fetch the infrastructure or identifiable print service from the
		// shared instance and use its case method.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseSplitableElement(SplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}
}
