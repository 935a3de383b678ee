/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.match.metamodel.MatchModel (not served): which
 * element of the left model matches which of the right one, as a tree of matches that also names the
 * children found on one side only.
 */
package org.eclipse.emf.compare.match.metamodel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Here a plain object with an identity map stands for the match model. EMF Compare's match model
 * is a generated EObject that lists match and unmatch elements.
 */
public class MatchModel {

	private final Map<EObject, EObject> leftToRight = new IdentityHashMap<EObject, EObject>();

	private Match root;

	public Match getRoot() {
		return root;
	}

	public void setRoot(Match root) {
		this.root = root;
	}

	/** Records a match and returns it. */
	public Match addMatch(EObject left, EObject right) {
		leftToRight.put(left, right);
		return new Match(left, right);
	}

	/** @return the right element matched with the left one, or null */
	public EObject getMatchedRight(EObject left) {
		return leftToRight.get(left);
	}

	/**
	 * A left and a right element that stand for each other.
	 */
	public static class Match {

		private final EObject left;

		private final EObject right;

		private final List<Match> subMatches = new ArrayList<Match>();

		private final List<EObject> unmatchedLeft = new ArrayList<EObject>();

		private final List<EObject> unmatchedRight = new ArrayList<EObject>();

		Match(EObject left, EObject right) {
			this.left = left;
			this.right = right;
		}

		public EObject getLeft() {
			return left;
		}

		public EObject getRight() {
			return right;
		}

		/** @return the matches of the children */
		public List<Match> getSubMatches() {
			return subMatches;
		}

		/** @return the children of the left element that nothing on the right matches */
		public List<EObject> getUnmatchedLeft() {
			return unmatchedLeft;
		}

		/** @return the children of the right element that nothing on the left matches */
		public List<EObject> getUnmatchedRight() {
			return unmatchedRight;
		}
	}
}
