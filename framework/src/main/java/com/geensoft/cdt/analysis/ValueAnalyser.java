/*
 * Collects, for a local variable, every expression that initialises it or is assigned to it with
 * "=", and keeps following those that stand for other values: parentheses are removed, both
 * results of "?:" are taken, another local of the same body is collected the same way, and a call
 * of a function in the map yields the return values its paths reach. One seen set is shared
 * through the whole search, so cycles such as "a = b; b = a;" and repeated calls stop. eval then
 * reduces a constant expression to a BigDecimal, keeping integer and floating values apart by
 * scale.
 */
package com.geensoft.cdt.analysis;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTCastExpression;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTInitializerClause;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTReturnStatement;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IBinding;

/**
 * Finds the values that a local variable may hold: the expressions that initialise it or are
 * assigned to it. A value that is another local variable of the same body, a "?:" or a call of a
 * function of the map is followed to the values it stands for (the values the called function may
 * return on its execution paths); any other expression is a value itself.
 */
public class ValueAnalyser {

	/**
	 * May be null, in which case calls are never followed and stay values themselves.
	 */
	private final Map<String, IASTFunctionDefinition> functions;

	private final ExecutionPathsBuilder builder;

	public ValueAnalyser(Map<String, IASTFunctionDefinition> functions, ExecutionPathsBuilder builder) {
		this.functions = functions;
		this.builder = builder;
	}

	/** The values that the variable named by name may receive in body, in source order, each once. */
	public List<IASTNode> getAllValues(IASTName name, IASTStatement body) {
		List<IASTNode> values = new ArrayList<IASTNode>();
		// The seen set holds variable bindings, names and followed functions together, and is
		// shared by every recursive step of this one search.
		collect(name, body, values, new HashSet<Object>());
		return values;
	}

	private void collect(final IASTName name, final IASTStatement body, final List<IASTNode> values, final Set<Object> seen) {
		final IBinding binding = name.resolveBinding();
		// An unresolved name is keyed by its spelling, so two unresolved variables with the same
		// name count as one.
		if (!seen.add(binding != null ? binding : name.toString()))
			return;
		final List<IASTExpression> assigned = new ArrayList<IASTExpression>();
		// Only declarator initializers and plain "=" assignments are found; "+=", "++" and similar
		// changes are not values here.
		body.accept(new ASTVisitor() {
			{
				shouldVisitDeclarators = true;
				shouldVisitExpressions = true;
			}

			@Override
			public int visit(IASTDeclarator declarator) {
				if (sameVariable(declarator.getName(), name, binding) && declarator.getInitializer() instanceof IASTEqualsInitializer) {
					IASTInitializerClause clause = ((IASTEqualsInitializer) declarator.getInitializer()).getInitializerClause();
					if (clause instanceof IASTExpression)
						assigned.add((IASTExpression) clause);
				}
				return PROCESS_CONTINUE;
			}

			@Override
			public int visit(IASTExpression expression) {
				if (expression instanceof IASTBinaryExpression) {
					IASTBinaryExpression b = (IASTBinaryExpression) expression;
					// Only a bare identifier on the left counts, so assignments to elements or
					// members are ignored.
					if (b.getOperator() == IASTBinaryExpression.op_assign && b.getOperand1() instanceof IASTIdExpression
							&& sameVariable(((IASTIdExpression) b.getOperand1()).getName(), name, binding))
						assigned.add(b.getOperand2());
				}
				return PROCESS_CONTINUE;
			}
		});
		// Assignments are followed only after the visit, in the order they were found, which is
		// source order.
		for (IASTExpression e : assigned)
			valuesOf(e, body, values, seen);
	}

	/**
	 * Same spelling is required; the bindings must also match, except that an unresolved side is
	 * taken to match.
	 */
	private static boolean sameVariable(IASTName n, IASTName name, IBinding binding) {
		if (n == null || !n.toString().equals(name.toString()))
			return false;
		return binding == null || n.resolveBinding() == null || n.resolveBinding() == binding;
	}

	private void valuesOf(IASTExpression e, IASTStatement body, List<IASTNode> values, Set<Object> seen) {
		IASTExpression inner = e;
		// Parentheses are removed only to decide what the expression is; the expression as written
		// is what gets recorded.
		while (inner instanceof IASTUnaryExpression && ((IASTUnaryExpression) inner).getOperator() == IASTUnaryExpression.op_bracketedPrimary)
			inner = ((IASTUnaryExpression) inner).getOperand();
		if (inner instanceof IASTConditionalExpression) {
			valuesOf(((IASTConditionalExpression) inner).getPositiveResultExpression(), body, values, seen);
			valuesOf(((IASTConditionalExpression) inner).getNegativeResultExpression(), body, values, seen);
			return;
		}
		// Only a variable declared inside this body is followed; globals and parameters declared
		// outside it are values themselves.
		if (inner instanceof IASTIdExpression && isLocal(((IASTIdExpression) inner).getName(), body)) {
			collect(((IASTIdExpression) inner).getName(), body, values, seen);
			return;
		}
		if (inner instanceof IASTFunctionCallExpression && ((IASTFunctionCallExpression) inner).getFunctionNameExpression() instanceof IASTIdExpression) {
			IASTFunctionDefinition f = functions == null ? null
					: functions.get(((IASTIdExpression) ((IASTFunctionCallExpression) inner).getFunctionNameExpression()).getName().toString());
			// Each function is followed once per search; the returned expressions are then
			// resolved against the callee's own body.
			if (f != null && f.getBody() != null && seen.add(f)) {
				for (IASTExpression r : returnedValues(f))
					valuesOf(r, f.getBody(), values, seen);
				return;
			}
			// A function from the map that has no body, or that was already followed, adds nothing
			// more.
			if (f != null)
				return;
		}
		// The original expression, with its parentheses, is added once.
		if (!values.contains(e))
			values.add(e);
	}

	/** The values of the return statements that an execution path of the function reaches. */
	private List<IASTExpression> returnedValues(IASTFunctionDefinition f) {
		final List<IASTExpression> r = new ArrayList<IASTExpression>();
		// The condition always answers false, so the walk visits every reachable node and collects
		// each return value on the way; calls are not inlined here.
		builder.forFunction(f).possiblyContainsNode(new ExecutionPaths.Condition() {
			@Override
			public boolean isTrue(IASTNode node) {
				if (node instanceof IASTReturnStatement && ((IASTReturnStatement) node).getReturnValue() != null)
					r.add(((IASTReturnStatement) node).getReturnValue());
				return false;
			}
		});
		return r;
	}

	/** Whether the name is declared inside body, as a local variable of it. */
	private static boolean isLocal(IASTName name, IASTStatement body) {
		IBinding b = name.resolveBinding();
		// An unresolved name cannot be traced to a declaration, so it is not treated as local.
		if (b == null)
			return false;
		for (IASTName d : body.getTranslationUnit().getDeclarationsInAST(b)) {
			if (body.contains(d))
				return true;
		}
		return false;
	}

	/**
	 * The value of a constant expression made of literals, parentheses, casts, unary and binary
	 * operators and "?:", or null when the expression is not constant (or divides by zero).
	 */
	public static BigDecimal eval(IASTNode value) {
		if (value instanceof IASTLiteralExpression) {
			IASTLiteralExpression l = (IASTLiteralExpression) value;
			// the literal's own text, also when it comes out of a macro expansion
			String s = l.toString().trim();
			if (l.getKind() == IASTLiteralExpression.lk_char_constant)
				return charValue(s);
			if (l.getKind() == IASTLiteralExpression.lk_integer_constant || l.getKind() == IASTLiteralExpression.lk_float_constant)
				return numberValue(s);
			return null;
		}
		if (value instanceof IASTCastExpression)
			return eval(((IASTCastExpression) value).getOperand());
		if (value instanceof IASTConditionalExpression) {
			IASTConditionalExpression c = (IASTConditionalExpression) value;
			BigDecimal cond = eval(c.getLogicalConditionExpression());
			if (cond == null)
				return null;
			// Any non-zero condition selects the first result, as in C.
			return eval(cond.signum() != 0 ? c.getPositiveResultExpression() : c.getNegativeResultExpression());
		}
		if (value instanceof IASTUnaryExpression) {
			IASTUnaryExpression u = (IASTUnaryExpression) value;
			BigDecimal v = eval(u.getOperand());
			if (v == null)
				return null;
			switch (u.getOperator()) {
			case IASTUnaryExpression.op_bracketedPrimary:
			case IASTUnaryExpression.op_plus:
				return v;
			case IASTUnaryExpression.op_minus:
				return v.negate();
			case IASTUnaryExpression.op_not:
				return v.signum() == 0 ? BigDecimal.ONE : BigDecimal.ZERO;
			case IASTUnaryExpression.op_tilde:
				// Complement works on the integer part, so ~0 gives -1.
				return new BigDecimal(v.toBigInteger().not());
			default:
				return null;
			}
		}
		if (value instanceof IASTBinaryExpression) {
			IASTBinaryExpression b = (IASTBinaryExpression) value;
			BigDecimal x = eval(b.getOperand1()), y = eval(b.getOperand2());
			if (x == null || y == null)
				return null;
			// Bitwise operators, modulo and shifts use the integer parts, truncating any fraction.
			BigInteger i = x.toBigInteger(), j = y.toBigInteger();
			switch (b.getOperator()) {
			case IASTBinaryExpression.op_plus: return x.add(y);
			case IASTBinaryExpression.op_minus: return x.subtract(y);
			case IASTBinaryExpression.op_multiply: return x.multiply(y);
			case IASTBinaryExpression.op_divide:
				if (y.signum() == 0)
					return null;
				// Two integers divide with truncation, so 7 / 2 gives 3 and -7 / 2 gives -3;
				// otherwise the quotient uses 16 significant digits and stays floating.
				return isInteger(x) && isInteger(y) ? new BigDecimal(i.divide(j)) : floating(x.divide(y, MathContext.DECIMAL64));
			// The remainder keeps the dividend's sign: -7 % 2 gives -1.
			case IASTBinaryExpression.op_modulo: return j.signum() == 0 ? null : new BigDecimal(i.remainder(j));
			case IASTBinaryExpression.op_shiftLeft: return new BigDecimal(i.shiftLeft(j.intValue()));
			case IASTBinaryExpression.op_shiftRight: return new BigDecimal(i.shiftRight(j.intValue()));
			case IASTBinaryExpression.op_binaryAnd: return new BigDecimal(i.and(j));
			case IASTBinaryExpression.op_binaryOr: return new BigDecimal(i.or(j));
			case IASTBinaryExpression.op_binaryXor: return new BigDecimal(i.xor(j));
			case IASTBinaryExpression.op_lessThan: return truth(x.compareTo(y) < 0);
			case IASTBinaryExpression.op_greaterThan: return truth(x.compareTo(y) > 0);
			case IASTBinaryExpression.op_lessEqual: return truth(x.compareTo(y) <= 0);
			case IASTBinaryExpression.op_greaterEqual: return truth(x.compareTo(y) >= 0);
			case IASTBinaryExpression.op_equals: return truth(x.compareTo(y) == 0);
			case IASTBinaryExpression.op_notequals: return truth(x.compareTo(y) != 0);
			// Both operands are evaluated in full before the test, and any non-zero value counts
			// as true.
			case IASTBinaryExpression.op_logicalAnd: return truth(x.signum() != 0 && y.signum() != 0);
			case IASTBinaryExpression.op_logicalOr: return truth(x.signum() != 0 || y.signum() != 0);
			default: return null;
			}
		}
		return null;
	}

	private static boolean isInteger(BigDecimal v) {
		// A value with scale above zero, such as 2.0, counts as floating even when its fraction is
		// zero.
		return v.scale() <= 0;
	}

	private static BigDecimal floating(BigDecimal v) {
		// Gives floating values a scale of at least 1, so 1e3 becomes 1000.0 and stays floating in
		// later divisions.
		return v.scale() > 0 ? v : v.setScale(1);
	}

	private static BigDecimal truth(boolean b) {
		return b ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	private static BigDecimal numberValue(String text) {
		// Lower case lets one pattern strip suffixes such as "U", "L" and "F".
		String s = text.toLowerCase();
		try {
			if (s.startsWith("0x"))
				return new BigDecimal(new BigInteger(s.substring(2).replaceAll("[ul]+$", ""), 16));
			if (s.contains(".") || s.contains("e"))
				return floating(new BigDecimal(s.replaceAll("[fl]+$", "")));
			s = s.replaceAll("[ul]+$", "");
			// A leading zero means octal, "017" gives 15, while "0" alone is decimal 0.
			if (s.length() > 1 && s.startsWith("0"))
				return new BigDecimal(new BigInteger(s.substring(1), 8));
			return new BigDecimal(new BigInteger(s));
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private static BigDecimal charValue(String text) {
		// A wide prefix is ignored, so L'a' has the same value as 'a'.
		String s = text.startsWith("L") ? text.substring(1) : text;
		// The shortest character literal is a quote, one character and a quote; anything shorter
		// is not evaluated.
		if (s.length() < 3)
			return null;
		s = s.substring(1, s.length() - 1);
		if (!s.startsWith("\\"))
			return BigDecimal.valueOf(s.charAt(0));
		switch (s.charAt(1)) {
		case 'n': return BigDecimal.valueOf('\n');
		case 't': return BigDecimal.valueOf('\t');
		case 'r': return BigDecimal.valueOf('\r');
		case 'x': return new BigDecimal(new BigInteger(s.substring(2), 16));
		default:
			// A digit after the backslash starts an octal escape ('\0' gives 0); any other escape,
			// such as a backslash or a quote, gives the code of the escaped character.
			return Character.isDigit(s.charAt(1)) ? new BigDecimal(new BigInteger(s.substring(1), 8)) : BigDecimal.valueOf(s.charAt(1));
		}
	}
}
