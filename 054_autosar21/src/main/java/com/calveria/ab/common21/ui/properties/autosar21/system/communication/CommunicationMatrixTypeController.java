/*
 * Edits which communication cluster and system topology a CommunicationMatrixType refers to, in a
 * properties UI. Cluster references are read and written as names through IdentifiableUtil21 and
 * getOrCreateObjectByReference. The setter also copies the chosen cluster's system topology onto
 * the matrix, so the two match. The insert action opens a dialog where a topology is picked first
 * and the cluster choices are recomputed from it; it then writes both values and refreshes the
 * form. The cluster is held inside a CommunicationMatrixTypeCommunicationCluster wrapper, which is
 * created when it is missing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.instanceref.CommunicationMatrixTypeCommunicationCluster;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

public class CommunicationMatrixTypeController extends ARElementController {
	/** Generic getter for field 'CommunicationMatrixType.communicationCluster'.*/
	public String getCommunicationCluster(CommunicationMatrixType currentCommunicationMatrixType) {
			CommunicationMatrixTypeCommunicationCluster cmcc = currentCommunicationMatrixType.getCommunicationCluster();
			// A missing wrapper is passed on as a null reference, so the name lookup runs without
			// dereferencing the wrapper.
			return IdentifiableUtil21.getRefName(cmcc == null ? null : cmcc.getCommunicationCluster());
	}
	/** Generic setter for field 'CommunicationMatrixType.communicationCluster'.*/
	public void setCommunicationCluster(CommunicationMatrixType currentCommunicationMatrixType,String currentString) {
			// Removes the "(unresolved)" marker from the displayed name, so "Cluster1
			// (unresolved)" is looked up as "Cluster1".
			currentString = currentString.replace("(unresolved)", "").trim();
			// An empty name clears the cluster inside the wrapper but keeps the wrapper and leaves
			// the system topology as it was.
			if (currentString.isEmpty()) {
				if (currentCommunicationMatrixType.getCommunicationCluster() != null)
					currentCommunicationMatrixType.getCommunicationCluster().setCommunicationCluster(null);
			} else {
				// Resolves the name from the matrix's context, creating the cluster if needed. A
				// null result leaves the matrix unchanged.
				CommunicationCluster value = getOrCreateObjectByReference(
						currentCommunicationMatrixType, currentString, CommunicationCluster.class);
				if (value != null) {
					// The wrapper is created lazily on the first non-empty assignment.
					if (currentCommunicationMatrixType.getCommunicationCluster() == null)
						currentCommunicationMatrixType.setCommunicationCluster(Autosar21Factory.eINSTANCE.createCommunicationMatrixTypeCommunicationCluster());
					currentCommunicationMatrixType.getCommunicationCluster().setCommunicationCluster(value);
					// The topology comes from the chosen cluster, which keeps the matrix's
					// topology in line with its cluster.
					currentCommunicationMatrixType.setSystemTopologyType(value.getSystemTopologyType());
				}
			}
	}
	/** Generic addition action for field 'CommunicationMatrixType.communicationCluster'.*/
	public void communicationClusterInsertAction(CommunicationMatrixType currentCommunicationMatrixType) {
			// Offers every SystemTopologyType that ARPackageUtil finds from the matrix, sorted,
			// with the matrix's current topology preselected.
			List<SystemTopologyType> systemtopos = ARPackageUtil.getAllIdentifiablesSorted(currentCommunicationMatrixType, SystemTopologyType.class);
		    ChoiceField<SystemTopologyType> fSystemTopo =  new ChoiceField<SystemTopologyType>("system topology", currentCommunicationMatrixType. getSystemTopologyType(),systemtopos) {
			        @Override
			        public String getText(SystemTopologyType cc) {
			            return cc.getShortName();
			        }
		    };
		    fSystemTopo.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		    // The cluster choices are the clusters of the currently selected topology and are
		    // refreshed whenever fSystemTopo changes. With no topology chosen, the list is empty.
		    DynamicChoiceField<CommunicationCluster> fCommunicationcluster =  new DynamicChoiceField<CommunicationCluster>("communication cluster"){
			        @Override
			        public String getText(CommunicationCluster cc) {
			            return cc.getShortName();
			        }
			        @SuppressWarnings("unchecked")
					@Override
			        protected List<CommunicationCluster> getDynamicValueRange() {
			            if(fSystemTopo.getValue()!=null)
			                return fSystemTopo. getValue().getCommunicationClusters();
			            else
							return Collections.EMPTY_LIST;
			        }			
		    }.refreshFor(fSystemTopo);
		    // Both fields carry an error-level "mandatory" validator, so the dialog asks for a
		    // topology and a cluster.
		    fCommunicationcluster.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		    openDialog(CREATE_DLG, "Communication Matrix", fSystemTopo, fCommunicationcluster);
		    // Unlike setCommunicationCluster, this takes the topology from the dialog rather than
		    // from the cluster.
		    currentCommunicationMatrixType.setSystemTopologyType(fSystemTopo.getValue());
		    final CommunicationCluster temp = fCommunicationcluster.getValue();
		    // A fresh wrapper replaces any existing one instead of reusing it.
		    CommunicationMatrixTypeCommunicationCluster cmcc = Autosar21Factory.eINSTANCE.createCommunicationMatrixTypeCommunicationCluster();
		    cmcc.setCommunicationCluster(temp);
	        currentCommunicationMatrixType.setCommunicationCluster(cmcc);
	        // Refreshes the form so it shows the new cluster and topology.
	        Methods.refreshCurrentForm(currentCommunicationMatrixType);
	}
	/** Generic getter for field 'CommunicationMatrixType.systemTopologyType'.*/
	public String getSystemTopologyType(CommunicationMatrixType currentCommunicationMatrixType) {
			// Returns only the reference name of the topology; there is no matching setter in this
			// class.
			return IdentifiableUtil21.getRefName(currentCommunicationMatrixType.getSystemTopologyType());
	}
}
