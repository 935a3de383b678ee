/*
 * Shows a compu scale whose content is either a rational formula, with an optional numerator and
 * denominator, or a constant. getChildren lists whichever of these parts exist. getActions always
 * offers a constant and offers a numerator or denominator only while that part is missing. Each
 * create method builds any missing containers step by step, sets the new part, then refreshes the
 * view around it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class CompuScaleCompuItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		CompuScale compuScale = (CompuScale) object;

		return compuScale.getShortLabel();
	}

	public Collection<?> getChildren(final Object compuScaleObject) {
		final CompuScale compuScale = (CompuScale) compuScaleObject;

		// For a rational formula the numerator comes before the denominator, so a formula with
		// only a denominator gives [denominator]. A scale with no content gives an empty list.
		final List<Object> children = new ArrayList<Object>();

		// The code treats a null result from cast as content that is of another type or absent.
		final CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(),
				CompuScaleRationalFormula.class);
		if (csc != null) {
			if (csc.getCompuRationalCoeffs() != null) {
				if (csc.getCompuRationalCoeffs().getCompuNumerator() != null) {
					children.add(csc.getCompuRationalCoeffs().getCompuNumerator());
				}
				if (csc.getCompuRationalCoeffs().getCompuDenominator() != null) {
					children.add(csc.getCompuRationalCoeffs().getCompuDenominator());
				}
			}
		} else {
			// The constant branch is reached only when the content is not a rational formula.
			final CompuScaleConstantContents cscc = cast(compuScale.getCompuScaleContentsType(),
					CompuScaleConstantContents.class);
			if (cscc != null && cscc.getCompuConst() != null) {
				children.add(cscc.getCompuConst());
			}
		}
		return children;
	}

	@Override
	public List<IAction> getActions(final Object compuScaleObject) {
		final CompuScale compuScale = (CompuScale) compuScaleObject;

		List<IAction> ret = new ArrayList<IAction>();

		// The constant action is offered in every case, even when a constant or a formula already
		// exists.
		ret.add(action("Create Compu Const", "createCompuConst"));

		// Both flags start true, so a scale with no content, or with constant content, offers both
		// the numerator and the denominator action.
		boolean doNum = true;
		boolean doDen = true;

		final CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(),
				CompuScaleRationalFormula.class);
		if (csc != null) {

			if (csc.getCompuRationalCoeffs() != null) {
				if (csc.getCompuRationalCoeffs().getCompuNumerator() != null) {
					doNum = false;
				}
				if (csc.getCompuRationalCoeffs().getCompuDenominator() != null) {
					doDen = false;
				}
			}
		}

		if (doNum) {
			ret.add(action("Create Compu Numerator", "createCompuNumerator"));
		}
		if (doDen) {
			ret.add(action("Create Compu Denominator", "createCompuDenominator"));
		}

		return ret;
	}

	public void createCompuConst(final CompuScale currentCompuScale) {
		CompuConst newCompuConst = ComputationmethodFactory.eINSTANCE.createCompuConst();

		CompuScaleConstantContents csc = cast(currentCompuScale.getCompuScaleContentsType(),
				CompuScaleConstantContents.class);
		// When the content is not constant contents, a new container is made. Setting it below
		// replaces any rational formula content, and an existing constant is replaced by the new
		// one.
		if (csc == null) {
			csc = Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents();
		}
		csc.setCompuConst(newCompuConst);

		currentCompuScale.setCompuScaleContentsType(csc);

		// The view is refreshed around the new constant, not shown the way the other items show
		// new objects.
		refreshContainer(newCompuConst);
	}

	public void createCompuNumerator(final CompuScale compuScale) {
		// The assignment inside the setter call keeps csc pointing at the new formula. Creating
		// the formula replaces constant content, if any.
		CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
		if (csc == null) {
			compuScale.setCompuScaleContentsType(csc = ComputationmethodFactory.eINSTANCE
					.createCompuScaleRationalFormula());
		}

		// The coefficient holder is created only when it is missing, so a denominator that already
		// exists is kept.
		if (csc.getCompuRationalCoeffs() == null) {
			csc.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
		}

		// A fresh numerator replaces any existing one. getActions hides this action once a
		// numerator exists.
		csc.getCompuRationalCoeffs().setCompuNumerator(
				ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());

		refreshContainer(csc);
	}

	public void createCompuDenominator(final CompuScale compuScale) {
		// Mirrors createCompuNumerator: it ensures the formula and coefficient holder exist, then
		// sets a fresh denominator and keeps an existing numerator.
		CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
		if (csc == null) {
			compuScale.setCompuScaleContentsType(csc = ComputationmethodFactory.eINSTANCE
					.createCompuScaleRationalFormula());
		}

		if (csc.getCompuRationalCoeffs() == null) {
			csc.setCompuRationalCoeffs(ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
		}

		csc.getCompuRationalCoeffs().setCompuDenominator(
				ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());

		refreshContainer(csc);
	}
}
