package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Element Declaration : computation method
 */
@Tree(
	parents={"default"},
	extendedClasses = { Compu.class }
	)
public class CompuItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompuItem";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	/**
	 * List the compu scales of the compu.
	 */
	public Collection<?> getChildren(Object compuObject) {
		Compu compu = (Compu) compuObject;
		if (compu.getCompuContentType() == null) {
			// A compu without content gives null, not an empty list, so callers must accept null.
			return null;
		} else {
			// This cast assumes any content is CompuScales; any other content type fails here.
			return ((CompuScales)compu.getCompuContentType()).getCompuScales();
		}
	}
	/**
	 * Action : create compu scale
	 */
	@Override
	public List<IAction> getActions(Object compuObject) {
		return Arrays.asList(
			action("Create Compu Scale", "createCompuScale")
		);
	}

	public void createCompuScale(Compu currentCompu) {
		//create empty compu scale
		CompuScale newCompuScale = ComputationmethodFactory.eINSTANCE.createCompuScale();
		TextField flabel = new TextField("short label", "Short Label");
		// The validator rejects null, empty and whitespace-only labels.
		flabel.setValidator(new ValueValidator<String>("Label must not be empty.", IMessageProvider.ERROR) {
			// return true is value is valid, or false is value is invalid.
			@Override
			public boolean isValid(String value) {
				// The trim test alone would also catch the empty string, so the length check only
				// saves the trim.
				return (value != null && value.length() != 0 && value.trim().length() != 0);
			}
		});
		//open dialog, only one general field : name
		openDialog(CREATE_DLG, "Create Compu Scale", new IField[]{flabel});
		//on ok or save, set fields values
		if (flabel.getValue().trim().isEmpty()) return;
		// The label is stored as typed, without trimming, so " a " keeps its spaces.
		newCompuScale.setShortLabel(flabel.getValue());
		//set default infinite limits
		newCompuScale.setLowerLimit(Autosar3xFactory.eINSTANCE.createLimit());
		// Both limits are infinite, so a new scale covers the whole range until it is edited.
		newCompuScale.getLowerLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		newCompuScale.setUpperLimit(Autosar3xFactory.eINSTANCE.createLimit());
		newCompuScale.getUpperLimit().setIntervalType(IntervalTypeEnum.INFINITE);
		//set the new element into model
		if (currentCompu.getCompuContentType() == null) {
			// The CompuScales container is created lazily, when the first scale is added.
			CompuScales cs = Autosar3xFactory.eINSTANCE.createCompuScales();
			currentCompu.setCompuContentType(cs);
		}
		((CompuScales)currentCompu.getCompuContentType()).getCompuScales().add(newCompuScale);
        eTouch(currentCompu);
		//select element in view
		showObjectsInView(Collections.<Object>singleton(newCompuScale));
	}
	
	
	
	/**
	 * The image name of the Compu element in the explorer view.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Compu.gif";
	}

}
