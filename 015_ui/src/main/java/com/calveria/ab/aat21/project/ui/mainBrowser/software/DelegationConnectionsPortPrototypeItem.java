package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * @generated NOT
 */
@Tree ( parents = { "{com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeDelegationConnectionsCategory}" }, extendedClasses = {PortPrototype.class} )
public class DelegationConnectionsPortPrototypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectionsPortPrototypeItem";

	/**
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		PortPrototype sourcePort = (PortPrototype) object;
		return sourcePort.getShortName();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PortPrototype) element);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Collection<?> getChildren(Object object) {
		PortPrototype sourcePort = (PortPrototype) object;
		CompositionType composition = (CompositionType) getParentValue(1);
		List<DelegationConnectorPrototype> result = new ArrayList<DelegationConnectorPrototype>();
		for (ConnectorPrototype cp : composition.getConnectors()) {
			if (cp instanceof DelegationConnectorPrototype) {
				if (((DelegationConnectorPrototype) cp).getOuterPort() == sourcePort) {
					result.add((DelegationConnectorPrototype) cp);
				}
			}
		}
		return result;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(//
			action("Delete", "delete")//
		);
	}

	/**
	 * @generated NOT
	 */
	public void delete(PortPrototype object) {
		for (EObject so : getSelectedEObjects()) {
			if (so instanceof PortPrototype) {
				for (Object obj : getChildren(so)) {
					EcoreUtil.delete((EObject) obj);
				}
			}
		}
	}
}
