/*
 * Builds the tree node that lists, under a runnable entity, its data receive and send points,
 * implicit read and write accesses, server call points, wait points and read and written
 * variables, and offers actions that create such elements. The eight wizard methods scan the ports
 * of the runnable's component, keep the port and element or operation pairs that the runnable does
 * not yet use, let the user tick several in a multi-select list, and create one named element per
 * pick. The nine single-create methods open one dialog whose second choice list is recomputed from
 * the port picked in the first, then build one element and show it in the view. Every new element
 * is linked to the runnable through setRunnableEntity, and each method reads the runnable's
 * current lists, so the offered choices reflect elements created by earlier calls.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar20.swcomponent.internalbehavior.dataelements.DataelementsFactory;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar20.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.ServercallFactory;
import autosar20.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.properties.DialogUtils;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Tree item for the accesses category of a runnable entity: getChildren expects the RunnableEntity
 * itself, and each action method below receives that same runnable as its only argument.
 */
public class RunnableEntityPointsAccessesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object o) {
		// The cast fails with ClassCastException for any object that is not a RunnableEntity, so
		// this item must only be attached under runnable entities.
		RunnableEntity runnableEntity = (RunnableEntity) o;
		// Children are grouped by kind in a fixed order: receive points, send points, read
		// accesses, write accesses, server call points, wait points, read variables, then written
		// variables; no sorting is applied inside a group.
		List<Object> result = new ArrayList<Object>();
		result.addAll(runnableEntity.getDataReceivePoints());
		result.addAll(runnableEntity.getDataSendPoints());
		result.addAll(runnableEntity.getDataReadAccess());
		result.addAll(runnableEntity.getDataWriteAccess());
		result.addAll(runnableEntity.getServerCallPoints());
		result.addAll(runnableEntity.getWaitPoints());
		result.addAll(runnableEntity.getReadVariables());
		result.addAll(runnableEntity.getWrittenVariables());
		return result;
	}

	@Override
	public List<IAction> getActions(Object parent) {
		// Each action pairs a menu label with a string that matches, letter for letter, the name
		// of a public method of this class taking a RunnableEntity; when renaming either side keep
		// the two identical. The first eight entries are the multi-select wizards, the last nine
		// create one element through a dialog.
		return Arrays.asList(new IAction[] {
			action("Creation Wizard Data Access 'Read' (Unqueued Explicit Read Access [DataReceivePoint]) for Sender-Receiver Required Ports", "creationWizardDataAccessReadUnqueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts"),
			action("Creation Wizard Data Access 'Receive' (Queued Explicit Read Access [DataReceivePoint]) for Sender-Receiver Required Ports", "creationWizardDataAccessReceiveQueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts"),
			action("Creation Wizard Data Access 'Write' (Unqueued Explicit Write Access [DataSendPoint]) for Sender-Receiver Provided Ports", "creationWizardDataAccessWriteUnqueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts"),
			action("Creation Wizard Data Access 'Send' (Queued Explicit Write Access [DataSendPoint]) for Sender-Receiver Provided Ports", "creationWizardDataAccessSendQueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts"),
			action("Creation Wizard Data Access 'IRead' (Implicit Read Access [DataReadAccess]) for Sender-Receiver Required Ports", "creationWizardDataAccessIReadImplicitReadAccessDataReadAccessforSenderReceiverRequiredPorts"),
			action("Creation Wizard Data Access 'IWrite' (Implicit Write Access [DataWriteAccess]) for Sender-Receiver Provided Ports", "creationWizardDataAccessIWriteImplicitWriteAccessDataWriteAccessforSenderReceiverProvidedPorts"),
			action("Creation Wizard Asynchronous Server Call Points for Client-Server Required Ports", "creationWizardAsynchronousServerCallPointsforClientServerRequiredPorts"),
			action("Creation Wizard Synchronous Server Call Points for Client-Server Required Ports", "creationWizardSynchronousServerCallPointsforClientServerRequiredPorts"),
			action("Create Data Access 'Read' (Unqueued Explicit Read Access [DataReceivePoint])", "createDataAccessReadUnqueuedExplicitReadAccessDataReceivePoint"),
			action("Create Data Access 'Receive' (Queued Explicit Read Access [DataReceivePoint])", "createDataAccessReceiveQueuedExplicitReadAccessDataReceivePoint"),
			action("Create Data Access 'Write' (Unqueued Explicit Write Access [DataSendPoint])", "createDataAccessWriteUnqueuedExplicitWriteAccessDataSendPoint"),
			action("Create Data Access 'Send' (Queued Explicit Write Access [DataSendPoint])", "createDataAccessSendQueuedExplicitWriteAccessDataSendPoint"),
			action("Create Data Access 'IRead' (Implicit Read Access [DataReadAccess])", "createDataAccessIReadImplicitReadAccessDataReadAccess"),
			action("Create Data Access 'IWrite' (Implicit Write Access [DataWriteAccess])", "createDataAccessIWriteImplicitWriteAccessDataWriteAccess"),
			action("Create Asynchronous Server Call Point", "createAsynchronousServerCallPoint"),
			action("Create Synchronous Server Call Point", "createSynchronousServerCallPoint"),
			action("Create Wait Point", "createWaitPoint"),
		});
	}
	
	/**
	 * Classe permettant de recuperer rapidement un candidat.<br/>
	 */
	protected class CallPointCouple {
		/**
		 * Port the candidate was found on; printDep and printOp use it only for the label, and the
		 * creating loops never read it back.
		 */
		private PortPrototype port = null;
		/**
		 * Set only by the data element constructor; stays null for operation couples, so printDep
		 * must not be called on those.
		 */
		private DataElementPrototype dataElementProto = null;
		/**
		 * Set only by the operation constructor; stays null for data element couples, so printOp
		 * must not be called on those.
		 */
		private OperationPrototype operationProto = null;

		/**
		 * Builds a sender-receiver candidate; the operation field keeps its null initial value.
		 */
		public CallPointCouple(PortPrototype port, DataElementPrototype dep) {
			this.port = port;
			this.dataElementProto = dep;
		}

		/**
		 * Builds a client-server candidate; the data element field keeps its null initial value.
		 */
		public CallPointCouple(PortPrototype port, OperationPrototype op) {
			this.port = port;
			this.operationProto = op;
		}

		public PortPrototype getPort() {
			return this.port;
		}

		public DataElementPrototype getDataElementPrototype() {
			return this.dataElementProto;
		}

		public OperationPrototype getOperationPrototype() {
			return this.operationProto;
		}

		/**
		 * Label "port - element", e.g. port "SpeedIn" with element "speed" gives "SpeedIn -
		 * speed"; throws NullPointerException on an operation couple.
		 */
		public String printDep() {
			return this.port.getShortName() + " - " + this.dataElementProto.getShortName();
		}

		/**
		 * Same "port - operation" label for client-server candidates; throws NullPointerException
		 * on a data element couple.
		 */
		public String printOp() {
			return this.port.getShortName() + " - " + this.operationProto.getShortName();
		}
	}

	// Dataelement Points
	/**
	 * Creation des DataReceivePoints non queued pour le style Sender-Receiver sur les ports Requis<br/>
	 * <br/>
	 * 
	 * @param currentRunnableEntity
	 *            L'entite d'execution en cours<br/>
	 */
	public void creationWizardDataAccessReadUnqueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		// Passes queued = false, so only data elements whose isQueued flag is false become
		// candidates.
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity, false);
	}

	public void creationWizardDataAccessReceiveQueuedExplicitReadAccessDataReceivePointforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		// Passes queued = true, so only data elements flagged as queued are offered.
		creationWizardDataReceivePointForSenderReceiverRequiredPorts(currentRunnableEntity, true);
	}

	/**
	 * Shared body of the two receive wizards; the queued flag is the only difference between the
	 * 'Read' and 'Receive' variants.
	 */
	public void creationWizardDataReceivePointForSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity, boolean queued) {
		// On recupere le composant en cours
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		// On filtre les ports en vue d.obtenir une liste d."RRP" ...
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		// ... et on construit la liste des couples
		for (PortPrototype port : atomic.getPorts()) {
			// Only required ports whose required interface is sender-receiver qualify; provided
			// ports and client-server interfaces are skipped.
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype)port;
				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface)rport.getRequiredInterface();
					// a present, on boucle sur les dataelements
					for (DataElementPrototype dataElementProto : sri.getDataElements()) {
						// Exact match on the queued flag: with queued = false an element flagged
						// queued is left out, and the other way round.
						if (dataElementProto.getIsQueued() == queued) {
							// On recherche maintenant d'eventuels DataReceivePoints qui utilisent ce couple
							boolean keepOn = true;
							// An element is dropped when any existing receive point of this
							// runnable already refers to the same prototype object (==
							// comparison), whatever port that point came from.
							for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints()) {
								// Assumes every existing receive point has a data element
								// reference set; a point without one would make this call throw
								// NullPointerException.
								if (drp.getDataElement().getDataElementPrototype() == dataElementProto) {
									keepOn = false;
									break;
								}
							}
							// si on ne trouve pas, c.est que le couple est candidat
							if (keepOn) {
								// Candidates are not deduplicated among themselves: if two
								// required ports share one interface, the same element appears
								// once per port and can be picked twice.
								candidates.add(new CallPointCouple(rport, dataElementProto));
							}
						}
					}
				}
			}
		}
		// On maintenant construire une liste de selection qu.on va afficher sous la forme d.un dialogue ...
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Anything that is not a couple gets a null label; the list only ever holds
				// couples.
				if (element instanceof CallPointCouple) {
					return ((CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		// The rest of the method only acts on what comes back here; an empty selection leaves the
		// runnable untouched.
		List<CallPointCouple> selectedCandidates = dialogUtil.inputfrommlistp(candidates, "Select the items to be created", labelProvider);
		// A present, on peut creer les DataReceivePoints...
		for (CallPointCouple cpc : selectedCandidates) {
			// Only the data element prototype of the couple is stored in the new point; the
			// couple's port is not recorded.
			DataReceivePoint drp = Autosar20Factory.eINSTANCE.createDataReceivePoint();
			drp.setDataElement(Autosar20Factory.eINSTANCE.createDataReceivePointDataElement());
			// The data element reference is created and attached before it is read back on the
			// next line to build the name, so this order must be kept.
			drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// creation shortname
			String baseName = "drp_" + drp.getDataElement().getDataElementPrototype().getShortName();
			// Base names longer than 29 characters are cut to their first 28: "drp_" plus a
			// 30-character element name gives 34 characters, reduced to 28; a 29-character base
			// name is kept whole.
			if (baseName.length() > 29)
				baseName = baseName.substring(0, 28);
			// Read afresh for each pick, so it already holds the points attached in earlier
			// iterations of this loop.
			List<DataReceivePoint> existingDrps = currentRunnableEntity.getDataReceivePoints();
			// The new point is not yet in the list when its name is computed; linking it to the
			// runnable comes after naming, so two picks with the same base name are each checked
			// against what already exists.
			drp.setShortName(IdentifiableUtil20.computeValidShortname(baseName, existingDrps));
			// Et a present, on ajoute l.element a la liste adhoc
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Creation des DataSendPoints pour le style Sender-Receiver sur les ports Provided<br/>
	 * 
	 * @param currentRunnableEntity
	 */
	public void creationWizardDataAccessWriteUnqueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		// Passes queued = false, so the 'Write' wizard only offers unqueued data elements of
		// provided ports.
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity, false);
	}

	public void creationWizardDataAccessSendQueuedExplicitWriteAccessDataSendPointforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		creationWizardDataSendPointForSenderReceiverProvidedPorts(currentRunnableEntity, true);
	}

	/**
	 * Creation de masse des Datasend Points<br/>
	 * Cet element peut etre appelle en mode unqueued explicit write ou queued explicit write<br/>
	 * 
	 * @param currentRunnableEntity
	 *            L'entite d'execution en cours<br/>
	 * @param queued
	 *            Si queued = true, on passe en queued explicit write sinon ce sera celui par default ...<br/>
	 */
	public void creationWizardDataSendPointForSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity, boolean queued) {
		// On recupere le composant en cours
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		// On filtre les ports en vue d.obtenir une liste d."PPP" ...
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		// ... et on construit la liste des couples
		for (PortPrototype port : atomic.getPorts()) {
			// Mirror of the receive wizard, but scanning provided ports and their provided
			// interface.
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype)port;
				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
					// a present, on boucle sur les dataelements
					for (DataElementPrototype dataElementProto : sri.getDataElements()) {
						// Exact match on the queued flag, as in the receive wizard.
						if (dataElementProto.getIsQueued() == queued) {
							// On recherche maintenant d'eventuels DataSendPoints qui utilisent ce couple
							boolean keepOn = true;
							// An element already used by any send point of this runnable is
							// excluded, compared by object identity and regardless of port.
							for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints()) {
								if (dsp.getDataElement().getDataElementPrototype() == dataElementProto) {
									keepOn = false;
									break;
								}
							}
							// si on ne trouve pas, c.est que le couple est candidat
							if (keepOn) {
								// As in the receive wizard, an element reachable through two
								// provided ports with one shared interface is listed once per
								// port.
								candidates.add(new CallPointCouple(pport, dataElementProto));
							}
						}
					}
				}
			}
		}
		// On maintenant construire une liste de selection qu.on va afficher sous la forme d.un dialogue ...
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CallPointCouple) {
					return ((CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		// Nothing below runs for unpicked candidates; with an empty selection no send point is
		// created.
		List<CallPointCouple> selectedCandidates = dialogUtil.inputfrommlistp(candidates, "Select the items to be created", labelProvider);
		// A present, on peut creer les DataSendPoints...
		for (CallPointCouple cpc : selectedCandidates) {
			DataSendPoint dsp = Autosar20Factory.eINSTANCE.createDataSendPoint();
			dsp.setDataElement(Autosar20Factory.eINSTANCE.createDataSendPointDataElement());
			dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// creation shortname
			String baseName = "dsp_" + dsp.getDataElement().getDataElementPrototype().getShortName();
			// Same 29/28 truncation as for receive points, applied to the "dsp_" prefixed name.
			if (baseName.length() > 29)
				baseName = baseName.substring(0, 28);
			List<DataSendPoint> existingDsps = currentRunnableEntity.getDataSendPoints();
			// Existing send points are re-read for each pick, so points attached earlier in this
			// loop take part in the name check.
			dsp.setShortName(IdentifiableUtil20.computeValidShortname(baseName, existingDsps));
			// Et a present, on ajoute l.element a la liste adhoc
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}

	// variables
	/**
	 * Creation des DataReadAccess (Sender-Receiver & Ports Requis) <br/>
	 * 
	 * @param currentRunnableEntity
	 */
	public void creationWizardDataAccessIReadImplicitReadAccessDataReadAccessforSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		// On recupere le composant en cours
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		// On filtre les ports en vue d.obtenir une liste d."RRP" ...
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		// ... et on construit la liste des couples
		for (PortPrototype port : atomic.getPorts()) {
			// Implicit read accesses have no queued filter: every data element of a
			// sender-receiver required port is considered.
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype)port;
				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) rport.getRequiredInterface();
					// a present, on boucle sur les dataelements
					for (DataElementPrototype dataElementProto : sri.getDataElements()) {
						// On recherche maintenant d'eventuels DataReadAccess qui utilisent ce couple
						boolean keepOn = true;
						// Exclusion looks only at this runnable's DataReadAccess list; an element
						// already read through an explicit receive point is still offered.
						for (DataReadAccess drp : currentRunnableEntity.getDataReadAccess()) {
							if (drp.getDataElement().getDataElementPrototype() == dataElementProto) {
								keepOn = false;
								break;
							}
						}
						// si on ne trouve pas, c.est que le couple est candidat
						if (keepOn) {
							// Same per-port duplication as the explicit wizards when ports share
							// an interface.
							candidates.add(new CallPointCouple(rport, dataElementProto));
						}
					}
				}
			}
		}
		// On maintenant construire une liste de selection qu.on va afficher sous la forme d.un dialogue ...
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CallPointCouple) {
					return ((CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		// The multi-select dialog works on the filtered candidates; its returned selection drives
		// the creation loop.
		List<CallPointCouple> selectedCandidates = dialogUtil.inputfrommlistp(candidates, "Select the items to be created", labelProvider);
		// A present, on peut creer les DataReadAccess...
		for (CallPointCouple cpc : selectedCandidates) {
			DataReadAccess drp = Autosar20Factory.eINSTANCE.createDataReadAccess();
			drp.setDataElement(Autosar20Factory.eINSTANCE.createDataReadAccessDataElement());
			drp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// creation shortname
			String baseName = "dra_" + drp.getDataElement().getDataElementPrototype().getShortName();
			// A "dra_" base name above 29 characters is cut to 28.
			if (baseName.length() > 29)
				baseName = baseName.substring(0, 28);
			List<DataReadAccess> existingDrps = currentRunnableEntity.getDataReadAccess();
			// Naming is checked against the read accesses already attached, including those
			// attached earlier in this loop.
			drp.setShortName(IdentifiableUtil20.computeValidShortname(baseName, existingDrps));
			// Et a present, on ajoute l.element a la liste adhoc
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Creation des DataWriteAccess (Sender-Receiver & Ports Provided) <br/>
	 * 
	 * @param currentRunnableEntity
	 */
	public void creationWizardDataAccessIWriteImplicitWriteAccessDataWriteAccessforSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity) {
		// On recupere le composant en cours
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		// On filtre les ports en vue d.obtenir une liste d."PPP" ...
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		// ... et on construit la liste des couples
		for (PortPrototype port : atomic.getPorts()) {
			// Implicit write accesses consider all data elements of sender-receiver provided
			// ports, queued or not.
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype)port;
				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
					// a present, on boucle sur les dataelements
					for (DataElementPrototype dataElementProto : sri.getDataElements()) {
						// On recherche maintenant d'eventuels DataWriteAccess qui utilisent ce couple
						boolean keepOn = true;
						// Only existing DataWriteAccess entries exclude an element; explicit send
						// points do not.
						for (DataWriteAccess dsp : currentRunnableEntity.getDataWriteAccess()) {
							if (dsp.getDataElement().getDataElementPrototype() == dataElementProto) {
								keepOn = false;
								break;
							}
						}
						// si on ne trouve pas, c.est que le couple est candidat
						if (keepOn) {
							candidates.add(new CallPointCouple(pport, dataElementProto));
						}
					}
				}
			}
		}
		// On maintenant construire une liste de selection qu.on va afficher sous la forme d.un dialogue ...
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CallPointCouple) {
					return ((CallPointCouple) element).printDep();
				}
				return null;
			}
		};
		// Picks returned here are created one by one in list order.
		List<CallPointCouple> selectedCandidates = dialogUtil.inputfrommlistp(candidates, "Select the items to be created", labelProvider);
		// A present, on peut creer les DataWriteAccess...
		for (CallPointCouple cpc : selectedCandidates) {
			DataWriteAccess dsp = Autosar20Factory.eINSTANCE.createDataWriteAccess();
			dsp.setDataElement(Autosar20Factory.eINSTANCE.createDataWriteAccessDataElement());
			dsp.getDataElement().setDataElementPrototype(cpc.getDataElementPrototype());
			// creation shortname
			String baseName = "dwa_" + dsp.getDataElement().getDataElementPrototype().getShortName();
			// A "dwa_" base name above 29 characters is cut to 28.
			if (baseName.length() > 29)
				baseName = baseName.substring(0, 28);
			List<DataWriteAccess> existingDsps = currentRunnableEntity.getDataWriteAccess();
			dsp.setShortName(IdentifiableUtil20.computeValidShortname(baseName, existingDsps));
			// Et a present, on ajoute l.element a la liste adhoc
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Creation des Asynchronous Server Call Points pour le Client-Server (Port Requis)<br/>
	 * 
	 * @param currentRunnableEntity
	 */
	public void creationWizardAsynchronousServerCallPointsforClientServerRequiredPorts(RunnableEntity currentRunnableEntity) {
		// Passes async = true, so existing synchronous call points do not hide an operation from
		// this wizard.
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity, true);
	}

	/**
	 * Creation des Synchronous Server Call Points pour le Client-Server (Port Requis)<br/>
	 * 
	 * @param currentRunnableEntity
	 */
	public void creationWizardSynchronousServerCallPointsforClientServerRequiredPorts(RunnableEntity currentRunnableEntity) {
		// Passes async = false, so only existing synchronous call points exclude an operation.
		creationWizardServerCallPointForClientServerRequiredPorts(currentRunnableEntity, false);
	}

	/**
	 * Creation SYNC ou ASYNC pour les ports ..<br/>
	 * 
	 * @param currentRunnableEntity
	 * @param async
	 */
	public void creationWizardServerCallPointForClientServerRequiredPorts(RunnableEntity currentRunnableEntity, boolean async) {
		// On recupere le composant en cours
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		// On filtre les ports en vue d.obtenir une liste d."RRP" ...
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();
		// ... et on construit la liste des couples
		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype)port;
				// Only required ports with a client-server interface contribute operations; the
				// local is named sri but holds a ClientServerInterface.
				if (rport.getRequiredInterface() instanceof ClientServerInterface) {
					ClientServerInterface sri = (ClientServerInterface) rport.getRequiredInterface();
					// a present, on boucle sur les operations
					for (OperationPrototype op : sri.getOperations()) {
						// On recherche maintenant d'eventuels ServerCallPoints qui utilisent ce couple
						boolean keepOn = true;
						// An operation is excluded when a call point of the requested kind already
						// references it; a runnable may thus hold a synchronous and an
						// asynchronous call point for the same operation.
						for (ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()) {
							// The conditional picks the type test from the async flag: async =
							// true checks for AsynchronousServerCallPoint, otherwise for
							// SynchronousServerCallPoint.
							if (async ? scp instanceof AsynchronousServerCallPoint : scp instanceof SynchronousServerCallPoint) {
								for (ServerCallPointOperation scpo : scp.getOperations()) {
									// The break only leaves the loop over this point's operations;
									// the outer loop goes on, but keepOn stays false once set, so
									// the outcome is the same.
									if (scpo.getOperationPrototype() == op) {
										keepOn = false;
										break;
									}
								}
							}
						}
						// si on ne trouve pas, c.est que le couple est candidat
						if (keepOn) {
							// These couples carry an operation instead of a data element, which is
							// why the label provider below uses printOp.
							candidates.add(new CallPointCouple(rport, op));
						}
					}
				}
			}
		}
		// On maintenant construire une liste de selection qu.on va afficher sous la forme d.un dialogue ...
		ILabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof CallPointCouple) {
					// printOp, not printDep, because these couples were built with the operation
					// constructor.
					return ((CallPointCouple) element).printOp();
				}
				return null;
			}
		};
		List<CallPointCouple> selectedCandidates = dialogUtil.inputfrommlistp(candidates, "Select the items to be created", labelProvider);
		// A present, on peut creer les ServerCallPoints...
		for (CallPointCouple cpc : selectedCandidates) {
			// The flag chooses which factory method runs; both results are handled through the
			// common ServerCallPoint type.
			ServerCallPoint callPoint = async ? Autosar20Factory.eINSTANCE.createAsynchronousServerCallPoint() : Autosar20Factory.eINSTANCE.createSynchronousServerCallPoint();
			// Each wizard-created call point gets exactly one operation reference.
			ServerCallPointOperation scpo = Autosar20Factory.eINSTANCE.createServerCallPointOperation();
			// The reference is placed in the call point's list before its prototype is set; the
			// name below reads the prototype back from this reference.
			callPoint.getOperations().add(scpo);
			scpo.setOperationPrototype(cpc.getOperationPrototype());
			// creation shortname
			String baseName = (async ? "ascp_" : "scp_") + scpo.getOperationPrototype().getShortName();
			// "ascp_" or "scp_" plus the operation name; above 29 characters it is cut to 28, so
			// with a 30-character operation name "scp_" gives 34 and then 28.
			if (baseName.length() > 29)
				baseName = baseName.substring(0, 28);
			// The names are checked against every server call point of the runnable, synchronous
			// and asynchronous alike.
			List<ServerCallPoint> existingDrps = currentRunnableEntity.getServerCallPoints();
			callPoint.setShortName(IdentifiableUtil20.computeValidShortname(baseName, existingDrps));
			// Et a present, on ajoute l.element a la liste adhoc
			callPoint.setRunnableEntity(currentRunnableEntity);
		}
	}

	// DataElements
	
	public void createDataAccessReadUnqueuedExplicitReadAccessDataReceivePoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// Opens one dialog with a short name, a sender-receiver required port and an unqueued data
		// element of that port, then creates a single receive point; all model changes come after
		// openDialog returns, so if it throws (the method declares OperationCanceledException)
		// nothing is created.
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		
		// Collects required ports with a sender-receiver interface; if there are none the port
		// choice list is empty.
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp = (RPortPrototype)pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
					ports.add(rpp);
			}
		}
		// Declared final because the anonymous data element field below reads its current value.
		final ChoiceField<RPortPrototype> frequiredports = UiUtil.createChoiceField("required ports", null, ports);
		
		 // The data element range is computed on request from the port currently chosen, so the
		 // offered elements follow the port selection.
		 ChoiceField<DataElementPrototype> fDataelements =new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			 
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				// Read on every call, not captured once, so a change of port changes the range.
				RPortPrototype rp = frequiredports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				// With no port chosen the range is an empty list.
				if (rp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				// Collects every data element already used by a receive point of this runnable,
				// whatever its port or queued flag.
				for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints())
					list.add(drp.getDataElement().getDataElementPrototype());
				
				// When the port's required interface does not come back as a sender-receiver
				// interface, sri is null and the empty list is returned.
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Keeps unqueued elements not yet received: e.g. elements a (unqueued), b
						// (queued) and c (unqueued, already used) leave only a.
						if (!dep.getIsQueued() && !list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
			
		}.refreshFor(frequiredports);
		
		// The dialog shows the three fields in this order: short name, port, data element.
		openDialog(CREATE_DLG, "Create Data Access 'Read' (Unqueued Explicit Read Access [DataReceivePoint])", fShortName, frequiredports, fDataelements);
		
		// Built with the data elements factory, unlike the wizards above which use the shared
		// Autosar20Factory.
		DataReceivePoint newDataReceivePoint = DataelementsFactory.eINSTANCE.createDataReceivePoint();
		IdentifiableUtil20.setShortName(newDataReceivePoint, fShortName.getValue());
		// Runs after the short name is set, so the identifiers are computed for the chosen name.
		IdentifiableUtil20.computeIdentifiers(newDataReceivePoint);
		
		DataReceivePointDataElement dspde = InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
		// Only the chosen data element is stored; the chosen port is not kept in the new point.
		dspde.setDataElementPrototype(fDataelements.getValue());
		
		newDataReceivePoint.setDataElement(dspde);
		// Linking to the runnable comes last, after name and data element reference are filled in.
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity);
		
		// The view is asked to show just the one new point.
		showObjectsInView(Collections.singleton(newDataReceivePoint));
	}
	
	/**
	 * Same as the 'Read' dialog except that the element range keeps only queued elements.
	 */
	public void createDataAccessReceiveQueuedExplicitReadAccessDataReceivePoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp = (RPortPrototype)pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
					ports.add(rpp);
			}
		}
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		
		 ChoiceField<DataElementPrototype> fDataelements =new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			 
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				RPortPrototype rp = fRequiredports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				if (rp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints())
					list.add(drp.getDataElement().getDataElementPrototype());
				
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Keeps queued elements not yet used by any receive point of this
						// runnable; unqueued ones are hidden.
						if (dep.getIsQueued() && !list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
			
		}.refreshFor(fRequiredports);
		
		openDialog(CREATE_DLG, "Create Data Access 'Receive' (Queued Explicit Read Access [DataReceivePoint])", fShortName, fRequiredports, fDataelements);
		
		DataReceivePoint newDataReceivePoint = DataelementsFactory.eINSTANCE.createDataReceivePoint();
		IdentifiableUtil20.setShortName(newDataReceivePoint, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReceivePoint);
		
		DataReceivePointDataElement dspde = InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		
		newDataReceivePoint.setDataElement(dspde);
		newDataReceivePoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataReceivePoint));
	}
	
	/**
	 * Send-point counterpart of the 'Read' dialog: provided sender-receiver ports and unqueued
	 * elements not yet sent by this runnable.
	 */
	public void createDataAccessWriteUnqueuedExplicitWriteAccessDataSendPoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		
		List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp = (PPortPrototype)pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface)
					ports.add(ppp);
			}
		}
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		ChoiceField<DataElementPrototype> fDataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				if (pp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints())
					list.add(dsp.getDataElement().getDataElementPrototype());
				
				SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Keeps unqueued elements that no existing send point of this runnable
						// references.
						if (!dep.getIsQueued() && !list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		openDialog(CREATE_DLG, "Create Data Access 'Write' (Unqueued Explicit Write Access [DataSendPoint])", fShortName, fProvidedports, fDataelements);
		
		DataSendPoint newDataSendPoint = DataelementsFactory.eINSTANCE.createDataSendPoint();
		IdentifiableUtil20.setShortName(newDataSendPoint, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataSendPoint);
		
		DataSendPointDataElement dspde = InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		
		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataSendPoint));
	}
	
	/**
	 * Same as the 'Write' dialog but offering only queued data elements of the chosen provided
	 * port.
	 */
	public void createDataAccessSendQueuedExplicitWriteAccessDataSendPoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		
		List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp = (PPortPrototype)pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface)
					ports.add(ppp);
			}
		}
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		ChoiceField<DataElementPrototype> fDataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				if (pp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints())
					list.add(dsp.getDataElement().getDataElementPrototype());
				
				SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Keeps queued elements not yet referenced by a send point of this
						// runnable.
						if (dep.getIsQueued() && !list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		openDialog(CREATE_DLG, "Create Data Access 'Send' (Queued Explicit Write Access [DataSendPoint])", fShortName, fProvidedports, fDataelements);
		
		DataSendPoint newDataSendPoint = DataelementsFactory.eINSTANCE.createDataSendPoint();
		IdentifiableUtil20.setShortName(newDataSendPoint, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataSendPoint);
		
		DataSendPointDataElement dspde = InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
		dspde.setDataElementPrototype(fDataelements.getValue());
		
		newDataSendPoint.setDataElement(dspde);
		newDataSendPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataSendPoint));
	}
	
	// variables
	
	public void createDataAccessIReadImplicitReadAccessDataReadAccess(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// Creates one implicit read access; unlike the explicit dialogs, the element range ignores
		// the queued flag.
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp = (RPortPrototype)pp;
				if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
					ports.add(rpp);
			}
		}
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		ChoiceField<DataElementPrototype> fDataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				RPortPrototype rp = fRequiredports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				if (rp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (DataReadAccess dra : currentRunnableEntity.getDataReadAccess())
					list.add(dra.getDataElement().getDataElementPrototype());
				
				SenderReceiverInterface sri = cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Any element of the port's interface is offered unless a read access of
						// this runnable already uses it.
						if (!list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		// The chosen element is stored in a DataReadAccessDataElement reference after the dialog
		// returns.
		openDialog(CREATE_DLG, "Create Data Access 'IRead' (Implicit Read Access [DataReadAccess])", fShortName, fRequiredports, fDataelements);
		
		DataReadAccess newDataReadAccess = DataelementsFactory.eINSTANCE.createDataReadAccess();
		IdentifiableUtil20.setShortName(newDataReadAccess, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataReadAccess);
		
		DataReadAccessDataElement drade = InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();
		drade.setDataElementPrototype(fDataelements.getValue());
		
		newDataReadAccess.setDataElement(drade);
		newDataReadAccess.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataReadAccess));
	}
	
	/**
	 * Creates one implicit write access from a provided sender-receiver port; queued and unqueued
	 * elements are both offered.
	 */
	public void createDataAccessIWriteImplicitWriteAccessDataWriteAccess(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof PPortPrototype) {
				PPortPrototype ppp = (PPortPrototype)pp;
				if (ppp.getProvidedInterface() instanceof SenderReceiverInterface)
					ports.add(ppp);
			}
		}
		final ChoiceField<PPortPrototype> fProvidedports = UiUtil.createChoiceField("provided ports", null, ports);
		ChoiceField<DataElementPrototype> fDataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("data elements") {
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				
				PPortPrototype pp = fProvidedports.getValue();
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
				
				if (pp == null)
					return ret;
				
				List<DataElementPrototype> list = new ArrayList<DataElementPrototype>();
				for (DataWriteAccess dwa : currentRunnableEntity.getDataWriteAccess())
					list.add(dwa.getDataElement().getDataElementPrototype());
				
				SenderReceiverInterface sri = cast(pp.getProvidedInterface(), SenderReceiverInterface.class);
				if (sri != null) {
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Only existing write accesses of this runnable exclude an element.
						if (!list.contains(dep))
							ret.add(dep);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fProvidedports);
		
		openDialog(CREATE_DLG, "Create Data Access 'IWrite' (Implicit Write Access [DataWriteAccess])", fShortName, fProvidedports, fDataelements);
		
		DataWriteAccess newDataWriteAccess = DataelementsFactory.eINSTANCE.createDataWriteAccess();
		IdentifiableUtil20.setShortName(newDataWriteAccess, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newDataWriteAccess);
		
		DataWriteAccessDataElement dwade = InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
		dwade.setDataElementPrototype(fDataelements.getValue());
		
		newDataWriteAccess.setDataElement(dwade);
		newDataWriteAccess.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newDataWriteAccess));
	}
	
	// server call points
	
	public void createAsynchronousServerCallPoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		// Creates one asynchronous call point with a single operation and an optional timeout; the
		// timeout field is placed after the operation list in the dialog.
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> ports = new ArrayList<RPortPrototype>();
		
		for (PortPrototype pp : currentRunnableEntity.getInternalBehavior().getComponent().getPorts()) {
			if (pp instanceof RPortPrototype) {
				RPortPrototype rpp = (RPortPrototype)pp;
				if (rpp.getRequiredInterface() instanceof ClientServerInterface)
					ports.add(rpp);
			}
		}
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, ports);
		ChoiceField<OperationPrototype> fOperations = new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				
				List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				RPortPrototype rp = fRequiredports.getValue();
				
				if (rp == null)
					return ret;
				
				List<OperationPrototype> list = new ArrayList<OperationPrototype>();
				// Scans the runnable's asynchronous call points to gather operations that are then
				// left out of the range.
				for (ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()) {
					if (scp instanceof AsynchronousServerCallPoint) {
						AsynchronousServerCallPoint ascp = (AsynchronousServerCallPoint) scp;
						if (ascp.getOperations().contains(rp)) {
							for (ServerCallPointOperation scpo : ascp.getOperations())
								list.add(scpo.getOperationPrototype());
						}
					}
				}
				// Lists every operation of the port's client-server interface that is not in the
				// gathered list; for any other interface an empty list comes back.
				if (rp.getRequiredInterface() instanceof ClientServerInterface) {
					ClientServerInterface csi = (ClientServerInterface)rp.getRequiredInterface();
					for (OperationPrototype op : csi.getOperations()) {
						if (!list.contains(op))
							ret.add(op);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		// Free-text timeout in seconds, checked by a double validator and allowed to stay empty.
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator) DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Asynchronous Server Call Point", fShortName, fRequiredports, fOperations, fTimeout);
		
		AsynchronousServerCallPoint newAsynchronousServerCallPoint = ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
		IdentifiableUtil20.setShortName(newAsynchronousServerCallPoint, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newAsynchronousServerCallPoint);
		
		// A timeout is set only when the field has a value; an empty field leaves the new point's
		// timeout untouched.
		if (fTimeout.getValue() != null)
			newAsynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		// The fully qualified name is needed because the data element InstancerefFactory imported
		// above has the same simple name.
		ServerCallPointOperation scpo = autosar20.swcomponent.internalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		
		// The call point gets exactly one operation reference, holding the chosen operation; the
		// chosen port is not stored.
		newAsynchronousServerCallPoint.getOperations().add(scpo);
		newAsynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newAsynchronousServerCallPoint));
	}
	
	/**
	 * Synchronous counterpart of the asynchronous dialog; it filters ports through filter() with
	 * RPortPrototype.class and then keeps those with a client-server interface.
	 */
	public void createSynchronousServerCallPoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		List<RPortPrototype> list = new ArrayList<RPortPrototype>();
		// Yields the required ports among the component's ports; only those with a client-server
		// interface are kept.
		for (RPortPrototype rpp : filter(currentRunnableEntity.getInternalBehavior().getComponent().getPorts(), RPortPrototype.class)) {
			if (rpp.getRequiredInterface() instanceof ClientServerInterface)
				list.add(rpp);
		}
		final ChoiceField<RPortPrototype> fRequiredports = UiUtil.createChoiceField("required ports", null, list);
		ChoiceField<OperationPrototype> fOperations = new AbstractDialogTreeItem.DynamicChoiceField<OperationPrototype>("operation") {
			@Override
			protected List<OperationPrototype> getDynamicValueRange() {
				RPortPrototype rp = fRequiredports.getValue();
				// With no port chosen this range returns null, whereas the other dialogs return an
				// empty list.
				if (rp == null)
					return null;
				
				List<OperationPrototype> list = new ArrayList<OperationPrototype>();
				// Only synchronous call points of this runnable are scanned for operations to
				// leave out.
				for (SynchronousServerCallPoint x : filter(currentRunnableEntity.getServerCallPoints(), SynchronousServerCallPoint.class)) {
					if (x.getOperations().contains(rp)) {
						for (ServerCallPointOperation y : filter(x.getOperations(), ServerCallPointOperation.class))
							list.add(y.getOperationPrototype());
					}
				}
				// Operations of the chosen port's client-server interface that are absent from the
				// gathered list form the range.
				List<OperationPrototype> ret = new ArrayList<OperationPrototype>();
				if (rp.getRequiredInterface() instanceof ClientServerInterface) {
					for (OperationPrototype y: ((ClientServerInterface)rp.getRequiredInterface()).getOperations()) {
						if (!list.contains(y))
							ret.add(y);
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		
		// Same optional, validated timeout field as in the asynchronous dialog.
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator) DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Synchronous Server Call Point", fShortName, fRequiredports, fOperations, fTimeout);
		
		SynchronousServerCallPoint newSynchronousServerCallPoint = ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
		IdentifiableUtil20.setShortName(newSynchronousServerCallPoint, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newSynchronousServerCallPoint);
		
		// As in the asynchronous case, only a non-null field value sets the timeout.
		if (fTimeout.getValue() != null)
			newSynchronousServerCallPoint.setTimeout(fTimeout.getDoubleValue());
		ServerCallPointOperation scpo = autosar20.swcomponent.internalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
		scpo.setOperationPrototype(fOperations.getValue());
		
		newSynchronousServerCallPoint.getOperations().add(scpo);
		newSynchronousServerCallPoint.setRunnableEntity(currentRunnableEntity);
		
		showObjectsInView(Collections.singleton(newSynchronousServerCallPoint));
	}
	
	/**
	 * Creates one wait point from a short name, an optional timeout and a multi-selection of the
	 * internal behavior's events; no port is involved.
	 */
	public void createWaitPoint(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		
		TextField fShortName = UiUtil.createShortNameTextField(currentRunnableEntity);
		// Optional timeout in seconds; an empty value leaves the wait point without a timeout set.
		TextField fTimeout = new TextField("time out (s)", null, (IValueValidator) DialogUtils.getDoubleValidator(0).allowsEmpty());
		fTimeout.setOptional(true);
		// The selectable events are all events of the runnable's internal behavior, not only those
		// tied to this runnable.
		ListField<RTEEvent> fEvents = new ListField<RTEEvent>("events", currentRunnableEntity.getInternalBehavior().getEvents()) {
			@Override
			public String getText(RTEEvent e) {
				// Each event is labelled through the shared UiUtil text helper.
				return UiUtil.getText(e);
			}
		};
		
		openDialog(CREATE_DLG, "Create Wait Point", fShortName, fTimeout, fEvents);
		
		WaitPoint newWaitPoint = RteeventsFactory.eINSTANCE.createWaitPoint();
		// The name is set directly on the wait point, while the other dialogs go through
		// IdentifiableUtil20.setShortName.
		newWaitPoint.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newWaitPoint);
		
		if (fTimeout.getValue() != null)
			newWaitPoint.setTimeout(fTimeout.getDoubleValue());
		// Every selected event becomes a trigger of the wait point; an empty selection leaves the
		// triggers empty.
		newWaitPoint.getTriggers().addAll(fEvents.getValue());
		// Attaching the wait point to the runnable is the last model change, after name, timeout
		// and triggers.
		newWaitPoint.setRunnableEntity(currentRunnableEntity);
		
		// Only the new wait point is passed to the view.
		showObjectsInView(Collections.singleton(newWaitPoint));
	}
	
}
