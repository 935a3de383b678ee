/*
 * Walks the step graph that ExecutionPathsBuilder builds for one function, whose steps are shared
 * wherever paths join. The iterator enumerates paths lazily by depth-first backtracking over
 * Choice records, while possiblyContainsNode visits each reachable step once. When a
 * name-to-definition map is present, successors follows a call into the callee's graph, carrying a
 * Call chain so that the end of the callee leads back to the step after the call. Callee graphs
 * are built on demand and cached in a map that inlined copies share.
 */
package com.geensoft.cdt.analysis;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTNode;

/**
 * The execution paths of a function, as built by ExecutionPathsBuilder: a graph of steps from the
 * function's entry to its exit, enumerated path by path only as far as the caller iterates, since
 * their number grows with each branch. Once calls are inlined, a call to a function of the map is
 * followed into that function's own paths and back, except for a recursive call.
 */
public class ExecutionPaths implements Iterable<ExecutionPath> {

	/** Tells whether a node is the one searched for. */
	public static interface Condition {
		public boolean isTrue(IASTNode node);
	}

	/** A node on the way (or null for a branch or join point) and the steps that may follow it. */
	static final class Step {
		/**
		 * Null for the function's exit step and for the branch and dispatch steps that only fork.
		 */
		final IASTNode node;

		/**
		 * An empty list marks the exit of a function's graph; two or more entries are a choice
		 * between paths.
		 */
		final List<Step> next = new ArrayList<Step>(2);

		Step(IASTNode node) {
			this.node = node;
		}

		Step(IASTNode node, Step next) {
			this(node);
			this.next.add(next);
		}
	}

	/** The calls being followed: the call step to come back to, and the called function. */
	private static final class Call {
		final Step callStep;

		final IASTFunctionDefinition function;

		/**
		 * The call that was being followed when this call was entered, or null for the outermost
		 * function; the chain is the current call stack.
		 */
		final Call caller;

		Call(Step callStep, IASTFunctionDefinition function, Call caller) {
			this.callStep = callStep;
			this.function = function;
			this.caller = caller;
		}

		/**
		 * Walks the call stack, so a function already being followed is found at any depth and
		 * recursion is refused.
		 */
		boolean isIn(IASTFunctionDefinition f) {
			for (Call c = this; c != null; c = c.caller) {
				if (c.function == f)
					return true;
			}
			return false;
		}
	}

	/**
	 * A step together with the call stack it is reached in, since the same callee step leads to
	 * different places depending on the caller.
	 */
	private static final class Position {
		final Step step;

		final Call call;

		Position(Step step, Call call) {
			this.step = step;
			this.call = call;
		}
	}

	private final IASTFunctionDefinition function;

	private final Step entry;

	/**
	 * Null unless the paths were made by inlineFunctionCalls; with null, callee always returns
	 * null and calls are not followed.
	 */
	private final Map<String, IASTFunctionDefinition> functions;

	private final ExecutionPathsBuilder builder;

	/** The graphs of the functions that calls were inlined from, built once. */
	private final Map<IASTFunctionDefinition, Step> callees;

	ExecutionPaths(IASTFunctionDefinition function, Step entry, Map<String, IASTFunctionDefinition> functions, ExecutionPathsBuilder builder,
			Map<IASTFunctionDefinition, Step> callees) {
		this.function = function;
		this.entry = entry;
		this.functions = functions;
		this.builder = builder;
		this.callees = callees;
	}

	/**
	 * Builds the callee's graph on first use and keeps it in callees, so later calls to the same
	 * function reuse one graph.
	 */
	private Step entry(IASTFunctionDefinition callee) {
		Step s = callees.get(callee);
		if (s == null)
			callees.put(callee, s = builder.entry(callee));
		return s;
	}

	/**
	 * The same paths, where each call to a function of the map (by name) goes through the paths of
	 * that function before it goes on.
	 */
	public ExecutionPaths inlineFunctionCalls(Map<String, IASTFunctionDefinition> functions, ExecutionPathsBuilder builder) {
		// Passing the same callees map lets this copy and the original share the callee graphs
		// already built.
		return new ExecutionPaths(function, entry, functions, builder, callees);
	}

	/**
	 * Whether some path may hold a node for which the condition is true. Each node that a path can
	 * reach is tried once, without enumerating the paths.
	 */
	public boolean possiblyContainsNode(Condition condition) {
		Set<Step> seen = new HashSet<Step>();
		Set<IASTFunctionDefinition> inlined = new HashSet<IASTFunctionDefinition>();
		// Seeding with the function itself keeps a call to it from pushing its entry again; every
		// other callee is explored once.
		inlined.add(function);
		Deque<Step> todo = new ArrayDeque<Step>();
		todo.push(entry);
		while (!todo.isEmpty()) {
			Step s = todo.pop();
			// Steps are shared at joins, so this check makes each one tried once and keeps the
			// walk linear in the size of the graph.
			if (!seen.add(s))
				continue;
			if (s.node != null && condition.isTrue(s.node))
				return true;
			IASTFunctionDefinition callee = callee(s);
			// The callee's exit has no successors here, so the walk continues past the call only
			// through s.next, which is pushed below as well.
			if (callee != null && inlined.add(callee))
				todo.push(entry(callee));
			for (Step n : s.next)
				todo.push(n);
		}
		return false;
	}

	/** The function of the map that the step calls, or null. */
	private IASTFunctionDefinition callee(Step s) {
		if (functions == null || !(s.node instanceof IASTFunctionCallExpression))
			return null;
		IASTNode name = ((IASTFunctionCallExpression) s.node).getFunctionNameExpression();
		if (!(name instanceof IASTIdExpression))
			return null;
		IASTFunctionDefinition f = functions.get(((IASTIdExpression) name).getName().toString());
		// A declaration without a body has no graph to follow, so it is treated as an ordinary
		// call.
		return f != null && f.getBody() != null ? f : null;
	}

	private List<Position> successors(Position pos) {
		IASTFunctionDefinition callee = callee(pos.step);
		// The call is entered unless it is to the outer function itself or to one already on the
		// call stack; a recursive call is then passed over like any other node.
		if (callee != null && callee != function && (pos.call == null || !pos.call.isIn(callee)))
			return Collections.singletonList(new Position(entry(callee), new Call(pos.step, callee, pos.call)));
		List<Position> r = new ArrayList<Position>(pos.step.next.size());
		for (Step n : pos.step.next)
			r.add(new Position(n, pos.call));
		// An empty result inside a call means the callee's exit was reached: continue with the
		// call step's successors in the caller's context. At the top level it stays empty and ends
		// the path.
		if (r.isEmpty() && pos.call != null) {
			for (Step n : pos.call.callStep.next)
				r.add(new Position(n, pos.call.caller));
		}
		return r;
	}

	@Override
	public Iterator<ExecutionPath> iterator() {
		return new Iterator<ExecutionPath>() {
			/** One choice point: the positions to try, the one tried last and the path length before it. */
			final class Choice {
				final List<Position> alternatives;

				final int pathLength;

				/**
				 * Starts at -1 because advance increments before reading, so the first visit takes
				 * alternative 0.
				 */
				int index = -1;

				Choice(List<Position> alternatives, int pathLength) {
					this.alternatives = alternatives;
					this.pathLength = pathLength;
				}
			}

			// The stack starts with a single-choice entry at path length 0, so advance needs no
			// special case for the first path.
			private final Deque<Choice> choices = new ArrayDeque<Choice>(Collections.singleton(new Choice(
					Collections.singletonList(new Position(entry, null)), 0)));

			private final List<IASTNode> path = new ArrayList<IASTNode>();

			private ExecutionPath next;

			@Override
			public boolean hasNext() {
				if (next == null)
					next = advance();
				return next != null;
			}

			@Override
			public ExecutionPath next() {
				if (!hasNext())
					throw new NoSuchElementException();
				ExecutionPath r = next;
				next = null;
				return r;
			}

			// Resumes the depth-first search at the most recent choice that has an untried
			// alternative, and follows single successors until the path ends or forks again.
			private ExecutionPath advance() {
				while (!choices.isEmpty()) {
					Choice c = choices.peek();
					// An exhausted choice is popped, which backtracks to the choice before it; an
					// empty stack means every path was produced.
					if (++c.index >= c.alternatives.size()) {
						choices.pop();
						continue;
					}
					// Cuts the shared path back to the length it had at this choice, discarding
					// the nodes of the alternative tried before.
					path.subList(c.pathLength, path.size()).clear();
					Position pos = c.alternatives.get(c.index);
					while (true) {
						// Branch and exit steps add nothing, so a path lists only real statements
						// and expressions.
						if (pos.step.node != null)
							path.add(pos.step.node);
						List<Position> succ = successors(pos);
						if (succ.isEmpty())
							return new ExecutionPath(new ArrayList<IASTNode>(path));
						if (succ.size() > 1) {
							// For example, an if step's branch yields two successors: a Choice is
							// pushed with the current length and the outer loop takes the then
							// side first, then the else side on the next call.
							choices.push(new Choice(succ, path.size()));
							break;
						}
						pos = succ.get(0);
					}
				}
				return null;
			}
		};
	}
}
