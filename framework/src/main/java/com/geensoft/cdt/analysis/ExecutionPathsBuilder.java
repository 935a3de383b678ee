/*
 * Builds, for one function definition, an acyclic graph of ExecutionPaths steps by working
 * backwards: every statement and expression is built with its successor already known, starting
 * from a null exit step. A Jumps record carries the targets of break, continue, case labels and
 * goto while the body is built, and nested loops and switches save and restore it. Because
 * compound statements are built from last to first, labels that come later in the source are known
 * when an earlier goto is built.
 */
package com.geensoft.cdt.analysis;

import com.geensoft.cdt.analysis.ExecutionPaths.Step;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTBreakStatement;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTContinueStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclarationStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTExpressionStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTGotoStatement;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTReturnStatement;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;

/**
 * Builds the execution paths of function definitions. A loop body is taken once or not at all; a
 * condition, a switch, "&&", "||" and "?:" branch; break, continue, return and a forward goto jump
 * (a backward goto ends the path, so that every path is finite).
 */
public class ExecutionPathsBuilder {

	/**
	 * The builder has no fields, so one shared instance serves every caller.
	 */
	private static final ExecutionPathsBuilder DEFAULT = new ExecutionPathsBuilder();

	public static ExecutionPathsBuilder getDefault() {
		return DEFAULT;
	}

	public ExecutionPaths forFunction(IASTFunctionDefinition function) {
		// Created without a function map, so calls are not followed until inlineFunctionCalls is
		// used.
		return new ExecutionPaths(function, entry(function), null, this, new HashMap<IASTFunctionDefinition, Step>());
	}

	/** The first step of the graph of the function's paths. */
	Step entry(IASTFunctionDefinition function) {
		// The exit step has a null node and no successors, so reaching it ends a path.
		Jumps jumps = new Jumps(new Step(null));
		return statement(function.getBody(), jumps.exit, jumps);
	}

	/** Where break, continue, return, goto and the case labels of the enclosing switch lead. */
	private static final class Jumps {
		final Step exit;

		/**
		 * Null outside loops and switches; break and continue then go to the function's exit.
		 */
		Step breakTarget, continueTarget;

		/**
		 * Collects the case and default steps of the switch being built; null outside a switch.
		 */
		List<Step> cases;

		boolean hasDefault;

		/**
		 * One map per function graph, filled as label statements are built.
		 */
		final Map<String, Step> labels = new HashMap<String, Step>();

		Jumps(Step exit) {
			this.exit = exit;
		}
	}

	private static Step branch(Step... alternatives) {
		Step b = new Step(null);
		for (Step s : alternatives)
			b.next.add(s);
		return b;
	}

	/** Builds the statement so that it goes on to next, and returns its first step. */
	private Step statement(IASTStatement s, Step next, Jumps j) {
		if (s == null)
			return next;
		if (s instanceof IASTCompoundStatement) {
			IASTStatement[] stmts = ((IASTCompoundStatement) s).getStatements();
			Step n = next;
			// Last to first, so each statement knows the first step of the one after it; for "a;
			// b;" b is built toward next and a toward b.
			for (int i = stmts.length - 1; i >= 0; i--)
				n = statement(stmts[i], n, j);
			// The compound step comes before its first statement.
			return new Step(s, n);
		}
		if (s instanceof IASTExpressionStatement)
			return new Step(s, expression(((IASTExpressionStatement) s).getExpression(), next));
		if (s instanceof IASTDeclarationStatement) {
			List<IASTExpression> inits = new ArrayList<IASTExpression>();
			collect(s, inits);
			Step n = next;
			for (int i = inits.size() - 1; i >= 0; i--)
				n = expression(inits.get(i), n);
			return new Step(s, n);
		}
		if (s instanceof IASTReturnStatement)
			return new Step(s, expression(((IASTReturnStatement) s).getReturnValue(), j.exit));
		if (s instanceof IASTIfStatement) {
			IASTIfStatement i = (IASTIfStatement) s;
			Step thenStep = statement(i.getThenClause(), next, j);
			Step elseStep = i.getElseClause() != null ? statement(i.getElseClause(), next, j) : next;
			// The condition is evaluated once and then forks; without an else the second branch
			// goes straight to next.
			return new Step(s, expression(i.getConditionExpression(), branch(thenStep, elseStep)));
		}
		if (s instanceof IASTWhileStatement) {
			IASTWhileStatement w = (IASTWhileStatement) s;
			// A second copy of the condition follows the body and then leaves, so the body runs at
			// most once and the graph has no cycle: "while (c) s;" gives c then next, or c, s, c,
			// next.
			Step again = expression(w.getCondition(), next);
			// Inside the body, break goes to next and continue goes to the condition's second
			// copy.
			Step body = loopBody(w.getBody(), again, next, again, j);
			return new Step(s, expression(w.getCondition(), branch(body, next)));
		}
		if (s instanceof IASTDoStatement) {
			IASTDoStatement d = (IASTDoStatement) s;
			// The body always runs once, then the condition, then next; continue goes to the
			// condition.
			Step condition = expression(d.getCondition(), next);
			return new Step(s, loopBody(d.getBody(), condition, next, condition, j));
		}
		if (s instanceof IASTForStatement) {
			IASTForStatement f = (IASTForStatement) s;
			Step again = expression(f.getConditionExpression(), next);
			Step iteration = expression(f.getIterationExpression(), again);
			// Continue goes to the iteration expression, which then tests the condition again and
			// leaves.
			Step body = loopBody(f.getBody(), iteration, next, iteration, j);
			// Without a condition the body is always entered, so there is no branch to next.
			Step test = expression(f.getConditionExpression(), f.getConditionExpression() == null ? body : branch(body, next));
			// The initializer runs before the first test.
			return new Step(s, statement(f.getInitializerStatement(), test, j));
		}
		if (s instanceof IASTSwitchStatement) {
			IASTSwitchStatement sw = (IASTSwitchStatement) s;
			// A step with no node that forks to each case label of the switch.
			Step dispatch = new Step(null);
			// The enclosing switch's targets are saved and restored in finally, so nested switches
			// do not mix their case lists.
			Step oldBreak = j.breakTarget;
			List<Step> oldCases = j.cases;
			boolean oldDefault = j.hasDefault;
			j.breakTarget = next;
			j.cases = new ArrayList<Step>();
			j.hasDefault = false;
			try {
				// The body's first step is unused: the body is entered only through the case
				// labels registered while it is built.
				statement(sw.getBody(), next, j);
				// Cases are registered from last to first because the body is built backwards, so
				// reading the list in reverse gives source order.
				for (int i = j.cases.size() - 1; i >= 0; i--)
					dispatch.next.add(j.cases.get(i));
				// Without a default the switch may match no case and go straight on to next.
				if (!j.hasDefault)
					dispatch.next.add(next);
			} finally {
				j.breakTarget = oldBreak;
				j.cases = oldCases;
				j.hasDefault = oldDefault;
			}
			return new Step(s, expression(sw.getControllerExpression(), dispatch));
		}
		if (s instanceof IASTCaseStatement || s instanceof IASTDefaultStatement) {
			// A case evaluates its expression and then falls through to whatever follows it in the
			// body.
			Step label = new Step(s, s instanceof IASTCaseStatement ? expression(((IASTCaseStatement) s).getExpression(), next) : next);
			// A case label outside a switch is kept in the graph but not registered anywhere.
			if (j.cases != null) {
				j.cases.add(label);
				j.hasDefault |= s instanceof IASTDefaultStatement;
			}
			return label;
		}
		if (s instanceof IASTBreakStatement)
			return new Step(s, j.breakTarget != null ? j.breakTarget : j.exit);
		if (s instanceof IASTContinueStatement)
			return new Step(s, j.continueTarget != null ? j.continueTarget : j.exit);
		if (s instanceof IASTLabelStatement) {
			IASTLabelStatement l = (IASTLabelStatement) s;
			Step label = new Step(s, statement(l.getNestedStatement(), next, j));
			// Registered once its statement exists, so only gotos built later can find it, and
			// those are gotos earlier in the source.
			j.labels.put(l.getName().toString(), label);
			return label;
		}
		if (s instanceof IASTGotoStatement) {
			Step target = j.labels.get(((IASTGotoStatement) s).getName().toString());
			// A label not yet built, which is a label earlier in the source or an unknown one,
			// sends the goto to the exit.
			return new Step(s, target != null ? target : j.exit);
		}
		return new Step(s, next);
	}

	/**
	 * Sets break and continue for the body only and restores the outer targets afterwards, even if
	 * building throws.
	 */
	private Step loopBody(IASTStatement body, Step next, Step breakTarget, Step continueTarget, Jumps j) {
		Step oldBreak = j.breakTarget, oldContinue = j.continueTarget;
		j.breakTarget = breakTarget;
		j.continueTarget = continueTarget;
		try {
			return statement(body, next, j);
		} finally {
			j.breakTarget = oldBreak;
			j.continueTarget = oldContinue;
		}
	}

	/**
	 * Builds the expression so that it goes on to next: its operands first, then the expression
	 * itself; the right operand of "&&" and "||" and the results of "?:" are branches.
	 */
	private Step expression(IASTExpression e, Step next) {
		if (e == null)
			return next;
		// The expression's own step comes after all its operands.
		Step self = new Step(e, next);
		if (e instanceof IASTBinaryExpression) {
			IASTBinaryExpression b = (IASTBinaryExpression) e;
			if (b.getOperator() == IASTBinaryExpression.op_logicalAnd || b.getOperator() == IASTBinaryExpression.op_logicalOr)
				return expression(b.getOperand1(), branch(expression(b.getOperand2(), self), self));
		}
		if (e instanceof IASTConditionalExpression) {
			IASTConditionalExpression c = (IASTConditionalExpression) e;
			// The condition runs, then one result expression, then the whole "?:" expression.
			return expression(c.getLogicalConditionExpression(),
					branch(expression(c.getPositiveResultExpression(), self), expression(c.getNegativeResultExpression(), self)));
		}
		List<IASTExpression> operands = new ArrayList<IASTExpression>();
		collect(e, operands);
		if (e instanceof IASTFunctionCallExpression) {
			// the arguments are evaluated before the function is called
			operands.remove(((IASTFunctionCallExpression) e).getFunctionNameExpression());
			// Moving the callee name after the arguments makes f(x) give x, then f, then the call.
			operands.add(((IASTFunctionCallExpression) e).getFunctionNameExpression());
		}
		Step n = self;
		// Operands are built from last to first so the first operand runs first: "a + b" gives a,
		// b, then a + b.
		for (int i = operands.size() - 1; i >= 0; i--)
			n = expression(operands.get(i), n);
		return n;
	}

	/**
	 * The expressions directly below the node: the operands of an expression, or the initializer
	 * expressions of a declaration.
	 */
	private static void collect(final IASTNode node, final List<IASTExpression> result) {
		// The visitor collects the outermost expressions below the node and skips their insides.
		node.accept(new ASTVisitor() {
			{
				shouldVisitExpressions = true;
				shouldVisitInitializers = true;
				shouldVisitDeclarators = true;
				shouldVisitDeclarations = true;
				shouldVisitStatements = true;
			}

			@Override
			public int visit(IASTExpression expression) {
				if (expression == node)
					return PROCESS_CONTINUE;
				result.add(expression);
				return PROCESS_SKIP;
			}

			@Override
			public int visit(IASTDeclarator declarator) {
				// Declarators are entered only when they can lead to an initializer, either their
				// own or a nested declarator's.
				return declarator.getInitializer() != null || declarator.getNestedDeclarator() != null ? PROCESS_CONTINUE : PROCESS_SKIP;
			}

			@Override
			public int visit(IASTStatement statement) {
				// Statements nested below the node are skipped, so a declaration statement yields
				// only its own initializers.
				return statement == node ? PROCESS_CONTINUE : PROCESS_SKIP;
			}
		});
	}
}
