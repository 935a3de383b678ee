/*
 * Lists, adds and removes the text entries held in a generic axis parameter's value container.
 * Listing works even when no container exists yet: it returns an empty list. Adding creates the
 * container on first use. Removing returns early when there is no container, and otherwise takes
 * the user's multi-selection from dialogUtil.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.axis.SwGenericAxisParam;
import autosar3x.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.util.Autosar3xFactory;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * 
 * PROPERTIES Controller for {@link SwGenericAxisParam} class.
 *
 */
public class SwGenericAxisParamController extends ARObjectController{

	public List<String> getVFMixed(SwGenericAxisParam currentSwGenericAxisParam) {
		// A missing container yields an immutable empty list rather than null.
		if(currentSwGenericAxisParam.getSwGenericAxisParamValue()==null) return Collections.emptyList();
		List<String> result=new ArrayList<String>();
		for(Vf v:currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs()){
			// Keeps container order, one string per entry.
			result.add(v.getText());
		}
		return result;
	}
	
	/**
	 * The same constant is returned for every object.
	 */
	public int getVFMixedVisibility(SwGenericAxisParam currentSwGenericAxisParam) {
		return 2;
	}
	
	public void vFMixedAddVfAction(SwGenericAxisParam currentSwGenericAxisParam) throws OperationCanceledException {
		TextField fVf = new TextField("vf");
		fVf.setValidator(new ValueValidator<String>("Value must not be empty.",IMessageProvider.ERROR){
			@Override
			public boolean isValid(String value) {
				// Rejects null, empty and whitespace-only input, so stored entries always contain
				// a visible character.
				if(value==null || value.length()==0 || value.trim().length()==0) return false;
				return true;
			}
		});
		openDialog(DO_DLG, "Add vf", fVf);

		if(fVf.getValue() != null) {
			Vf newVf=ValuemodelFactory.eINSTANCE.createVf();
			newVf.setText(fVf.getValue());
			// The container is created lazily on the first add, so callers never need to make it
			// beforehand.
			if(currentSwGenericAxisParam.getSwGenericAxisParamValue()==null)
				currentSwGenericAxisParam.setSwGenericAxisParamValue(Autosar3xFactory.eINSTANCE.createSwGenericAxisParamValue());
			currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs().add(newVf);				
		}
	}
	
	public void vFMixedRemoveAction(SwGenericAxisParam currentSwGenericAxisParam) {
		// nothing to remove while no value container exists
		if(currentSwGenericAxisParam.getSwGenericAxisParamValue()==null) return;
		// The selection is drawn from the live entry list; a null result removes nothing.
		List<Vf> l=dialogUtil.inputfrommlist(currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs(), "vf");
		if(l!=null) currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs().removeAll(l);
	}
}
