/*
 * Extends the SignalIPdu item for a PDU listed inside an IPduGroup. It adds a Delete action that
 * asks the user whether to take the PDU out of that group only or to delete it from the model.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Item representing SignalIPdu children of IPduGroup { autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup }
 *
 */
public class SignalIPduInGroupItem extends SignalIPduItem {

	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// The inherited actions are kept and Delete is appended to the same list, so the
		// superclass must return a list that can be changed.
		List<IAction> actions = super.getActions(aUTOSARObject);
		
		actions.add(action( EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete" ));
		return actions;
	}
	
	
	/**
	 * Asks whether to remove the SignalIPdu from its parent IPduGroup or delete it.
	 * 
	 * @param current the SignalIPdu
	 */
	public void delete( SignalIPdu current )
	{
		// Remove is the default answer; Cancel or any other result matches neither check below and
		// changes nothing.
		String answer = getDialogUtil().question( "Delete the SignalIPdu or Remove it from the parent IPduGroup ?", "Remove", new String[] { "Remove" , "Delete" , "Cancel" });
		if ( "Remove".equals( answer ))
		{
			// Remove only drops the reference from the group found one level up, and the
			// SignalIPdu stays in the model.
			IPduGroup grp = (IPduGroup ) getParentValue( 1 );
			grp.getIPdus().remove( current );
			
			refreshParent();
		}
		
		if ( "Delete".equals( answer ))
		{
			// Delete removes the SignalIPdu itself from its container and from the references to
			// it, this group's list included.
			EcoreUtil.delete( current );
		}
	}		
	

}
