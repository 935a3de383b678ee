/*
 * Reads and writes the single value of a CompuConst, whose content object is treated as one of
 * three kinds: numeric, formula or text. Each getter returns its value only while the content is
 * of its own kind, and null otherwise. Each setter ignores null or empty input, puts in a new
 * content object of its own kind when the current one differs, writes the value, and then calls
 * Methods.refreshCurrentForm. The two text setters reuse one Vt, so the mixed text and the first
 * xmlspace entry can be set in either order without erasing each other.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import autosar20.swcomponent.datatype.computationmethod.CompuConst;
import autosar20.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar20.swcomponent.datatype.computationmethod.CompuConstFormulaContent;
import autosar20.swcomponent.datatype.computationmethod.CompuConstNumericContent;
import autosar20.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar20.swcomponent.datatype.valuemodel.Vf;
import autosar20.swcomponent.datatype.valuemodel.Vt;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.compatibility.EObjectUtil;

public class CompuConstController extends ARObjectController
{
	/**
	 * Returns the v string of numeric content, and null when the content is formula, text or
	 * absent.
	 */
	public String getV(CompuConst currentCompuConst)
	{
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstNumericContent)
		{
			CompuConstNumericContent numericContent = (CompuConstNumericContent) currentCompuConst.getCompuConstContentType();
			return numericContent.getV();
		}
		return null;
	}

	/**
	 * Example: a const holding formula content with text x+1, after setV with "5", ends with new
	 * numeric content whose v is "5". The formula is dropped, and getVFMixed then returns null.
	 */
	public void setV(CompuConst currentCompuConst, String currentString)
	{

		// A null or empty string leaves both the model and the form untouched, so this setter
		// cannot clear a value.
		if (currentString == null || currentString.isEmpty())
			return;
		// Replace any other kind of content by a numeric one
		CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
		// Null content also fails the instanceof test, so a const with no content gets new numeric
		// content here too.
		if (!(compuConstContentType instanceof CompuConstNumericContent))
		{
			compuConstContentType = Autosar20Factory.eINSTANCE.createCompuConstNumericContent();
			currentCompuConst.setCompuConstContentType(compuConstContentType);
		}

		((CompuConstNumericContent) compuConstContentType).setV(currentString);
		// Reached only on paths that changed the model, because the early return above skips it.
		Methods.refreshCurrentForm(currentCompuConst);
	}

	/**
	 * Returns the text of the formula content's Vf, and null when the content is numeric, text or
	 * absent.
	 */
	public String getVFMixed(CompuConst currentCompuConst)
	{
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstFormulaContent)
		{
			CompuConstFormulaContent ccfc = (CompuConstFormulaContent) currentCompuConst.getCompuConstContentType();
			return ccfc.getVf().getText();
		}
		return null;
	}

	public void setVFMixed(CompuConst currentCompuConst, String currentString)
	{

		if (currentString == null || currentString.isEmpty())
			return;
		CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
		if (!(compuConstContentType instanceof CompuConstFormulaContent))
		{
			compuConstContentType = Autosar20Factory.eINSTANCE.createCompuConstFormulaContent();
			currentCompuConst.setCompuConstContentType(compuConstContentType);
		}
		// Every call builds a new Vf that replaces the previous one, rather than editing the old
		// Vf's text in place.
		Vf vf = Autosar20Factory.eINSTANCE.createVf();
		vf.setText(currentString);
		((CompuConstFormulaContent) compuConstContentType).setVf(vf);
		Methods.refreshCurrentForm(currentCompuConst);
	}

	/**
	 * Returns null unless the content is text content with a Vt whose mixed feature map has at
	 * least one entry. In that case EObjectUtil.getFeatureMapText turns the map into one string.
	 */
	public String getVTMixed(CompuConst currentCompuConst)
	{
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstTextContent)
		{
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompuConst.getCompuConstContentType();
			if (cctc.getVt() != null && cctc.getVt().getMixed().size() > 0)
			{
				return EObjectUtil.getFeatureMapText(cctc.getVt().getMixed());
			}
		}
		return null;
	}

	public void setVTMixed(CompuConst currentCompuConst, String currentString)
	{

		if (currentString == null || currentString.isEmpty())
			return;
		CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
		if (!(compuConstContentType instanceof CompuConstTextContent))
		{
			compuConstContentType = Autosar20Factory.eINSTANCE.createCompuConstTextContent();
			currentCompuConst.setCompuConstContentType(compuConstContentType);
		}
		CompuConstTextContent ccct = (CompuConstTextContent) compuConstContentType;
		Vt vt = ccct.getVt();
		// An existing Vt is kept, so any xmlspace entries already set on it survive a change of
		// the mixed text.
		if (vt == null)
		{
			vt = Autosar20Factory.eINSTANCE.createVt();
			ccct.setVt(vt);
		}
		// Writes into the same mixed feature map that getVTMixed reads back.
		EObjectUtil.setFeatureMapText(vt.getMixed(), currentString);
		Methods.refreshCurrentForm(currentCompuConst);
	}

	/**
	 * Reports only the first xmlspace entry. Returns null when the content is not text content,
	 * has no Vt, or has an empty xmlspaces list.
	 */
	public String getVTXmlspace(CompuConst currentCompuConst)
	{
		if (currentCompuConst.getCompuConstContentType() != null && currentCompuConst.getCompuConstContentType() instanceof CompuConstTextContent)
		{
			CompuConstTextContent cctc = (CompuConstTextContent) currentCompuConst.getCompuConstContentType();
			if (cctc.getVt() != null&&cctc.getVt().getXmlspaces().size() > 0)
			{
				return cctc.getVt().getXmlspaces().get(0);
			}
		}
		return null;
	}

	/**
	 * Like setVTMixed, it first turns numeric or formula content into new text content. Setting
	 * only the xmlspace can therefore discard an existing numeric or formula value.
	 */
	public void setVTXmlspace(CompuConst currentCompuConst, String currentString)
	{

		if (currentString == null || currentString.isEmpty())
			return;
		CompuConstContent compuConstContentType = currentCompuConst.getCompuConstContentType();
		if (!(compuConstContentType instanceof CompuConstTextContent))
		{
			compuConstContentType = Autosar20Factory.eINSTANCE.createCompuConstTextContent();
			currentCompuConst.setCompuConstContentType(compuConstContentType);
		}
		CompuConstTextContent ccct = (CompuConstTextContent) compuConstContentType;
		Vt vt = ccct.getVt();
		// Reusing the Vt keeps the mixed text that setVTMixed stored on it.
		if (vt == null)
		{
			vt = Autosar20Factory.eINSTANCE.createVt();
			ccct.setVt(vt);
		}
		// Replaces the first entry, the one getVTXmlspace reads, or adds it when there is none.
		if (vt.getXmlspaces().isEmpty())
			vt.getXmlspaces().add(currentString);
		else
			vt.getXmlspaces().set(0, currentString);
		Methods.refreshCurrentForm(currentCompuConst);
	}

}
