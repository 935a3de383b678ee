/*
 * Edits the default value of a Compu, a CompuConst held in its compuDefaultValue reference,
 * through numeric V, formula Vf and text Vt accessors that follow the same content rules as
 * CompuConstController. Getters return null when there is no default value or when its content is
 * of another kind. Setters ignore null or empty input and create the CompuConst on first use. They
 * replace content of another kind with a fresh object of the wanted kind, then refresh the current
 * form for the Compu.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuConst;
import autosar21.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar21.swcomponent.datatype.computationmethod.CompuConstFormulaContent;
import autosar21.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar21.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar21.swcomponent.datatype.valuemodel.Vf;
import autosar21.swcomponent.datatype.valuemodel.Vt;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.compatibility.EObjectUtil;

public class CompuController extends ARObjectController {

	// from attribute compuDefaultValueV
	public String getCompuDefaultValueV(Compu currentCompu) {

		// instanceof is false for null content, so a default value with no content also yields
		// null.
		if (currentCompu.getCompuDefaultValue() != null && currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstNumericContent) {
			CompuConstNumericContent x = (CompuConstNumericContent) currentCompu.getCompuDefaultValue().getCompuConstContentType();
			return x.getV();
		}

		return null;
	}

	public void setCompuDefaultValueV(Compu currentCompu, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConst compuDefaultValue = currentCompu.getCompuDefaultValue();
			// Creating the CompuConst here means the first edit of any kind adds a default value
			// to a Compu that had none.
			if (compuDefaultValue == null) {
				compuDefaultValue = Autosar21Factory.eINSTANCE.createCompuConst();
				currentCompu.setCompuDefaultValue(compuDefaultValue);
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			// Switching kind discards the previous content: a default value holding formula text
			// loses it once a V is set, and getCompuDefaultValueVFMixed then returns null.
			if (!(compuConstContentType instanceof CompuConstNumericContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstNumericContent();
				compuDefaultValue.setCompuConstContentType(compuConstContentType);
			}
			CompuConstNumericContent ccnc = (CompuConstNumericContent) compuConstContentType;
			ccnc.setV(currentString);

			Methods.refreshCurrentForm(currentCompu);
		}
	}

	public String getCompuDefaultValueVFMixed(Compu currentCompu) {

		if (currentCompu.getCompuDefaultValue() != null && currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstFormulaContent) {
			CompuConstFormulaContent ccfc = (CompuConstFormulaContent) currentCompu.getCompuDefaultValue().getCompuConstContentType();
			// An empty string marks formula content with no Vf, as distinct from null, which means
			// there is no default value or its content is of another kind.
			if (ccfc.getVf() == null) {
				return "";
			}
			return ccfc.getVf().getText();
		}

		return null;
	}

	public void setCompuDefaultValueVFMixed(Compu currentCompu, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConst compuDefaultValue = currentCompu.getCompuDefaultValue();
			if (compuDefaultValue == null) {
				compuDefaultValue = Autosar21Factory.eINSTANCE.createCompuConst();
				currentCompu.setCompuDefaultValue(compuDefaultValue);
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstFormulaContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstFormulaContent();
				compuDefaultValue.setCompuConstContentType(compuConstContentType);
			}

			// A new Vf replaces any earlier one on each call.
			Vf vf = Autosar21Factory.eINSTANCE.createVf();
			vf.setText(currentString);
			((CompuConstFormulaContent) compuConstContentType).setVf(vf);
			Methods.refreshCurrentForm(currentCompu);
		}
	}

	public String getCompuDefaultValueVTMixed(Compu currentCompu) {

		if (currentCompu.getCompuDefaultValue() != null && currentCompu.getCompuDefaultValue().getCompuConstContentType() instanceof CompuConstTextContent) {
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompu.getCompuDefaultValue().getCompuConstContentType();
			if (cctc.getVt() == null) {
				return "";
			}
			// An empty mixed list falls through to null even though the Vt exists.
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
				compuDefaultValue = Autosar21Factory.eINSTANCE.createCompuConst();
				currentCompu.setCompuDefaultValue(compuDefaultValue);
			}
			CompuConstContent compuConstContentType = compuDefaultValue.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstTextContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstTextContent();
				compuDefaultValue.setCompuConstContentType(compuConstContentType);
			}

			// Unlike CompuConstController.setVTMixed, this builds a new Vt on every call and
			// replaces the old one, so xmlspace entries of the previous Vt do not carry over.
			Vt vt = Autosar21Factory.eINSTANCE.createVt();
			EObjectUtil.setFeatureMapText(vt.getMixed(), currentString);
			((CompuConstTextContent) compuConstContentType).setVt(vt);
			Methods.refreshCurrentForm(currentCompu);
		}
	}

}
