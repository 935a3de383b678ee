/*
 * Shows a SenderReceiverToSignalMapping as an item labelled with its signal and the data element
 * it maps, and offers a localized Delete action. Choosing it runs delete by name, which removes
 * the mapping from the model and then refreshes the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.datamapping.SenderReceiverToSignalMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Item representing SenderReceiverToSignalMapping children of Mapping {@link autosar3x.system.datamapping.SenderReceiverToSignalMapping }
 *
 */
@Tree(parents = { "default" }, 
     extendedClasses = { SenderReceiverToSignalMapping.class }
 )
public class SenderReceiverToSignalMappingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingItem";
	
	 @Override
	 public String getText(Object object) {
		 SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping ) object;
		// The label takes the form "signal (data element)", with both parts from getNameAndPath;
		// the data element is reached through the mapping's instance reference.
		return IdentifiableUtil30.getNameAndPath(srtsm.getSignal() ) +" (" 
		                  + IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getDataElement() ) +")";
	}
	
	@Override
	public List<IAction> getActions( Object object ) {
		List<IAction> actions = new ArrayList<IAction>();
		// The second argument must stay equal to the delete method's name so the action can find
		// it.
		actions.add( action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));

		return actions;
	}
	
	/**
	 * Delete SenderReceiverToSignalMapping from Mapping.
	 * 
	 * @param srtsm the mapping to delete
	 */
	public void delete( SenderReceiverToSignalMapping srtsm )
	{
		EcoreUtil.delete( srtsm );
		// Both refreshes come after the model change: the first passes 2 and the second uses the
		// default, the same sequence as the signal group mapping item.
		refreshParent( 2 );
		refreshParent();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SenderReceiverToSignalMapping.gif";
	}

}
