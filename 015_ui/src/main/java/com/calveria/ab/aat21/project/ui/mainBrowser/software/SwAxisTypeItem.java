/*
 * Provides the browser tree node for SwAxisType objects. Its children are the type's
 * SwGenericAxisParamType list, and its label comes from UiUtil.getText. The single action creates
 * a new SwGenericAxisParamType, names it through a short-name dialog, computes its identifiers,
 * and only then links it to the current axis type. That order means the object joins the model
 * already named.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = {SwAxisType.class})
public class SwAxisTypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwAxisTypeItem";

	@Override
	public String getText(Object o) 									{	return UiUtil.getText(o);	}

	@Override
	public Collection<?> getChildren(Object swAxisTypeObject) {
		SwAxisType swAxisType = (SwAxisType) swAxisTypeObject;
		// Returns the model's own collection rather than a copy built here.
		return swAxisType.getSwGenericAxisParamTypes();
	}
	
	@Override
	public List<IAction> getActions(Object swAxisTypeObject)  {
		return Arrays.asList(
				action("Create SW Generic Axis Parameter Type", "createSWGenericAxisParameterType")//$NON-NLS-1$ //$NON-NLS-2$ 
		);
	}

	public void createSWGenericAxisParameterType(final SwAxisType currentSwAxisType) throws OperationCanceledException {
		final SwGenericAxisParamType newSwGenericAxisParamType = AxisFactory.eINSTANCE.createSwGenericAxisParamType();
		
		// The field starts from the new object's current short name. It is also given the
		// identifiables found under the current axis type.
		final TextField fShortName = UiUtil.createShortNameTextField(newSwGenericAxisParamType.getShortName(), IdentifiableUtil21.getIdentifiables(currentSwAxisType));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSwGenericAxisParamType, currentSwAxisType, fShortName, this);
		this.openDialog(CREATE_DLG, "Create SW Generic Axis Parameter Type", shortNameAndPackageFields);
		
		// The name is taken from the composite field, which wraps the short-name text field, after
		// the dialog closes.
		newSwGenericAxisParamType.setShortName(shortNameAndPackageFields.getValue());
		// Identifiers are computed only after the short name is set, so they reflect the chosen
		// name.
		IdentifiableUtil21.computeIdentifiers(newSwGenericAxisParamType);

		// The new object is linked by setting its SwAxisType reference, rather than by adding it
		// to the parent's list here.
		newSwGenericAxisParamType.setSwAxisType(currentSwAxisType); 
		
		showObjectsInView(Collections.singleton(newSwGenericAxisParamType));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwAxisType.gif";//$NON-NLS-1$ 
	}

}
