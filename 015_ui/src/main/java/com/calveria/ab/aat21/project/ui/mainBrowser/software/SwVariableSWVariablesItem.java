/*
 * Tree item for SwVariable elements, which nest: a variable's children are its own sub-variables,
 * and the single action creates one more under the selected variable. The create method asks for a
 * short name through a dialog and fills in identifiers. It then appends the new variable to the
 * parent's list, the one getChildren returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.swcomponent.measurementandcalibration.variable.VariableFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents= { "default" },extendedClasses= {SwVariable.class})

public class SwVariableSWVariablesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwVariableSWVariablesItem";

	@Override
	public String getText(Object object) {
		// The label is just the short name, with no fallback if it is null.
		return ((SwVariable) object).getShortName();
		
	}
	
	@Override
	public List<IAction> getActions(Object swVariableObject) {
		// The second string matches the name of createSWVariable below.
		return Arrays.asList(
	    		 action("Create SW Variable","createSWVariable")
			);
	}
	
	@Override
	 public Collection<?> getChildren(Object object) {
		 return ((SwVariable) object).getSwVariables();
	 }
	
	
	public void createSWVariable(SwVariable currentSwVariable) throws OperationCanceledException {
		SwVariable newSwVariable = VariableFactory.eINSTANCE.createSwVariable();
		SwVariable parent=currentSwVariable;
		if (parent != null) {
			// Both the short-name field and the composite field are built against the parent.
			final TextField fShortName = UiUtil.createShortNameTextField(parent);

			final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSwVariable, currentSwVariable,
					fShortName, this);
			openDialog(CREATE_DLG, "Create SW Variable", new IField[] { shortNameAndPackageFields });

			newSwVariable.setShortName(shortNameAndPackageFields.getValue());

			// Runs after setShortName, so the name is already set when identifiers are computed,
			// and before the variable is added to its parent.
			IdentifiableUtil21.computeIdentifiers(newSwVariable);

			parent.getSwVariables().add(newSwVariable);

			eTouch(parent);
			showObjectsInView(Collections.singleton(newSwVariable));
		}

	}
	
	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwVariable.gif";
	}
}
