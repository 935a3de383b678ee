/*
 * Shows a SenderReceiverToSignalGroupMapping as an item labelled with its signal group and the
 * data element it maps, and offers a Delete action. Choosing it runs delete by name. That method
 * removes the mapping from the model and then calls refreshParent twice, first with 2 and then
 * with no argument.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * Item representing SenderReceiverToSignalGroupMapping children of Mapping {@link autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping}
 *
 */
@Tree(parents = { "default" }, 
     extendedClasses = { SenderReceiverToSignalGroupMapping.class }
 )
public class SenderReceiverToSignalGroupMappingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalGroupMappingItem";
	
	@Override
	public String getText(Object object) {
		SenderReceiverToSignalGroupMapping srtsm = (SenderReceiverToSignalGroupMapping ) object;
		// The label takes the form "signal group (data element)", with each part formatted by
		// getNameAndPath; the data element is reached through the instance reference's own
		// getDataElement.
		return IdentifiableUtil30.getNameAndPath(srtsm.getSignalGroup() ) +" (" 
		                  + IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getDataElement() ) +")";
	}
	
	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		// This item uses the literal label "Delete" rather than the localized string; the "delete"
		// argument must match the method name below.
		actions.add(action( "Delete", "delete" ));
		return actions;
	}
	
	
	public void delete( SenderReceiverToSignalGroupMapping srtsgm )
	{
		EcoreUtil.delete( srtsgm );
		refreshParent( 2 );
		refreshParent();		
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SenderReceiverToSignalGroupMapping.gif";
	}

}
