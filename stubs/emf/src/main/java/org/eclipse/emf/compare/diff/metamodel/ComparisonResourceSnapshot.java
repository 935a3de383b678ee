/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.diff.metamodel.ComparisonResourceSnapshot (not
 * served): a comparison's result, its match and differences and when it was made.
 */
package org.eclipse.emf.compare.diff.metamodel;

import java.util.Date;

import org.eclipse.emf.compare.match.metamodel.MatchModel;

/**
 * This is a plain bean here. In EMF Compare it is a generated EObject whose setters notify
 * adapters.
 */
public class ComparisonResourceSnapshot {

	private Date date;

	private DiffModel diff;

	private MatchModel match;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public DiffModel getDiff() {
		return diff;
	}

	public void setDiff(DiffModel diff) {
		this.diff = diff;
	}

	public MatchModel getMatch() {
		return match;
	}

	public void setMatch(MatchModel match) {
		this.match = match;
	}
}
