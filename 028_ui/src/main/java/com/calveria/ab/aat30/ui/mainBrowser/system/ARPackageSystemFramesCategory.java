/*
 * Tree category for the frames of a package. getChildren lists the package's Frame elements, and
 * getActions offers a single Create Frame action that runs createFrame. createCommand turns
 * drag-and-drop adds into a CopyPasteAddCommand that puts each dropped frame into the target
 * package. A newly created frame is shown in the view, and a drop is followed by a refresh of all
 * views.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.Frame_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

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

public class ARPackageSystemFramesCategory extends AbstractItem {
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object pack)
	{
		ARPackage currentPackage = (ARPackage) pack;
		return ARPackageUtil.getElementsForType(currentPackage, Frame.class);
	}
	
	// *******************************************
	// AutoSar Package Actions management
	// *******************************************
	public List<IAction> getActions(final Object currentSystem) 
	{
		// The currentSystem argument is not read. The list always holds this one action, and its
		// second argument matches the name of createFrame.
		return Arrays.asList(
				action("Create Frame", "createFrame")
		);
	}
	
	public void createFrame(ARPackage currentPackage) throws OperationCanceledException 
	{
		// The frame comes from the dialog helper and is added to the package's elements before it
		// is shown, so getChildren finds it there.
		Frame newFrame = Frame_ExtendedApi.createFrameDialog(currentPackage, dialogUtil);
		currentPackage.getElements().add(newFrame);
        showObjectsInView( Collections.singleton(newFrame) );
	}
	
    // ===========================================================
	// Drag&Drop support
	// ==========================================================
	public Command createCommand(Object commandOwner,EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter)
	{
		// Only AddCommand requests are built here; any other command class goes to the inherited
		// createCommand.
		if( commandClass == AddCommand.class)
		{
			assert(commandOwner instanceof ARPackage);
			Frame spec = null;
			// The first dropped object becomes the previous element only when the collection is a
			// non-empty List that starts with a Frame. For example, dropping [frameA, frameB]
			// passes frameA, while an empty drop passes null.
			if (commandParameter.getCollection() instanceof List &&  ! commandParameter.getCollection().isEmpty()
				&& ((List<EObject>) commandParameter.getCollection()).get(0) instanceof Frame)
			{
				spec = (Frame) ((List<EObject>) commandParameter.getCollection()).get(0);
			}
			final Frame previous = spec;
			
			return new CopyPasteAddCommand(domain, (EObject) commandOwner, AutosarPackage.eINSTANCE.getARPackage_Elements(), 
                    commandParameter.getCollection(), CommandParameter.NO_INDEX, previous)
			{
				// Objects that are not frames are skipped. Each frame is first added to the owner
				// package, and copyActionOn then runs with that package and the category's
				// dialogUtil.
				public void doExecute()
				{
					for (Object object : collection)
					{
						if(object instanceof Frame)
						{
							Frame frame = (Frame) object;
							final ARPackage packToPaste = (ARPackage) owner;
							packToPaste.getElements().add( frame);
							Frame_ExtendedApi.copyActionOn(frame, packToPaste, ARPackageSystemFramesCategory.this.dialogUtil);
						}
					}
					// One refresh runs after the whole loop, not one per frame.
					ARPackageSystemFramesCategory.this.refreshAll();
				}
			};
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}

}
