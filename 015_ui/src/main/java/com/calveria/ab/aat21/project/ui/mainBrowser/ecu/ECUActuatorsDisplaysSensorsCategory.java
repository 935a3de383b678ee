/*
 * Serves as the "Actuators, Displays, Sensors" folder under an ECU, listing the ECU's contained
 * elements that are SensorActuatorHW and offering actions to create an actuator, display or
 * sensor. The three create methods share one flow. Each builds the element from
 * SensoractuatorFactory, asks only for a short name and computes identifiers. It then adds the
 * element to the ECU's contained elements, refreshes, and reveals the new element in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.sensoractuator.ActuatorHW;
import autosar21.ecuresource.sensoractuator.DisplayHW;
import autosar21.ecuresource.sensoractuator.SensorActuatorHW;
import autosar21.ecuresource.sensoractuator.SensorHW;
import autosar21.ecuresource.sensoractuator.SensoractuatorFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The category hangs under two parent kinds; both must supply an ECU, since getChildren casts its
 * argument to ECU.
 */
@Tree(
	parents = {
		"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem",
		"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory"
	},
	priority = 300
)
public class ECUActuatorsDisplaysSensorsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUActuatorsDisplaysSensorsCategory";
	
	@Override
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;
		// Contained elements are filtered into a new list, so other HWElement kinds of the same
		// ECU stay out of this folder; an ECU with none yields an empty list.
		List<HWElement> result = new ArrayList<HWElement>();
		for (HWElement hc : eCU.getContainedElements())
			if(hc instanceof SensorActuatorHW)
				result.add(hc);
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

	// If openDialog throws OperationCanceledException, the actuator is never named or added. The
	// short name field is built from the ECU alone, unlike the port dialogs, which also pass the
	// parent's identifiables.
	public void createActuator(ECU currentECU) throws OperationCanceledException {
		final ActuatorHW newActuatorHW = SensoractuatorFactory.eINSTANCE.createActuatorHW();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Actuator", new IField[]{fShortName});

		newActuatorHW.setShortName(fShortName.getValue());

		// Identifiers are computed before the element joins the ECU, and refreshAll runs before
		// the new element is shown in the view.
		IdentifiableUtil21.computeIdentifiers(newActuatorHW);
		currentECU.getContainedElements().add(newActuatorHW);
		refreshAll();
				showObjectsInView(Collections.singleton(newActuatorHW));
		
	}

	// Same flow as createActuator, producing a DisplayHW.
	public void createDisplay(ECU currentECU) throws OperationCanceledException {
		final DisplayHW newDisplayHW = SensoractuatorFactory.eINSTANCE.createDisplayHW();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Display", new IField[]{fShortName});

		newDisplayHW.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newDisplayHW);
		currentECU.getContainedElements().add(newDisplayHW);
		refreshAll();
				showObjectsInView(Collections.singleton(newDisplayHW));
		
	}

	// Same flow as createActuator, producing a SensorHW.
	public void createSensor(ECU currentECU) throws OperationCanceledException {
		final SensorHW newSensorHW = SensoractuatorFactory.eINSTANCE.createSensorHW();
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		openDialog(CREATE_DLG, "Create Sensor", new IField[]{fShortName});

		newSensorHW.setShortName(fShortName.getValue());

		IdentifiableUtil21.computeIdentifiers(newSensorHW);
		currentECU.getContainedElements().add(newSensorHW);
		refreshAll();
				showObjectsInView(Collections.singleton(newSensorHW));
		
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Actuators, Displays, Sensors";
	}

}
