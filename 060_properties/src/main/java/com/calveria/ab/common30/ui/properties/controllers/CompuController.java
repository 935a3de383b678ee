/*
 * Reads and writes a Compu's default value as one of three kinds of content: numeric, formula or
 * mixed text. Each getter returns null unless a default value exists and holds content of its own
 * kind. Each setter ignores null or empty input and creates the default-value container if it is
 * missing. It then replaces content of any other kind with a fresh one of its own kind, stores the
 * string and refreshes the current form. Because the kinds replace one another, setting one kind
 * makes the other two getters return null until that kind is set again.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstFormulaContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.swcomponent.datatype.valuemodel.Vt;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.compatibility.EObjectUtil;

public class CompuController extends ARObjectController {

	public String getCompuDefaultValueV(Compu currentCompu) {
		if (currentCompu.getCompuDefaultValue() != null
				&& currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstNumericContent) {
			CompuConstNumericContent numericContent = (CompuConstNumericContent) currentCompu.getCompuDefaultValue()
					.getCompuConstContentType();
			return numericContent.getV();
		}
		return null;
	}

	/**
	 * An empty string leaves the model untouched, so clearing the field can neither remove the
	 * default value nor change its kind.
	 */
	public void setCompuDefaultValueV(Compu currentCompu, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConst compuDefaultValue = currentCompu.getCompuDefaultValue();
			if (compuDefaultValue == null) {
				// The assignment inside the call keeps the new container in the local, so the
				// following steps work on the object just attached to the Compu.
				currentCompu.setCompuDefaultValue(compuDefaultValue = Autosar3xFactory.eINSTANCE.createCompuConst());
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			// replace any other kind of content by a numeric one
			if (!(compuConstContentType instanceof CompuConstNumericContent)) {
				compuDefaultValue.setCompuConstContentType(compuConstContentType = Autosar3xFactory.eINSTANCE.createCompuConstNumericContent());
			}
			((CompuConstNumericContent) compuConstContentType).setV(currentString);
			// The form is refreshed after the model changes, so a switch of content kind shows up
			// in the other fields too.
			Methods.refreshCurrentForm(currentCompu);
		}
	}

	public String getCompuDefaultValueVFMixed(Compu currentCompu) {
		if (currentCompu.getCompuDefaultValue() != null
				&& currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstFormulaContent) {
			CompuConstFormulaContent ccfc = (CompuConstFormulaContent) currentCompu.getCompuDefaultValue()
					.getCompuConstContentType();
			return ccfc.getVf().getText();
		}
		return null;
	}

	public void setCompuDefaultValueVFMixed(Compu currentCompu, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConst compuDefaultValue = currentCompu.getCompuDefaultValue();
			if (compuDefaultValue == null) {
				currentCompu.setCompuDefaultValue(compuDefaultValue = Autosar3xFactory.eINSTANCE.createCompuConst());
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			// replace any other kind of content by a formula one
			if (!(compuConstContentType instanceof CompuConstFormulaContent)) {
				compuDefaultValue.setCompuConstContentType(compuConstContentType = Autosar3xFactory.eINSTANCE.createCompuConstFormulaContent());
			}
			// A new Vf is built on every call and replaces the formula's previous Vf, instead of
			// editing the old object's text.
			Vf vf = Autosar3xFactory.eINSTANCE.createVf();
			vf.setText(currentString);
			((CompuConstFormulaContent) compuConstContentType).setVf(vf);
			Methods.refreshCurrentForm(currentCompu);
		}
	}

	public String getCompuDefaultValueVTMixed(Compu currentCompu) {
		if (currentCompu.getCompuDefaultValue() != null
				&& currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstTextContent) {
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompu.getCompuDefaultValue()
					.getCompuConstContentType();
			// An empty mixed feature map yields null rather than an empty string, so the field
			// looks the same as when no text content exists.
			if (cctc.getVt().getMixed().size() > 0) {
				return EObjectUtil.getFeatureMapText(cctc.getVt().getMixed());
			}
		}
		return null;
	}

	public void setCompuDefaultValueVTMixed(Compu currentCompu, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConst compuDefaultValue = currentCompu.getCompuDefaultValue();
			if (compuDefaultValue == null) {
				currentCompu.setCompuDefaultValue(compuDefaultValue = Autosar3xFactory.eINSTANCE.createCompuConst());
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			// replace any other kind of content by a text one
			if (!(compuConstContentType instanceof CompuConstTextContent)) {
				compuDefaultValue.setCompuConstContentType(compuConstContentType = Autosar3xFactory.eINSTANCE.createCompuConstTextContent());
			}
			Vt vt = Autosar3xFactory.eINSTANCE.createVt();
			// The text goes into the mixed feature map of a fresh Vt through EObjectUtil, the
			// counterpart of the getFeatureMapText call used by the getter.
			EObjectUtil.setFeatureMapText(vt.getMixed(), currentString);
			((CompuConstTextContent) compuConstContentType).setVt(vt);
			Methods.refreshCurrentForm(currentCompu);
		}
	}

}
