/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.eval;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import fr.obeo.acceleo.gen.template.TemplateElement;

/** A value in a template evaluation: null, a string, boolean, int, double, EObject or node list. */
public class ENode {
	/** Read and set by the generator around a launch; the stand-in has no slow path to skip. */
	public static boolean CALVERIA_SPEEDUP = false;

	private final Object value;
	private TemplateElement containerTemplateElement;

	private ENode(Object value, ENode parent, boolean raw) {
		this.value = value;
		if (parent != null)
			containerTemplateElement = parent.containerTemplateElement;
	}

	public ENode(EObject value, ENode parent) { this(value, parent, true); }
	public ENode(ENodeList value, ENode parent) { this(value, parent, true); }
	public ENode(String value, ENode parent) { this(value, parent, true); }
	public ENode(int value, ENode parent) { this(Integer.valueOf(value), parent, true); }
	public ENode(double value, ENode parent) { this(Double.valueOf(value), parent, true); }
	public ENode(boolean value, ENode parent) { this(Boolean.valueOf(value), parent, true); }

	/** A node of any Java value: numbers become int or double nodes, collections node lists. */
	public static ENode createTry(Object value, ENode parent) {
		if (value instanceof ENode)
			return (ENode) value;
		if (value instanceof Long || value instanceof Short || value instanceof Byte)
			value = Integer.valueOf(((Number) value).intValue());
		else if (value instanceof Float)
			value = Double.valueOf(((Float) value).doubleValue());
		else if (value instanceof Character)
			value = value.toString();
		else if (value instanceof Iterable<?>) {
			ENodeList list = new ENodeList();
			for (Object o : (Iterable<?>) value)
				list.add(createTry(o, parent));
			value = list;
		}
		return new ENode(value, parent, true);
	}

	public void setContainerTemplateElement(TemplateElement element) {
		containerTemplateElement = element;
	}

	public TemplateElement getContainerTemplateElement() {
		return containerTemplateElement;
	}

	public Object getValue() { return value; }
	public boolean isNull() { return value == null; }
	public boolean isString() { return value instanceof String; }
	public boolean isBoolean() { return value instanceof Boolean; }
	public boolean isInt() { return value instanceof Integer; }
	public boolean isDouble() { return value instanceof Double; }
	public boolean isEObject() { return value instanceof EObject; }
	public boolean isList() { return value instanceof ENodeList; }

	private <T> T cast(Class<T> type) throws ENodeCastException {
		if (!type.isInstance(value))
			throw new ENodeCastException(type.getSimpleName() + " expected, but got " + value);
		return type.cast(value);
	}

	public String getString() throws ENodeCastException { return cast(String.class); }
	public boolean getBoolean() throws ENodeCastException { return cast(Boolean.class).booleanValue(); }
	public int getInt() throws ENodeCastException { return cast(Integer.class).intValue(); }
	public double getDouble() throws ENodeCastException { return cast(Double.class).doubleValue(); }
	public EObject getEObject() throws ENodeCastException { return cast(EObject.class); }
	public ENodeList getList() throws ENodeCastException { return cast(ENodeList.class); }

	/** The text the node writes: a list its elements' texts, null nothing. */
	public String asString() {
		if (value == null)
			return "";
		if (value instanceof ENodeList) {
			StringBuilder sb = new StringBuilder();
			for (ENode node : ((ENodeList) value).asList())
				sb.append(node.asString());
			return sb.toString();
		}
		return value.toString();
	}

	/** @return the nodes of a list node, or this node alone. */
	List<ENode> elements() {
		return value instanceof ENodeList ? ((ENodeList) value).asList() : java.util.Collections.singletonList(this);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ENode && java.util.Objects.equals(value, ((ENode) other).value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return asString();
	}
}
