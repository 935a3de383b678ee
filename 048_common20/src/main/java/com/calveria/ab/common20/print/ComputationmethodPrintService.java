/*
 * Turns computation-method model objects into short display labels, dispatching on each object's
 * model class through the EMF switch that doSwitch drives. A Compu is named by the direction it
 * fills in its owning method, and a CompuConst gets a fixed label. The generic base types are
 * handed to the infrastructure printer, which is fetched from the registry behind
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.computationmethod.Compu;
import autosar20.swcomponent.datatype.computationmethod.CompuConst;
import autosar20.swcomponent.datatype.computationmethod.util.ComputationmethodSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ComputationmethodPrintService extends ComputationmethodSwitch<String> implements PrintService
{
	@Override
	public String print(Object o)
	{

		// The argument is cast to EObject, so passing an object that is not a model object throws
		// ClassCastException.
		return doSwitch((EObject) o);

	}

	@Override
	public String caseCompu (Compu compu)
	{
		// The back reference to the owning method is checked first. The Compu counts as
		// internal-to-physical only when that method's internal-to-physical slot holds this very
		// object; otherwise it falls to the next test, and failing both it prints "?".
		if ((compu.getCompuMethodForCompuInternalToPhys() != null)
				&& ((compu.getCompuMethodForCompuInternalToPhys()
						.getCompuInternalToPhys()).equals(compu)))
		{
			return "Internal to Physical";
		}
		else if ((compu.getCompuMethodForCompuPhysToInternal() != null)
				&& ((compu.getCompuMethodForCompuPhysToInternal()
						.getCompuPhysToInternal()).equals(compu)))
		{
			return "Physical to Internal";
		}
		else
		{
			return "?";
		}
	}

	@Override
	public String caseCompuConst (CompuConst object)
	{
		return "Compu Const"; 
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
	public String caseARElement(ARElement o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE))
				.caseARObject(o);
	}


}
