/*
 * Holds one finished path as a read-only list of AST nodes, which callers walk with a for-each
 * loop or print with toString.
 */
package com.geensoft.cdt.analysis;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/**
 * One way through a function: the statements and expressions it runs, in the order it runs them.
 * A statement comes before its expressions, and an expression after its operands.
 */
public class ExecutionPath implements Iterable<IASTNode> {

	private final List<IASTNode> nodes;

	ExecutionPath(List<IASTNode> nodes) {
		// The list is wrapped rather than copied, so the caller must not change it afterwards;
		// ExecutionPaths always passes a fresh copy.
		this.nodes = Collections.unmodifiableList(nodes);
	}

	@Override
	public Iterator<IASTNode> iterator() {
		return nodes.iterator();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (IASTNode n : nodes)
			sb.append(sb.length() == 0 ? "" : " -> ").append(n.getRawSignature());
		return sb.toString();
	}
}
