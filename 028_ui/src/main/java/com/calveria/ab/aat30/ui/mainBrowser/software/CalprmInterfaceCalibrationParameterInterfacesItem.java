/*
 * Tree item for a calibration parameter interface, labelled by its short name, whose children are
 * its calprm elements. Its single action hands the creation of a new element prototype to
 * CalprmInterface_ExtendedApi with the shared dialogUtil, then shows the result in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CalprmInterfaceCalibrationParameterInterfacesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CalprmInterface)object).getShortName();
	}
	
	
	public Collection<?> getChildren(Object calprmInterfaceObject) {
		CalprmInterface calprmInterface = (CalprmInterface)calprmInterfaceObject;
		return calprmInterface.getCalprmElements();
	}
	
	
	@Override
	public List<IAction> getActions(Object calprmInterfaceObject) {
		// The second argument names the method below that carries out this menu entry.
		return Arrays.asList(
				action("Create Cal. Param. Element Prototype","createCalParamElementPrototype")
		);
	}
		
	/**
	 * Button "Create Cal. Param. Element Prototype" - Create a new CalprmElementPrototype in the CalibrationParameterInterface
	 */
	public void createCalParamElementPrototype(CalprmInterface currentCalprmInterface) throws OperationCanceledException {
		// If creation ends with OperationCanceledException instead of returning, nothing is shown.
		CalprmElementPrototype newCalParamElementPrototype = CalprmInterface_ExtendedApi.createCalParamElementPrototype(currentCalprmInterface, dialogUtil);
		showObjectsInView(Collections.singleton(newCalParamElementPrototype));
	}

}
