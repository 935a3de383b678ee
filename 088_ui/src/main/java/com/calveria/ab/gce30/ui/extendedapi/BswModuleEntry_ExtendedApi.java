/*
 * Builds BswModuleEntry objects through dialogs, one at a time or several in a row, and places
 * them in the given ARPackage. Each path pairs a packageable-element controller with an
 * entry-specific controller, sets the package as context with an action executer for it, and lets
 * a dialog drive the edits. The single path adds the edited object to the package's elements only
 * after the user confirms with OK, and returns null otherwise. The multiple path shares one
 * controller across all rows, re-points its subject for each row, and adds the collected list in
 * addObjectsToModel.
 */
package com.calveria.ab.gce30.ui.extendedapi;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.controller.bswmodule.BswModuleEntryController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.window.Window;

public class BswModuleEntry_ExtendedApi
{
	public static BswModuleEntry createBswModuleEntry( ARPackage currentARPackage)
	{
	    ABCompoundController<BswModuleEntry> controller = new ABCompoundController<BswModuleEntry>(
	          new ABController[] { new PackageableElementController(),
				      			   new BswModuleEntryController()
				      			 }
	    );
	    controller.setContext(currentARPackage);
	    controller.setActionExecuter( DialogToolkit.createActionExecuter(currentARPackage) );
	    
	    ABControllerDialog dialog = new ABControllerDialog( "Create BswModuleEntry", controller );
	    // The new entry is not attached to any package while the dialog edits it.
	    dialog.setSubject( Autosar3xFactory.eINSTANCE.createBswModuleEntry() );

	    // Open the dialog
	    if( dialog.open() != Window.OK )
	    {
	        return null;
	    }

	    BswModuleEntry newBswModuleEntry = controller.getSubject();
	    // The entry is added only after OK, so a cancelled dialog leaves no unfinished entry in
	    // the package.
	    currentARPackage.getElements().add(newBswModuleEntry);
		return newBswModuleEntry;
	}
	
	/**
	 * Returns the dialog's created-object list after it closes, and the result of open() is not
	 * checked.
	 */
	public static List<BswModuleEntry> createSeveralBswModuleEntrys(final ARPackage currentARPackage, final DialogToolkit dialogUtil) 
	{
	    final ABCompoundController<BswModuleEntry> controller = new ABCompoundController<BswModuleEntry>(
		          new ABController[] { new PackageableElementController(),
					      			   new BswModuleEntryController()
					      			 }
		    );
	    controller.setContext(currentARPackage);
	    controller.setActionExecuter( DialogToolkit.createActionExecuter(currentARPackage) );

	    MultipleCreationDialog<BswModuleEntry> dialog = new MultipleCreationDialog<BswModuleEntry>(dialogUtil
	            .getShell(), "Create BswModuleEntry", new IField[]{controller.createFields()})
	    {
	        @Override
	        public String getText( BswModuleEntry object )
	        {
	            return object.getShortName();
	        }

	        @Override
	        public BswModuleEntry newObject()
	        {
	        	BswModuleEntry newBswModuleEntry = Autosar3xFactory.eINSTANCE.createBswModuleEntry();
	        	// Identifiers are computed before the controller adopts the row, and the row is
	        	// not added to the package here.
	        	IdentifiableUtil30.computeIdentifiers( newBswModuleEntry );
	            controller.setSubject( newBswModuleEntry );
	            return newBswModuleEntry;
	        }

	        @Override
	        public void refreshFields( BswModuleEntry subject )
	        {
	            // The subject must be set before refreshFields so the shared fields show this row
	            // rather than the previous one.
	            controller.setSubject( subject );
	            controller.refreshFields();
	        }

	        @Override
	        public void updateObject( BswModuleEntry subject, IField field )
	        {
	            // Updates the controller's current subject, which refreshFields or newObject set,
	            // and the subject argument is not used.
	            controller.updateModel( field );
	        }

	        public void addObjectsToModel()
	        {
    	    	// Adds every created row to the package's elements in a single addAll call.
    	    	currentARPackage.getElements().addAll(getCreatedObjectList());
	        }
	    };

	    dialog.open();

	    return dialog.getCreatedObjectList();
	}

}
