/*
 * Backs the property view of an operation-invoked RTE event: read methods show the referenced
 * operation and the provided port it belongs to, and an insert action lets the user pick a
 * provided client-server port and then one of its operations. The port choices come from scanning
 * every internal behavior reachable from the event for the one that lists this event and has a
 * component. Only the operation prototype is stored on the event, so getPort works backwards from
 * it on each read, matching a provided port by its interface's fully qualified name.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class OperationInvokedEventController extends RTEEventController
{

	public String getOperation(OperationInvokedEvent currentOperationInvokedEvent)
	{
		// While the event has no operation reference yet, the placeholder "?" is shown instead of
		// a name.
		if (currentOperationInvokedEvent.getOperation() == null) return "?";
		return IdentifiableUtil20.getRefName(currentOperationInvokedEvent.getOperation().getOperationPrototype());
	}

	public int getOperationVisibility(OperationInvokedEvent currentOperationInvokedEvent)
	{
		return 1;
	}

	/**
	 * Builds a two-step dialog with ports first and operations second; when no operation ends up
	 * chosen, the event is left unchanged.
	 */
	public void operationInsertAction(OperationInvokedEvent currentOperationInvokedEvent) throws OperationCanceledException
	{
		ChoiceField<PPortPrototype> fProvidedports = new DynamicChoiceField<PPortPrototype>("provided ports")
		{

			@Override
			protected List<PPortPrototype> getDynamicValueRange()
			{
				List<PPortPrototype> res = new ArrayList<PPortPrototype>();
				for (InternalBehavior ib : ARPackageUtil.getAllElements(currentOperationInvokedEvent, InternalBehavior.class))
				{
					// An event belongs to the behavior whose event list contains it; behaviors
					// without a component are skipped because they have no ports to list.
					if (ib.getEvents().contains(currentOperationInvokedEvent) && ib.getComponent() != null)
					{
						for (PortPrototype pp : ib.getComponent().getPorts())
						{
							// Only provided ports whose interface is client-server qualify, since
							// the operations offered next are read from that interface.
							if (pp instanceof PPortPrototype && ((PPortPrototype) pp).getProvidedInterface() instanceof ClientServerInterface)
							{
								res.add((PPortPrototype) pp);
							}
						}
					}
				}
				return res;
			}
		};

		ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations")
		{

			@Override
			protected List<OperationPrototype> getDynamicValueRange()
			{
				List<OperationPrototype> res = new ArrayList<OperationPrototype>();
				// This range is computed from the currently chosen port, which is why refreshFor
				// links the field to the port field; with no port chosen the list is empty.
				PPortPrototype pp = fProvidedports.getValue();
				if (pp != null && pp.getProvidedInterface() instanceof ClientServerInterface)
				{
					res.addAll(((ClientServerInterface) pp.getProvidedInterface()).getOperations());
				}
				return res;
			}

		}.refreshFor(fProvidedports);
		openDialog(DO_DLG, "Insert", fProvidedports, fOperations);
		if (fOperations.getValue() != null)
		{
			// The reference element is created on the first insert and reused afterwards, so a
			// later insert only replaces the operation prototype inside it.
			if (currentOperationInvokedEvent.getOperation() == null)
			{
				currentOperationInvokedEvent.setOperation(Autosar20Factory.eINSTANCE.createOperationInvokedEventOperation());
			}
			currentOperationInvokedEvent.getOperation().setOperationPrototype(fOperations.getValue());
			Methods.refreshCurrentForm(currentOperationInvokedEvent);
		}

	}

	public String getPort(OperationInvokedEvent currentOperationInvokedEvent)
	{
		if (currentOperationInvokedEvent.getOperation() == null) return "?";
		ClientServerInterface csi = currentOperationInvokedEvent.getOperation().getOperationPrototype().getClientServerInterface();
		if (csi == null) return "?";
		for (InternalBehavior ib : ARPackageUtil.getAllElements(currentOperationInvokedEvent, InternalBehavior.class))
		{
			if (ib.getEvents().contains(currentOperationInvokedEvent) && ib.getComponent() != null)
			{
				for (PortPrototype pp : ib.getComponent().getPorts())
				{
					if (pp instanceof PPortPrototype)
					{
						PPortPrototype ppp = (PPortPrototype) pp;
						// Interfaces are compared by fully qualified name, not by object identity;
						// the first matching provided port of the owning component wins, so if two
						// ports are typed by the same interface, the one listed earlier is shown.
						if (IdentifiableUtil20.getFullyQualifiedName(ppp.getProvidedInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(csi)))
						{
							return IdentifiableUtil20.getRefName(ppp);
						}
					}
				}
			}
		}
		// Reached when no owning behavior has a provided port whose interface matches the
		// operation's interface.
		return "?";
	}

	public int getPortVisibility(OperationInvokedEvent currentOperationInvokedEvent)
	{
		return 1;
	}

}
