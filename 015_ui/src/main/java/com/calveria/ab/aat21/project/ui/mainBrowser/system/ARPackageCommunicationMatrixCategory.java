/*
 * Supplies the browser tree category that lists an AUTOSAR package's communication matrices and
 * offers a dialog action to create a new one. The menu action routes through
 * createCommunicationMatrix, which resolves the target package and calls
 * doCreateCommunicationMatrix. That method builds the element, fills the dialog's choices, opens
 * the dialog, and copies the entered short name, system topology and cluster onto the element. It
 * then attaches the element to the package if it is not already there and shows it in the view.
 * The cluster choice is linked to the topology choice, so the cluster list changes whenever the
 * topology changes.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.instanceref.CommunicationMatrixTypeCommunicationCluster;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Places this category under both named parent items. Its priority 400 ranks it among the sibling
 * categories, which use 100 for signals, 300 for PDUs, 500 for gateways and 600 for protocol
 * types.
 */
@Tree ( parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
					"com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory" }, 
		priority = 400)
public class ARPackageCommunicationMatrixCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageCommunicationMatrixCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// The cast assumes the tree only hands in ARPackage parents; any other object fails with
		// ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CommunicationMatrixType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second string names the handler method createCommunicationMatrix below, so renaming
		// that method means changing this string too.
		return Arrays.asList(action("Create Communication Matrix", "createCommunicationMatrix"));
	}


	///////////////////////////////////////////////////////////////////////////
	// Actions
	///////////////////////////////////////////////////////////////////////////

	public void doCreateCommunicationMatrix(ARPackage currentARPackage) throws OperationCanceledException {

		// Created before the dialog because the composite short-name field works on this instance;
		// if the dialog is cancelled, the element is never added to the package.
		CommunicationMatrixType newCommunicationMatrixType = CommunicationFactory.eINSTANCE.createCommunicationMatrixType();
		// Holds the cluster picked in the dialog until it is wrapped in the instance reference
		// further down.
		CommunicationCluster temp = null;


		// Sorted list that supplies the topology choice field below.
		List<SystemTopologyType> systemtopos = ARPackageUtil.getAllIdentifiablesSorted(currentARPackage, SystemTopologyType.class);

		List<CommunicationCluster> clusters = new ArrayList<CommunicationCluster>();
		for (SystemTopologyType stt : ARPackageUtil.getElementsForType(currentARPackage, SystemTopologyType.class)) {
			clusters.addAll(stt.getCommunicationClusters());
		}


		// Takes the element's current short name and the identifiables already in the package.
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationMatrixType.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationMatrixType, currentARPackage, fShortName, this);

		// Starts with no value, so the user has to pick a topology; the validator below reports an
		// empty choice as an error.
		final ChoiceField<SystemTopologyType> fSystemTopo = new ChoiceField<SystemTopologyType>("system topology", null, systemtopos) {

			@Override
			public String getText(SystemTopologyType cc) {
				return cc.getShortName();
			}

		};
		fSystemTopo.setValidator(new NotNullValidator("System topology is mandatory", IMessageProvider.ERROR));

		// The value range is recomputed through getDynamicValueRange, and refreshFor re-runs it
		// when the topology field changes. For example, a topology holding clusters A and B offers
		// A and B, while no topology offers an empty list, which the not-null validator then
		// rejects.
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<CommunicationCluster> fCommunicationcluster = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<CommunicationCluster>("communication cluster") {

			@Override
			public String getText(CommunicationCluster cc) {

				return cc.getShortName();
			}

			@Override
			protected List<CommunicationCluster> getDynamicValueRange() {
				if (fSystemTopo.getValue() != null) {
					return fSystemTopo.getValue().getCommunicationClusters();
				}
				return Collections.emptyList();
			}
		}.refreshFor(fSystemTopo);		

		fCommunicationcluster.setValidator(new NotNullValidator("Communication cluster is mandatory", IMessageProvider.ERROR));


		IField[] fields = {
				shortNameAndPackageFields, 
				fSystemTopo, 
				fCommunicationcluster
		};
		// Everything below runs only if openDialog returns normally; the cancel path is the
		// OperationCanceledException this method declares.
		openDialog(CREATE_DLG, "Create Communication Matrix", fields);

		newCommunicationMatrixType.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationMatrixType.setSystemTopologyType(fSystemTopo.getValue());

		temp = fCommunicationcluster.getValue();


		// Called after the short name is set, so it sees the name the user entered.
		IdentifiableUtil21.computeIdentifiers(newCommunicationMatrixType);

		// The model does not reference the chosen cluster directly; it goes through this
		// instance-reference object.
		CommunicationMatrixTypeCommunicationCluster cmcc = Autosar21Factory.eINSTANCE.createCommunicationMatrixTypeCommunicationCluster();
		cmcc.setCommunicationCluster(temp);
		newCommunicationMatrixType.setCommunicationCluster(cmcc);
		
		// connection the element to the package if needed
		if(newCommunicationMatrixType.getARPackage() == null) {
			// The composite field may already have placed the element in a package; adding it a
			// second time is avoided by the null check.
			currentARPackage.getElements().add(newCommunicationMatrixType);
		}

		showObjectsInView(Collections.singleton(newCommunicationMatrixType));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Communication Matrix";
	}

	// Actions

	public void createCommunicationMatrix(Object object) throws OperationCanceledException {

		// A package is used as is, and a project is mapped to its package; any other selection
		// does nothing.
		if (object instanceof ARPackage) {
			doCreateCommunicationMatrix((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreateCommunicationMatrix(getPackageFromProject());
		}
	}
}
