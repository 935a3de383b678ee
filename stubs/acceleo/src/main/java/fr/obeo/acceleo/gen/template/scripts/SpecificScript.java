/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): a small
 * evaluator of the template constructs the configuration code generator (040) writes and ships:
 * a header "<% metamodel ... import ... %>", scripts "<%script type=".." name=".." [file=".."]%>",
 * text with "<%expr%>" (a chain of script calls, service calls, features, literals),
 * "<%for (expr){%>..<%}%>", "<%if (expr){%>..<%}else{%>..<%}%>" and "<%-- comments --%>".
 */
package fr.obeo.acceleo.gen.template.scripts;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import fr.obeo.acceleo.gen.template.TemplateElement;
import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.eval.ENodeList;
import fr.obeo.acceleo.tools.classloaders.AcceleoClassLoader;

/** A parsed template file: its scripts, imported templates and services; evaluates them. */
public class SpecificScript {
	private static final Pattern SCRIPT = Pattern.compile("<%\\s*script\\s+([^%]*)%>");
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

	private final IFile file;
	private final Map<String, String> bodies = new LinkedHashMap<String, String>();
	private final Map<String, String> targets = new LinkedHashMap<String, String>();
	private final List<SpecificScript> importedScripts = new ArrayList<SpecificScript>();
	private final List<Object> services = new ArrayList<Object>();
	private final TemplateElement element = new TemplateElement(this);

	public SpecificScript(IFile file) throws CoreException {
		this.file = file;
		String text = read(file);
		Matcher m = SCRIPT.matcher(text);
		int start = m.find() ? m.start() : text.length();
		String header = text.substring(0, start).replace("<%", " ").replace("%>", " ");
		for (String line : header.split("\\s*\\n\\s*")) {
			line = line.trim();
			// Only import lines are taken from the header here, and the metamodel line is skipped.
			// Acceleo loads that metamodel to resolve script types, whereas this stub looks
			// features up on each object's own EClass in step.
			if (line.startsWith("import "))
				addImport(line.substring(7).trim());
		}
		while (start < text.length()) {
			Map<String, String> attributes = new LinkedHashMap<String, String>();
			Matcher a = ATTRIBUTE.matcher(m.group(1));
			while (a.find())
				attributes.put(a.group(1), a.group(2));
			int bodyStart = m.end();
			start = m.find() ? m.start() : text.length();
			String body = text.substring(bodyStart, start);
			if (body.startsWith("\n"))
				body = body.substring(1);
			// This stub keeps scripts by name alone, so the type attribute is ignored and a later
			// script with the same name replaces an earlier one. Acceleo instead chooses among
			// same-named scripts by the type of the current object. Any attribute other than name
			// and file, such as post, is ignored here too.
			bodies.put(attributes.get("name"), body);
			if (attributes.get("file") != null)
				targets.put(attributes.get("name"), attributes.get("file"));
		}
	}

	private static String read(IFile file) throws CoreException {
		try (java.io.InputStream in = file.getContents(true)) {
			return new String(in.readAllBytes(), file.getCharset()).replace("\r\n", "\n");
		} catch (java.io.IOException e) {
			throw new CoreException(new org.eclipse.core.runtime.Status(4, "fr.obeo.acceleo", e.getMessage(), e));
		}
	}

	private void addImport(String name) throws CoreException {
		ClassLoader[] loaders = { AcceleoClassLoader.getPreferredClassLoader(), Thread.currentThread().getContextClassLoader(),
				getClass().getClassLoader() };
		for (ClassLoader loader : loaders)
			try {
				if (loader != null) {
					services.add(Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
					return;
				}
			} catch (ReflectiveOperationException | LinkageError e) {
				// not a service class in this loader
			}
		final String suffix = "/" + name.replace('.', '/') + ".mt";
		final List<IFile> found = new ArrayList<IFile>();
		file.getProject().accept(resource -> {
			if (resource.getType() == IResource.FILE && resource.getFullPath().toString().endsWith(suffix))
				found.add((IFile) resource);
			return true;
		});
		if (found.isEmpty())
			throw new IllegalStateException(file.getFullPath() + ": import not found: " + name);
		importedScripts.add(new SpecificScript(found.get(0)));
	}

	public File getFile() {
		return file.getLocation().toFile();
	}

	public IFile getIFile() {
		return file;
	}

	/** @return the scripts that write a file: script name to file name. */
	public Map<String, String> getTargets() {
		return targets;
	}

	private String findBody(String name) {
		if (bodies.containsKey(name))
			return bodies.get(name);
		for (SpecificScript imported : importedScripts)
			if (imported.findBody(name) != null)
				return imported.findBody(name);
		return null;
	}

	private List<Object> allServices() {
		List<Object> all = new ArrayList<Object>(services);
		for (SpecificScript imported : importedScripts)
			all.addAll(imported.allServices());
		return all;
	}

	/** Evaluates the named script on a node and returns its text. */
	public String generate(String name, ENode current) throws ENodeCastException {
		current.setContainerTemplateElement(element);
		StringBuilder out = new StringBuilder();
		List<String> tokens = tokenize(findBody(name));
		run(tokens, 0, tokens.size(), current, out);
		return out.toString();
	}

	private static List<String> tokenize(String body) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < body.length()) {
			int open = body.indexOf("<%", i);
			if (open < 0) {
				tokens.add(body.substring(i));
				break;
			}
			tokens.add(body.substring(i, open));
			boolean comment = body.startsWith("<%--", open);
			int close = comment ? body.indexOf("--%>", open) + 2 : body.indexOf("%>", open);
			if (close < 2 && comment || close < 0)
				throw new IllegalArgumentException("unclosed <% in template");
			if (!comment)
				tokens.add("<%" + body.substring(open + 2, close).trim());
			i = close + 2;
			if (comment || isControl(tokens.get(tokens.size() - 1)))
				if (body.startsWith("\n", i))
					i++;
		}
		return tokens;
	}

	private static boolean isControl(String token) {
		return token.matches("<%(for|if)\\s*\\(.*\\)\\s*\\{") || token.matches("<%\\}\\s*(else\\s*\\{)?");
	}

	/** @return the index of the token that closes the block opened before from. */
	private static int close(List<String> tokens, int from, boolean stopAtElse) {
		int depth = 0;
		for (int i = from; i < tokens.size(); i++) {
			String t = tokens.get(i);
			if (t.matches("<%(for|if)\\s*\\(.*\\)\\s*\\{"))
				depth++;
			else if (t.matches("<%\\}\\s*else\\s*\\{") && depth == 0 && stopAtElse)
				return i;
			else if (t.matches("<%\\}\\s*")) {
				if (depth == 0)
					return i;
				depth--;
			}
		}
		throw new IllegalArgumentException("unclosed for/if in template");
	}

	private void run(List<String> tokens, int from, int to, ENode current, StringBuilder out) throws ENodeCastException {
		for (int i = from; i < to; i++) {
			String t = tokens.get(i);
			if (!t.startsWith("<%")) {
				out.append(t);
				continue;
			}
			String code = t.substring(2).trim();
			Matcher block = Pattern.compile("(for|if)\\s*\\((.*)\\)\\s*\\{").matcher(code);
			if (block.matches()) {
				ENode value = evaluate(current, block.group(2));
				int end = close(tokens, i + 1, block.group(1).equals("if"));
				if (block.group(1).equals("for")) {
					for (ENode element : elements(value))
						run(tokens, i + 1, end, element, out);
				} else {
					int elseEnd = tokens.get(end).contains("else") ? close(tokens, end + 1, false) : end;
					if (isTrue(value))
						run(tokens, i + 1, end, current, out);
					else if (elseEnd > end)
						run(tokens, end + 1, elseEnd, current, out);
					end = elseEnd;
				}
				i = end;
			} else
				out.append(evaluate(current, code).asString());
		}
	}

	private static boolean isTrue(ENode node) {
		Object v = node.getValue();
		if (v instanceof Boolean)
			return (Boolean) v;
		if (v instanceof Number)
			return ((Number) v).doubleValue() != 0;
		if (v instanceof ENodeList)
			return ((ENodeList) v).size() > 0;
		if (v instanceof String)
			return !((String) v).isEmpty();
		return v != null;
	}

	private static List<ENode> elements(ENode node) {
		if (node.getValue() instanceof ENodeList)
			return ((ENodeList) node.getValue()).asList();
		List<ENode> one = new ArrayList<ENode>();
		if (!node.isNull())
			one.add(node);
		return one;
	}

	/** Splits at a separator outside quotes and brackets. */
	private static List<String> split(String text, String separator) {
		List<String> parts = new ArrayList<String>();
		int depth = 0, start = 0;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' && (i == 0 || text.charAt(i - 1) != '\\'))
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && text.startsWith(separator, i)) {
				parts.add(text.substring(start, i));
				start = i + separator.length();
				i = start - 1;
			}
		}
		parts.add(text.substring(start));
		return parts;
	}

	/** Evaluates an expression on a node. */
	public ENode evaluate(ENode current, String expression) throws ENodeCastException {
		if (current.getContainerTemplateElement() == null)
			current.setContainerTemplateElement(element);
		String e = expression.trim();
		for (String op : new String[] { "||", "&&", "!=", "==" }) {
			List<String> parts = split(e, op);
			if (parts.size() > 1) {
				boolean result = op.equals("&&");
				ENode left = evaluate(current, parts.get(0));
				for (String part : parts.subList(1, parts.size())) {
					ENode right = evaluate(current, part);
					switch (op) {
					case "||": result = isTrue(left) || isTrue(right); break;
					case "&&": result = isTrue(left) && isTrue(right); break;
					default: result = left.asString().equals(right.asString()) == op.equals("==");
					}
					left = new ENode(result, current);
				}
				return left;
			}
		}
		if (e.startsWith("!"))
			return new ENode(!isTrue(evaluate(current, e.substring(1))), current);
		if (e.startsWith("(") && e.endsWith(")") && split(e, ")").size() == 2)
			return evaluate(current, e.substring(1, e.length() - 1));
		if (e.length() > 1 && e.startsWith("\"") && e.endsWith("\"") && split(e.substring(1, e.length() - 1), "\"").size() == 1)
			return new ENode(e.substring(1, e.length() - 1).replace("\\n", "\n").replace("\\t", "\t").replace("\\\"", "\""), current);
		if (e.matches("-?\\d+"))
			return new ENode(Integer.parseInt(e), current);
		if (e.matches("-?\\d+\\.\\d+"))
			return new ENode(Double.parseDouble(e), current);
		if (e.equals("true") || e.equals("false"))
			return new ENode(Boolean.parseBoolean(e), current);
		ENode value = current;
		for (String step : split(e, "."))
			value = step(current, value, step.trim());
		return value;
	}

	private ENode step(ENode current, ENode value, String step) throws ENodeCastException {
		Matcher call = Pattern.compile("(\\w+)\\s*(?:\\((.*)\\))?", Pattern.DOTALL).matcher(step);
		if (!call.matches())
			throw new ENodeCastException("cannot evaluate: " + step);
		String name = call.group(1);
		List<ENode> args = new ArrayList<ENode>();
		if (call.group(2) != null && !call.group(2).trim().isEmpty())
			for (String arg : split(call.group(2), ","))
				args.add(evaluate(current, arg));
		if ((name.equals("current") || name.equals("self")) && args.isEmpty())
			return value;
		String body = findBody(name);
		if (body != null && args.isEmpty()) {
			StringBuilder out = new StringBuilder();
			List<String> tokens = tokenize(body);
			for (ENode element : elements(value))
				run(tokens, 0, tokens.size(), element, out);
			return new ENode(out.toString(), value);
		}
		for (Object service : allServices())
			for (Method method : service.getClass().getMethods())
				if (method.getName().equals(name) && method.getParameterCount() == args.size() + 1
						&& method.getParameterTypes()[0] == ENode.class)
					return invoke(service, method, value, args);
		ENodeList list = new ENodeList();
		boolean single = !value.isList();
		for (ENode element : elements(value)) {
			if (!element.isEObject())
				throw new ENodeCastException("unknown script, service or feature on " + element.asString() + ": " + name);
			EObject object = element.getEObject();
			EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
			if (feature == null)
				throw new ENodeCastException("unknown script, service or feature of " + object.eClass().getName() + ": " + name);
			Object v = object.eGet(feature);
			if (single)
				return ENode.createTry(v, value);
			for (ENode node : elements(ENode.createTry(v, value)))
				list.add(node);
		}
		return new ENode(list, value);
	}

	private static ENode invoke(Object service, Method method, ENode value, List<ENode> args) throws ENodeCastException {
		Object[] values = new Object[args.size() + 1];
		values[0] = value;
		Class<?>[] types = method.getParameterTypes();
		for (int i = 0; i < args.size(); i++) {
			ENode arg = args.get(i);
			Class<?> type = types[i + 1];
			if (type == ENode.class)
				values[i + 1] = arg;
			else if (type == String.class)
				values[i + 1] = arg.asString();
			else if (type == int.class || type == Integer.class)
				values[i + 1] = arg.isInt() ? arg.getInt() : Integer.parseInt(arg.asString().trim());
			else if (type == double.class || type == Double.class)
				values[i + 1] = arg.isDouble() ? arg.getDouble() : Double.parseDouble(arg.asString().trim());
			else if (type == boolean.class || type == Boolean.class)
				values[i + 1] = isTrue(arg);
			else
				values[i + 1] = arg.getValue();
		}
		try {
			Object result = method.invoke(service, values);
			return method.getReturnType() == void.class ? new ENode("", value) : ENode.createTry(result, value);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new ENodeCastException(method.getName() + ": " + e.getCause());
		} catch (IllegalAccessException e) {
			throw new ENodeCastException(method.getName() + ": " + e);
		}
	}
}
