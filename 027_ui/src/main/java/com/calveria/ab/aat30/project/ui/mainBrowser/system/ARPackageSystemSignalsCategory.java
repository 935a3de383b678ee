/*
 * Signals category for a package: its children are the system signal groups plus every system
 * signal that is not a member of one of those groups. Two actions, named by method strings, lead
 * to createSeveralSystemSignals and createSystemSignalGroup. Each resolves the selection to an
 * ARPackage and calls its do-method, which creates the elements through the matching extended API
 * with the dialog util and then shows the returned objects in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * No priority is given here, unlike the sibling categories that set 100, 200 and 300.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory}")
public class ARPackageSystemSignalsCategory extends AutosarCategory {
	
	/**
     * Unique identifier of this class.
     */
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemSignalsCategory";
    
	
	/**
	 * {@inheritDoc}
	 */
	public Collection<?> doGetChildren(Object pack) {
		// Only an ARPackage is accepted; any other object fails on this cast.
		ARPackage currentPackage = (ARPackage) pack;

		List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentPackage, SystemSignal.class);
		List<SystemSignalGroup> signalGroups = ARPackageUtil.getElementsForType(currentPackage,
                                                								SystemSignalGroup.class);
		// Members of every group are gathered so they are hidden at the top level; a signal
		// belonging to two groups is simply listed twice, which removeAll tolerates.
		List<SystemSignal> signalsToRemove = new ArrayList<SystemSignal>();
		for (SystemSignalGroup siggroup : signalGroups) {
			signalsToRemove.addAll(siggroup.getSystemSignals());
		}
		
		// Order matters: signals are added, group members removed, then groups appended, so
		// removal never touches the groups. Example: signals S1, S2 and S3 with group G holding S2
		// give the list S1, S3, G.
		List<AbstractSignal> allsignals = new ArrayList<AbstractSignal>();
		allsignals.addAll(signals);
		// removeAll relies on equals, so membership is decided by the model objects' own equality.
		allsignals.removeAll(signalsToRemove);
		allsignals.addAll(signalGroups);
		
		return allsignals;
	}
	
	public List<IAction> getActions(Object currentSystem) {
        // Each second argument must equal the name of a public method of this class; renaming
        // createSeveralSystemSignals or createSystemSignalGroup means changing these strings too.
        return Arrays.asList(new IAction[]{action("Create System Signals", "createSeveralSystemSignals"),
                             action("Create System Signal Group", "createSystemSignalGroup")});
    }

	/**
	 * Create several system signals.
	 * 
	 * @param currentPackage The package for the system signals.
	 * @throws OperationCanceledException To cancel the operation.
	 */
	public void doCreateSeveralSystemSignals(ARPackage currentPackage)
							 throws OperationCanceledException {
		// The list returned by the extended API is passed unchanged to showObjectsInView, and a
		// cancellation thrown by the API skips that step.
		List<SystemSignal> newSystemSignalList = 
								SystemSignal_ExtendedApi.createSeveralSystemSignals(currentPackage, getDialogUtil());
		//calling the method of AbstractItem
 	    showObjectsInView(newSystemSignalList);
	}

	/**
	 * Create a system signal group for the package in argument.
	 * 
	 * @param currentPackage The package where the system signal groups will be created.
	 * @throws OperationCanceledException To cancel the operation.
	 */
	public void doCreateSystemSignalGroup(ARPackage currentPackage)
							 throws OperationCanceledException {
		// Same pattern as doCreateSeveralSystemSignals, but creates groups through
		// SystemSignalGroup_ExtendedApi.
		List<SystemSignalGroup> newSystemSignalGroups = 
								SystemSignalGroup_ExtendedApi
											.createSeveralSystemSignalGroups(currentPackage, getDialogUtil());
		//calling the method of AbstractItem
		showObjectsInView(newSystemSignalGroups);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Signals - Application Layer";
	}
	
	/**
	 * An ARPackage is used directly, an IProject is replaced by getPackageFromProject rather than
	 * read from the argument, and any other selection does nothing.
	 */
	public void createSeveralSystemSignals(Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateSeveralSystemSignals((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateSeveralSystemSignals(getPackageFromProject());
        }
	}
	
	/**
	 * Mirrors createSeveralSystemSignals: ARPackage used as is, IProject mapped through
	 * getPackageFromProject, other types ignored.
	 */
	public void createSystemSignalGroup(Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateSystemSignalGroup((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateSystemSignalGroup(getPackageFromProject());
        }
	}
	
}
