/*
 * Reads and writes the value held in a CompuConst, which holds one content object or none: numeric
 * content with a V string, formula content with a Vf, or text content with a Vt carrying mixed
 * text and xmlspace entries. A getter returns null unless the current content is of its own kind.
 * A setter ignores null or empty input, swaps in a fresh content object of its kind when needed,
 * and writes the value. It then calls Methods.refreshCurrentForm so the form shows the new state.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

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

public class CompuConstController extends ARObjectController {

	// from attribute V
	public String getV(CompuConst currentCompuConst) {
		// The result is null for formula, text or missing content as well as for an unset V, so a
		// caller cannot tell these cases apart.
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstNumericContent) {
			CompuConstNumericContent x = (CompuConstNumericContent) currentCompuConst.getCompuConstContentType();
			return x.getV();
		}

		return null;
	}

	public void setV(CompuConst currentCompuConst, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
			// Replacing the content drops the old formula or text value: with text content "abc",
			// setV(cc, "5") leaves numeric content with V "5", and getVTMixed then returns null.
			if (!(compuConstContentType instanceof CompuConstNumericContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstNumericContent();
				currentCompuConst.setCompuConstContentType(compuConstContentType);
			}
			CompuConstNumericContent ccnc = (CompuConstNumericContent) compuConstContentType;
			ccnc.setV(currentString);

			// The refresh comes after the model change, so the form reads the new content; empty
			// input skips both the write and the refresh.
			Methods.refreshCurrentForm(currentCompuConst);
		}
	}

	public String getVFMixed(CompuConst currentCompuConst) {
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstFormulaContent) {
			CompuConstFormulaContent ccfc = (CompuConstFormulaContent) currentCompuConst.getCompuConstContentType();
			// An empty string, not null, marks formula content without a Vf, so a caller can tell
			// it apart from a constant of another kind, which yields null.
			if (ccfc.getVf() == null) {
				return "";
			}

			return ccfc.getVf().getText();
		}
		return null;
	}

	public void setVFMixed(CompuConst currentCompuConst, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstFormulaContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstFormulaContent();
				currentCompuConst.setCompuConstContentType(compuConstContentType);
			}

			// A new Vf is built on every call and replaces any earlier one, rather than having its
			// text edited.
			Vf vf = Autosar21Factory.eINSTANCE.createVf();
			vf.setText(currentString);

			((CompuConstFormulaContent) compuConstContentType).setVf(vf);

			Methods.refreshCurrentForm(currentCompuConst);
		}
	}

	public String getVTMixed(CompuConst currentCompuConst) {
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstTextContent) {
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompuConst.getCompuConstContentType();
			// An empty string marks text content that has no Vt yet.
			if (cctc.getVt() == null) {
				return "";
			}

			// A Vt whose mixed list is empty falls through to null, the same result as non-text
			// content, whereas a missing Vt gives "".
			if (cctc.getVt().getMixed().size() > 0) {
				return EObjectUtil.getFeatureMapText(cctc.getVt().getMixed());
			}

		}
		return null;
	}

	public void setVTMixed(CompuConst currentCompuConst, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstTextContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstTextContent();
				currentCompuConst.setCompuConstContentType(compuConstContentType);
			}
			CompuConstTextContent ccct = (CompuConstTextContent) compuConstContentType;
			// The existing Vt is reused, so its xmlspace entries stay in place when only the text
			// changes; setVTXmlspace reuses it the same way, so text and xmlspace can be set in
			// either order on text content.
			Vt vt = ccct.getVt();
			if (vt == null) {
				vt = Autosar21Factory.eINSTANCE.createVt();
				ccct.setVt(vt);
			}
			EObjectUtil.setFeatureMapText(vt.getMixed(), currentString);

			Methods.refreshCurrentForm(currentCompuConst);
		}
	}

	public String getVTXmlspace(CompuConst currentCompuConst) {
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstTextContent) {
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompuConst.getCompuConstContentType();
			// Only the first xmlspace entry is reported; the setter below leaves exactly one.
			if (cctc.getVt() != null && cctc.getVt().getXmlspaces().size() > 0) {
				return cctc.getVt().getXmlspaces().get(0);
			}
		}
		return null;
	}

	public void setVTXmlspace(CompuConst currentCompuConst, String currentString) {
		if (currentString != null && !currentString.isEmpty()) {
			CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
			if (!(compuConstContentType instanceof CompuConstTextContent)) {
				compuConstContentType = Autosar21Factory.eINSTANCE.createCompuConstTextContent();
				currentCompuConst.setCompuConstContentType(compuConstContentType);
			}
			CompuConstTextContent ccct = (CompuConstTextContent) compuConstContentType;
			Vt vt = ccct.getVt();
			if (vt == null) {
				vt = Autosar21Factory.eINSTANCE.createVt();
				ccct.setVt(vt);
			}
			// Earlier entries are removed, so this value is the one getVTXmlspace
			// returns.
			vt.getXmlspaces().clear();
			vt.getXmlspaces().add(currentString);

			Methods.refreshCurrentForm(currentCompuConst);
		}
	}

}
