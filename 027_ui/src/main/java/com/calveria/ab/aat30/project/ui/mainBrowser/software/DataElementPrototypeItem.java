/*
 * Represents a DataElementPrototype in the browser tree with the shared UiUtil label, a fixed
 * icon, and a Delete action whose label is read from the EMF edit UI resource string.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents={ "default" }, 
extendedClasses={ DataElementPrototype.class }, 
onlyDelegatings={ FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class })
public class DataElementPrototypeItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataElementPrototypeItem";
	
	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
	
	public List<IAction> getActions(final Object port) {
		return Arrays.asList( action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete") );
	}
	
	// Deletes every selected DataElementPrototype, not only the one the action was invoked on.
	// Other selected object types are filtered out, the rest go to
	// DataElementPrototype_ExtendedApi.delete in one batch, and refreshAll then redraws the tree.
	// With nothing matching selected, an empty list is passed.
	public void delete(DataElementPrototype port) {
		List<DataElementPrototype> ports = new ArrayList<DataElementPrototype>();
		for(final EObject e: getSelectedEObjects()) {
			if(e instanceof DataElementPrototype) {
				ports.add((DataElementPrototype)e);
			}
		}
		DataElementPrototype_ExtendedApi.delete(ports);
		refreshAll();		
	}
	
	@Override
	protected String getImageName(Object object) {
		return "/icons/full/obj16/DataElementPrototype.gif";
	}

}
