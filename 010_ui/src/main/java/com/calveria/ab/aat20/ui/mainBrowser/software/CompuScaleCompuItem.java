/*
 * Tree item for a CompuScale, labelled with its short label, whose contents are either a rational
 * formula or constant contents. Its children are the formula's numerator and denominator, then the
 * constant, each listed only when present. The create actions rebuild the contents on demand: a
 * constant replaces a formula, and a numerator or denominator replaces constant contents with a
 * new formula, so switching kinds discards what was there. Each create call ends with
 * refreshContainer on the new or changed part.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.computationmethod.CompuConst;
import autosar20.swcomponent.datatype.computationmethod.CompuScale;
import autosar20.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar20.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class CompuScaleCompuItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CompuScale)object).getShortLabel();
	}

	@Override
	public Collection<?> getChildren(Object compuScaleObject) {
		CompuScale compuScale = (CompuScale)compuScaleObject;
		List<Object> children = new ArrayList<Object>();
		// When the contents are not a rational formula, csc is null and the scale shows its
		// constant, if it has one.
		CompuScaleRationalFormula csc=cast(compuScale.getCompuScaleContentsType(),CompuScaleRationalFormula.class);
		// Numerator before denominator fixes the order of these children in the tree.
		if (csc!=null && csc.getCompuRationalCoeffs()!=null) {
			if (csc.getCompuRationalCoeffs().getCompuNumerator()!=null) {
				children.add(csc.getCompuRationalCoeffs().getCompuNumerator());
			}
			if (csc.getCompuRationalCoeffs().getCompuDenominator()!=null) {
				children.add(csc.getCompuRationalCoeffs().getCompuDenominator());
			}
		}
		CompuScaleConstantContents cscc=cast(compuScale.getCompuScaleContentsType(),CompuScaleConstantContents.class);
		if (cscc!=null && cscc.getCompuConst()!=null) {
			children.add(cscc.getCompuConst());
		}
		return children;
	}

	@Override
	public List<IAction> getActions(Object compuScaleObject) {
		// Create Compu Const is always offered, while the numerator and denominator actions appear
		// only while that part is missing. Example: a formula holding just a numerator gives Const
		// and Denominator; constant contents, or no contents at all, give all three.
		CompuScale compuScale = (CompuScale)compuScaleObject;
		List<IAction> ret = new ArrayList<IAction>();
		ret.add(action("Create Compu Const","createCompuConst"));
		boolean doNum = true;
		boolean doDen = true;
		CompuScaleRationalFormula csc=cast(compuScale.getCompuScaleContentsType(),CompuScaleRationalFormula.class);
		if (csc!=null && csc.getCompuRationalCoeffs()!=null) {
			if (csc.getCompuRationalCoeffs().getCompuNumerator()!=null) {
				doNum = false;
			}
			if (csc.getCompuRationalCoeffs().getCompuDenominator()!=null) {
				doDen = false;
			}
		}
		if (doNum) {
			ret.add(action("Create Compu Numerator","createCompuNumerator"));
		}
		if (doDen) {
			ret.add(action("Create Compu Denominator","createCompuDenominator"));
		}
		return ret;
	}
	
	public void createCompuConst(CompuScale currentCompuScale) {
		CompuConst newCompuConst = ComputationmethodFactory.eINSTANCE.createCompuConst();
		// Existing constant contents are reused, so only their CompuConst is swapped. Otherwise new
		// constant contents replace whatever the scale held, a rational formula too.
		CompuScaleConstantContents csc=cast(currentCompuScale.getCompuScaleContentsType(),CompuScaleConstantContents.class);
		if (csc==null) {
			csc=ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents();
		}
		csc.setCompuConst(newCompuConst);
		currentCompuScale.setCompuScaleContentsType(csc);
		refreshContainer(newCompuConst);
	}
	
	/**
	 * Builds any missing layers top down, formula then coefficients, so the final setter always
	 * has a coefficients object; a numerator that is already there would be overwritten by a blank
	 * one, but getActions hides this action in that case.
	 */
	public void createCompuNumerator(CompuScale compuScale) {
		CompuScaleRationalFormula csc=cast(compuScale.getCompuScaleContentsType(),CompuScaleRationalFormula.class);
		if (csc==null) {
			compuScale.setCompuScaleContentsType(csc=ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
		}
		if (csc.getCompuRationalCoeffs()==null) {
			csc.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
		}
		csc.getCompuRationalCoeffs().setCompuNumerator(ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());
		refreshContainer(csc);
	}
	
	/**
	 * Mirrors createCompuNumerator for the denominator; if the scale held constant contents, the
	 * cast yields null and a new formula replaces them, dropping the constant.
	 */
	public void createCompuDenominator(CompuScale compuScale) {
		CompuScaleRationalFormula csc=cast(compuScale.getCompuScaleContentsType(),CompuScaleRationalFormula.class);
		if (csc==null) {
			compuScale.setCompuScaleContentsType(csc=ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
		}
		if (csc.getCompuRationalCoeffs()==null) {
			csc.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
		}
		csc.getCompuRationalCoeffs().setCompuDenominator(ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());
		refreshContainer(csc);
	}
}
