/*
 * Gives a system its tree label and children, and adds three system commands after the inherited
 * ones. Children are the software composition followed by the SwC-to-ECU mappings of ECU instances
 * reached through the system's communication clusters. Two commands hand off to
 * System_ExtendedApi. The third, mapEcuInstances, builds a multi-select table of ECU instances
 * with nested actions that map, bulk-map or clear ECU types. It runs that whole dialog inside an
 * EMF operation on the system's editing domain, so changes made from it go through the operation
 * history.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.System;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;

/**
 * ItemProvider for system
 * 
 */
public class SystemItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		String shortname = ((System) object).getShortName();
		return shortname
				;
		}
	
	                                           
	/**
	 * Children are the software composition and the SwC to ECU mappings of the
	 * EcuInstances connected to the communication clusters of the system
	 */
	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object object) {
		System sys = (System) object;
		List<ARObject> result = new ArrayList<ARObject>();
		if (sys.getSoftwareComposition() != null) {
			result.add(sys.getSoftwareComposition());
		}
		// Mappings are collected across all clusters into one list and deduplicated, so a mapping
		// reachable through two clusters appears once.
		List<SwcToEcuMapping> elements = new ArrayList<SwcToEcuMapping>();
		for (FibexElement elt : (List<FibexElement>) sys.getFibexElements()) {
			if (elt instanceof CommunicationCluster) {
				// ECU instances are gathered per cluster from the connectors on every physical
				// channel of that cluster, and each owning instance is kept once. For example, if
				// channels A and B both carry connectors of instance E1, ecuInsts is just [E1].
				List<EcuInstance> ecuInsts = new ArrayList<EcuInstance>();
				List<CommunicationConnector> connectors = new ArrayList<CommunicationConnector>();
				for (PhysicalChannel phyc : ((CommunicationCluster) elt)
						.getPhysicalChannels()) {
					connectors.addAll(PhysicalChannel_ExtendedApi
							.getConnectorsOn(phyc));
				}
				for (CommunicationConnector conn : connectors) {
					if (!ecuInsts.contains(conn.getEcuInstance())) {
						ecuInsts.add(conn.getEcuInstance());
					}
				}
				if (sys.getMapping() != null) {
					for (SwcToEcuMapping stem : sys.getMapping()
							.getSwMappings()) {
						for (EcuInstance ecuinst : ecuInsts) {
							// Matching uses identity (==), so a mapping is shown only when its ECU
							// instance is the very object found through a connector.
							if (stem.getEcuInstance() == ecuinst && !elements.contains(stem)) {
								elements.add(stem);
							}
						}
					}
				}
			}
		}

		// The composition, if any, comes first; the mappings follow in cluster order, then in
		// their order within the system mapping's software mappings.
		result.addAll(elements);

		return result;
	}
	                                          
	
	/**
	 * Add specific commands for the System role 
	 */
	@Override
	public List<IAction> getActions(Object systemObject ) {
		List<IAction> actions = new ArrayList<IAction>();
		
		// Each added action's second argument matches the name of the method of this class that
		// runs it.
		actions
			.addAll(super.getActions(systemObject));
		
		actions
			.add(action("Add/Remove Communication Clusters", "modifyCommunicationClusters"));
		
		actions
			.add(action("Update System Mapping Environment", "updateSystemMapping"));
		
		actions
			.add(action("Map Ecu Instances", "mapEcuInstances"));

		return actions;
	}
	
	public void modifyCommunicationClusters(System systemObject) {
		
		System_ExtendedApi.modifyCommunicationClusters(systemObject);
		refreshAll();
	}
	
	public void updateSystemMapping(System systemObject) {
		
		System_ExtendedApi.updateSwcToEcuMapping(systemObject);
		
        // refresh the child nodes so that they reflect the updated mapping
        for (Object obj : this.getContextItemProvider().getChildren(systemObject)) {
			// Only children that are ContextItemProvider instances can be refreshed here; other
			// children are passed over.
			if (obj instanceof ContextItemProvider) {
				((ContextItemProvider)obj).refresh();
			}
		}
	}
	
	public void mapEcuInstances(final System systemObject) {
		
		// Both lists are computed once, when the dialog is set up, and every nested action reuses
		// them.
		final List<EcuInstance> ecuInstances = System_ExtendedApi.getEcuInstances(systemObject);
		final List<ECU> ecuTypes = ARPackageUtil.getAllIdentifiablesSorted(systemObject, ECU.class);

		final ListField<EcuInstance> fecuInstances = new ListField<EcuInstance>("Ecu instances", ecuInstances){
			@Override
			public String getText(int colIndex, EcuInstance element) {
				// Column 0 shows the instance's short name and column 1 the fully qualified name
				// of the ECU type mapped to it in this system. Column 1 shows "?" when there is no
				// mapped type, and any other column index also yields "?".
				switch (colIndex) {
				case 0:
					return element.getShortName();
				case 1:
					ECU ecu = EcuInstance_ExtendedApi.getECU(element, systemObject);
					return ecu == null ? "?" : IdentifiableUtil30.getFullyQualifiedName(ecu);
				default:
					return "?";
				}
			}		
		};
		
		fecuInstances.addColumn("ECU instance", 200);
		fecuInstances.addColumn("ECU type", 200);
		fecuInstances.setHeaderVisible(true);
		// Multiple selection lets Clear Mapping act on several rows, while the single-row mapping
		// action enables itself only for exactly one.
		fecuInstances.setMultiple(true);
		fecuInstances.setActionExecuter(DialogToolkit.createActionExecuter(systemObject));

		Action linkToECUType = new Action.Stub(
					"Map to ECU type ...") {
			
			public void run() {
				
				ListField<ECU> fecus = new ListField<ECU>("ECU types", ecuTypes) {
					@Override
					public String getText(ECU element) {
						return IdentifiableUtil30.getFullyQualifiedName(element);
					}
				};
				
				// The mapping is written only if an ECU type was selected in this picker.
				SystemItem.this.openDialog(INSERT_DLG, "Map to ECU type ...", new IField[] { fecus });
				
				if (fecus.getSelection() != null) {
					// get(0) is the only selection, because getVisibility keeps this action
					// disabled unless exactly one row is selected; a missing ECUMapping for that
					// instance is created here.
					ECUMapping ecuMapping = EcuInstance_ExtendedApi
							.getOrCreateECUMappingFor(fecuInstances
									.getSelections().get(0), systemObject);

					ecuMapping.setEcu(fecus.getSelection());
					// The table is refreshed so column 1 reflects the newly mapped type.
					fecuInstances.refresh(true);
				}
			}
			
			public String getToolTip() {
				return "Opens the list of available ECU types: select one to map to the selected EcuInstance";
			}

			public int getVisibility() {
				return fecuInstances.getSelections().size() == 1 ? Action.VISIBLE
						: Action.DISABLED;
			}
		};
		
		fecuInstances.addAction(linkToECUType);
		
		Action linkECUTypeToSeveralEcuInstancess = new Action.Stub(
		"Map an ECU type to several EcuInstances ...") {
			
			public void run() {
				
				ChoiceField<ECU> fecus = new ChoiceField<ECU>("ECU type", null, ecuTypes) {
					@Override
					public String getText(ECU element) {
						return IdentifiableUtil30.getFullyQualifiedName(element);
					}
				};
				
				// Only instances with no ECUMapping, or with one whose ECU is unset, are offered;
				// already mapped instances are left out of this list.
				List<EcuInstance> unmappedEcuInstances = new ArrayList<EcuInstance>();
				
				for (EcuInstance ecui : ecuInstances) {
					
					ECUMapping ecuMapping = EcuInstance_ExtendedApi
					.getECUMappingFor(ecui, systemObject);
					
					if (ecuMapping == null || ecuMapping.getEcu() == null) {
						unmappedEcuInstances.add(ecui);
					}
				}
				
				ListField<EcuInstance> fdialogEcuInstances = new ListField<EcuInstance>("Ecu instances", unmappedEcuInstances) {
					@Override
					public String getText(EcuInstance element) {
						return element.getShortName();
					}
				};
				
				fdialogEcuInstances.setMultiple(true);
				
				SystemItem.this.openDialog(INSERT_DLG, "Map an ECU type to several EcuInstances ...", new IField[] { fecus, fdialogEcuInstances });
				
				// Nothing changes when no type or no instance was chosen.
				if (fecus.getValue() == null || fdialogEcuInstances.getSelections().isEmpty()) return;

				for (EcuInstance ecui : fdialogEcuInstances.getSelections()) {
					ECUMapping ecuMapping = EcuInstance_ExtendedApi
							.getOrCreateECUMappingFor(ecui, systemObject);

					ecuMapping.setEcu(fecus.getValue());
				}

				fecuInstances.refresh(true);
				}
			
			public String getToolTip() {
				return "Opens a dialog to choose an ECU type to be mapped to a selection of unmapped EcuInstances";
			}

			public int getVisibility() {
				return Action.VISIBLE;
			}
		};
		
		fecuInstances.addAction(linkECUTypeToSeveralEcuInstancess);
		
		Action clearMapping = new Action.Stub(
		"Clear Mapping ...") {
			
			public void run() {
			
				// Declining the confirmation leaves every mapping untouched.
				if (!SystemItem.this.dialogUtil.confirm("Clear the mapped ECU types on selected EcuInstances ?")) return;
				
				for (EcuInstance ecui : fecuInstances.getSelections()) {
	
					ECUMapping ecuMapping = EcuInstance_ExtendedApi
					.getECUMappingFor(ecui, systemObject);
					
					// Only the ECU reference is cleared; the ECUMapping object stays, so the bulk
					// action later lists the instance as unmapped.
					if (ecuMapping != null) {
						ecuMapping.setEcu(null);
					}
				}

				fecuInstances.refresh(true);
			}
			
			public String getToolTip() {
				return "Clear the mapped ECU types on the selected EcuInstances";
			}

			public int getVisibility() {
				return fecuInstances.getSelections().size()  > 0 ? Action.VISIBLE
						: Action.DISABLED;
			}
		};
		
		fecuInstances.addAction(clearMapping);
		
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(systemObject);
		
		// The table dialog opens inside doExecute, so the mapping edits made by the nested actions
		// run within this operation on the system's editing domain. canUndo returns true so the
		// history can undo them.
		AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, "mapEcuInstance", WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
			@Override
			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)	throws ExecutionException {
				SystemItem.this.openDialog(DO_DLG, "Map Ecu Instances", new IField[] { fecuInstances });
				return Status.OK_STATUS;
			}
			
			@Override
			public boolean canUndo() {
				return true;
			}
		};
		
		try {
			// Executing through the editing domain's operation history records the operation for
			// undo; a NullProgressMonitor is passed, so no progress is shown.
			WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(operation, new NullProgressMonitor(), null);
		} catch (ExecutionException ignored) {
		}
	}
}
