/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.match.service.MatchService (not served): matches
 * two models element by element. Children are matched within each containment feature: first those
 * of the same class with the same identifier (the ID attribute, else shortName, else name), then, in
 * their order, the remaining ones of the same class of which at most one has an identifier.
 */
package org.eclipse.emf.compare.match.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.compare.match.metamodel.MatchModel;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Elements are matched here only by class, identifier and order. EMF Compare's generic match
 * engine also scores name, content and structure similarity to pair elements.
 */
public final class MatchService {

	private MatchService() {
	}

	/**
	 * @param options none are read
	 */
	public static MatchModel doContentMatch(EObject leftObject, EObject rightObject, Map<String, Object> options)
			throws InterruptedException {
		MatchModel model = new MatchModel();
		model.setRoot(match(model, leftObject, rightObject));
		return model;
	}

	private static MatchModel.Match match(MatchModel model, EObject left, EObject right) throws InterruptedException {
		if (Thread.currentThread().isInterrupted()) {
			throw new InterruptedException();
		}
		MatchModel.Match match = model.addMatch(left, right);
		for (EReference reference : left.eClass().getEAllContainments()) {
			List<EObject> leftChildren = children(left, reference);
			List<EObject> rightChildren = right.eClass().getEAllStructuralFeatures().contains(reference)
					? children(right, reference) : new ArrayList<EObject>();
			List<EObject[]> pairs = new ArrayList<EObject[]>();
			pair(leftChildren, rightChildren, pairs, true);
			pair(leftChildren, rightChildren, pairs, false);
			for (EObject[] pair : pairs) {
				match.getSubMatches().add(match(model, pair[0], pair[1]));
			}
			match.getUnmatchedLeft().addAll(leftChildren);
			match.getUnmatchedRight().addAll(rightChildren);
		}
		for (EReference reference : right.eClass().getEAllContainments()) {
			if (!left.eClass().getEAllStructuralFeatures().contains(reference)) {
				match.getUnmatchedRight().addAll(children(right, reference));
			}
		}
		return match;
	}

	/**
	 * Moves the pairs found from the two lists into pairs: by identifier, or else by class and order
	 * where not both have an identifier.
	 */
	private static void pair(List<EObject> lefts, List<EObject> rights, List<EObject[]> pairs, boolean byIdentifier) {
		for (Iterator<EObject> l = lefts.iterator(); l.hasNext();) {
			EObject left = l.next();
			String id = byIdentifier ? identifier(left) : null;
			if (byIdentifier && id == null) {
				continue;
			}
			for (Iterator<EObject> r = rights.iterator(); r.hasNext();) {
				EObject right = r.next();
				String rightId = identifier(right);
				if (right.eClass() == left.eClass()
						&& (byIdentifier ? id.equals(rightId) : identifier(left) == null || rightId == null)) {
					pairs.add(new EObject[] { left, right });
					l.remove();
					r.remove();
					break;
				}
			}
		}
	}

	private static String identifier(EObject object) {
		String id = EcoreUtil.getID(object);
		if (id != null) {
			return id;
		}
		for (String name : new String[] { "shortName", "name" }) {
			EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
			if (feature != null && !feature.isMany() && object.eGet(feature) instanceof String) {
				return (String) object.eGet(feature);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<EObject> children(EObject object, EReference reference) {
		Object value = object.eGet(reference, false);
		if (reference.isMany()) {
			return new ArrayList<EObject>((List<EObject>) value);
		}
		return value == null ? new ArrayList<EObject>() : new ArrayList<EObject>(Collections.singletonList((EObject) value));
	}
}
