package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataElementPrototype.class} )

public class DataElementPrototypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataElementPrototypeItem";

	@Override
	public String getText(Object element) {
		return UiUtil.getText(element);
	}


	@Override
	public List<IAction> getActions(Object port) {
		return Arrays.asList(
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
		);
	}

	public void delete(DataElementPrototype port) {
		List<DataElementPrototype> ports = new ArrayList<DataElementPrototype>();
		for (EObject e : getSelectedEObjects()) {
			if (e instanceof DataElementPrototype) {
				ports.add((DataElementPrototype) e);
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
