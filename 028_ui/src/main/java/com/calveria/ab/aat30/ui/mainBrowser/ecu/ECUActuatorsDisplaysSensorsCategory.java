/*
 * Builds the tree category that gathers an ECU's sensor, actuator and display hardware and lets
 * the user create new ones. getChildren filters the ECU's contained elements. Each create method
 * asks only for a short name, appends the element to those contained elements, refreshes the whole
 * tree and shows the new element. If openDialog throws OperationCanceledException, the element is
 * never added.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.sensoractuator.ActuatorHW;
import autosar3x.ecuresource.sensoractuator.DisplayHW;
import autosar3x.ecuresource.sensoractuator.SensorActuatorHW;
import autosar3x.ecuresource.sensoractuator.SensorHW;
import autosar3x.ecuresource.sensoractuator.SensoractuatorFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ECUActuatorsDisplaysSensorsCategory extends AbstractItem {

	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;

		// A fresh list, so the category's children are a filtered copy, not the ECU's live list.
		List<HWElement> result = new ArrayList<>();
		
		for(HWElement hc : eCU.getContainedElements()){
				// Keeps only SensorActuatorHW instances, so contained elements of other kinds are
				// left out; with no match the result is empty.
				if(hc instanceof SensorActuatorHW) {
					result.add(hc);
				}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		return Arrays.asList(
			action("Create Actuator", "createActuator"),
			action("Create Display", "createDisplay"),
			action("Create Sensor", "createSensor")
		);
	}

	public void createActuator(ECU currentECU) throws OperationCanceledException {
		ActuatorHW newActuatorHW = SensoractuatorFactory.eINSTANCE.createActuatorHW();

		// Unlike the port dialogs, the name field takes identifiables from the ECU's own package.
		TextField fShortName = UiUtil.createShortNameTextField(
			newActuatorHW.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentECU.getARPackage())
		);

		openDialog(CREATE_DLG, "Create Actuator", new IField[] {
			fShortName
		});

		newActuatorHW.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newActuatorHW);
		// The element goes into the ECU's contained elements, the same list that getChildren
		// filters.
		currentECU.getContainedElements().add(newActuatorHW);
		// Runs after the add and before the new element is shown.
		refreshAll();

		showObjectsInView(Collections.singleton(newActuatorHW));
	}

	public void createDisplay(ECU currentECU) throws OperationCanceledException {
		DisplayHW newDisplayHW = SensoractuatorFactory.eINSTANCE.createDisplayHW();

		TextField fShortName = UiUtil.createShortNameTextField(
			newDisplayHW.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentECU.getARPackage())
		);

		openDialog(CREATE_DLG, "Create Display", new IField[] {
			fShortName
		});

		newDisplayHW.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newDisplayHW);
		currentECU.getContainedElements().add(newDisplayHW);
		refreshAll();
		showObjectsInView(Collections.singleton(newDisplayHW));
	}

	public void createSensor(ECU currentECU) throws OperationCanceledException {
		SensorHW newSensorHW = SensoractuatorFactory.eINSTANCE.createSensorHW();

		TextField fShortName = UiUtil.createShortNameTextField(
			newSensorHW.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentECU.getARPackage())
		);

		openDialog(CREATE_DLG, "Create Sensor", new IField[] {
			fShortName
		});

		newSensorHW.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newSensorHW);
		currentECU.getContainedElements().add(newSensorHW);
		refreshAll();
		showObjectsInView(Collections.singleton(newSensorHW));
	}
}
