/*
 * Prints internal behaviors and their runnables through the generated InternalbehaviorSwitch. An
 * InternalBehavior shows its short name with its component's reference name in parentheses. A
 * RunnableEntity shows its fully qualified name from IdentifiableUtil20. The ARElement,
 * Identifiable and ARObject cases are forwarded to the infrastructure print service obtained from
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.util.InternalbehaviorSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class InternalbehaviorPrintService extends InternalbehaviorSwitch<String> implements PrintService
{

	public String print(Object o) {
		return doSwitch((EObject)o);
	}

	@Override 
	public String caseInternalBehavior(InternalBehavior ib)
	{
		// Produces text such as Behavior (ComponentRef), where the part in parentheses comes from
		// IdentifiableUtil20.getRefName on the behavior's component.
		return ib.getShortName()
			+ " (" + IdentifiableUtil20.getRefName(ib.getComponent()) + ")";
	}

	@Override 
	public String caseRunnableEntity(RunnableEntity object)
	{
		// Prints only the name from IdentifiableUtil20.getFullyQualifiedName; no behavior or
		// component suffix is added here.
		return IdentifiableUtil20.getFullyQualifiedName(object);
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
			{
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override 
	public String caseARElement(ARElement o)
	{
		// The three forwarding cases need PrintService.instance to be a PrintService.Internal
		// mapping the infrastructure package to an InfrastructurePrintService, or a cast throws
		// ClassCastException.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}

	@Override 
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
