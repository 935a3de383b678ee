/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.diff.service.DiffService (not served): computes
 * the differences of matched models. For each matched pair it compares the attributes and the
 * non-containment references (a reference into the left model counts as equal to its match on the
 * right, proxies compare by URI); children on one side only are additions or deletions.
 */
package org.eclipse.emf.compare.diff.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.compare.diff.metamodel.DiffModel;
import org.eclipse.emf.compare.diff.metamodel.DiffModel.DiffElement;
import org.eclipse.emf.compare.diff.metamodel.DiffModel.Kind;
import org.eclipse.emf.compare.match.metamodel.MatchModel;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * EMF Compare picks a registered diff engine and reports typed changes. Here one fixed walk over
 * the match tree does all of it, and each difference is only a kind plus an optional feature.
 */
public final class DiffService {

	private DiffService() {
	}

	public static DiffModel doDiff(MatchModel match) {
		DiffModel model = new DiffModel();
		model.setRoot(diff(match, match.getRoot()));
		return model;
	}

	private static DiffElement diff(MatchModel model, MatchModel.Match match) {
		EObject left = match.getLeft();
		EObject right = match.getRight();
		DiffElement group = new DiffElement(Kind.CHANGE, left, right, null);
		for (EStructuralFeature feature : left.eClass().getEAllStructuralFeatures()) {
			if (feature.isDerived() || feature.isTransient()
					|| (feature instanceof EReference && (((EReference) feature).isContainment() || ((EReference) feature).isContainer()))
					|| !right.eClass().getEAllStructuralFeatures().contains(feature)) {
				continue;
			}
			Object leftValue = left.eGet(feature, false);
			Object rightValue = right.eGet(feature, false);
			if (feature instanceof EReference) {
				leftValue = comparable(model, leftValue);
				rightValue = comparable(model, rightValue);
			}
			if (leftValue == null ? rightValue != null : !leftValue.equals(rightValue)) {
				group.getSubDiffs().add(new DiffElement(Kind.CHANGE, left, right, feature));
			}
		}
		for (EObject added : match.getUnmatchedLeft()) {
			group.getSubDiffs().add(new DiffElement(Kind.ADDITION, added, null, null));
		}
		for (EObject deleted : match.getUnmatchedRight()) {
			group.getSubDiffs().add(new DiffElement(Kind.DELETION, null, deleted, null));
		}
		for (MatchModel.Match subMatch : match.getSubMatches()) {
			DiffElement subGroup = diff(model, subMatch);
			if (!subGroup.getSubDiffs().isEmpty()) {
				group.getSubDiffs().add(subGroup);
			}
		}
		return group;
	}

	/** The referenced objects as the right side knows them: matched ones mapped, all by URI. */
	private static Object comparable(MatchModel model, Object value) {
		if (value instanceof Collection<?>) {
			List<Object> result = new ArrayList<Object>();
			for (Object object : (Collection<?>) value) {
				result.add(comparable(model, object));
			}
			return result;
		}
		if (value instanceof EObject) {
			EObject matched = model.getMatchedRight((EObject) value);
			return EcoreUtil.getURI(matched != null ? matched : (EObject) value);
		}
		return value;
	}
}
