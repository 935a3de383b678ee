/*
 * Labels ECU configuration parameter and reference values as "definition name : value". The
 * definition name is the resolved definition's short name, or the last segment of its qualified
 * name when the definition is an unresolved proxy, or "(no def found)" when there is none. The
 * value comes from GceUtilConfig.getValue and is printed via PrintService.instance, or as "?" when
 * it is null. Infrastructure base cases go to the infrastructure printer.
 */
package com.calveria.ab.common20.print;

import autosar20.ecucdescription.ConfigReferenceValue;
import autosar20.ecucdescription.ParameterValue;
import autosar20.ecucdescription.util.EcucdescriptionSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import com.calveria.ab.common20.utils.GceUtilConfig;

import java.util.Collection;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.ecore.EObject;

class EcucdescriptiontemplatePrintService extends EcucdescriptionSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{
		return doSwitch((EObject) o);
	}
	
	protected String printObject(Object o)
	{
		// A null value prints "?" instead of being handed to the registry for dispatch.
		return  o == null ? "?" : iPrint(o);
	}

	protected String printValue(ParameterValue object)
	{
		return printObject(GceUtilConfig.getValue(object));
	}

	protected String printValue(ConfigReferenceValue object)
	{
		return printObject(GceUtilConfig.getValue(object));
	}

	@Override
	public String caseParameterValue(ParameterValue object)
	{
		String defName = "(no def found)";
		if(object.getDefinition() != null)
		{
			// The greedy pattern strips everything up to the last slash. A proxy whose qualified
			// name is /Cfg/Mod/Param therefore yields "Param (unresolved definition)".
			if(object.getDefinition().eIsProxy())
				defName = AutosarURIFactory.getAbsoluteQualifiedName(object.getDefinition()).replaceFirst(".*/", "") + " (unresolved definition)";
			else
				defName = object.getDefinition().getShortName();
		}

		// A resolved definition named Baudrate whose value prints as 500 yields "Baudrate : 500".
		return new StringBuilder()
			.append(defName)
			.append(" : ")
			.append(printValue(object))
			.toString();
	}

	@Override
	public String caseConfigReferenceValue(ConfigReferenceValue object)
	{
		String defName = "(no def found)";
		if(object.getDefinition() != null)
		{
			// Same three-way choice as for parameter values: no definition, a proxy shown by its
			// last name segment, or the resolved short name.
			if(object.getDefinition().eIsProxy())
				defName = AutosarURIFactory.getAbsoluteQualifiedName(object.getDefinition()).replaceFirst(".*/", "") + " (unresolved definition)";
			else
				defName = object.getDefinition().getShortName();
		}
		
		return new StringBuilder()
			.append(defName)
			.append(" : ")
			.append(printValue(object))
			.toString();
	}
	

	
	private static String iPrint(Object o)
	{
		return PrintService.instance.print(o);
	}
	private static String iPrint(Collection<?> c)
	{
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
    }

	@Override
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseIdentifiable(o);
	}

	@Override
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARElement(o);
	}

}
