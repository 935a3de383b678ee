/*
 * Backs a property form for a server call point: it lists the call point's operation references
 * and the client-server required ports they come through, adds a reference through a two-field
 * dialog, removes selected references and sets the timeout. The insert dialog first offers
 * required ports of the components whose runnables own the call point, then offers operations from
 * the chosen port's interface, leaving out those already referenced. Each insert or remove ends by
 * refreshing the current form for the subject.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.servercall;

import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ServerCallPointController extends IdentifiableController {

	public List<ServerCallPointOperation> getOperation(final ServerCallPoint subject) {
		return subject.getOperations();
	}

	public String getOperationText(final ServerCallPointOperation elt) {
		return IdentifiableUtil20.getRefName(elt.getOperationPrototype())+" (port: "+IdentifiableUtil20.getRefName(elt.getOperationPrototype())+")";
	}

	/**
	 * Always returns 1, whatever the subject holds.
	 */
	public int getOperationVisibility(final ServerCallPoint subject) {
		return 1;
	}

	/**
	 * Changes the model only when an operation was chosen in the dialog; otherwise it returns
	 * without edits.
	 */
	public void operationInsertAction(final ServerCallPoint subject) throws OperationCanceledException {
		final ChoiceField<RPortPrototype> fRequiredports =
				new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {

					@Override
					protected List<RPortPrototype> getDynamicValueRange() {
						List<RPortPrototype> l = new ArrayList<RPortPrototype>();
						for(InternalBehavior ib:ARPackageUtil.getAllElements(subject, InternalBehavior.class)) {
							for(RunnableEntity re:ib.getRunnables()) {
								if(re.getServerCallPoints().contains(subject)) {
									for(PortPrototype pp:re.getInternalBehavior().getComponent().getPorts()) {
										if(pp instanceof RPortPrototype) {
											// Only required ports typed by a ClientServerInterface
											// qualify, since only those expose operations.
											if(((RPortPrototype)pp).getRequiredInterface() instanceof ClientServerInterface) {
												l.add((RPortPrototype)pp);
											}
										}
									}
								}
							}
						}

						return l;
					}
				};
				fRequiredports.setValidator(new NotNullValidator("Field is mandatpry", IMessageProvider.ERROR));

				final ChoiceField<OperationPrototype> fOperations =
					new AbstractController.DynamicChoiceField<OperationPrototype>("operations") {
						@Override
						protected List<OperationPrototype> getDynamicValueRange() {
							List<OperationPrototype> res = new ArrayList<OperationPrototype>();
							// Before a port is picked this is null, so the operation list is
							// empty.
							RPortPrototype rp = fRequiredports.getValue();
							if(rp!=null && rp.getRequiredInterface() instanceof ClientServerInterface) {
								for(OperationPrototype op:((ClientServerInterface)rp.getRequiredInterface()).getOperations()) {
									// offer only operations not yet referenced by this call point
									boolean eq = false;
									for (ServerCallPointOperation scpo : subject.getOperations()) {
										// Only references on the same interface can match. For
										// example, if the port's interface has operations A and B
										// and the call point already references A, only B is
										// offered.
										if(scpo.getOperationPrototype().getClientServerInterface()==rp.getRequiredInterface()) {
											eq |= scpo.getOperationPrototype() == op;
										}
									}
									if(!eq) {
										res.add(op);
									}
								}
							}
							return res;
						}
					}.refreshFor(fRequiredports);
				fOperations.setValidator(new NotNullValidator("Field is mandatpry", IMessageProvider.ERROR));

				// The port field is listed first because the operation range reads its value.
				openDialog(DO_DLG, "Insert", fRequiredports, fOperations);

				if (fOperations.getValue() != null) {
					ServerCallPointOperation scpo = null;
					// Searches the existing references for one to reuse; if none matches, a new
					// reference is created below.
					for (ServerCallPointOperation s : subject.getOperations()) {
						if(s.getOperationPrototype()==fRequiredports.getValue()) {
							scpo = s;
							break;
						}
					}
					if (scpo == null) {
						scpo = Autosar20Factory.eINSTANCE.createServerCallPointOperation();
						// A new reference is attached to the subject before its operation is set.
						scpo.setServerCallPoint(subject);
					}
					scpo.setOperationPrototype(fOperations.getValue());
					Methods.refreshCurrentForm(subject);
				}
	}

	public void operationRemoveAction(final ServerCallPoint subject,
			final List<ServerCallPointOperation> operationPorts) throws OperationCanceledException {
		// List.removeAll ignores entries that are not in the list, and an empty argument leaves it
		// unchanged; the form is refreshed either way.
		subject.getOperations().removeAll(operationPorts);
		Methods.refreshCurrentForm(subject);

	}

	public List<RPortPrototype> getPort(final ServerCallPoint subject) {
		// Collects the interface of every referenced operation; with no references the result
		// below is empty.
		List<ClientServerInterface> csis = new ArrayList<ClientServerInterface>();
		for (ServerCallPointOperation scpo : subject.getOperations()) {
			csis.add(scpo.getOperationPrototype().getClientServerInterface());
		}
		List<RPortPrototype> rpps = new ArrayList<RPortPrototype>();
		// Scans ports on the InternalBehaviors whose runnables own this call point, each port once.
		for(InternalBehavior ib:ARPackageUtil.getAllElements(subject, InternalBehavior.class)) {
			for(RunnableEntity re:ib.getRunnables()) {
				for(PortPrototype pp:re.getInternalBehavior().getComponent().getPorts()) {
					if(pp instanceof RPortPrototype) {
						if(((RPortPrototype)pp).getRequiredInterface() instanceof ClientServerInterface) {
							RPortPrototype rpp = (RPortPrototype)pp;
							if(csis.contains(rpp.getRequiredInterface()) && re.getServerCallPoints().contains(subject) && !rpps.contains(rpp)) {
								rpps.add(rpp);
							}
						}
					}
				}
			}
		}
		return rpps;
	}

	public String getPortText(final RPortPrototype elt) {
		return IdentifiableUtil20.getRefName(elt);
	}

	
	/**
	 * Always returns 1, like getOperationVisibility.
	 */
	public int getPortVisibility(final ServerCallPoint subject) {
		return 1;
	}

	

	/**
	 * Writes the value straight to the model, so a null passes through unchanged; unlike insert
	 * and remove, no form refresh follows.
	 */
	public void setTimeout(final ServerCallPoint subject, final Double value) {
		subject.setTimeout(value);
	}

	
	
}
