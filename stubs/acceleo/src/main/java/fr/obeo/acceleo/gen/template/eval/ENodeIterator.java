/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.eval;

/** Iterates over a node list. */
public class ENodeIterator {
	private final ENodeList list;
	private int index;

	public ENodeIterator(ENodeList list) {
		this.list = list;
	}

	public boolean hasNext() {
		return index < list.size();
	}

	public ENode next() {
		return list.get(index++);
	}
}
