/*
 * Tree category for a package's system signals and signal groups. getChildren lists the groups
 * plus every signal that no group contains. The two create actions hand off to dialog-driven
 * helpers and show what they return. createCommand handles drag-and-drop adds: it copies each
 * dropped signal or group into the target package and then refreshes all views.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackageSystemSignalsCategory extends AbstractItem {
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object pack)
	{
		ARPackage currentPackage = (ARPackage) pack;
		
		List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentPackage, SystemSignal.class);
		List<SystemSignalGroup> signalGroups = 
			ARPackageUtil.getElementsForType(currentPackage, SystemSignalGroup.class);
		
		// Signals held by any group are left out of the top level. Example: package signals [s1,
		// s2, s3] and a group g holding s2 give [s1, s3, g].
		List<SystemSignal> signalsToRemove = new ArrayList<SystemSignal>();
		for( SystemSignalGroup siggroup : signalGroups)
		{
			signalsToRemove.addAll(siggroup.getSystemSignals());
		}
		List<AbstractSignal> allsignals = new ArrayList<AbstractSignal>();
		allsignals.addAll(signals);
		// removeAll matches with equals and removes every matching entry. Groups are appended
		// after the remaining signals, so standalone signals always come first.
		allsignals.removeAll(signalsToRemove);
		allsignals.addAll(signalGroups);
		
		return allsignals;
	}
	
	// *******************************************
	// AutoSar Package Actions management
	// *******************************************
	public List<IAction> getActions(final Object currentSystem) 
	{
		// The currentSystem argument is not read. Each action's second argument matches the name
		// of a method below.
		return Arrays.asList(
				action("Create System Signals", "createSeveralSystemSignals"),
				action("Create System Signal Group", "createSystemSignalGroup")
		);
	}
	

	public void createSeveralSystemSignals(ARPackage currentPackage) throws OperationCanceledException 
	{
		// This method adds nothing to the package itself; the list from the helper goes straight
		// to showObjectsInView.
		List<SystemSignal> newSystemSignalList = SystemSignal_ExtendedApi.createSeveralSystemSignals(currentPackage, dialogUtil);
		showObjectsInView( newSystemSignalList );
	}
	
	public void createSystemSignalGroup(ARPackage currentPackage) throws OperationCanceledException 
	{
		List<SystemSignalGroup> newSystemSignalGroups =
			SystemSignalGroup_ExtendedApi.createSeveralSystemSignalGroups(currentPackage, dialogUtil);
        // Here the whole list is wrapped as the single element of the collection handed to
        // showObjectsInView, whereas createSeveralSystemSignals passes the list itself.
        showObjectsInView( Collections.singleton(newSystemSignalGroups) );
	}
	
	// ===========================================================
	// Drag&Drop support
	// ==========================================================
	public Command createCommand(Object commandOwner,EditingDomain domain, Class<? extends Command> commandClass, final CommandParameter commandParameter)
	{
		// Only AddCommand is built here; other command classes fall through to the inherited
		// createCommand.
		if( commandClass == AddCommand.class)
		{
			assert(commandOwner instanceof ARPackage);
			// Held in a final local so that the anonymous command's doExecute can use it.
			final ARPackage packToPaste = (ARPackage) commandOwner;
			
			AbstractSignal spec = null;
			// previous is the first dropped element when the collection is a non-empty List whose
			// first entry is an AbstractSignal, and null otherwise. For example, dropping [sig,
			// group] passes sig.
			if (commandParameter.getCollection() instanceof List &&  ! commandParameter.getCollection().isEmpty()
				&& ((List<EObject>) commandParameter.getCollection()).get(0) instanceof AbstractSignal)
			{
				spec = (AbstractSignal) ((List<EObject>) commandParameter.getCollection()).get(0);
			}
			final AbstractSignal previous = spec;
			
			return new CopyPasteAddCommand(domain, (EObject) commandOwner, AutosarPackage.eINSTANCE.getARPackage_Elements(), 
                    commandParameter.getCollection(), CommandParameter.NO_INDEX, previous)
			{
				// Each dropped SystemSignal or SystemSignalGroup gets copyActionOn with the target
				// package before it is added to that package's elements; any other object is
				// ignored. The two checks are separate ifs, not else-if. In the frames category
				// the order is reversed: add first, then copy.
				public void doExecute()
				{
					for (Object object : collection)
					{
						if(object instanceof SystemSignal)
						{
							SystemSignal eltToPaste = (SystemSignal) object;
							SystemSignal_ExtendedApi.copyActionOn(eltToPaste, packToPaste);
							packToPaste.getElements().add( eltToPaste);
						}
						if(object instanceof SystemSignalGroup)
						{
							SystemSignalGroup eltToPaste = (SystemSignalGroup) object;
							SystemSignalGroup_ExtendedApi.copyActionOn(eltToPaste, packToPaste);
							packToPaste.getElements().add( eltToPaste);
						}
					}
					// A single refresh runs after every dropped object has been handled.
					ARPackageSystemSignalsCategory.this.refreshAll();
				}
			};
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}
	
}
