/*
 * Static helpers that read and edit an AUTOSAR 3.x System model. Query methods filter the System's
 * FibexElements and SystemMapping into typed lists. UI methods use these lists and open dialogs
 * through the shared dialogUtil toolkit to change Communication Clusters, ECU type mappings and
 * implementation mappings. Cluster editing and ECU instance mapping run their dialog inside an
 * AbstractEMFOperation on the System's transactional editing domain, executed through the
 * workspace operation history and marked undoable. Cancellation arrives as
 * OperationCanceledException from the toolkit, and each method handles it in its own way.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.ClientServerToSignalGroupMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.neighborhood.SystemNeighborhood;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

/**
 * Holds only static members; the shared dialogUtil is its only state.
 */
public class System_ExtendedApi {

	/**
	 * Single anonymous DialogToolkit instance used by every method here for dialogs, info messages
	 * and confirmations, so all UI calls go through the same object.
	 */
	final static DialogToolkit dialogUtil = new DialogToolkit() {
	};

	/**
	 * Returns the list of all CommunicationClusters found among the
	 * FibexElements of this System.
	 *
	 * @param sys The target System object.
	 * 
	 * @return the list of all CommunicationClusters found among the FibexElements
	 *         of this System
	 */
	public static List<CommunicationCluster> getCommunicationClusters(autosar3x.system.System sys) {
		List<CommunicationCluster> comclusters = new ArrayList<CommunicationCluster>();
		// Keeps the FibexElements order and skips other element kinds such as Gateways; the result
		// is a new list, empty rather than null when the System has no clusters, so editing it
		// does not touch the System.
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				CommunicationCluster gtw = (CommunicationCluster) fe;
				comclusters.add(gtw);
			}
		}
		return comclusters;
	}

	/**
	 * Returns the list of all Gateways found among the FibexElements of this
	 * System
	 *
	 * @param sys The target System object.
	 * 
	 * @return the list of all Gateways found among the FibexElements of this
	 *         System
	 */
	public static List<Gateway> getGateways(autosar3x.system.System sys) {
		List<Gateway> gateways = new ArrayList<Gateway>();
		// Same type filter as getCommunicationClusters, applied to Gateways.
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof Gateway) {
				Gateway gtw = (Gateway) fe;
				gateways.add(gtw);
			}
		}
		return gateways;
	}

	/**
	 * Returns the list of ALL ECUInstances linked to any of the
	 * CommunicationClusters defined in this System
	 *
	 * @param sys The target System object.
	 * 
	 * @return the list of ALL ECUInstances linked to any of the
	 *         CommunicationClusters defined in this System (ordered alphabetically
	 *         by name)
	 */
	public static List<EcuInstance> getEcuInstances(autosar3x.system.System sys) {

		List<CommunicationCluster> clusters = getCommunicationClusters(sys);

		List<EcuInstance> result = new ArrayList<EcuInstance>();

		// Walks cluster, then physical channel, then the EcuInstances on that channel.
		for (CommunicationCluster comcl : clusters) {
			for (PhysicalChannel pc : comcl.getPhysicalChannels()) {
				List<EcuInstance> ecuInsts = PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc);
				for (EcuInstance ecuinst : ecuInsts) {
					// The contains check keeps each EcuInstance once even when it sits on several
					// channels or clusters: channels holding [E1,E2] and [E2,E3] give [E1,E2,E3]
					// before sorting.
					if (!result.contains(ecuinst)) {
						result.add(ecuinst);
					}
				}
			}
		}

		// sort the ECUInstance list to have it ordered all the times !
		Collections.sort(result, new Comparator<EcuInstance>() {

			public int compare(EcuInstance arg0, EcuInstance arg1) {
				// String.compareTo is case-sensitive, so uppercase names sort before lowercase
				// ones ("Zeta" comes before "alpha"); an EcuInstance with a null short name makes
				// this throw NullPointerException.
				return arg0.getShortName().compareTo(arg1.getShortName());
			}
		});

		return result;
	}

	/**
	 * Returns the list of ISignals used by any of the PhysicalChannels managed in
	 * any of the CommunicationClusters
	 *
	 * @param sys The target System object.
	 * 
	 * @return the list of ISignals used by any of the PhysicalChannels managed in
	 *         any of the CommunicationClusters
	 */
	public static List<ISignal> getUsedISignals(autosar3x.system.System sys) {
		List<ISignal> usedISignals = new ArrayList<ISignal>();
		for (CommunicationCluster cc : getCommunicationClusters(sys)) {
			for (PhysicalChannel pc : cc.getPhysicalChannels()) {
				for (ISignalTriggering isigtrig : pc.getISignalTriggerings()) {
					// Adds the triggered ISignal without filtering, so the list holds one entry
					// per triggering: the same ISignal may appear several times, and a triggering
					// without a signal adds null.
					usedISignals.add(isigtrig.getSignal());
				}
			}
		}

		return usedISignals;
	}

	/**
	 * Returns the list of SystemSignals used by any of the ISignals used by any of
	 * the PhysicalChannels managed in any of the CommunicationClusters
	 *
	 * @param sys The target System object.
	 * 
	 * @return the list of SystemSignals used by any of the ISignals used by any of
	 *         the PhysicalChannels managed in any of the CommunicationClusters
	 */
	public static List<AbstractSignal> getUsedSignals(autosar3x.system.System sys) {
		List<AbstractSignal> usedSignals = new ArrayList<AbstractSignal>();
		for (CommunicationCluster cc : getCommunicationClusters(sys)) {
			for (PhysicalChannel pc : cc.getPhysicalChannels()) {
				for (ISignalTriggering isigtrig : pc.getISignalTriggerings()) {
					// Both checks are needed: a triggering may have no ISignal, and an ISignal may
					// have no SystemSignal; either case is skipped. Duplicates are kept, one per
					// triggering.
					if (isigtrig.getSignal() != null && isigtrig.getSignal().getSystemSignal() != null)
						usedSignals.add(isigtrig.getSignal().getSystemSignal());
				}
			}
		}

		return usedSignals;
	}

	/**
	 * Returns the SwcToEcuMapping object of the SystemMapping of the system
	 * object which has the ecuInstance reference filled with the provided ecuInst
	 * object
	 *
	 * @param sys      The target System object.
	 * @param ecuinst  ecu instance to search.
	 * 
	 * @return the SwcToEcuMapping object of the SystemMapping of the system
	 *         object which has the ecuInstance reference filled with the provided
	 *         ecuInst object, or null if none is found
	 */
	public static SwcToEcuMapping getSwcToEcuMapping(autosar3x.system.System sys, EcuInstance ecuinst) {
		// getMapping() is used without a null check, so the System must already own a
		// SystemMapping.
		for (SwcToEcuMapping mapping : sys.getMapping().getSwMappings()) {
			// Identity comparison: only the very same EcuInstance object matches, and the first
			// matching mapping is returned.
			if (mapping.getEcuInstance() == ecuinst)
				return mapping;
		}
		return null;
	}

	/**
	 * For each EcuInstance referenced by any PhysicalChannel of any
	 * CommunicationCluster known by this System, gets or creates the
	 * corresponding SwcToEcuMapping.
	 *
	 * @param sys The target System object.
	 */
	public static void updateSwcToEcuMapping(autosar3x.system.System sys) {
		List<CommunicationCluster> clusters = getCommunicationClusters(sys);
		for (CommunicationCluster comcl : clusters) {
			for (PhysicalChannel pc : comcl.getPhysicalChannels()) {
				// Same traversal as getEcuInstances but without deduplication, so an EcuInstance
				// on several channels is passed to the helper once per channel; whether later
				// calls reuse the first mapping depends on EcuInstance_ExtendedApi.
				List<EcuInstance> ecuInsts = PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc);
				for (EcuInstance ecuinst : ecuInsts) {
					EcuInstance_ExtendedApi.getOrCreateSwcToEcuMappingFor(ecuinst, sys);
				}
			}
		}
	}

	/**
	 * Returns the SenderReceiverToSignalMappings contained in the SystemMapping
	 * of the system object
	 *
	 * @param sys The target System object.
	 * 
	 * @return the SenderReceiverToSignalMappings contained in the SystemMapping
	 *         of the system object
	 */
	public static List<SenderReceiverToSignalMapping> getSenderReceiverToSignalMappings(autosar3x.system.System sys) {
		List<SenderReceiverToSignalMapping> mappings = new ArrayList<SenderReceiverToSignalMapping>();
		// Picks this one mapping type out of the mixed DataMappings list in its original order;
		// the result is empty when none match.
		for (DataMapping mapping : sys.getMapping().getDataMappings()) {
			if (mapping instanceof SenderReceiverToSignalMapping) {
				mappings.add((SenderReceiverToSignalMapping) mapping);
			}
		}
		return mappings;
	}

	/**
	 * Returns the SenderReceiverToSignalGroupMappings contained in the
	 * SystemMapping of the system object
	 *
	 * @param sys The target System object.
	 * 
	 * @return the SenderReceiverToSignalGroupMappings contained in the
	 *         SystemMapping of the system object
	 */
	public static List<SenderReceiverToSignalGroupMapping> getSenderReceiverToSignalGroupMappings(
			autosar3x.system.System sys) {
		List<SenderReceiverToSignalGroupMapping> mappings = new ArrayList<SenderReceiverToSignalGroupMapping>();
		// Same filtering as getSenderReceiverToSignalMappings, for the signal-group variant.
		for (DataMapping mapping : sys.getMapping().getDataMappings()) {
			if (mapping instanceof SenderReceiverToSignalGroupMapping) {
				mappings.add((SenderReceiverToSignalGroupMapping) mapping);
			}
		}
		return mappings;
	}

	/**
	 * creates a EMF Operation that allows modifying the list of Communication
	 * Clusters
	 *
	 * @param system The target System object.
	 */
	public static void modifyCommunicationClusters(autosar3x.system.System system) {

		// These snapshots must be taken before the dialog opens: the list field's add and remove
		// actions change the System's FibexElements while the dialog is showing, so afterwards the
		// starting state could no longer be read back.
		List<CommunicationCluster> initialCommunicationClusters = getCommunicationClusters(system);
		List<EcuInstance> initialEcuInstances = getEcuInstances(system);
		List<ISignal> initialISignals = getUsedISignals(system);
		List<AbstractSignal> initialSignals = getUsedSignals(system);

		final ListField<CommunicationCluster> communicationClustersField = getCommunicationClustersDialogListField(
				system);

		final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(system);
		AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "modifyCommunicationClusters",
				WorkspaceTransactionUtil.getDefaultTransactionOptions()) {

			@Override
			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

				try {
					// The dialog runs inside doExecute, so edits made by the field's actions while
					// it is open happen within this EMF operation, which canUndo marks as
					// undoable.
					dialogUtil.openDialog(DialogToolkit.DO_DLG, "Communication Clusters management", new IField[] { communicationClustersField });
				} catch (OperationCanceledException e) {
					// Cancelling makes the operation fail; the catch around execute below turns
					// the failure back into OperationCanceledException for the caller.
					throw new ExecutionException("Operation cancelled");
				}
				return Status.OK_STATUS;
			}

			@Override
			public boolean canUndo() {
				return true;
			}
		};
		try {
			WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
		} catch (ExecutionException e1) {
			throw new OperationCanceledException("Operation cancelled");
		}

		// The field's final value is the list of clusters the System should hold.
		List<CommunicationCluster> newCommunicationClusters = communicationClustersField.getValue();

		// Rewrites the System's cluster entries from that final value, whatever the add and remove
		// actions already did during the dialog.
		system.getFibexElements().removeAll(initialCommunicationClusters);
		system.getFibexElements().addAll(newCommunicationClusters);

		// Differences use equals: initial [A,B] and final [B,C] give removed [A] and added [C]. A
		// cluster removed and re-added during the dialog lands in neither list.
		List<CommunicationCluster> removedComClusters = new ArrayList<CommunicationCluster>();
		removedComClusters.addAll(initialCommunicationClusters);
		removedComClusters.removeAll(newCommunicationClusters);
		List<CommunicationCluster> addedComClusters = new ArrayList<CommunicationCluster>();
		addedComClusters.addAll(newCommunicationClusters);
		addedComClusters.removeAll(initialCommunicationClusters);

		String message = "";

		if (!addedComClusters.isEmpty()) {
			// New clusters can bring new EcuInstances, so SwcToEcuMappings are created for them;
			// removing clusters does not trigger this update.
			updateSwcToEcuMapping(system);
		}

		if (!removedComClusters.isEmpty()) {
			// Built from the pre-dialog snapshots, so the delete dialog can still reach
			// EcuInstances and signals that were only linked through the removed clusters.
			SystemNeighborhood selector = new SystemNeighborhood(initialCommunicationClusters, initialEcuInstances,
					initialISignals, initialSignals);

			NeighborhoodDeleteDialog<autosar3x.system.System> dialog = new NeighborhoodDeleteDialog<autosar3x.system.System>(
					"Some Communication Clusters have been removed", system, false, selector,
					ABStyles.FILTER | ABStyles.DEFAULT_ICONS, NeighborhoodSelector.NeighborhoodEnum.Direct,
					NeighborhoodSelector.NeighborhoodEnum.Indirect);

			dialog.setContext(system.getARPackage());

			dialog.setActionExecuter(DialogToolkit.createActionExecuter(system.getARPackage()));
			// Elements are deleted only on OK. The summary text below is built either way.
			if (dialog.open() == Window.OK) {
				dialog.deleteSelection();
			}

			message += "Following Communication Clusters have been removed from the System: \n";
			for (CommunicationCluster cc : removedComClusters) {
				message += IdentifiableUtil30.getNameAndPath(cc) + "\n";
			}
			message += "\n\n";
		}

		if (!addedComClusters.isEmpty()) {
			message += "Update has been done on following added Communication Clusters: \n";
			for (CommunicationCluster cc : addedComClusters) {
				message += IdentifiableUtil30.getNameAndPath(cc) + "\n";
			}
		}

		// No message is shown when no cluster was added or removed.
		if (message.length() > 0)
			dialogUtil.info(message);
	}

	/**
	 * Creates the Communication Clusters selection dialog list.
	 * @param system The target System object
	 * @return the created dialog field containing the list of Communication
	 *         Clusters
	 */
	public static ListField<CommunicationCluster> getCommunicationClustersDialogListField(
			autosar3x.system.System system) {
		final autosar3x.system.System systemFinal = system;

		List<CommunicationCluster> currentCommunicationClusters = getCommunicationClusters(systemFinal);
		// The candidate list is computed once, when the field is built, and the add action reuses
		// it for every click.
		final List<CommunicationCluster> allComClusters = ARPackageUtil.getAllIdentifiablesSorted(systemFinal,
				CommunicationCluster.class);

		final ListField<CommunicationCluster> communicationClustersField = new ListField<CommunicationCluster>(
				"Communication Clusters", currentCommunicationClusters) {
			@Override
			public String getText(CommunicationCluster element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		
		communicationClustersField.setNumLines(6);
		communicationClustersField.setMultiple(true);
		new ListFieldStandardActions<CommunicationCluster>(communicationClustersField) {
			@Override
			public void execAdd() {
				List<CommunicationCluster> availableComClusters = new ArrayList<CommunicationCluster>();
				availableComClusters.addAll(allComClusters);

				// Offers only clusters not already in the list, so this action cannot add the same
				// cluster twice.
				availableComClusters.removeAll(list.getValue());
				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					@Override
					public String getText(Object element) {
						return IdentifiableUtil30.getNameAndPath((CommunicationCluster) element);
					}
				};

				List<CommunicationCluster> ccs;
				try {
					ccs = dialogUtil.inputfrommlistp(availableComClusters, "Available Communication Clusters", lab);
				} catch (OperationCanceledException e) {
					// Cancelling leaves both the list and the System unchanged.
					return;
				}
				// The chosen clusters go into the field's value and, just below, straight into the
				// System's FibexElements, so the model changes while the dialog is still open.
				list.getValue().addAll(ccs);
				communicationClustersField.setValue(list.getValue());
				
				system.getFibexElements().addAll(ccs);
			}

			@Override
			public void execRemove() {
				// Takes the selected clusters out of the System first, then lets the standard
				// action remove them from the list.
				system.getFibexElements().removeAll(list.getSelections());
				super.execRemove();
			}
		}.addAddButton().addRemoveButton();
		return communicationClustersField;
	}

	/**
	 * Opens a dialog to create, in the given package, a System with its
	 * SoftwareComposition, its SystemMapping and the selected
	 * CommunicationClusters.
	 *
	 * @param arpackage the contextual parent package
	 * @return the created System, or null if the dialog was cancelled
	 */
	public static autosar3x.system.System createSystemMapping(ARPackage arpackage) {
		
		// The System is created before the dialog so ShortNameCompositeField can work on it; the
		// dynamic fields below read the candidate package through sys.getARPackage().
		autosar3x.system.System sys = Autosar3xFactory.eINSTANCE.createSystem();
		
		TextField fShortname = UiUtil.createShortNameTextField(arpackage);
		fShortname.setLabel("System Shortname");
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(sys, arpackage, fShortname, null);

		// create the softwareComposition type selection
		DynamicChoiceField<CompositionType> fCompositionType = new DynamicChoiceField<CompositionType>(
				"Composition Type *") {

			@Override
			public String getText(CompositionType element) {
				return element.getShortName();
			}

			@Override
			protected List<CompositionType> getDynamicValueRange() {
				// The result of getValue() is discarded; only the call matters before
				// sys.getARPackage() is read to list that package's CompositionTypes.
				shortNameAndPackageFields.getValue();
				return ARPackageUtil.getAllIdentifiablesSorted(sys.getARPackage(), CompositionType.class);
			}
		};
		// refresh on package field update
		fCompositionType.refreshFor(shortNameAndPackageFields.getFields().get(1));
		fCompositionType.setOptional(false);
		fCompositionType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// list the available Communication clusters for selection
		DynamicListField<CommunicationCluster> fComClusters = new DynamicListField<CommunicationCluster>(
				"Communication Clusters *") {
			@Override
			public String getText(CommunicationCluster element) {
				return element.getShortName();
			}

			@Override
			protected List<CommunicationCluster> getDynamicValue() {
				// Same pattern as the composition type range: the discarded getValue() call comes
				// first, then the clusters under sys.getARPackage() are listed.
				shortNameAndPackageFields.getValue();
				return ARPackageUtil.getAllIdentifiablesSorted(sys.getARPackage(), CommunicationCluster.class);
			}

		};
		// refresh on package field update
		fComClusters.refreshFor(shortNameAndPackageFields.getFields().get(1));
		fComClusters.setNumLines(10);
		fComClusters.setMultiple(true);
		// At least one cluster must be selected for the dialog to accept.
		fComClusters.setValidator(DialogUtils.getAtLeastOneElementValidator(fComClusters));

		try {
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create System Mapping Environment", new IField[]{shortNameAndPackageFields, fCompositionType, fComClusters} );
		} catch (OperationCanceledException e) {
			// On cancel the System is detached from any package the composite field gave it, and
			// null is returned.
			sys.setARPackage(null);
			return null;
		}
		
		sys.setShortName(shortNameAndPackageFields.getValue());
		// create the softwareComposition
		SoftwareComposition softcomp = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
		// The SoftwareComposition copies the chosen CompositionType's short name and references
		// that type.
		softcomp.setShortName(fCompositionType.getValue().getShortName());
		softcomp.setSoftwareComposition(fCompositionType.getValue());
		sys.setSoftwareComposition(softcomp);
		
		// create the SystemMapping
		SystemMapping sysmap = Autosar3xFactory.eINSTANCE.createSystemMapping();
		sys.setMapping(sysmap);
		sysmap.setShortName(sys.getShortName());
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.add(sys.getSoftwareComposition());
		// Replaces the name set just above with one from computeValidShortname, which receives the
		// System name plus "Mapping" and the SoftwareComposition as the element list; for a System
		// named Body the candidate is "BodyMapping".
		sysmap.setShortName(IdentifiableUtil30.computeValidShortname(sys.getShortName() + "Mapping", elements));

		// link to selected Comm clusters
		List<CommunicationCluster> clusters = fComClusters.getSelections();
		// The clusters must be linked before the next step, which walks them to find EcuInstances.
		sys.getFibexElements().addAll(clusters);

		// create the auto mapping between SwComponent (and so, ComponentPrototype) and
		// EcuInstances
		updateSwcToEcuMapping(sys);

		return sys;
	}
	
	
	/**
	 * Removes the empty SwcToImplMappings, then reports the
	 * SwCompToImplMappingComponents which have no equivalent in any
	 * SwcToEcuMapping and offers to delete them.
	 */
	public static void updateImplementations(autosar3x.system.System sys){
		SystemMapping systemMappings = sys.getMapping();

		HashMap<SwcToImplMapping,List<SwCompToImplMappingComponent>> map = new HashMap<SwcToImplMapping,List<SwCompToImplMappingComponent>>();

		List<SwcToImplMapping> emptyImplMapToRemove = new ArrayList<SwcToImplMapping>();
		// Empty SwcToImplMappings are collected here and removed without asking, before any report
		// is built.
		for(SwcToImplMapping implMap : systemMappings.getSwImplMappings()){
			if(implMap.getComponents().isEmpty())
				emptyImplMapToRemove.add(implMap);
		}

		systemMappings.getSwImplMappings().removeAll(emptyImplMapToRemove);

		// Each remaining mapping gets a copy of its components; matches are struck from the copy,
		// not from the model, until the user confirms.
		for(SwcToImplMapping implMap : systemMappings.getSwImplMappings()){ map.put(implMap, new ArrayList<SwCompToImplMappingComponent>(implMap.getComponents()));  }

		for(SwcToEcuMapping ecuMap: systemMappings.getSwMappings()){
			for(SwCompToEcuMappingComponent sctemc: ecuMap.getComponents()){
				for(SwcToImplMapping implMap : systemMappings.getSwImplMappings()){
					// Any component with an equivalent under some SwcToEcuMapping is struck out.
					// Example: mapping M holds [c1,c2] and only c1 has an equivalent, so M keeps
					// [c2] and is reported.
					SwCompToImplMappingComponent implMapComp = SwcToEcuMapping_ExtendedApi.findEquivalentSwCompToImplMappingComponentOf(sctemc, implMap);
					if(implMapComp != null) map.get(implMap).remove(implMapComp);
				}
			}
		}

		for(SwcToImplMapping implMap : systemMappings.getSwImplMappings()){
			// Drops mappings whose components all matched; every key has a list, because each
			// remaining mapping was put into the map above.
			if(map.get(implMap).isEmpty()) map.remove(implMap);
		}

        if(!(map.isEmpty())){
        	String report = "The following SW Component To Implementation Mappings are not any more relevant:\n";
        	for(SwcToImplMapping implMap : map.keySet()){
        		report += "\n* "+PrintService.instance.print(implMap)+":\n";
        		// Each hyphen in a component's printed text starts a new indented line in the
        		// report.
        		for(SwCompToImplMappingComponent implMapComp: map.get(implMap)) report += "\n\t- " + PrintService.instance.print(implMapComp).replace("-", "\n\t-") + "\n";
        	}

        	report += "\n"+"Do you want to delete them ?";
        	TextField tf = new TextField("warning",report);
        	tf.setReadOnly(true);
        	tf.setMultiLine(true);
        	try {
        		// Cancelling throws OperationCanceledException, which is caught below, and the
        		// model stays as it was.
        		dialogUtil.openDialog(DialogToolkit.REMOVE_DLG,"Confirmation needed",new IField[]{tf});
        		for(SwcToImplMapping implMap : map.keySet()){
        			// Deletes only the unmatched components; a mapping left with none is removed
        			// as well.
        			implMap.getComponents().removeAll(map.get(implMap));
        			if(implMap.getComponents().isEmpty()) systemMappings.getSwImplMappings().remove(implMap);;
        		}
        	} catch (OperationCanceledException e) {return;}
        } else {
        	dialogUtil.info("No unused element has been found.");
        }

	}


	/**
	 * Shows the System's EcuInstances with their mapped ECU types and offers three actions that
	 * set or clear those mappings. The whole dialog runs inside an undoable EMF operation.
	 */
	public static void mapEcuInstances(final autosar3x.system.System systemObject) {

		final List<EcuInstance> ecuInstances = System_ExtendedApi.getEcuInstances(systemObject);

		// gather all available ECUs
		final List<ECU> ecuTypes = ARPackageUtil.getAllIdentifiablesSorted(systemObject, ECU.class);

		final ListField<EcuInstance> fecuInstances = new ListField<EcuInstance>("Ecu instances", ecuInstances) {
			@Override
			public String getText(int colIndex, EcuInstance element) {

				switch (colIndex) {
					case 0:
						return element.getShortName();
					case 1:
						// The mapping is looked up again on each repaint, so refresh(true) after
						// an action shows the new type.
						ECU ecu = EcuInstance_ExtendedApi.getECU(element, systemObject);
						// "?" marks an instance without a mapped ECU, and the fallback return
						// after the switch gives the same text for any other column.
						return ecu == null ? "?" : IdentifiableUtil30.getFullyQualifiedName(ecu);
				}
				return "?";
			}
		};

		fecuInstances.addColumn("ECU instance", 200);
		fecuInstances.addColumn("ECU type", 200);
		fecuInstances.setHeaderVisible(true);
		fecuInstances.setMultiple(true);
		fecuInstances.setActionExecuter(DialogToolkit.createActionExecuter(systemObject));

		// this action is enabled on selection of a single EcuInstance
		Action linkToECUType = new Action.Stub("Map to ECU type ...") {
			@Override
			public void run() {
				// show the list of ECUs
				ListField<ECU> fecus = new ListField<ECU>("ECU types", ecuTypes) {
					@Override
					public String getText(ECU element) {
						return IdentifiableUtil30.getFullyQualifiedName(element);
					}
				};
				dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Map to ECU type ...", new IField[] { fecus });
				// Nothing changes when no ECU type was picked.
				if (fecus.getSelection() != null) {
					// getVisibility allows exactly one selected instance, so get(0) is that
					// instance; its ECUMapping is created if missing.
					ECUMapping ecuMapping = EcuInstance_ExtendedApi.getOrCreateECUMappingFor(fecuInstances.getSelections().get(0), systemObject);
					ecuMapping.setEcu(fecus.getSelection());
					fecuInstances.refresh(true);
				}
			}

			@Override
			public String getToolTip() {
				return "Opens the list of available ECU types: select one to map to the selected EcuInstance";
			}

			@Override
			public int getVisibility() {
				return fecuInstances.getSelections().size() == 1 ? Action.VISIBLE : Action.DISABLED;
			}
		};

		fecuInstances.addAction(linkToECUType);

		Action linkECUTypeToSeveralEcuInstancess = new Action.Stub("Map an ECU type to several EcuInstances ...") {

			@Override
			public void run() {

				// show the list of ECUs
				ChoiceField<ECU> fecus = new ChoiceField<ECU>("ECU type", null, ecuTypes) {
					@Override
					public String getText(ECU element) {
						return IdentifiableUtil30.getFullyQualifiedName(element);
					}
				};

				// keep only the EcuInstances without mapped ECU type
				List<EcuInstance> unmappedEcuInstances = new ArrayList<EcuInstance>();
				for (EcuInstance ecui : ecuInstances) {
					// An instance counts as mapped only if it has an ECUMapping with a non-null
					// ECU, so a cleared mapping makes it eligible again. The check runs on each
					// action run and reflects earlier edits in the same dialog.
					ECUMapping ecuMapping = EcuInstance_ExtendedApi.getECUMappingFor(ecui, systemObject);
					if (ecuMapping != null && ecuMapping.getEcu() != null)
						continue;
					unmappedEcuInstances.add(ecui);
				}

				// show the list of EcuInstances
				ListField<EcuInstance> fdialogEcuInstances = new ListField<EcuInstance>("Ecu instances",
						unmappedEcuInstances) {
					@Override
					public String getText(EcuInstance element) {
						return element.getShortName();
					}
				};

				fdialogEcuInstances.setMultiple(true);

				dialogUtil.openDialog(DialogToolkit.INSERT_DLG, "Map an ECU type to several EcuInstances ...",
						new IField[] { fecus, fdialogEcuInstances });
				// An ECU type and at least one instance are both required; otherwise the action
				// ends without changes.
				if ((fecus.getValue() == null) || (fdialogEcuInstances.getSelections().isEmpty()))
					return;

				for (EcuInstance ecui : fdialogEcuInstances.getSelections()) {
					ECUMapping ecuMapping = EcuInstance_ExtendedApi.getOrCreateECUMappingFor(ecui, systemObject);
					ecuMapping.setEcu(fecus.getValue());
				}

				fecuInstances.refresh(true);

			}

			@Override
			public String getToolTip() {
				return "Opens a dialog to choose an ECU type to be mapped to a selection of unmapped EcuInstances";
			}

			@Override
			public int getVisibility() {
				return Action.VISIBLE;
			}
		};

		fecuInstances.addAction(linkECUTypeToSeveralEcuInstancess);

		Action clearMapping = new Action.Stub("Clear Mapping ...") {
			@Override
			public void run() {

				if (!dialogUtil.confirm("Clear the mapped ECU types on selected EcuInstances ?"))
					return;

				for (EcuInstance ecui : fecuInstances.getSelections()) {
					ECUMapping ecuMapping = EcuInstance_ExtendedApi.getECUMappingFor(ecui, systemObject);
					// Keeps the ECUMapping object and only clears its ECU reference; instances
					// without a mapping are skipped.
					if (ecuMapping != null)
						ecuMapping.setEcu(null);
				}

				fecuInstances.refresh(true);
			}

			@Override
			public String getToolTip() {
				return "Clear the mapped ECU types on the selected EcuInstances";
			}

			@Override
			public int getVisibility() {
				return fecuInstances.getSelections().size() > 0 ? Action.VISIBLE : Action.DISABLED;
			}
		};

		fecuInstances.addAction(clearMapping);

		final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(systemObject);
		AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "mapEcuInstance",
				WorkspaceTransactionUtil.getDefaultTransactionOptions()) {

			@Override
			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

				dialogUtil.openDialog(DialogToolkit.DO_DLG, "Map Ecu Instances", new IField[] { fecuInstances });
				return Status.OK_STATUS;
			}

			@Override
			public boolean canUndo() {
				return true;
			}
		};
		try {
			// An ExecutionException from the history is caught and ignored, so the method returns
			// normally whatever the operation outcome.
			WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
		}
	}



    /**
     * Reverses the order of the ComponentPrototype paths in all mapping
     * components and data mappings found under the given context.
     */
    public static void adaptMappingCollections(EObject context){
        String report = "";
    	int nbReverted = 0;
    	// Nothing is changed unless the user confirms.
    	if(!dialogUtil.confirm("This action is going to revert all ComponentPrototype paths\nin all SwCompToEcuMappingComponents, SwCompToImplMappingComponents, SenderReceiverToSignal(Group)Mappings, ClientServerToSignalGroupMappings:\nDo you confirm ?")) return;

        //SWCToECUMappings
        for(SwcToEcuMapping mapping : ARPackageUtil.getAllElements(context,SwcToEcuMapping.class)){
            for(SwCompToEcuMappingComponent mapComp : mapping.getComponents()){
                List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>(mapComp.getComponentPrototypes());
                List<ComponentPrototype> revertProtos = new ArrayList<ComponentPrototype>();
                // Each pass clears the model list and writes back the partial reversed copy, so
                // the last pass leaves the full reverse: [A,B,C] becomes [C], then [C,B], then
                // [C,B,A]. An empty list is never touched but still counted.
                for(int i = protos.size()-1; i >=0; i--){
                    revertProtos.add(protos.get(i));
                    mapComp.getComponentPrototypes().clear();
                    mapComp.getComponentPrototypes().addAll(revertProtos);
                }
                // Counts mapping components processed, not prototypes moved.
                nbReverted++;
            }
        }

        //SWCToImplMappings
        for(SwcToImplMapping mapping : ARPackageUtil.getAllElements(context,SwcToImplMapping.class)){
            for(SwCompToImplMappingComponent mapComp : mapping.getComponents()){
                List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>(mapComp.getComponentPrototypes());
                List<ComponentPrototype> revertProtos = new ArrayList<ComponentPrototype>();
                // Same reversal as for SwcToEcuMapping components, applied to implementation
                // mapping components.
                for(int i = protos.size()-1; i >=0; i--){
                    revertProtos.add(protos.get(i));
                    mapComp.getComponentPrototypes().clear();
                    mapComp.getComponentPrototypes().addAll(revertProtos);
                }
                nbReverted++;
            }
        }

        //Getting the list of contextual dataMappings
        for(SenderReceiverToSignalMapping mapping : ARPackageUtil.getAllElements(context,SenderReceiverToSignalMapping.class)){
        	// The reversal acts on the data element's prototype path; getDataElement() must be
        	// non-null for every mapping found.
        	List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>(mapping.getDataElement().getComponentPrototypes());
            List<ComponentPrototype> revertProtos = new ArrayList<ComponentPrototype>();
            for(int i = protos.size()-1; i >=0; i--){
                revertProtos.add(protos.get(i));
                mapping.getDataElement().getComponentPrototypes().clear();
                mapping.getDataElement().getComponentPrototypes().addAll(revertProtos);
            }
            nbReverted++;
        }

        //Getting the list of contextual dataMappings
        for(SenderReceiverToSignalGroupMapping mapping : ARPackageUtil.getAllElements(context,SenderReceiverToSignalGroupMapping.class)){
        	// Same reversal on the signal-group mapping's data element path.
        	List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>(mapping.getDataElement().getComponentPrototypes());
            List<ComponentPrototype> revertProtos = new ArrayList<ComponentPrototype>();
            for(int i = protos.size()-1; i >=0; i--){
                revertProtos.add(protos.get(i));
                mapping.getDataElement().getComponentPrototypes().clear();
                mapping.getDataElement().getComponentPrototypes().addAll(revertProtos);
            }
            nbReverted++;
        }

        //Getting the list of contextual dataMappings
        for(ClientServerToSignalGroupMapping mapping : ARPackageUtil.getAllElements(context,ClientServerToSignalGroupMapping.class)){
        	// For client-server mappings the reversed path is the mapped operation's;
        	// getMappedOperation() must be non-null.
        	List<ComponentPrototype> protos = new ArrayList<ComponentPrototype>(mapping.getMappedOperation().getComponentPrototypes());
            List<ComponentPrototype> revertProtos = new ArrayList<ComponentPrototype>();
            for(int i = protos.size()-1; i >=0; i--){
                revertProtos.add(protos.get(i));
                mapping.getMappedOperation().getComponentPrototypes().clear();
                mapping.getMappedOperation().getComponentPrototypes().addAll(revertProtos);
            }
            nbReverted++;
        }

        // The count sums all five element kinds together.
        report += "Number of reverted ComponentPrototype paths collections: "+nbReverted;

        dialogUtil.info(report);
    }


}
