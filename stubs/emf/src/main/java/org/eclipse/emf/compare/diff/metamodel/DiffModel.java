/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.diff.metamodel.DiffModel (not served): the
 * differences of two matched models, as a tree of groups (one per matched pair that differs) holding
 * the changed attributes and references and the elements found on one side only.
 */
package org.eclipse.emf.compare.diff.metamodel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Here there is one root element tree with a kind flag. EMF Compare's diff model holds lists of
 * typed difference elements, such as attribute and reference changes.
 */
public class DiffModel {

	public enum Kind {
		/** A matched pair that differs, or one of its features. */
		CHANGE,
		/** An element on the left side only. */
		ADDITION,
		/** An element on the right side only. */
		DELETION
	}

	private DiffElement root;

	public DiffElement getRoot() {
		return root;
	}

	public void setRoot(DiffElement root) {
		this.root = root;
	}

	/**
	 * One difference: of a whole element (feature null) or of one feature of a matched pair.
	 */
	public static class DiffElement {

		private final Kind kind;

		private final EObject left;

		private final EObject right;

		private final EStructuralFeature feature;

		private final List<DiffElement> subDiffs = new ArrayList<DiffElement>();

		public DiffElement(Kind kind, EObject left, EObject right, EStructuralFeature feature) {
			this.kind = kind;
			this.left = left;
			this.right = right;
			this.feature = feature;
		}

		public Kind getKind() {
			return kind;
		}

		public EObject getLeft() {
			return left;
		}

		public EObject getRight() {
			return right;
		}

		public EStructuralFeature getFeature() {
			return feature;
		}

		public List<DiffElement> getSubDiffs() {
			return subDiffs;
		}
	}
}
