/*
 * Stand-in for Eclipse CDT's C bindings and types (CDT is not served by any registry): what a name
 * of a C unit stands for (variable, parameter, function, typedef, struct or union, enum,
 * enumerator) and the types of declarations and expressions.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IArrayType;
import org.eclipse.cdt.core.dom.ast.IBasicType;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.ICompositeType;
import org.eclipse.cdt.core.dom.ast.IEnumeration;
import org.eclipse.cdt.core.dom.ast.IFunction;
import org.eclipse.cdt.core.dom.ast.IFunctionType;
import org.eclipse.cdt.core.dom.ast.IParameter;
import org.eclipse.cdt.core.dom.ast.IPointerType;
import org.eclipse.cdt.core.dom.ast.IType;
import org.eclipse.cdt.core.dom.ast.ITypedef;
import org.eclipse.cdt.core.dom.ast.IVariable;

final class CTypes {
	private CTypes() {
	}

	// ---------------------------------------------------------------------------
	// bindings

	abstract static class Binding implements IBinding {
		final String name;

		Binding(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return getClass().getSimpleName() + " " + name;
		}
	}

	static class Variable extends Binding implements IVariable {
		IType type;

		Variable(String name, IType type) {
			super(name);
			this.type = type;
		}

		@Override
		public IType getType() {
			return type;
		}
	}

	static final class Parameter extends Variable implements IParameter {
		Parameter(String name, IType type) {
			super(name, type);
		}
	}

	static final class Function extends Binding implements IFunction {
		FunctionType type;

		Function(String name, FunctionType type) {
			super(name);
			this.type = type;
		}

		@Override
		public IFunctionType getType() {
			return type;
		}

		@Override
		public boolean takesVarArgs() {
			return type.varArgs;
		}
	}

	static final class Typedef extends Binding implements ITypedef {
		final IType type;

		Typedef(String name, IType type) {
			super(name);
			this.type = type;
		}

		@Override
		public IType getType() {
			return type;
		}
	}

	static final class Composite extends Binding implements ICompositeType {
		final int key;

		final List<Variable> fields = new ArrayList<Variable>();

		Composite(String name, int key) {
			super(name);
			this.key = key;
		}

		@Override
		public int getKey() {
			return key;
		}

		@Override
		public IVariable[] getFields() {
			return fields.toArray(new IVariable[fields.size()]);
		}
	}

	static final class Enumeration extends Binding implements IEnumeration {
		Enumeration(String name) {
			super(name);
		}
	}

	/** What a name that is declared nowhere stands for. */
	static final class ProblemBinding extends Binding {
		ProblemBinding(String name) {
			super(name);
		}
	}

	static final class Enumerator extends Binding {
		final Enumeration enumeration;

		Enumerator(String name, Enumeration enumeration) {
			super(name);
			this.enumeration = enumeration;
		}
	}

	// ---------------------------------------------------------------------------
	// types

	static final class BasicType implements IBasicType {
		final Kind kind;

		final boolean unsigned;

		BasicType(Kind kind, boolean unsigned) {
			this.kind = kind;
			this.unsigned = unsigned;
		}

		BasicType(Kind kind) {
			this(kind, false);
		}

		@Override
		public Kind getKind() {
			return kind;
		}

		@Override
		public boolean isUnsigned() {
			return unsigned;
		}

		@Override
		public String toString() {
			return (unsigned ? "unsigned " : "") + kind;
		}
	}

	static final class PointerType implements IPointerType {
		final IType type;

		PointerType(IType type) {
			this.type = type;
		}

		@Override
		public IType getType() {
			return type;
		}
	}

	static final class ArrayType implements IArrayType {
		final IType type;

		ArrayType(IType type) {
			this.type = type;
		}

		@Override
		public IType getType() {
			return type;
		}
	}

	static final class FunctionType implements IFunctionType {
		final IType returnType;

		final IType[] parameterTypes;

		final boolean varArgs;

		FunctionType(IType returnType, IType[] parameterTypes, boolean varArgs) {
			this.returnType = returnType;
			this.parameterTypes = parameterTypes;
			this.varArgs = varArgs;
		}

		@Override
		public IType getReturnType() {
			return returnType;
		}

		@Override
		public IType[] getParameterTypes() {
			return parameterTypes;
		}
	}

	static final IType INT = new BasicType(IBasicType.Kind.eInt);

	// ---------------------------------------------------------------------------
	// types of declarations

	static IType baseType(CASTNodes.DeclSpecifier spec) {
		if (spec instanceof CASTNodes.SimpleDeclSpecifier) {
			CASTNodes.SimpleDeclSpecifier s = (CASTNodes.SimpleDeclSpecifier) spec;
			IBasicType.Kind k;
			switch (s.type) {
			case IASTSimpleDeclSpecifier.t_void: k = IBasicType.Kind.eVoid; break;
			case IASTSimpleDeclSpecifier.t_char: k = IBasicType.Kind.eChar; break;
			case IASTSimpleDeclSpecifier.t_float: k = IBasicType.Kind.eFloat; break;
			case IASTSimpleDeclSpecifier.t_double: k = IBasicType.Kind.eDouble; break;
			case IASTSimpleDeclSpecifier.t_int: k = IBasicType.Kind.eInt; break;
			default: k = (s.isShort || s.isLong || s.isSigned || s.isUnsigned) ? IBasicType.Kind.eInt : IBasicType.Kind.eUnspecified;
			}
			return new BasicType(k, s.isUnsigned);
		}
		IBinding b = null;
		if (spec instanceof CASTNodes.TypedefNameSpecifier)
			b = ((CASTNodes.TypedefNameSpecifier) spec).name.resolveBinding();
		else if (spec instanceof CASTNodes.CompositeTypeSpecifier)
			b = ((CASTNodes.CompositeTypeSpecifier) spec).name.resolveBinding();
		else if (spec instanceof CASTNodes.ElaboratedTypeSpecifier)
			b = ((CASTNodes.ElaboratedTypeSpecifier) spec).name.resolveBinding();
		else if (spec instanceof CASTNodes.EnumerationSpecifier)
			b = ((CASTNodes.EnumerationSpecifier) spec).name.resolveBinding();
		return b instanceof IType ? (IType) b : new BasicType(IBasicType.Kind.eUnspecified);
	}

	static IType declaredType(IType base, CASTNodes.Declarator d) {
		IType t = base;
		if (d == null)
			return t;
		for (int i = 0; i < d.pointers.size(); i++)
			t = new PointerType(t);
		if (d instanceof CASTNodes.ArrayDeclarator) {
			for (int i = 0; i < ((CASTNodes.ArrayDeclarator) d).modifiers.size(); i++)
				t = new ArrayType(t);
		} else if (d instanceof CASTNodes.StandardFunctionDeclarator) {
			CASTNodes.StandardFunctionDeclarator f = (CASTNodes.StandardFunctionDeclarator) d;
			List<IType> params = new ArrayList<IType>();
			for (CASTNodes.ParameterDeclaration p : f.parameters)
				params.add(declaredType(baseType(p.declSpecifier), p.declarator));
			t = new FunctionType(t, params.toArray(new IType[params.size()]), f.varArgs);
		} else if (d instanceof CASTNodes.KnRFunctionDeclarator) {
			// A K&R declarator records no parameter types, whatever its declaration list says.
			t = new FunctionType(t, new IType[0], false);
		}
		return d.nested != null ? declaredType(t, d.nested) : t;
	}

	// ---------------------------------------------------------------------------
	// types of expressions

	static IType unwrap(IType t) {
		while (t instanceof ITypedef)
			t = ((ITypedef) t).getType();
		return t;
	}

	static IType typeOf(CASTNodes.Expression e) {
		if (e instanceof CASTNodes.IdExpression) {
			IBinding b = ((CASTNodes.IdExpression) e).name.resolveBinding();
			if (b instanceof Variable)
				return ((Variable) b).type;
			if (b instanceof Function)
				return ((Function) b).type;
			if (b instanceof Enumerator)
				return INT;
			return null;
		}
		if (e instanceof CASTNodes.LiteralExpression) {
			CASTNodes.LiteralExpression l = (CASTNodes.LiteralExpression) e;
			switch (l.kind) {
			case IASTLiteralExpression.lk_float_constant:
				// A suffix l gives double here, where C gives long double.
				return new BasicType(l.value.toLowerCase().endsWith("f") ? IBasicType.Kind.eFloat : IBasicType.Kind.eDouble);
			case IASTLiteralExpression.lk_char_constant:
				// In C a character constant such as 'a' has type int, but this stub gives it char.
				return new BasicType(IBasicType.Kind.eChar);
			case IASTLiteralExpression.lk_string_literal:
				// A string literal gets type pointer to char here, while in C it has type array of
				// char, with room for the terminating zero.
				return new PointerType(new BasicType(IBasicType.Kind.eChar));
			default:
				// Only a u in the suffix matters here, so 10L and 10UL are still typed int. C
				// makes them long and also widens a constant too large for int.
				String v = l.value.toLowerCase();
				String suffix = v.startsWith("0x") ? v.replaceAll("^0x[0-9a-f]*", "") : v.replaceAll("^[0-9]*", "");
				return new BasicType(IBasicType.Kind.eInt, suffix.contains("u"));
			}
		}
		if (e instanceof CASTNodes.UnaryExpression) {
			CASTNodes.UnaryExpression u = (CASTNodes.UnaryExpression) e;
			IType t = u.operand == null ? null : u.operand.getExpressionType();
			switch (u.operator) {
			case IASTUnaryExpression.op_star:
				t = unwrap(t);
				return t instanceof IPointerType ? ((IPointerType) t).getType() : t instanceof IArrayType ? ((IArrayType) t).getType() : null;
			case IASTUnaryExpression.op_amper:
				return t == null ? null : new PointerType(t);
			case IASTUnaryExpression.op_not:
				return INT;
			case IASTUnaryExpression.op_sizeof:
				// sizeof is typed unsigned int here, while in C it has type size_t, whose width is
				// up to the implementation.
				return new BasicType(IBasicType.Kind.eInt, true);
			default:
				// Unary minus, plus and ~ keep the operand's type without integer promotion, so -c
				// for a char c stays char here where C gives int.
				return t;
			}
		}
		if (e instanceof CASTNodes.BinaryExpression) {
			CASTNodes.BinaryExpression b = (CASTNodes.BinaryExpression) e;
			switch (b.operator) {
			case IASTBinaryExpression.op_equals:
			case IASTBinaryExpression.op_notequals:
			case IASTBinaryExpression.op_lessThan:
			case IASTBinaryExpression.op_lessEqual:
			case IASTBinaryExpression.op_greaterThan:
			case IASTBinaryExpression.op_greaterEqual:
			case IASTBinaryExpression.op_logicalAnd:
			case IASTBinaryExpression.op_logicalOr:
				return INT;
			default:
				// Arithmetic and assignment operators take the first operand's type without the
				// usual arithmetic conversions, so 1 + 2.0 is typed int here while C gives double.
				return b.operand1 == null ? null : b.operand1.getExpressionType();
			}
		}
		if (e instanceof CASTNodes.CastExpression) {
			CASTNodes.TypeId id = ((CASTNodes.CastExpression) e).typeId;
			return declaredType(baseType(id.declSpecifier), id.declarator);
		}
		if (e instanceof CASTNodes.ConditionalExpression)
			return ((CASTNodes.ConditionalExpression) e).positive.getExpressionType();
		if (e instanceof CASTNodes.FunctionCallExpression) {
			IType t = unwrap(((CASTNodes.FunctionCallExpression) e).functionName.getExpressionType());
			if (t instanceof IPointerType)
				t = unwrap(((IPointerType) t).getType());
			return t instanceof IFunctionType ? ((IFunctionType) t).getReturnType() : null;
		}
		if (e instanceof CASTNodes.FieldReference) {
			CASTNodes.FieldReference f = (CASTNodes.FieldReference) e;
			IType t = unwrap(f.owner.getExpressionType());
			if (f.pointerDereference && t instanceof IPointerType)
				t = unwrap(((IPointerType) t).getType());
			if (t instanceof Composite) {
				for (Variable v : ((Composite) t).fields) {
					if (v.name.equals(f.fieldName.text))
						return v.type;
				}
			}
			return null;
		}
		if (e instanceof CASTNodes.ArraySubscriptExpression) {
			IType t = unwrap(((CASTNodes.ArraySubscriptExpression) e).array.getExpressionType());
			return t instanceof IArrayType ? ((IArrayType) t).getType() : t instanceof IPointerType ? ((IPointerType) t).getType() : null;
		}
		if (e instanceof CASTNodes.ExpressionList) {
			List<CASTNodes.Expression> l = ((CASTNodes.ExpressionList) e).expressions;
			return l.isEmpty() ? null : l.get(l.size() - 1).getExpressionType();
		}
		if (e instanceof CASTNodes.TypeIdExpression)
			return new BasicType(IBasicType.Kind.eInt, true);
		return null;
	}

	static int compositeKey(int key) {
		return key == IASTCompositeTypeSpecifier.k_union ? ICompositeType.k_union : ICompositeType.k_struct;
	}
}
