/*
 * Provides static dialog helpers that edit an AUTOSAR 3.x runnable entity and its internal
 * behavior. Each helper builds field objects and wires property listeners, so that changing one
 * choice recomputes the dependent choices, the suggested short name or the candidate list. It then
 * opens the dialog and writes the user's picks into new model elements attached to the runnable or
 * its behavior. The data access and server call point wizards share one pipeline: a candidate
 * method scans the component's ports for port/element or port/operation pairs the runnable does
 * not yet reference, CallPointCouple carries and renders each pair, and a create method turns the
 * selected pairs into named points. Three static fields remember the last short name, port and
 * mode group between mode switch dialogs.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.commonstructure.internalbehavior.InternalbehaviorFactory;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.modedeclaration.ModeActivationKind;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceiveErrorEventData;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.RunnableEntityController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

/**
 * Holds only static members and nested types, so callers use it as a set of functions and never
 * need an instance.
 */
public class RunnableEntity_ExtendedApi {

	//==========================
	// Internal enumerations
	//==========================

	/**
	 * When a Data Access (Send, Write, Receive or Read) will be created,
	 * it can either be an explicit access or an implicit one.
	 *
	 */
	private enum ExplicitImplicitEnum {
		/**
		 * explicit leads to Data Receive/Send Points and implicit to Data Read/Write Accesses,
		 * through getCandidates and the create action of dataAccessWizardCreation.
		 */
		explicit,
		implicit;

		/**
		 * Supplies the readable label for each constant; with two constants the default branch
		 * cannot be reached.
		 */
		@Override
		public String toString(){
			switch (this) {
			case explicit:
				return "explicit (data is fetched through its address)";
			case implicit:
				return "implicit (a local copy of the data will be done)";
			default:
				return "?";
			}
		}
	}

	/**
	 * When a Data Access (Send, Receive, Write or Read) will be created,
	 * it can either be queued or unqueued (meaning there is no queue at all).
	 *
	 */
	private enum QueuedUnqueuedEnum {
		/**
		 * queued selects data elements whose isQueued flag is true; isQueued counts a missing flag
		 * as unqueued.
		 */
		queued,
		unqueued;

		@Override
		public String toString() {
			switch (this) {
			case queued:
				return "queued";
			case unqueued:
				return "unqueued";
			default:
				return "?";
			}

		}
	}

	/**
	 * When a Data Access (Send, Receive, Write or Read) will be created,
	 * it can either be a reading access or a writing one.
	 *
	 */
	private enum ReadWriteEnum {
		/**
		 * In the candidate scans, read goes with required ports and write with provided ports.
		 */
		read,
		write;

		@Override
		public String toString() {
			switch (this) {
			case read:
				return "read";
			case write:
				return "write";
			default:
				return "?";
			}

		}
	}

	/**
	 * When a Server Call Point will be created, it can either be synchronous
	 * or not.
	 *
	 */
	private enum SyncEnum {
		/**
		 * asynchronous produces an AsynchronousServerCallPoint named with the 'ascp_' prefix, and
		 * synchronous a SynchronousServerCallPoint with 'scp_'.
		 */
		asynchronous,
		synchronous;

		@Override
		public String toString() {
			switch (this) {
			case asynchronous:
				return "asynchronous";
			case synchronous:
				return "synchronous";
			default:
				return "?";
			}

		}
	}

	//==========================
	// Wizards for creation helpers
	//==========================

	static String lastShortname = null;
	/**
	 * Short name of the required port chosen in the last ModeSwitchEvent dialog. The next dialog
	 * preselects a port with the same name, matched by string so it also applies in another
	 * component that has a port of that name.
	 */
	static String lastPortName = null;
	/**
	 * Short name of the mode group chosen in the last ModeSwitchEvent dialog, used to preselect a
	 * group of that name when a port is also preselected.
	 */
	static String lastModeGroupName = null;

	/**
	 * Returns the events of the runnable's internal behavior whose start target is this very
	 * runnable, compared by identity, in the behavior's order. A runnable without an internal
	 * behavior yields an empty list rather than an exception.
	 */
	public static List<RTEEvent> getRTEEvents(RunnableEntity runnable) {
		List<RTEEvent> result = new ArrayList<RTEEvent>();
		if(runnable.getInternalBehavior() != null) {
			for(RTEEvent ev : runnable.getInternalBehavior().getEvents()) {
				if(ev.getStartOnEvent() == runnable)
					result.add(ev);
			}
		}
		return result;
	}

	/**
	 * Pairs a port with either a data element or an operation, depending on which constructor
	 * built it, and leaves the other slot null. The three-choice print needs the data element and
	 * the SyncEnum print needs the operation, so each couple must be printed with the form that
	 * matches how it was built.
	 */
	public static class CallPointCouple {
		private PortPrototype port = null;
		private DataElementPrototype dataElementProto = null;
		private OperationPrototype operationProto = null;
		public CallPointCouple(PortPrototype port, DataElementPrototype dep) {
			super();
			this.port = port;
			this.dataElementProto = dep;
		}
		public CallPointCouple(PortPrototype port, OperationPrototype op) {
			super();
			this.port = port;
			this.operationProto = op;
		}
		public PortPrototype getPort() {
			return port;
		}
		public DataElementPrototype getDataElementPrototype() {
			return dataElementProto;
		}
		public OperationPrototype getOperationPrototype() {
			return operationProto;
		}
		/**
		 * The set slot decides the rendering: a non-null data element wins, otherwise the
		 * operation is printed.
		 */
		public String print() {
			if (dataElementProto != null)
				return printDep();
			else
				return printOp();
		}
		public String printDep() {
			return port.getShortName() + " - " + dataElementProto.getShortName();
		}
		public String printOp() {
			return port.getShortName() + " - " + operationProto.getShortName();
		}

		/**
		 * Builds an RTE API style name from the three choices and appends the port and element
		 * names. Example: explicit, read, queued on port pIn with element speed gives
		 * 'Rte_Receive_pIn_speed (port: pIn data: speed)'; switching to unqueued turns the prefix
		 * into 'Rte_Read_', and write with queued gives 'Rte_Send_'.
		 */
		public String print(ExplicitImplicitEnum explicitImplicit, ReadWriteEnum readWrite, QueuedUnqueuedEnum queuedUnqueued) {
			String rtePrefix;
			if (explicitImplicit == ExplicitImplicitEnum.explicit) {
				if (readWrite == ReadWriteEnum.read) {
					if (queuedUnqueued == QueuedUnqueuedEnum.queued) {
						rtePrefix = "Rte_Receive_";
					} else {
						rtePrefix = "Rte_Read_";
					}
				} else {
					if (queuedUnqueued == QueuedUnqueuedEnum.queued) {
						rtePrefix = "Rte_Send_";
					} else {
						rtePrefix = "Rte_Write_";
					}
				}
			} else {
				// Implicit access has no queued variant, so only the read/write choice decides
				// between 'Rte_IRead_' and 'Rte_IWrite_'.
				if (readWrite == ReadWriteEnum.read) {
					rtePrefix = "Rte_IRead_";
				} else {
					rtePrefix = "Rte_IWrite_";
				}
			}
			return rtePrefix + port.getShortName() + "_" + dataElementProto.getShortName() + " (port: " + port.getShortName() + " data: " + dataElementProto.getShortName() + ")";
		}

		/**
		 * Both branches build the same 'Rte_Call_<port>_<operation>' name; only the tag in
		 * brackets, async or sync, differs.
		 */
		public String print(SyncEnum sync) {
			if (sync == SyncEnum.asynchronous) {
				return "Rte_Call_" + port.getShortName() + "_" + operationProto.getShortName() + " (async - port: " + port.getShortName() + " op: " + operationProto.getShortName() + ")";
			}
			return "Rte_Call_" + port.getShortName() + "_" + operationProto.getShortName() + " (sync - port: " + port.getShortName() + " op: " + operationProto.getShortName() + ")";

		}
	}

	/**
	 * Descriptions shown in the read-only 'chosen Data Access' field; the listener in
	 * dataAccessWizardCreation picks one for each combination of the three radio rows. They are
	 * public and not final, so any caller can replace the text.
	 */
	public static String Data_Access_Receive = "Data Access 'Receive' - Queued Explicit Read Access [DataReceivePoint] for Sender-Receiver Required Ports";
	public static String Data_Access_Read = "Data Access 'Read' - Unqueued Explicit Read Access [DataReceivePoint] for Sender-Receiver Required Ports";
	public static String Data_Access_Send = "Data Access 'Send' - Queued Explicit Write Access [DataSendPoint] for Sender-Receiver Provided Ports";
	public static String Data_Access_Write = "Data Access 'Write' - Unqueued Explicit Write Access [DataSendPoint] for Sender-Receiver Provided Ports";
	public static String Data_Access_IRead = "Data Access 'IRead' - Implicit Read Access [DataReadAccess] for Sender-Receiver Required Ports";
	public static String Data_Access_IWrite = "Data Access 'IWrite' - Implicit Write Access [DataWriteAccess] for Sender-Receiver Provided Ports";
	/**
	 * Shown in the 'chosen Server Call Point' field according to the synchronous or asynchronous
	 * choice.
	 */
	public static String Asynchronous_Server_Call_Point = "Asynchronous Server Call Point for Client-Server Required Ports";
	public static String Synchronous_Server_Call_Point = "Synchronous Server Call Point for Client-Server Required Ports";

	/**
	 * Open the "Exclusive Area Runnable Can Enter Wizard".
	 *
	 * @param runnableEntityObject
	 *            Runnable entity on which the exclusive area can be entered.
	 */
	public static List<ExclusiveArea> addExclusiveAreaRunnableCanEnter(final RunnableEntity runnableEntityObject, DialogToolkit dialogUtil) {
		// The list offers each exclusive area of the runnable's internal behavior that the
		// runnable cannot enter yet; getDynamicValue builds it anew whenever the field asks for
		// its values.
		DynamicListField<ExclusiveArea> fExclusiveArea = new DynamicListField<ExclusiveArea>("Exclusive Area") {
			@Override
			public String getText(ExclusiveArea element) {
				return element.getShortName();
			}
			@Override
			protected List<ExclusiveArea> getDynamicValue() {
				// Works on a copy, so removing the areas already entered leaves the behavior's own
				// list untouched.
				List<ExclusiveArea> list = new ArrayList<ExclusiveArea>(runnableEntityObject.getInternalBehavior().getExclusiveAreas());
				for (ExclusiveArea run : runnableEntityObject.getCanEnterExclusiveAreas()) {
					list.remove(run);
				}
				return list;
			}
		};
		// Checkable: the wizard's result is the set of checked elements, not the selection.
		fExclusiveArea.setCheckable(true);
		// Adds New, Select All and Deselect All buttons; New asks for a short name in a nested
		// dialog and returns a fresh area.
		new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea) {
			@Override
			public ExclusiveArea newElement() {
				try {
					// The short-name field is built against the internal behavior, which owns
					// exclusive areas once they are added below.
					TextField fShortName = UiUtil.createShortNameTextField(runnableEntityObject.getInternalBehavior());
					dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Exclusive Area", fShortName);
					// Nothing here puts the new area into the model; only the code after the main
					// dialog adds checked areas to the behavior.
					ExclusiveArea newExclArea = InternalbehaviorFactory.eINSTANCE.createExclusiveArea();
					newExclArea.setShortName(fShortName.getValue());
					IdentifiableUtil30.computeIdentifiers(newExclArea);
					return newExclArea;
				} catch (OperationCanceledException e) {
					// NOP
				}
				// A cancelled name dialog arrives as OperationCanceledException and yields null
				// instead of a new area.
				return null;
			}
		}.addNewButton().addSelectAllButton().addDeselectAllButton();

		// An OperationCanceledException thrown by openDialog propagates to the caller before any
		// of the model changes below.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, AatUIMessages.addExclusiveAreaRunnableCanEnter, fExclusiveArea);
		List<ExclusiveArea> list = fExclusiveArea.getCheckedElements();
		// This gives areas created through New an owner in the behavior; areas that were already
		// offered came from this same list.
		runnableEntityObject.getInternalBehavior().getExclusiveAreas().addAll(list);
		// The runnable then references every checked area as enterable, and the same checked list
		// is returned to the caller.
		runnableEntityObject.getCanEnterExclusiveAreas().addAll(list);
		return list;
	}

	/**
	 * Open the "Exclusive Area Runnable Runs Inside Wizard".
	 *
	 * @param runnableEntityObject
	 *            Runnable entity for which the exclusive area can be run
	 *            inside.
	 */
	public static List<ExclusiveArea> addExclusiveAreaRunnableRunsInside(final RunnableEntity runnableEntityObject, DialogToolkit dialogUtil) {

		// Same flow as addExclusiveAreaRunnableCanEnter, except that candidates exclude areas the
		// runnable already runs inside and the result feeds runsInsideExclusiveAreas.
		DynamicListField<ExclusiveArea> fExclusiveArea = new DynamicListField<ExclusiveArea>("Exclusive Area") {
			@Override
			public String getText(ExclusiveArea element) {
				return element.getShortName();
			}
			@Override
			protected List<ExclusiveArea> getDynamicValue() {
				List<ExclusiveArea> list = new ArrayList<ExclusiveArea>(runnableEntityObject.getInternalBehavior().getExclusiveAreas());
				for (ExclusiveArea run : runnableEntityObject.getRunsInsideExclusiveAreas()) {
					list.remove(run);
				}
				return list;
			}
		};
		fExclusiveArea.setCheckable(true);
		new ListFieldStandardActions<ExclusiveArea>(fExclusiveArea) {
			@Override
			public ExclusiveArea newElement() {
				try {
					TextField fShortName = UiUtil.createShortNameTextField(runnableEntityObject.getInternalBehavior());
					dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Exclusive Area", fShortName);
					ExclusiveArea newExclArea = InternalbehaviorFactory.eINSTANCE.createExclusiveArea();
					newExclArea.setShortName(fShortName.getValue());
					IdentifiableUtil30.computeIdentifiers(newExclArea);
					return newExclArea;
				} catch (OperationCanceledException e) {
					// NOP
				}
				return null;
			}
		}.addNewButton().addSelectAllButton().addDeselectAllButton();

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, AatUIMessages.addExclusiveAreaRunnableRunsInside, fExclusiveArea);
		List<ExclusiveArea> list = fExclusiveArea.getCheckedElements();
		runnableEntityObject.getInternalBehavior().getExclusiveAreas().addAll(list);
		// The checked areas become areas this runnable runs inside, after the line above has given
		// new ones an owner.
		runnableEntityObject.getRunsInsideExclusiveAreas().addAll(list);
		return list;
	}

	/**
	 * Create all kinds of data accesses (data send point, data receive point,
	 * data write access, data read access).
	 *
	 * @param currentRunnable RunnableEntity that will undergo the data accesses
	 */
	public static void dataAccessWizardCreation(final RunnableEntity currentRunnable, DialogToolkit dialogUtil) {
		// Three radio rows define the access kind; the eight combinations map to six kinds because
		// implicit access ignores the queued row.
		final RadioButtonRowField<ExplicitImplicitEnum> fExplicitImplicit = new RadioButtonRowField<ExplicitImplicitEnum>("data access kind", Arrays.asList(ExplicitImplicitEnum.values()));
		final RadioButtonRowField<ReadWriteEnum> fReadWrite = new RadioButtonRowField<ReadWriteEnum>("", Arrays.asList(ReadWriteEnum.values()));
		final RadioButtonRowField<QueuedUnqueuedEnum> fQueuedUnqueued = new RadioButtonRowField<QueuedUnqueuedEnum>("", Arrays.asList(QueuedUnqueuedEnum.values()));
		// The initial text here and the initial candidate list below both correspond to the
		// explicit, read, queued combination.
		final TextField fDataAccessKind = new TextField("chosen Data Access", Data_Access_Receive);
		fDataAccessKind.setReadOnly(true);

		// getText renders each couple with the current radio choices, so labels follow the choices
		// without rebuilding the couples.
		final ListField<CallPointCouple> fcandidates = new ListField<CallPointCouple>("select candidates to create", getCandidates(currentRunnable, ExplicitImplicitEnum.explicit, ReadWriteEnum.read, QueuedUnqueuedEnum.queued)) {
			@Override
			public String getText(CallPointCouple element) {
				return element.print(fExplicitImplicit.getSelection(), fReadWrite.getSelection(), fQueuedUnqueued.getSelection());
			}
		};
		// Multiple selection lets one action create several points at once.
		fcandidates.setMultiple(true);
		fcandidates.setNumLines(10);

		// Dispatches on explicit/implicit and read/write only: the queued row decides which pairs
		// are listed, not which create method runs, so queued and unqueued explicit reads both
		// produce DataReceivePoints.
		Action createCandidates = new Action.Stub("Create selected candidates") {
			@Override
			public void run() {
				if (fExplicitImplicit.getSelection() == ExplicitImplicitEnum.explicit) {
					if (fReadWrite.getSelection() == ReadWriteEnum.read){
						createDataReceivePoints(currentRunnable, fcandidates.getSelections());
					} else {
						createDataSendPoints(currentRunnable, fcandidates.getSelections());
					}
				} else {
					// Disables the queued row for implicit access, as the listener below also
					// does.
					fQueuedUnqueued.setEnabled(false);
					if (fReadWrite.getSelection() == ReadWriteEnum.read){
						createDataReadAccesses(currentRunnable, fcandidates.getSelections());
					} else {
						createDataWriteAccesses(currentRunnable, fcandidates.getSelections());
					}
				}
				// Reloading the candidates drops the pairs just created, because each candidate
				// scan skips pairs the runnable already references.
				fcandidates.setValue(getCandidates(currentRunnable, fExplicitImplicit.getSelection(), fReadWrite.getSelection(), fQueuedUnqueued.getSelection()));
			}
			@Override
			public String getToolTip() {
				return "Create the Data Accesses represented by the selected candidates";
			}

			// The action stays disabled until at least one candidate is selected.
			@Override
			public int getVisibility() {
				if (fcandidates.getSelections().size() > 0) {
					return Action.VISIBLE;
				} else {
					return Action.DISABLED;
				}
			}
		};
		fcandidates.addAction(createCandidates);
		fcandidates.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnable));
		// One listener serves all three rows: it enables the queued row only for explicit access,
		// sets the description and reloads the candidates for the new combination. Example:
		// choosing implicit and write shows Data_Access_IWrite and lists the IWrite scan's pairs.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (fExplicitImplicit.getSelection() == ExplicitImplicitEnum.explicit) {
					fQueuedUnqueued.setEnabled(true);
					if (fReadWrite.getSelection() == ReadWriteEnum.read){
						if (fQueuedUnqueued.getSelection() == QueuedUnqueuedEnum.queued) {
							fDataAccessKind.setValue(Data_Access_Receive);
						} else {
							fDataAccessKind.setValue(Data_Access_Read);
						}
					} else {
						if (fQueuedUnqueued.getSelection() == QueuedUnqueuedEnum.queued) {
							fDataAccessKind.setValue(Data_Access_Send);
						} else {
							fDataAccessKind.setValue(Data_Access_Write);
						}
					}
				} else {
					fQueuedUnqueued.setEnabled(false);
					if (fReadWrite.getSelection() == ReadWriteEnum.read){
						fDataAccessKind.setValue(Data_Access_IRead);
					} else {
						fDataAccessKind.setValue(Data_Access_IWrite);
					}
				}
				fcandidates.setValue(getCandidates(currentRunnable, fExplicitImplicit.getSelection(), fReadWrite.getSelection(), fQueuedUnqueued.getSelection()));
			}
		};
		fExplicitImplicit.addPropertyChangeListener(controller);
		fReadWrite.addPropertyChangeListener(controller);
		fQueuedUnqueued.addPropertyChangeListener(controller);

		HLine fHLine = new HLine();
		// CLOSE_DLG: all creation happens through the list action while the dialog is open, and
		// closing it creates nothing more.
		dialogUtil.openDialog(DialogToolkit.CLOSE_DLG, "Create Data Accesses", fExplicitImplicit, fReadWrite, fQueuedUnqueued, fHLine, fDataAccessKind, fcandidates);
	}

	/**
	 * Create server call points (synchronous or asynchronous).
	 *
	 * @param currentRunnable RunnableEntity that will undergo the server call points
	 */
	public static void serverCallPointWizardCreation(final RunnableEntity currentRunnable, DialogToolkit dialogUtil) {
		// The row starts on synchronous, matching the initial description text below.
		final RadioButtonRowField<SyncEnum> fSync = new RadioButtonRowField<SyncEnum>("server call point kind", Arrays.asList(SyncEnum.values()));
		fSync.setSelection(SyncEnum.synchronous);
		final TextField fServerCallPointKind = new TextField("chosen Server Call Point", Synchronous_Server_Call_Point);
		fServerCallPointKind.setReadOnly(true);

		// Lists operations of client-server required ports that no server call point of this
		// runnable calls yet.
		final ListField<CallPointCouple> fcandidates = new ListField<CallPointCouple>("select candidates to create", candidatesServerCallPoint(currentRunnable, true)) {
			@Override
			public String getText(CallPointCouple element) {
				return element.print(fSync.getSelection());
			}
		};
		fcandidates.setMultiple(true);
		fcandidates.setNumLines(10);

		// Creates call points of the currently chosen kind, then reloads the list so the
		// operations just used drop out.
		Action createCandidates = new Action.Stub("Create selected candidates") {
			@Override
			public void run() {
				createServerCallPoints(currentRunnable, fcandidates.getSelections(), fSync.getSelection() == SyncEnum.asynchronous);
				fcandidates.setValue(candidatesServerCallPoint(currentRunnable, fSync.getSelection() == SyncEnum.asynchronous));
			}
			@Override
			public String getToolTip() {
				return "Create the Server Call Points represented by the selected candidates";
			}

			@Override
			public int getVisibility() {
				if (fcandidates.getSelections().size() > 0) {
					return Action.VISIBLE;
				} else {
					return Action.DISABLED;
				}
			}
		};
		fcandidates.addAction(createCandidates);
		fcandidates.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnable));
		// Keeps the description in step with the sync choice and reloads the candidates.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (fSync.getSelection() == SyncEnum.asynchronous) {
					fServerCallPointKind.setValue(Asynchronous_Server_Call_Point);
				} else {
					fServerCallPointKind.setValue(Synchronous_Server_Call_Point);
				}
				fcandidates.setValue(candidatesServerCallPoint(currentRunnable, fSync.getSelection() == SyncEnum.asynchronous));
			}
		};
		fSync.addPropertyChangeListener(controller);

		HLine fHLine = new HLine();
		dialogUtil.openDialog(DialogToolkit.CLOSE_DLG, "Create Server Call Points", fSync, fHLine, fServerCallPointKind, fcandidates);
	}

	/**
	 * Search the model for data accesses candidates associated to the current
	 * runnable
	 *
	 * @param currentRunnable RunnableEntity that will undergo the data accesses
	 * @param explicitImplicit Explicit or Implicit access
	 * @param readWrite Read or Write
	 * @param queuedUnqueued Queued or Unqueued
	 * @return List of CallPointCouple that describe the Data Accesses
	 */
	public static List<CallPointCouple> getCandidates(RunnableEntity currentRunnable, ExplicitImplicitEnum explicitImplicit, ReadWriteEnum readWrite, QueuedUnqueuedEnum queuedUnqueued) {
		// Maps the three choices to one of four scans: for explicit access the queued choice
		// becomes the scan's queued flag, for implicit access it is ignored.
		if (explicitImplicit == ExplicitImplicitEnum.explicit) {
			if (readWrite == ReadWriteEnum.read){
				if (queuedUnqueued == QueuedUnqueuedEnum.queued) {
					return candidatesDataReceivePointForSenderReceiverRequiredPorts(currentRunnable, true);
				} else {
					return candidatesDataReceivePointForSenderReceiverRequiredPorts(currentRunnable, false);
				}
			} else {
				if (queuedUnqueued == QueuedUnqueuedEnum.queued) {
					return candidatesDataSendPointForSenderReceiverProvidedPorts(currentRunnable, true);
				} else {
					return candidatesDataSendPointForSenderReceiverProvidedPorts(currentRunnable, false);
				}
			}
		} else {
			if (readWrite == ReadWriteEnum.read){
				return candidatesDataAccessIReadForSenderReceiverRequiredPorts(currentRunnable);
			} else {
				return candidatesDataAccessIWriteForSenderReceiverRequiredPorts(currentRunnable);
			}
		}
	}

	/**
	 * Get the list of possible Data Receive Points candidates indexed by the
	 * currentRunnableEntity.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity to get the candidates for
	 * @return the list of possible Data Receive Points candidates.
	 */
	public static List<CallPointCouple> candidatesDataReceivePointForSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity, boolean queued) {
		// Expects the runnable to have an internal behavior whose component is set, since both are
		// dereferenced without checks.
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();

		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype) port;

				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) rport.getRequiredInterface();
					for (DataElementPrototype dep : sri.getDataElements()) {
						// Only elements whose queued flag equals the requested one qualify; a null
						// flag counts as unqueued through isQueued.
						if (isQueued(dep) == queued) {
							boolean keepOn = true;
							// Skips a pair when an existing receive point of this runnable refers
							// to the same element through the same port, both compared by
							// identity. Example: port P with element a queued and b unqueued, plus
							// a point for (P, a): queued=true yields nothing and queued=false
							// yields (P, b). The same element reached through another port is
							// still a candidate.
							for (DataReceivePoint drp : currentRunnableEntity.getDataReceivePoints()) {
								if (drp.getDataElement().getDataElementPrototype() == dep
										&& drp.getDataElement().getRPortPrototype() == rport) {
									keepOn = false;
									break;
								}
							}
							if(keepOn){
								candidates.add(new CallPointCouple(rport, dep));
							}
						}
					}
				}
			}
		}

		return candidates;
	}

	/**
	 * Get the list of possible Data Sent Points candidates indexed by the
	 * currentRunnableEntity.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity to get the candidates for
	 * @return the list of possible Data Send Points candidates.
	 */
	public static List<CallPointCouple> candidatesDataSendPointForSenderReceiverProvidedPorts(RunnableEntity currentRunnableEntity, boolean queued) {
		// Mirrors the receive scan for provided ports with sender-receiver interfaces, checked
		// against the runnable's DataSendPoints.
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();

		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype) port;

				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
					for (DataElementPrototype dep : sri.getDataElements()) {
						if (isQueued(dep) == queued) {
							boolean keepOn = true;
							// A pair is excluded only when element and provided port both match an
							// existing send point of this runnable.
							for (DataSendPoint dsp : currentRunnableEntity.getDataSendPoints()) {
								if (dsp.getDataElement().getDataElementPrototype() == dep
										&& dsp.getDataElement().getPPortPrototype() == pport) {
									keepOn = false;
									break;
								}
							}
							if(keepOn){
								candidates.add(new CallPointCouple(pport, dep));
							}
						}
					}
				}
			}
		}

		return candidates;
	}

	/**
	 * Get the list of possible Data Accesses IRead candidates indexed by the
	 * currentRunnableEntity.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity to get the candidates for
	 * @return the list of possible Data Accesses IRead candidates.
	 */
	public static List<CallPointCouple> candidatesDataAccessIReadForSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		// No queued filter here: each element of each sender-receiver required port qualifies
		// unless one of the runnable's DataReadAccesses already covers that port and element.
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();

		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype) port;

				if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) rport.getRequiredInterface();
					for (DataElementPrototype dep : sri.getDataElements()) {
						boolean keepOn = true;
							for (DataReadAccess drp : currentRunnableEntity.getDataReadAccess()) {
								if (drp.getDataElement().getDataElementPrototype() == dep
										&& drp.getDataElement().getRPortPrototype() == rport) {
									keepOn = false;
									break;
								}
							}
							if(keepOn){
								candidates.add(new CallPointCouple(rport, dep));
							}
					}
				}
			}
		}

		return candidates;
	}

	/**
	 * Get the list of possible Data Accesses IWrite candidates indexed by the
	 * currentRunnableEntity.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity to get the candidates for
	 * @return the list of possible Data Accesses IWrite candidates.
	 */
	public static List<CallPointCouple> candidatesDataAccessIWriteForSenderReceiverRequiredPorts(RunnableEntity currentRunnableEntity) {
		// Scans PPortPrototype ports with sender-receiver interfaces and checks against the
		// runnable's DataWriteAccesses; there is no queued filter.
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();

		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof PPortPrototype) {
				PPortPrototype pport = (PPortPrototype) port;

				if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
					SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
					for (DataElementPrototype dep : sri.getDataElements()) {
						boolean keepOn = true;
							for (DataWriteAccess dsp : currentRunnableEntity.getDataWriteAccess()) {
								if (dsp.getDataElement().getDataElementPrototype() == dep
										&& dsp.getDataElement().getPPortPrototype() == pport) {
									keepOn = false;
									break;
								}
							}
							if(keepOn){
								candidates.add(new CallPointCouple(pport, dep));
							}
					}
				}
			}
		}

		return candidates;
	}

	/**
	 * Get the list of possible Server Call Point candidates indexed by the
	 * currentRunnableEntity.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity to get the candidates for
	 * @param async
	 *            came from an asynchronous Server call point or a synchronous
	 *            one.
	 * @return the list of possible Server Call Point candidates.
	 */
	public static List<CallPointCouple> candidatesServerCallPoint(RunnableEntity currentRunnableEntity, boolean async) {
		// Each operation of a client-server required port qualifies unless some server call point
		// of this runnable, synchronous or asynchronous, already has an operation ref to it
		// through the same port.
		AtomicSoftwareComponentType atomic = currentRunnableEntity.getInternalBehavior().getComponent();
		List<CallPointCouple> candidates = new ArrayList<CallPointCouple>();

		for (PortPrototype port : atomic.getPorts()) {
			if (port instanceof RPortPrototype) {
				RPortPrototype rport = (RPortPrototype) port;
				if (rport.getRequiredInterface() instanceof ClientServerInterface) {
					ClientServerInterface sri = (ClientServerInterface) rport.getRequiredInterface();
					for (OperationPrototype op : sri.getOperations()) {
						boolean keepOn = true;
						// A call point may hold several operation refs, so the inner loop breaks
						// on a match and the check after it ends the search over call points for
						// this operation.
						for (ServerCallPoint scp : currentRunnableEntity.getServerCallPoints()) {
							for (ServerCallPointOperation scpo : scp.getOperations()) {
								if (scpo.getOperationPrototype() == op
										&& scpo.getRPortPrototype() == rport) {
									keepOn = false;
									break;
								}
							}
							if(!keepOn) {
								break;
							}
						}
						if (keepOn) {
							candidates.add(new CallPointCouple(rport, op));
						}
					}
				}
			}
		}
		return candidates;
	}

	/**
	 * Create Data Receive Points.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity that will undergo the data receive points
	 * @param selectedCandidates
	 *            List of CallPointCouple that describe each data receive point
	 */
	public static void createDataReceivePoints(RunnableEntity currentRunnableEntity, List<CallPointCouple> selectedCandidates) {
		// Each couple must carry an RPortPrototype, as the receive scan produces; any other port
		// type fails the cast with ClassCastException.
		for (CallPointCouple cpc : selectedCandidates) {
			DataReceivePoint drp = Autosar3xFactory.eINSTANCE
					.createDataReceivePoint();
			drp.setDataElement(Autosar3xFactory.eINSTANCE
					.createDataReceivePointDataElement());
			drp.getDataElement().setRPortPrototype(
					(RPortPrototype) cpc.getPort());
			drp.getDataElement().setDataElementPrototype(
					cpc.getDataElementPrototype());
			// The base name is 'drp_' plus the element's short name, shortened when longer than 29
			// characters, then given with the existing receive points to computeValidShortname.
			String baseName = "drp_"
					+ drp.getDataElement().getDataElementPrototype()
					.getShortName();
			if (baseName.length() >29) {
				baseName = baseName.substring(0, 28);
			}
			// Read on every iteration, after the previous point in this batch was attached with
			// setRunnableEntity.
			List<DataReceivePoint> existingDrps = currentRunnableEntity.getDataReceivePoints();
			drp.setShortName(IdentifiableUtil30.computeValidShortname(baseName,
					existingDrps));
			// The point is attached to the runnable only after its name has been computed from the
			// existing points.
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Create Data Send Points.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity that will undergo the data send points
	 * @param selectedCandidates
	 *            List of CallPointCouple that describe each data send point
	 */
	public static void createDataSendPoints(RunnableEntity currentRunnableEntity, List<CallPointCouple> selectedCandidates) {
		// Same steps as createDataReceivePoints for provided ports, using the 'dsp_' prefix and
		// the runnable's DataSendPoints for the name check.
		for (CallPointCouple cpc : selectedCandidates) {
			DataSendPoint dsp = Autosar3xFactory.eINSTANCE
					.createDataSendPoint();
			dsp.setDataElement(Autosar3xFactory.eINSTANCE
					.createDataSendPointDataElement());
			dsp.getDataElement().setPPortPrototype(
					(PPortPrototype) cpc.getPort());
			dsp.getDataElement().setDataElementPrototype(
					cpc.getDataElementPrototype());
			String baseName = "dsp_"
					+ dsp.getDataElement().getDataElementPrototype()
					.getShortName();
			if (baseName.length() >29) {
				baseName = baseName.substring(0, 28);
			}
			List<DataSendPoint> existingDsps = currentRunnableEntity.getDataSendPoints();
			dsp.setShortName(IdentifiableUtil30.computeValidShortname(baseName,
					existingDsps));
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Create Data Read Access.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity that will undergo the data read points
	 * @param selectedCandidates
	 *            List of CallPointCouple that describe each data read point
	 */
	public static void createDataReadAccesses(RunnableEntity currentRunnableEntity, List<CallPointCouple> selectedCandidates) {
		// Same steps for implicit reads: required port cast, 'dra_' prefix, and the runnable's
		// DataReadAccesses as the name check list.
		for (CallPointCouple cpc : selectedCandidates) {
			DataReadAccess drp = Autosar3xFactory.eINSTANCE
					.createDataReadAccess();
			drp.setDataElement(Autosar3xFactory.eINSTANCE
					.createDataReadAccessDataElement());
			drp.getDataElement().setRPortPrototype(
					(RPortPrototype) cpc.getPort());
			drp.getDataElement().setDataElementPrototype(
					cpc.getDataElementPrototype());
			String baseName = "dra_"
					+ drp.getDataElement().getDataElementPrototype()
					.getShortName();
			if (baseName.length() >29) {
				baseName = baseName.substring(0, 28);
			}
			List<DataReadAccess> existingDrps = currentRunnableEntity.getDataReadAccess();
			drp.setShortName(IdentifiableUtil30.computeValidShortname(baseName,
					existingDrps));
			drp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Create Data Write Access.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity that will undergo the data write point
	 * @param selectedCandidates
	 *            List of CallPointCouple that describe each data write point
	 */
	public static void createDataWriteAccesses(RunnableEntity currentRunnableEntity, List<CallPointCouple> selectedCandidates) {
		// Same steps for implicit writes: provided port cast, 'dwa_' prefix, and the runnable's
		// DataWriteAccesses as the name check list.
		for (CallPointCouple cpc : selectedCandidates) {
			DataWriteAccess dsp = Autosar3xFactory.eINSTANCE
					.createDataWriteAccess();
			dsp.setDataElement(Autosar3xFactory.eINSTANCE
					.createDataWriteAccessDataElement());
			dsp.getDataElement().setPPortPrototype(
					(PPortPrototype) cpc.getPort());
			dsp.getDataElement().setDataElementPrototype(
					cpc.getDataElementPrototype());
			String baseName = "dwa_"
					+ dsp.getDataElement().getDataElementPrototype()
					.getShortName();
			if (baseName.length() >29) {
				baseName = baseName.substring(0, 28);
			}
			List<DataWriteAccess> existingDsps = currentRunnableEntity.getDataWriteAccess();
			dsp.setShortName(IdentifiableUtil30.computeValidShortname(baseName,
					existingDsps));
			dsp.setRunnableEntity(currentRunnableEntity);
		}
	}

	/**
	 * Create Server Call Points.
	 *
	 * @param currentRunnableEntity
	 *            RunnableEntity that will undergo the server call points
	 * @param selectedCandidates
	 *            List of CallPointCouple that describe each server call point
	 * @param async
	 *            came from an asynchronous Server call point or not
	 */
	public static void createServerCallPoints(RunnableEntity currentRunnableEntity, List<CallPointCouple> selectedCandidates, boolean async) {
		// Each candidate becomes one call point with a single operation ref pointing at the
		// couple's port and operation.
		for (CallPointCouple cpc : selectedCandidates) {
			// Typed as Object and cast below to ServerCallPoint, the type shared by both kinds
			// created here.
			Object callPoint = async ? Autosar3xFactory.eINSTANCE
					.createAsynchronousServerCallPoint() : Autosar3xFactory.eINSTANCE
					.createSynchronousServerCallPoint();
			ServerCallPointOperation scpo = Autosar3xFactory.eINSTANCE
					.createServerCallPointOperation();
			((ServerCallPoint)callPoint).getOperations().add(scpo);
			scpo.setRPortPrototype(
					(RPortPrototype) cpc.getPort());
			scpo.setOperationPrototype(
					cpc.getOperationPrototype());
			// The prefix is 'ascp_' for asynchronous and 'scp_' for synchronous, followed by the
			// operation's short name.
			String baseName = (async ? "ascp_" : "scp_")
					+ scpo.getOperationPrototype()
					.getShortName();
			if (baseName.length() >29) {
				baseName = baseName.substring(0, 28);
			}
			((ServerCallPoint)callPoint).setTimeout(1d);

			// The timeout is fixed at 1.0 for each new call point; existing call points of both
			// kinds form the list the name is checked against.
			List<ServerCallPoint> existingDrps = currentRunnableEntity.getServerCallPoints();
			((ServerCallPoint)callPoint).setShortName(IdentifiableUtil30.computeValidShortname(baseName,
					existingDrps));
			((ServerCallPoint)callPoint).setRunnableEntity(currentRunnableEntity);
		}
	}



	/**
	 * States if the DataElementPrototype is queued or not.
	 *
	 * @param dep DataElementPrototype to be tested
	 * @return true if the DataElementPrototype is queued, false otherwise.
	 */
	protected static boolean isQueued(DataElementPrototype dep) {
		// getIsQueued returns a Boolean that may be null; null is read as unqueued, so such
		// elements appear only in the unqueued scans.
		if (dep.getIsQueued() == null) {
			return false;
		}
		return dep.getIsQueued();
	}

	/**
	 * Open the Runnable Entity Creation Wizard.
	 *
	 * @param currentInternalBehavior
	 *            Parent internal behavior
	 */
	public static RunnableEntity createRunnableEntity(final InternalBehavior currentInternalBehavior) {
		// Two controllers share one dialog: the identifiable controller owns the short-name field
		// and the runnable controller the runnable's own fields.
		RunnableEntityController runnableController = new RunnableEntityController();
		IdentifiableController identifiableController = new IdentifiableController() {
			@Override
			public boolean updateModel(IField field) {
				// Only when the base update succeeds and the field is the short name does the
				// runnable controller also update its symbolSameAsShortnameField, and that result
				// becomes the outcome.
				if (super.updateModel(field)) {
					if (field == shortnameField) {
						return runnableController.updateModel(runnableController.symbolSameAsShortnameField);
					}
					return true;
				}
				return false;
			}
		};

		ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(identifiableController, runnableController);
		// Context and action executer are tied to the behavior; the runnable controller gets the
		// same behavior separately on the next lines.
		controller.setContext(currentInternalBehavior);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		runnableController.setCurrentInternalBehavior(currentInternalBehavior);
		ABControllerDialog dialog = new ABControllerDialog(
				"Create Runnable Entity", controller);
		// The subject is a fresh RunnableEntity outside the model; any result but OK returns null
		// and drops it.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createRunnableEntity());
		if (dialog.open() != Window.OK)
			return null;
		// Read back from the controller, so whatever subject it holds at OK is the one added to
		// the behavior's runnables.
		RunnableEntity newRunnableEntity = controller.getSubject();

		currentInternalBehavior.getRunnables().add(newRunnableEntity);
		return newRunnableEntity;
	}

	/**
	 * Multiple creation Wizard creating several new RunnableEntities
	 *
	 * @param currentInternalBehavior
	 *            current internal behavior in which the new RunnableEntities
	 *            will be added
	 * @return the created RunnableEntities
	 */
	public static List<RunnableEntity> createSeveralRunnableEntities(final InternalBehavior currentInternalBehavior, DialogToolkit dialogUtil) {
		// Same controller pair as createRunnableEntity, but one controller serves a whole list of
		// new entities, switched by setting its subject.
		RunnableEntityController runnableController = new RunnableEntityController();
		IdentifiableController identifiableController = new IdentifiableController() {
			@Override
			public boolean updateModel(IField field) {
				if (super.updateModel(field)) {
					if (field == shortnameField) {
						return runnableController.updateModel(runnableController.symbolSameAsShortnameField);
					}
					return true;
				}
				return false;
			}
		};

		final ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(identifiableController, runnableController);
		controller.setContext(currentInternalBehavior);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		runnableController.setCurrentInternalBehavior(currentInternalBehavior);

		MultipleCreationDialog<RunnableEntity> dialog;
		dialog = new MultipleCreationDialog<RunnableEntity>(dialogUtil.getShell(), "Create Runnable Entities", controller.createFields()) {
			@Override
			public String getText(RunnableEntity object) {
				return object.getShortName();
			}
			@Override
			public RunnableEntity newObject() {
				// Each new entity receives identifiers at once and becomes the controller's
				// subject, so following field edits go to it.
				RunnableEntity newRunnableEntity = Autosar3xFactory.eINSTANCE.createRunnableEntity();
				IdentifiableUtil30.computeIdentifiers(newRunnableEntity);
				controller.setSubject(newRunnableEntity);
				return newRunnableEntity;
			}

			// Selecting another entity repoints the shared controller and reloads its fields from
			// that entity.
			@Override
			public void refreshFields(RunnableEntity subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			// Works on the controller's current subject, which refreshFields or newObject set to
			// the entity being edited.
			@Override
			public void updateObject(RunnableEntity subject, IField field) {
				controller.updateModel(field);
			}

			// All created entities are added to the behavior together here, not while they are
			// being edited.
			@Override
			public void addObjectsToModel() {
				for (RunnableEntity newRunnableEntity : getCreatedObjectList()) {
					currentInternalBehavior.getRunnables().add(
							newRunnableEntity);
				}
			}

		};
		// Cancel raises OperationCanceledException, unlike createRunnableEntity, which returns
		// null.
		if (dialog.open() != Window.OK) {
			throw new OperationCanceledException();
		}
		return dialog.getCreatedObjectList();

	}

	/**
	 * Open the Inter Runnables Variables Accesses Creation Wizard on a
	 * runnable entity.
	 *
	 * @param currentRunnableEntity
	 *            Runnable entity to edit
	 */
	public static void editRunnableEntity(final RunnableEntity currentRunnableEntity) {
		// Only the runnable controller is used, without the identifiable controller, so the
		// short-name field of the create wizards is absent.
		final RunnableEntityController runnableController = new RunnableEntityController(
				ABStyles.NONE);

		ABCompoundController<RunnableEntity> controller = new ABCompoundController<RunnableEntity>(
				runnableController);
		controller.setContext(currentRunnableEntity.getInternalBehavior());
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnableEntity.getInternalBehavior()));
		runnableController.setCurrentInternalBehavior(currentRunnableEntity
				.getInternalBehavior());
		final ABControllerDialog dialog = new ABControllerDialog(
				"Inter Runnables Variables Accesses Creation Wizard on "
						+ currentRunnableEntity.getShortName(), controller);
		// The subject is the live runnable, so field edits change the model directly; that is why
		// the dialog runs inside the EMF operation below.
		dialog.setSubject(currentRunnableEntity);

		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil
				.getEditingDomain(currentRunnableEntity);
		// An AbstractEMFOperation runs doExecute inside a transaction of the workspace editing
		// domain, and running it through the operation history records the dialog's edits as one
		// undoable step.
		AbstractEMFOperation operation = new AbstractEMFOperation(
				editingDomain,
				"Inter Runnables Variables Accesses Creation",
				WorkspaceTransactionUtil
						.getDefaultTransactionOptions()) {
			@Override
			protected IStatus doExecute(IProgressMonitor monitor,
					IAdaptable info) throws ExecutionException {
				// OK yields OK_STATUS and any other close yields CANCEL_STATUS for the operation
				// history.
				if (dialog.open() == Window.OK) {
					return Status.OK_STATUS;
				}
				return Status.CANCEL_STATUS;
			}

			@Override
			public boolean canUndo() {
				return true;
			}

		};
		// An ExecutionException is caught and ignored, so the method returns normally either way.
		try {
			// Execute the operation
			WorkspaceTransactionUtil.getOperationHistory(editingDomain)
					.execute(operation, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			// NOP
		}
	}


	/**
	 * Open the TimingEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static TimingEvent createTimingEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		// A local toolkit whose print delegates to PrintService; this dialog is opened through it.
		DialogToolkit dialog = new DialogToolkit(){
			@Override
			public String print(Object o){
				return PrintService.instance.print(o);
			}
		};
		// Created before the dialog so its still unset short name can seed the short-name field,
		// which also receives the behavior's identifiables.
		TimingEvent newTimingEvent = RteeventsFactory.eINSTANCE.createTimingEvent();
		
		RunnableEntity runnable = currentRunnableEntity;
		TextField fShortName = UiUtil.createShortNameTextField(
				newTimingEvent.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentInternalBehavior));
		// The period text defaults to 1.0, in seconds as the label says, and is checked by a
		// double validator.
		TextField fPeriod = new TextField("Period (s)", "1.0", DialogUtils.getDoubleValidator());
		fPeriod.setOptional(true);
		dialog.openDialog(DialogToolkit.CREATE_DLG, "Create Timing Event", fShortName,fPeriod);
		newTimingEvent.setShortName(fShortName.getValue());
		runnable = currentRunnableEntity;
		// The period text is parsed with new Double after the dialog, so the field must hold a
		// number here.
		newTimingEvent.setPeriod(new Double(fPeriod.getValue()));
		newTimingEvent.setStartOnEvent(runnable);
		IdentifiableUtil30.computeIdentifiers(newTimingEvent);
		// An exception from openDialog ends the method before this line, so only a fully set event
		// reaches the behavior.
		currentInternalBehavior.getEvents().add(newTimingEvent);
		return newTimingEvent;
	}

	/**
	 * Open the ModeSwitchEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static ModeSwitchEvent createModeSwitchEvent(RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit(){
			@Override
			public String print(Object o){
				return PrintService.instance.print(o);
			}
		};

		ModeSwitchEvent newModeSwitchEvent = Autosar3xFactory.eINSTANCE.createModeSwitchEvent();
		
		RunnableEntity runnable = currentRunnableEntity;
		// lastShortname goes to the field factory, but the value is then set to 'mse_', which the
		// listener extends as choices are made.
		TextField fShortName = UiUtil.createShortNameTextField(lastShortname, IdentifiableUtil30.getIdentifiables(currentInternalBehavior));
		fShortName.setValue("mse_");
		
		// Port
		DynamicChoiceField<RPortPrototype> frport = new DynamicChoiceField<RPortPrototype>(
				"required port") {
			@Override
			public String getText(RPortPrototype p) {
				return dialogUtil.print(p);
			}

			// Offers only sender-receiver required ports whose interface declares at least one
			// mode group.
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				for(PortPrototype port : currentInternalBehavior.getComponent().getPorts()) {
					if(port instanceof RPortPrototype) {
						RPortPrototype rport = (RPortPrototype)port;
						if(rport.getRequiredInterface() instanceof SenderReceiverInterface) {
							SenderReceiverInterface sri = (SenderReceiverInterface)rport.getRequiredInterface();
							if(!sri.getModeGroups().isEmpty()) {
								rports.add(rport);
							}
						}
					}
				}
				return rports;
			}
		};
		// Port, group and mode fields all carry a mandatory-value validator with an error message.
		frport.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// Select the port chosen last time by default
		portSearch : {
			// Preselects the first required sender-receiver port whose short name equals
			// lastPortName; the labelled block lets the loop stop at the first match.
			if(lastPortName != null) {
				for(PortPrototype port : currentInternalBehavior.getComponent().getPorts()) {
					if(port instanceof RPortPrototype
							&& ((RPortPrototype) port).getRequiredInterface() instanceof SenderReceiverInterface
							&& port.getShortName().equals(lastPortName)) {
						frport.setValue((RPortPrototype)port);
						break portSearch;
					}
				}
			}
		}

		// Mode group
		DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new DynamicChoiceField<ModeDeclarationGroupPrototype>(
				"mode declaration group prototype") {
			@Override
			public String getText(ModeDeclarationGroupPrototype p) {
				return dialogUtil.print(p);
			}

			// Returns the chosen port's mode groups, or none when no port is chosen;
			// refreshFor(frport) reloads this list when the port changes. The cast holds because
			// the port list offers only sender-receiver ports.
			protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
				if(frport.getValue() != null) {
					SenderReceiverInterface sri = (SenderReceiverInterface)frport.getValue().getRequiredInterface();
					return sri.getModeGroups();
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(frport);
		fmodgrouppt.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Mode declaration
		DynamicChoiceField<ModeDeclaration> fmode = new DynamicChoiceField<ModeDeclaration>(
				 "mode declaration") {
			@Override
			public String getText(ModeDeclaration p) {
				return dialogUtil.print(p);
			}

			// Mode declarations come from the group's type; a group without a type offers none.
			protected List<ModeDeclaration> getDynamicValueRange() {
				if(fmodgrouppt.getValue() != null && fmodgrouppt.getValue().getType() != null) {
					return fmodgrouppt.getValue().getType().getModeDeclarations();
				} else {
					return Collections.emptyList();
				}
			}
		}.refreshFor(fmodgrouppt);
		fmode.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Search for correct modeGroup to be selected by default
		modeGroupSearch : {
			// Preselects the group named lastModeGroupName, but only when a port is already
			// preselected, searching that port's interface.
			if(lastModeGroupName != null && frport.getValue() != null) {
				SenderReceiverInterface sri = (SenderReceiverInterface)frport.getValue().getRequiredInterface();
				for(ModeDeclarationGroupPrototype mgp : sri.getModeGroups()) {
					if(mgp.getShortName().equals(lastModeGroupName)) {
						fmodgrouppt.setValue(mgp);
						break modeGroupSearch;
					}
				}
			}
		}

		// activation kind
		RadioButtonRowField<ModeActivationKind> fModeActivationKind = new RadioButtonRowField<ModeActivationKind>("mode activation kind", ModeActivationKind.VALUES);

		// Rebuilds the short name from the current choices whenever port, group or mode changes,
		// replacing any manual edit, and caps it at 32 characters. Example: port pMode, group
		// gState and mode RUN give 'mse_pMode_gState_RUN'; with no group chosen it stays
		// 'mse_pMode'.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "mse_";
				if(frport.getValue() != null) {
					sn += frport.getValue().getShortName();
					if(fmodgrouppt.getValue() != null) {
						sn += "_" + fmodgrouppt.getValue().getShortName();
						if(fmode.getValue() != null) {
							sn += "_" + fmode.getValue().getShortName();
						}
					}
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		// Listeners are attached after the preselections above, so those do not rename; the name
		// stays 'mse_' until the user changes a choice.
		frport.addPropertyChangeListener(listener);
		fmodgrouppt.addPropertyChangeListener(listener);
		fmode.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Mode Switch Event", fShortName, frport, fmodgrouppt, fmode, fModeActivationKind);
		newModeSwitchEvent.setShortName(fShortName.getValue());
		// Remembered for the next mode switch or ack event dialog.
		lastShortname = fShortName.getValue();
		runnable = currentRunnableEntity;
		newModeSwitchEvent.setStartOnEvent(runnable);
		IdentifiableUtil30.computeIdentifiers(newModeSwitchEvent);
		ModeSwitchEventMode msem = Autosar3xFactory.eINSTANCE.createModeSwitchEventMode();
		msem.setRPortPrototype(frport.getValue());
		// Port and group names are stored for the next dialog's preselection; the mode declaration
		// is set only when one was chosen.
		lastPortName = frport.getValue().getShortName();
		msem.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
		lastModeGroupName = fmodgrouppt.getValue().getShortName();
		if(fmode.getValue() != null) {
			msem.setModeDeclaration(fmode.getValue());
		}
		newModeSwitchEvent.setMode(msem);
		// The activation kind comes straight from the radio row.
		newModeSwitchEvent.setActivation(fModeActivationKind.getSelection());
		currentInternalBehavior.getEvents().add(newModeSwitchEvent);
		return newModeSwitchEvent;
	}

	/**
	 * Open the ModeSwitchedAckEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static ModeSwitchedAckEvent createModeSwitchAckEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit(){
			@Override
			public String print(Object o){
				return PrintService.instance.print(o);
			}
		};
		ModeSwitchedAckEvent newModeSwitchAckEvent = Autosar3xFactory.eINSTANCE.createModeSwitchedAckEvent();
				
		TextField fShortName = UiUtil.createShortNameTextField(lastShortname, IdentifiableUtil30.getIdentifiables(currentInternalBehavior));
		fShortName.setValue("msae_");
		
		// Mode switch point
		DynamicChoiceField<ModeSwitchPoint> fmodsp = new DynamicChoiceField<ModeSwitchPoint>("Mode Switch Point") {
			@Override
			public String getText(ModeSwitchPoint p) {
				return dialogUtil.print(p);
			}
			// Offers each mode switch point of this runnable, including points already used by
			// other ack events.
			protected List<ModeSwitchPoint> getDynamicValueRange() {
				return currentRunnableEntity.getModeSwitchPoints();
			}
		};
		fmodsp.setOptional(false);
		fmodsp.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// The name becomes 'msae_' plus the chosen point's short name, capped at 32 characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "msae_";
				if(fmodsp.getValue() != null) {
					sn += fmodsp.getValue().getShortName();
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fmodsp.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Mode Switch Ack Event", fShortName, fmodsp);
		newModeSwitchAckEvent.setShortName(fShortName.getValue());
		lastShortname = fShortName.getValue();
		// The chosen mode switch point becomes the event's source; the event starts this runnable.
		newModeSwitchAckEvent.setEventSource(fmodsp.getValue());
		
		newModeSwitchAckEvent.setStartOnEvent(currentRunnableEntity);
		IdentifiableUtil30.computeIdentifiers(newModeSwitchAckEvent);
		currentInternalBehavior.getEvents().add(newModeSwitchAckEvent);

		return newModeSwitchAckEvent;
	}

	/**
	 * Open the OperationInvokedEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static OperationInvokedEvent createOperationInvokedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit() {
			@Override
			public String print(Object o) {
				return PrintService.instance.print(o);
			}
		};

		// Short-name field built against the behavior, preset to 'oie_' and then rebuilt by the
		// listener.
		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		fShortName.setValue("oie_");

		ChoiceField<PPortPrototype> fProvidedports = new DynamicChoiceField<PPortPrototype>("Provided ports") {
			@Override
			public String getText(PPortPrototype element) {
				return dialogUtil.print(element);
			}
			// Offers provided ports whose interface is client-server.
			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
				for(PPortPrototype pp : AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(), PPortPrototype.class)) {
					if(pp.getProvidedInterface() instanceof ClientServerInterface) {
						pports.add(pp);
					}
				}
				return pports;
			}
		};
		fProvidedports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		ChoiceField<OperationPrototype> fAvailableoperations = new DynamicChoiceField<OperationPrototype>("Available operations") {
			@Override
			public String getText(OperationPrototype element) {
				return dialogUtil.print(element);
			}
			// Offers the chosen port's operations minus those already used by an
			// OperationInvokedEvent that starts this runnable through the same port; events for
			// other runnables exclude nothing. Example: operations get and set, with an event (P,
			// get) on this runnable: choosing P offers only set.
			protected List<OperationPrototype> getDynamicValueRange() {
				List<OperationPrototype> ret = new ArrayList<OperationPrototype>(0);
				PPortPrototype pp = fProvidedports.getValue();
				if(pp == null) {
					return ret;
				}
				RunnableEntity runnable = currentRunnableEntity;
				Set<OperationPrototype> tmp = new HashSet<OperationPrototype>();
				for(OperationInvokedEvent t : AbstractDialogTreeItem.filter(currentInternalBehavior.getEvents(), OperationInvokedEvent.class)) {
					if(t.getOperation() != null && 
							t.getOperation().getPPortPrototype() == pp && t.getStartOnEvent() == runnable) {
						tmp.add(t.getOperation().getOperationPrototype());
					}
				}
				// When the cast gives null, an empty list is returned.
				ClientServerInterface csi = AbstractDialogTreeItem.cast(pp.getProvidedInterface(), ClientServerInterface.class);
				if(csi != null) {
					for(OperationPrototype t : csi.getOperations()) {
						if(!tmp.contains(t)) {
							ret.add(t);
						}
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fProvidedports);
		fAvailableoperations.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The name becomes 'oie_<port>_<operation>' as far as chosen, capped at 32 characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "oie_";
				if(fProvidedports.getValue() != null) {
					sn += fProvidedports.getValue().getShortName();
					if(fAvailableoperations.getValue() != null) {
						sn += "_" + fAvailableoperations.getValue().getShortName();
					}
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fProvidedports.addPropertyChangeListener(listener);
		fAvailableoperations.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Operation Invoked Event", fShortName, fProvidedports, fAvailableoperations);

		// The event is built only after the dialog returns; its instance ref pairs the chosen
		// operation with the chosen provided port.
		OperationInvokedEvent newOperationInvokedEvent = RteeventsFactory.eINSTANCE.createOperationInvokedEvent();
		IdentifiableUtil30.setShortName(newOperationInvokedEvent, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newOperationInvokedEvent);
		newOperationInvokedEvent.setStartOnEvent(currentRunnableEntity);
		OperationInvokedEventOperation tmp = InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
		tmp.setOperationPrototype( fAvailableoperations.getValue());
		tmp.setPPortPrototype( fProvidedports.getValue());
		newOperationInvokedEvent.setOperation(tmp);
		// Attached to the behavior through setInternalBehavior rather than by adding to
		// getEvents().
		newOperationInvokedEvent.setInternalBehavior(currentInternalBehavior);
		return newOperationInvokedEvent;
	}

	/**
	 * Open the DataReceiveErrorEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static DataReceiveErrorEvent createReceivedErrorEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit() {
			@Override
			public String print(Object o) {
				return PrintService.instance.print(o);
			}
		};

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		fShortName.setValue("dree_");

		ChoiceField<RPortPrototype> fRequiredports = new DynamicChoiceField<RPortPrototype>("Required ports") {
			@Override
			public String getText(RPortPrototype element) {
				return dialogUtil.print(element);
			}
			// Offers required ports whose interface is sender-receiver.
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				for(RPortPrototype rpp : AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if(rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
						rports.add(rpp);
					}
				}
				return rports;
			}
		};
		fRequiredports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		ChoiceField<DataElementPrototype> fAvailabledataelements = new DynamicChoiceField<DataElementPrototype>("Available data elements") {
			@Override
			public String getText(DataElementPrototype element) {
				return dialogUtil.print(element);
			}
			// Offers the chosen port's data elements minus those already used by a
			// DataReceiveErrorEvent that starts this runnable through the same port.
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				if(rp == null) {
					return ret;
				}
				RunnableEntity runnable = currentRunnableEntity;
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				for(DataReceiveErrorEvent t : AbstractDialogTreeItem.filter(currentInternalBehavior.getEvents(), DataReceiveErrorEvent.class)) {
					if(t.getData() != null && t.getData().getRPortPrototype() == rp && t.getStartOnEvent() == runnable) {
						tmp.add(t.getData().getDataElementPrototype());
					}
				}
				SenderReceiverInterface sri = AbstractDialogTreeItem.cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if(sri != null) {
					for(DataElementPrototype t : sri.getDataElements()) {
						if(!tmp.contains(t)) {
							ret.add(t);
						}
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		fAvailabledataelements.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The name becomes 'dree_<port>_<element>' as far as chosen, capped at 32 characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "dree_";
				if(fRequiredports.getValue() != null) {
					sn += fRequiredports.getValue().getShortName();
					if(fAvailabledataelements.getValue() != null) {
						sn += "_" + fAvailabledataelements.getValue().getShortName();
					}
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fRequiredports.addPropertyChangeListener(listener);
		fAvailabledataelements.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Received Error Event", fShortName, fRequiredports, fAvailabledataelements);

		// Built after the dialog; the data ref pairs the chosen element with the chosen required
		// port, and setInternalBehavior attaches the event.
		DataReceiveErrorEvent newDataReceiveErrorEvent = RteeventsFactory.eINSTANCE.createDataReceiveErrorEvent();
		IdentifiableUtil30.setShortName(newDataReceiveErrorEvent, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newDataReceiveErrorEvent);
		newDataReceiveErrorEvent.setStartOnEvent(currentRunnableEntity);
		DataReceiveErrorEventData tmp = InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
		tmp.setDataElementPrototype( fAvailabledataelements.getValue());
		tmp.setRPortPrototype( fRequiredports.getValue());
		newDataReceiveErrorEvent.setData(tmp);
		newDataReceiveErrorEvent.setInternalBehavior(currentInternalBehavior);
		return newDataReceiveErrorEvent;
	}

	/**
	 * Open the DataReceivedEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static DataReceivedEvent createDataReceivedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit() {
			@Override
			public String print(Object o) {
				return PrintService.instance.print(o);
			}
		};

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		fShortName.setValue("dre_");

		ChoiceField<RPortPrototype> fRequiredports = new DynamicChoiceField<RPortPrototype>("Required ports") {
			@Override
			public String getText(RPortPrototype element) {
				return dialogUtil.print(element);
			}
			protected List<RPortPrototype> getDynamicValueRange() {
				List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
				for(RPortPrototype rpp : AbstractDialogTreeItem.filter(currentInternalBehavior.getComponent().getPorts(), RPortPrototype.class)) {
					if(rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
						rports.add(rpp);
					}
				}
				return rports;
			}
		};
		fRequiredports.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		ChoiceField<DataElementPrototype> fAvailabledataelements = new DynamicChoiceField<DataElementPrototype>("Available data elements") {
			@Override
			public String getText(DataElementPrototype element) {
				return dialogUtil.print(element);
			}
			// The exclusion looks only at DataReceivedEvents, so an element that already has a
			// receive error event for this runnable is still offered.
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>(0);
				RPortPrototype rp = fRequiredports.getValue();
				if(rp == null) {
					return ret;
				}
				RunnableEntity runnable = currentRunnableEntity;
				Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype>();
				for(DataReceivedEvent t : AbstractDialogTreeItem.filter(currentInternalBehavior.getEvents(), DataReceivedEvent.class)) {
					if(t.getData() != null && t.getData().getRPortPrototype() == rp && t.getStartOnEvent() == runnable) {
						tmp.add(t.getData().getDataElementPrototype());
					}
				}
				SenderReceiverInterface sri = AbstractDialogTreeItem.cast(rp.getRequiredInterface(), SenderReceiverInterface.class);
				if(sri != null) {
					for(DataElementPrototype t : sri.getDataElements()) {
						if(!tmp.contains(t)) {
							ret.add(t);
						}
					}
					return ret;
				}
				return ret;
			}
		}.refreshFor(fRequiredports);
		fAvailabledataelements.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The name becomes 'dre_<port>_<element>' as far as chosen, capped at 32 characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "dre_";
				if(fRequiredports.getValue() != null) {
					sn += fRequiredports.getValue().getShortName();
					if(fAvailabledataelements.getValue() != null) {
						sn += "_" + fAvailabledataelements.getValue().getShortName();
					}
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fRequiredports.addPropertyChangeListener(listener);
		fAvailabledataelements.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Data Received Event", fShortName, fRequiredports, fAvailabledataelements);

		// Built after the dialog; the data ref pairs the chosen element with the chosen required
		// port, and setInternalBehavior attaches the event.
		DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent();
		IdentifiableUtil30.setShortName(newDataReceivedEvent, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newDataReceivedEvent);
		newDataReceivedEvent.setStartOnEvent(currentRunnableEntity);
		DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData();
		tmp.setDataElementPrototype( fAvailabledataelements.getValue());
		tmp.setRPortPrototype( fRequiredports.getValue());
		newDataReceivedEvent.setData(tmp);
		newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);
		return newDataReceivedEvent;
	}

	/**
	 * Open the AsynchronousServerCallReturnsEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static AsynchronousServerCallReturnsEvent createAsynchronousServerCallReturnsEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit() {
			@Override
			public String print(Object o) {
				return PrintService.instance.print(o);
			}
		};

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		fShortName.setValue("ascre_");

		ChoiceField<AsynchronousServerCallPoint> fAvailableasyncservercallpoints = new DynamicChoiceField<AsynchronousServerCallPoint>("Available async.server call points") {
			@Override
			public String getText(AsynchronousServerCallPoint element) {
				return dialogUtil.print(element);
			}
			// Offers the runnable's asynchronous server call points that are not yet the source of
			// an AsynchronousServerCallReturnsEvent starting this runnable.
			protected List<AsynchronousServerCallPoint> getDynamicValueRange() {
				List<AsynchronousServerCallPoint> ret = new ArrayList<AsynchronousServerCallPoint>();
				RunnableEntity runnable = currentRunnableEntity;
				List<AsynchronousServerCallPoint> tmp = new ArrayList<AsynchronousServerCallPoint>();
				for(AsynchronousServerCallReturnsEvent t : AbstractDialogTreeItem.filter(currentInternalBehavior.getEvents(), AsynchronousServerCallReturnsEvent.class)) {
					if(t.getStartOnEvent() == runnable) {
						tmp.add(t.getEventSource());
					}
				}
				for(AsynchronousServerCallPoint ascp : AbstractDialogTreeItem.filter(runnable.getServerCallPoints(), AsynchronousServerCallPoint.class)) {
					if(!tmp.contains(ascp)) {
						ret.add(ascp);
					}
				}
				return ret;
			}
		};
		fAvailableasyncservercallpoints.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The name becomes 'ascre_' plus the chosen call point's short name, capped at 32
		// characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "ascre_";
				if(fAvailableasyncservercallpoints.getValue() != null) {
					sn += fAvailableasyncservercallpoints.getValue().getShortName();
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fAvailableasyncservercallpoints.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Asynchronous Server Call Returns Event", fShortName, fAvailableasyncservercallpoints);

		AsynchronousServerCallReturnsEvent newAsynchronousServerCallReturnsEvent = RteeventsFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
		IdentifiableUtil30.setShortName(newAsynchronousServerCallReturnsEvent, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newAsynchronousServerCallReturnsEvent);
		newAsynchronousServerCallReturnsEvent.setStartOnEvent(currentRunnableEntity);
		// The chosen call point becomes the event source, and setInternalBehavior attaches the
		// event to the behavior.
		newAsynchronousServerCallReturnsEvent.setEventSource( fAvailableasyncservercallpoints.getValue());
		newAsynchronousServerCallReturnsEvent.setInternalBehavior(currentInternalBehavior);
		return newAsynchronousServerCallReturnsEvent;
	}

	/**
	 * Open the DataSendCompletedEvent Creation Wizard.
	 *
	 * @param currentRunnableEntity
	 *            Parent runnable entity
	 */
	public static DataSendCompletedEvent createDataSendCompletedEvent(final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		final InternalBehavior currentInternalBehavior = currentRunnableEntity.getInternalBehavior();
		final DialogToolkit dialogUtil = new DialogToolkit() {
			@Override
			public String print(Object o) {
				return PrintService.instance.print(o);
			}
		};

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		fShortName.setValue("dsce_");

		ChoiceField<DataSendPoint> fAvailabledatasendpoints = new DynamicChoiceField<DataSendPoint>("Available data send points") {
			@Override
			public String getText(DataSendPoint element) {
				return dialogUtil.print(element);
			}
			// Offers the runnable's data send points, queued or not, except those already the
			// source of a DataSendCompletedEvent starting this runnable.
			protected List<DataSendPoint> getDynamicValueRange() {
				List<DataSendPoint> ret = new ArrayList<DataSendPoint>();
				RunnableEntity runnable = currentRunnableEntity;
				List<DataSendPoint> tmp = new ArrayList<DataSendPoint>();
				for(DataSendCompletedEvent t : AbstractDialogTreeItem.filter(currentInternalBehavior.getEvents(), DataSendCompletedEvent.class)) {
					if(t.getStartOnEvent() == runnable) {
						tmp.add(t.getEventSource());
					}
				}
				for(DataSendPoint t : runnable.getDataSendPoints()) {
					if(!tmp.contains(t)) {
						ret.add(t);
					}
				}
				return ret;
			}
		};
		fAvailabledatasendpoints.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The name becomes 'dsce_' plus the chosen send point's short name, capped at 32
		// characters.
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String sn = "dsce_";
				if(fAvailabledatasendpoints.getValue() != null) {
					sn += fAvailabledatasendpoints.getValue().getShortName();
				}
				if(sn.length() > 32) {
					sn = sn.substring(0, 32);
				}
				fShortName.setValue(sn);
			}
		};
		fAvailabledatasendpoints.addPropertyChangeListener(listener);

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Data Send Completed Event", fShortName, fAvailabledatasendpoints);

		DataSendCompletedEvent newDataSendCompletedEvent = RteeventsFactory.eINSTANCE.createDataSendCompletedEvent();
		IdentifiableUtil30.setShortName(newDataSendCompletedEvent, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newDataSendCompletedEvent);
		newDataSendCompletedEvent.setStartOnEvent(currentRunnableEntity);
		// The chosen send point becomes the event source, and setInternalBehavior attaches the
		// event to the behavior.
		newDataSendCompletedEvent.setEventSource( fAvailabledatasendpoints.getValue());
		newDataSendCompletedEvent.setInternalBehavior(currentInternalBehavior);
		return newDataSendCompletedEvent;
	}
}
