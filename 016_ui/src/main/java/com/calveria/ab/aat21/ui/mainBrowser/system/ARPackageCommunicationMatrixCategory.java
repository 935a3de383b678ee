/*
 * Backs a browser tree category under an AUTOSAR package: its children are the package's
 * communication matrices, and its one action creates a new matrix. The create method asks in one
 * dialog for a short name, a system topology and a communication cluster. The cluster choices are
 * rebuilt from whichever topology is selected. The matrix is filled from the fields only after the
 * dialog returns, and then it is added to the package and shown.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.instanceref.CommunicationMatrixTypeCommunicationCluster;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ARPackageCommunicationMatrixCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The argument is cast to ARPackage, so any other object fails here; only matrix-typed
		// elements of the package are returned.
		return ARPackageUtil.getElementsForType(aRPackage, CommunicationMatrixType.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		// The second argument is the name of the create method below.
		return Arrays.asList(action("Create Communication Matrix", "createCommunicationMatrix"));
	}
	
	public void createCommunicationMatrix(final ARPackage currentARPackage) throws OperationCanceledException {
		CommunicationMatrixType newCommunicationMatrixType = CommunicationFactory.eINSTANCE.createCommunicationMatrixType();
		
		
		CommunicationCluster temp = null;
		// These topologies feed the first choice field, in the sorted order the helper returns.
		List<SystemTopologyType> systemtopos = ARPackageUtil.getAllIdentifiablesSorted(currentARPackage, SystemTopologyType.class);
		
		final List<CommunicationCluster> clusters = new ArrayList<CommunicationCluster>();
		for (SystemTopologyType stt : ARPackageUtil.getElementsForType(currentARPackage,SystemTopologyType.class)) {
			clusters.addAll(stt.getCommunicationClusters());
		}
		
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationMatrixType.getShortName(),IdentifiableUtil21.getIdentifiables(currentARPackage));
		final ChoiceField<SystemTopologyType>fSystemTopo = new ChoiceField<SystemTopologyType>("system topology",null,systemtopos) {
			@Override
			public String getText(SystemTopologyType cc) {
				return cc.getShortName();
				};
			};
		// An empty topology choice is flagged as an error.
		fSystemTopo.setValidator(new NotNullValidator("System topology is mandatory", IMessageProvider.ERROR));
		
		com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<CommunicationCluster> fCommunicationcluster = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<CommunicationCluster>("communication cluster") {
			@Override
			public String getText(CommunicationCluster cc) {
				return cc.getShortName();
			};
			// This is rebuilt whenever the topology field changes, through refreshFor below. With
			// topology T selected, the options are T's own clusters. With none selected the list
			// is empty, so no cluster can be picked until a topology is.
			protected List<CommunicationCluster> getDynamicValueRange() {
				if (fSystemTopo.getValue() != null) {
					return fSystemTopo.getValue().getCommunicationClusters();
				}
				return Collections.EMPTY_LIST;
			}
		}.refreshFor(fSystemTopo);
		fCommunicationcluster.setValidator(new NotNullValidator("Communication cluster is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG,"Create Communication Matrix", new IField[]{fShortName,fSystemTopo,fCommunicationcluster});


		newCommunicationMatrixType.setShortName(fShortName.getValue());
		newCommunicationMatrixType.setSystemTopologyType(fSystemTopo.getValue());
		temp = fCommunicationcluster.getValue();
		
		// This runs once the short name and topology are set, before the matrix is placed in the
		// package.
		IdentifiableUtil21.computeIdentifiers(newCommunicationMatrixType);
		
		/* create cluster reference */
		CommunicationMatrixTypeCommunicationCluster cmcc = Autosar21Factory.eINSTANCE.createCommunicationMatrixTypeCommunicationCluster();
		cmcc.setCommunicationCluster(temp);
		newCommunicationMatrixType.setCommunicationCluster(cmcc);
			
		// Adding the matrix to the package's elements is what makes it appear among this
		// category's children.
		currentARPackage.getElements().add(newCommunicationMatrixType);
		showObjectsInView(Collections.singleton(newCommunicationMatrixType));
	}
	
}
