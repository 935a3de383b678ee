/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.eval;

import java.util.ArrayList;
import java.util.List;

/** A list of nodes. */
public class ENodeList {
	private final List<ENode> nodes = new ArrayList<ENode>();

	public void add(ENode node) {
		nodes.add(node);
	}

	public ENode get(int index) {
		return nodes.get(index);
	}

	public int size() {
		return nodes.size();
	}

	public List<ENode> asList() {
		return nodes;
	}

	public ENodeIterator iterator() {
		return new ENodeIterator(this);
	}
}
