/*
 * Serves an SwAxisType node in the browser tree: it labels the node through UiUtil, lists the
 * type's generic axis parameter types as children and offers one create action. The create method
 * builds a new SwGenericAxisParamType, asks for its short name in a dialog, computes its
 * identifiers and links it to the axis type it was started from.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwAxisTypeItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(Object swAxisTypeObject) {
		SwAxisType swAxisType = (SwAxisType) swAxisTypeObject;
		// Children are the generic axis parameter types the model holds for this axis type;
		// passing any other kind of object fails here with a ClassCastException.
		return swAxisType.getSwGenericAxisParamTypes();
	}

  @Override
  public List<IAction> getActions(Object swAxisTypeObject) {
    // The second argument gives, as a string, the name of the create method of this class.
    return Arrays.asList(
		  action("Create SW Generic Axis Parameter Type", "createSWGenericAxisParameterType")
      );
  }	
  //CREATE THINGS 
  public void createSWGenericAxisParameterType(SwAxisType currentSwAxisType) throws OperationCanceledException {
		SwGenericAxisParamType newSwGenericAxisParamType = AxisFactory.eINSTANCE.createSwGenericAxisParamType();
		
		// The field starts from the new object's own short name and also receives the
		// identifiables collected from the current axis type.
		TextField fShortName = UiUtil.createShortNameTextField(
			newSwGenericAxisParamType.getShortName(),
			IdentifiableUtil21.getIdentifiables(currentSwAxisType));
		
		openDialog(CREATE_DLG,"Create SW Generic Axis Parameter Type",fShortName);
		
		// The model is changed only after openDialog returns: the short name is set first, then
		// computeIdentifiers runs, then the new type is linked to currentSwAxisType.
		newSwGenericAxisParamType.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwGenericAxisParamType);
		newSwGenericAxisParamType.setSwAxisType(currentSwAxisType);
		
		showObjectsInView(Collections.singleton(newSwGenericAxisParamType));
	}
}
