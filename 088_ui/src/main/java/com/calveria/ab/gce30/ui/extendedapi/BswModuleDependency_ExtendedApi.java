/*
 * Builds BswModuleDependency objects through dialogs, either one at a time or several in a row.
 * Both paths build a compound controller from an identifiable-level controller and a
 * dependency-specific controller. Each gives it the ARPackage as context and an action executer
 * made for that package, then lets a dialog drive it. The single path edits one new factory
 * instance and returns the controller's subject, or null on cancel. The multiple path shares one
 * controller across every row of a MultipleCreationDialog and re-points its subject before each
 * refresh or creation, so field edits land on the row in focus.
 */
package com.calveria.ab.gce30.ui.extendedapi;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.controller.bswmodule.BswModuleDependencyController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.window.Window;

public class BswModuleDependency_ExtendedApi
{
	/**
	 * Returns null when the dialog closes with anything other than OK, so callers must check the
	 * result before using it.
	 */
	public static BswModuleDependency createBswModuleDependency( ARPackage currentARPackage)
	{
	    ABCompoundController<BswModuleDependency> controller = new ABCompoundController<BswModuleDependency>(
	          new ABController[] { new IdentifiableController(),
				      			   new BswModuleDependencyController()
				      			 }
	    );
	    controller.setContext(currentARPackage);
	    controller.setActionExecuter( DialogToolkit.createActionExecuter(currentARPackage) );
	    
	    ABControllerDialog dialog = new ABControllerDialog( "Create BswModuleDependency", controller );
	    // The subject is a new instance from the EMF factory, and no identifiers are computed for
	    // it here, unlike rows made in the multiple path.
	    dialog.setSubject( Autosar3xFactory.eINSTANCE.createBswModuleDependency() );

	    // Open the dialog
	    if( dialog.open() != Window.OK )
	    {
	        return null;
	    }

	    // The edited object is read back from the controller the dialog was built around.
	    BswModuleDependency newBswModuleDependency = controller.getSubject();
		return newBswModuleDependency;
	}
	
	/**
	 * Returns the dialog's created-object list after it closes, and the result of open() is not
	 * checked.
	 */
	public static List<BswModuleDependency> createSeveralBswModuleDependencys(final ARPackage currentARPackage, final DialogToolkit dialogUtil) 
	{
	    final ABCompoundController<BswModuleDependency> controller = new ABCompoundController<BswModuleDependency>(
		          new ABController[] { new IdentifiableController(),
					      			   new BswModuleDependencyController()
					      			 }
		    );
	    controller.setContext(currentARPackage);
	    controller.setActionExecuter( DialogToolkit.createActionExecuter(currentARPackage) );

	    // One field set is created from the shared controller and reused for every row the dialog
	    // shows.
	    MultipleCreationDialog<BswModuleDependency> dialog = new MultipleCreationDialog<BswModuleDependency>(dialogUtil
	            .getShell(), "Create BswModuleDependency", new IField[]{controller.createFields()})
	    {
	        @Override
	        public String getText( BswModuleDependency object )
	        {
	            return object.getShortName();
	        }

	        @Override
	        public BswModuleDependency newObject()
	        {
	        	BswModuleDependency newBswModuleDependency = Autosar3xFactory.eINSTANCE.createBswModuleDependency();
	        	// Identifiers are computed before the controller adopts the row as its subject.
	        	IdentifiableUtil30.computeIdentifiers( newBswModuleDependency );
	            controller.setSubject( newBswModuleDependency );
	            return newBswModuleDependency;
	        }

	        @Override
	        public void refreshFields( BswModuleDependency subject )
	        {
	            // The subject must be set before refreshFields, because the shared fields show
	            // whatever the controller's current subject holds; in the other order they would
	            // show the previous row.
	            controller.setSubject( subject );
	            controller.refreshFields();
	        }

	        @Override
	        public void updateObject( BswModuleDependency subject, IField field )
	        {
	            // Writes the field into the controller's current subject, which refreshFields or
	            // newObject set, and the subject argument is not used.
	            controller.updateModel( field );
	        }

	        public void addObjectsToModel()
	        {
	        }
	    };

	    dialog.open();

	    return dialog.getCreatedObjectList();
	}

}
