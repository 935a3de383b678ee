/*
 * Turns an AUTOSAR ECUC ModuleDef into the source text of a Java wrapper class and appends it,
 * line by line, to a StringBuffer that generate() returns. generate() writes the top-level class
 * for the module and then calls genContainer() for each container definition. genContainer()
 * recurses into subcontainers, emitting each as a static class nested inside its parent's class,
 * and calls genParametersAndReferences() for the accessors of each container's values. All text
 * passes through print(), which tracks brace depth in bufIndent. The buffer and the indent are
 * instance state that each generate() call resets. The generated classes wrap ModuleConfiguration
 * and Container objects and delegate model lookups to a GCE helper.
 */
package com.calveria.ab.gce21.bswconfigapigen.java;

import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EnumerationLiteralDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.FunctionNameDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L2;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the output buffer and its indent, the generator keeps only the withAcceleo flag
 * between calls, so one instance can generate several modules in turn.
 */
public class Epd2Java {
	/**
	 * Read while generate() writes the imports and factories, so it must be set before generate()
	 * is called; when true, the ENode-based lookup methods and their Acceleo and EMF imports are
	 * emitted.
	 */
	boolean withAcceleo = false;
	/**
	 * buffer receiving the generated source
	 */
	StringBuffer buf;
	/**
	 * indentation level of the next printed line
	 */
	int bufIndent = 0;

	public void setWithAcceleo(boolean withAcceleo) {
		this.withAcceleo = withAcceleo;
	}

	/**
	 * Builds the complete source for md in a fresh buffer: header, module class fields, factories,
	 * choice setters, initialize(), container accessors, and finally the nested container classes.
	 * The returned buffer is new on each call, so output an earlier caller still holds is not
	 * overwritten.
	 */
	public StringBuffer generate(ModuleDef md) {
		buf = new StringBuffer();
		bufIndent = 0;
		String mdName = md.getShortName();
		// The package name is the ARPackage's fully qualified path with slashes turned into dots
		// and its first character dropped. A path /a/b becomes .a.b and then a.b, so this expects
		// the path to start with a slash.
		print("package " + IdentifiableUtil21.getFullyQualifiedName(md.getARPackage()).replace("/", ".").substring(1) + ";");
		print("import java.lang.ref.WeakReference;");
		print("import java.math.BigDecimal;");
		print("import java.math.BigInteger;");
		print("import java.util.Arrays;");
		print("import java.util.List;");
		print("import java.util.ArrayList;");
		print("import java.util.WeakHashMap;");
		print("import com.calveria.ab.gce21.bswconfigapigen.java.GCE;");
		print("import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;");
		print("import autosar21.ecucdescription.Container;");
		print("import autosar21.ecucdescription.ModuleConfiguration;");
		print("import autosar21.ecucdescription.EnumerationValue;");
		print("import autosar21.ecucdescription.BooleanValue;");
		print("import autosar21.ecucdescription.FloatValue;");
		print("import autosar21.ecucdescription.StringValue;");
		print("import autosar21.ecucdescription.FunctionNameValue;");
		print("import autosar21.ecucdescription.IntegerValue;");
		print("import autosar21.ecucdescription.ReferenceValue;");
		print("import autosar21.ecucdescription.ParameterValue;");
		print("import autosar21.ecucdescription.InstanceReferenceValue;");
		print("import autosar21.ecucparameterdef.ConfigParameter;");
		print("import autosar21.ecucparameterdef.ConfigReference;");
		print("import autosar21.genericstructure.infrastructure.autosar.ARPackage;");
		print("import autosar21.genericstructure.infrastructure.identifiable.Identifiable;");
		// The Acceleo and EMF imports are needed only by the from(ENode) and findContainer(ENode)
		// methods emitted under the same flag further down.
		if (withAcceleo) {
			print("import fr.obeo.acceleo.gen.template.eval.ENode;");
			print("import fr.obeo.acceleo.gen.template.eval.ENodeCastException;");
			print("import fr.obeo.acceleo.gen.template.eval.ENodeList;");
			print("import org.eclipse.emf.ecore.EClass;");
			print("import org.eclipse.emf.ecore.EObject;");
			print("import org.eclipse.emf.ecore.EStructuralFeature;");
		}
		print("import autosar21.util.Autosar21Factory;");
		printJavaDoc("Class " + md.getShortName(), md);
		print("public class " + mdName + " extends GCEClass {");
		print("static GCE gce=new GCE();");
		// Emits one static int per choice container at module level. The value -1 means no choice
		// was made; any other value is the position of the chosen member in getChoices(), as
		// stored by the generated setXToY methods.
		for (ChoiceContainerDef ccd : this.getChoices(md)) {
			print("static int choice" + ccd.getShortName() + " = -1;");
		}
		print("private ModuleConfiguration c" + mdName + ";");
		// Choice containers are flattened into their members here. Each member therefore gets its
		// own field, getter and nested class, while the choice container itself gets none.
		List<ParamConfContainerDef> containers = this.getContainers(md);
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			// A list field is used whenever isMultiple() holds, which includes every choice member
			// and every container whose count can vary. The same test picks between add and addAll
			// in getContainers() below.
			if (this.isMultiple(cd)) {
				print("private List<" + name + "> i" + name + ";");
			} else {
				print("private " + name + " i" + name + ";");
			}
		}
		printJavaDoc("Get sub containers of the ModuleConfiguration", md);
		// The generated getContainers() returns the wrappers in definition order, expanding list
		// fields into their elements.
		print("public List<? extends GCEClass> getContainers() {");
		print("List<GCEClass>result = new ArrayList<GCEClass>();");
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.isMultiple(cd)) {
				print("result.addAll(i" + name + ");");
			} else {
				print("result.add(i" + name + ");");
			}
		}
		print("return result;");
		print("}");
		printJavaDoc("Get the instance from the ModuleConfiguration", md);
		// The generated factory caches one wrapper per ModuleConfiguration in a WeakHashMap of
		// weak references. Repeated calls return the same wrapper while it is still reachable;
		// once it has been collected, a new one is built and initialized again.
		print("public static " + mdName + " from(ModuleConfiguration mc){");
		print("WeakReference<" + mdName + "> w = apiMap.get(mc);");
		print("if (w != null) {");
		print(mdName + " obj = w.get();");
		print("if(obj != null) return obj;");
		print("}");
		print(mdName + " obj = new " + mdName + "();");
		print("obj.c" + mdName + " = mc;");
		print("obj.initialize();");
		print("apiMap.put(mc, new WeakReference<" + mdName + ">(obj));");
		print("return obj;");
		print("}");
		// apiMap is printed after the method that reads it. Java allows a static field to be
		// referenced in a method body declared earlier in the class.
		print("private static WeakHashMap<ModuleConfiguration, WeakReference<" + mdName + ">> apiMap = new WeakHashMap<ModuleConfiguration, WeakReference<" + mdName + ">>();");
		print("");
		printJavaDoc("Get the instance from the ARPackage", md);
		// Unlike the ModuleConfiguration overload, this factory does not consult apiMap. Each call
		// builds a fresh wrapper around the module that gce.findModule locates by the module's
		// short name.
		print("public static " + mdName + " from(ARPackage arp){");
		print(mdName + " obj=new " + mdName + "();");
		print("obj.c" + mdName + "=gce.findModule(arp, \"" + mdName + "\");");
		print("obj.initialize();");
		print("return obj;");
		print("}");
		if (withAcceleo) {
			printJavaDoc("Get the instance from a template object", md);
			// For a list node, the generated method tries each element in order and returns the
			// first non-null result. An ENodeCastException is swallowed, so a node of an
			// unexpected shape yields null.
			print("public static " + mdName + " from(ENode nd){");
			print("try {");
			print("if(nd.isList()) {");
			print("ENodeList list = nd.getList();");
			print("for (int i = 0, size = list.size(); i < size; ++i) {");
			print(mdName + " t = from(list.get(i));");
			print("if(t != null) return t;");
			print("}");
			print("} else if(nd.isEObject()) return fromEObject(nd.getEObject());");
			print("} catch(ENodeCastException ex) {}");
			print("return null;");
			print("}");
			// The generated search accepts a ModuleConfiguration directly. Otherwise it follows an
			// _autosar feature or a feature named after the module. Failing both, it climbs
			// eContainer() until it reaches null, which ends the search with null.
			print("private static " + mdName + " fromEObject(EObject eObject){");
			print("if(eObject == null) return null;");
			print("if(eObject instanceof ModuleConfiguration) return from((ModuleConfiguration)eObject);");
			print("EClass cls = eObject.eClass();");
			print("if(cls != null) {");
			print("EStructuralFeature feat;");
			print("feat = cls.getEStructuralFeature(\"_autosar\");");
			print("if(feat != null) return fromObject(eObject.eGet(feat));");
			print("feat = cls.getEStructuralFeature(\"" + mdName + "\");");
			print("if(feat != null) return fromObject(eObject.eGet(feat));");
			print("}");
			print("return fromEObject(eObject.eContainer());");
			print("}");
			// List values are searched element by element and the first match wins; any object
			// that is neither an EObject nor a List gives null.
			print("private static " + mdName + " fromObject(Object object){");
			print("if(object instanceof EObject) return fromEObject((EObject)object);");
			print("if(object instanceof List){");
			print("for(Object o : (List<?>) object){");
			print(mdName + " t = fromObject(o);");
			print("if(t != null) return t;");
			print("}");
			print("}");
			print("return null;");
			print("}");
			printJavaDoc("Find a containter corresponding to a template object", md);
			// When an _autosar feature holds a Container, the generated method replaces the
			// EObject with it, then passes any Container to the findContainer(Container) overload.
			// The unchecked cast to E takes its type from the caller's expected type.
			print("public <E extends GCEClass> E findContainer(ENode nd){");
			print("try {");
			print("if(nd.isList()) {");
			print("ENodeList list = nd.getList();");
			print("for (int i = 0, size = list.size(); i < size; ++i) {");
			print("GCEClass t = findContainer(list.get(i));");
			print("if(t != null) {@SuppressWarnings(\"unchecked\") E ret = (E)t; return ret;}");
			print("}");
			print("} else if(nd.isEObject()) {");
			print("EObject eObject = nd.getEObject();");
			print("EClass cls = eObject.eClass();");
			print("if(cls != null) {");
			print("EStructuralFeature feat;");
			print("feat = cls.getEStructuralFeature(\"_autosar\");");
			print("if(feat != null) {");
			print("Object t = eObject.eGet(feat);");
			print("if(t instanceof Container) eObject = (Container)t;");
			print("}");
			print("if(eObject instanceof Container) return findContainer((Container)eObject);");
			print("}");
			print("}");
			print("} catch(ENodeCastException ex) {}");
			print("return null;");
			print("}");
		}
		// The factories use the private no-argument constructor. They set the ModuleConfiguration
		// field themselves before calling initialize().
		print("private " + mdName + "(){}");
		printJavaDoc("Create a new " + md.getShortName() + " in the ARPackage", md);
		// The public constructor wraps a ModuleConfiguration obtained from gce.addModule. Because
		// it ends with initialize(), choice flags must be set before this call for the filtering
		// to apply.
		print("public " + mdName + "(ARPackage arp) {");
		print("ModuleConfiguration mc = gce.addModule(arp, this.getClass());");
		print("c" + mdName + "=mc;");
		print("initialize();");
		print("}");
		printJavaDoc("Get the ModuleConfiguration " + md.getShortName(), md);
		print("public ModuleConfiguration getModuleConfiguration(){");
		print("return c" + mdName + ";");
		print("}");
		// Equality and hash code delegate to the wrapped ModuleConfiguration. Two wrappers built
		// separately, for example by from(ARPackage), are therefore equal when they wrap the same
		// configuration.
		print("public boolean equals(Object o) {");
		print("if(o instanceof " + mdName + ") {");
		print("return c" + mdName + ".equals(((" + mdName + ")o).c" + mdName + ");");
		print("}");
		print("return false;");
		print("}");
		print("public int hashCode() {");
		print("return c" + mdName + ".hashCode();");
		print("}");

		// Each setter stores the member's position in ccd.getChoices(): for members A and B,
		// setXToA stores 0 and setXToB stores 1. The flags are static, so they affect every later
		// initialize() of this class. The reset method restores -1, which keeps all members.
		for (ChoiceContainerDef ccd : this.getChoices(md)) {
			int i = 0;
			for (ParamConfContainerDef pccd : ccd.getChoices()) {
				printJavaDoc("Set the choice for " + ccd.getShortName() + " to " + pccd.getShortName(), pccd);
				print("public static void set" + ccd.getShortName() + "To" + pccd.getShortName() + "() {");
				print("choice" + ccd.getShortName() + " = " + i + ";");
				print("}");
				i++;
			}

			printJavaDoc("Reset the choice for " + ccd.getShortName(), ccd);
			print("public static void reset" + ccd.getShortName() + "() {");
			print("choice" + ccd.getShortName() + " = -1;");
			print("}");
		}

		// The generated initialize() wraps the containers found in the module and then applies the
		// choice filter to each choice member.
		print("private void initialize(){");
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			print("i" + name + "=" + name + ".createFrom(c" + mdName + ", this);");

			// A choice member is dropped when a choice is set and its position differs. Example:
			// with choices [A, B] and choiceX set to 1, A sits at position 0, so removeA(0) runs
			// until A's list is empty, which also deletes those containers from the
			// ModuleConfiguration. Choice members always count as multiple and removable, so the
			// size() and remove calls exist for them.
			if (cd.getChoiceContainerDef() != null) {
				int pos = cd.getChoiceContainerDef().getChoices().indexOf(cd);
				print("if(choice" + cd.getChoiceContainerDef().getShortName() + " != " + pos + " && choice" + cd.getChoiceContainerDef().getShortName() + " != -1) {");
				print("while(i" + name + ".size() > 0) remove" + name + "(0);");
				print("}");
			}
		}

		print("}");

		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.isMultiple(cd)) {
				printJavaDoc("Return the list of " + cd.getShortName(), cd);
				print("public List<" + name + "> get" + name + "() {");
			} else {
				printJavaDoc("Return the " + name, cd);
				print("public " + name + " get" + name + "() {");
			}
			print("return i" + name + ";");
			print("}");

			// Containers with a fixed count that are not choice members get only a getter.
			if (!this.canBeAddedOrRemoved(cd)) {
				continue;
			}

			printJavaDoc("Add a new " + cd.getShortName(), cd);
			// The generated add method creates the model container under the module through
			// gce.addContainer and sets the wrapper's Container field directly. It then appends
			// the wrapper to the list before initialize() runs with this module as parent.
			print("public " + name + " add" + name + "() {");
			print("Container cont = gce.addContainer(c" + mdName + ", \"" + cd.getShortName() + "\");");
			print(name + " obj = new " + name + "();");
			print("i" + name + ".add(obj);");
			print("obj.c" + cd.getShortName() + " = cont;");
			print("obj.initialize(cont, this);");
			print("return obj;");
			print("");
			print("}");

			printJavaDoc("Remove the " + cd.getShortName() + " at the index position", cd);
			// The wrapper is removed from the list first and its Container is then removed from
			// the module's containers, keeping both in step. An out-of-range index throws from
			// List.remove before the model is touched.
			print("public void remove" + name + "(int index) {");
			print("Container old = i" + name + ".remove(index).getContainer();");
			print("c" + mdName + ".getContainers().remove(old);");
			print("}");
			print("");
		}

		// The nested classes are generated last, at level 1, so they sit inside the module class
		// before its closing brace.
		for (ParamConfContainerDef cd : containers) {
			genContainer(cd, 1);
		}
		print("}");
		return buf;
	}

	/**
	 * Emits the static class for one container definition, followed recursively by the classes of
	 * its own subcontainers, printed inside it. level is 1 for containers directly under the
	 * module and grows by one per nesting step; it only decides the parameter type of createFrom.
	 */
	public void genContainer(ParamConfContainerDef pcd, int level) {

		String pcdName = pcd.getShortName();
		String parentClassName = "";

		// The parent type is the class of the enclosing container, or the module class. For a
		// choice member, the choice is skipped and the choice's own parent is used, since choices
		// get no class. The parent is always named by its short name, not by getName().
		if (pcd.getChoiceContainerDef() != null) {
			if (pcd.getChoiceContainerDef().getParamConfContainerDef() == null) {
				parentClassName = pcd.getChoiceContainerDef().getModuleDef().getShortName();
			} else {
				parentClassName = pcd.getChoiceContainerDef().getParamConfContainerDef().getShortName();
			}
		} else {
			if (pcd.getParamConfContainerDef() == null) {
				parentClassName = pcd.getModuleDef().getShortName();
			} else {
				parentClassName = pcd.getParamConfContainerDef().getShortName();
			}
		}

		printJavaDoc("Class " + pcd.getShortName(), pcd);
		print("public static class " + this.getName(pcd) + " extends GCEClass {");

		// Choice flags work as at module level but belong to this nested class, so each class
		// filters only its own direct choice members.
		for (ChoiceContainerDef ccd : this.getChoices(pcd)) {
			print("static int choice" + ccd.getShortName() + " = -1;");
		}

		// The Container field is named c plus the short name. The add methods of the parent class
		// assign this field directly on the new wrapper, so the naming must match theirs.
		print("private Container c" + pcdName + ";");
		print("private " + parentClassName + " iParent;");
		List<ParamConfContainerDef> containers = this.getContainers(pcd);

		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.isMultiple(cd)) {
				printJavaDoc("Return the list of " + name, cd);
				print("private List<" + name + "> i" + name + ";");
			} else {
				printJavaDoc("Return the " + cd.getShortName(), cd);
				print("private " + name + " i" + name + ";");
			}
		}

		print("public boolean equals(Object o) {");
		print("if(o instanceof " + this.getName(pcd) + ") {");
		print("return c" + pcdName + ".equals(((" + this.getName(pcd) + ")o).c" + pcdName + ");");
		print("}");
		print("return false;");
		print("}");
		print("public int hashCode() {");
		print("return c" + pcdName + ".hashCode();");
		print("}");
		ParamConfContainerDef start = pcd;
		while (true) {
			if (start.getChoiceContainerDef() != null) {
				if (start.getChoiceContainerDef().getParamConfContainerDef() != null) {
					start = start.getChoiceContainerDef().getParamConfContainerDef();
				} else {
					start.getChoiceContainerDef().getModuleDef().getShortName();
					break;
				}
			} else {
				if (start.getParamConfContainerDef() != null) {
					start = start.getParamConfContainerDef();
				} else {
					start.getModuleDef().getShortName();
					break;
				}
			}
		}

		printJavaDoc("Get sub containers of the ModuleConfiguration", pcd);
		print("public List<GCEClass> getContainers() {");
		print("List<GCEClass>result = new ArrayList<GCEClass>();");
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.isMultiple(cd)) {
				print("result.addAll(i" + name + ");");
			} else {
				print("result.add(i" + name + ");");
			}
		}
		print("return result;");
		print("}");
		printJavaDoc("Get the Container " + pcd.getShortName(), pcd);

		print("public Container getContainer(){");
		print("return c" + pcdName + ";");
		print("}");

		List<ConfigParameter> lstParam = pcd.getParameters();
		for (ConfigParameter cp : lstParam) {
			String startList = "";
			String endList = "";
			// A parameter is held as a single value only when lower and upper multiplicity are
			// both the string 1 (a null multiplicity counts as 1). Any other pair, such as 0..1 or
			// 2..2, gives a List field.
			if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) && getLowerMultiplicity(cp).equals("1") == true) {
			} else {
				startList = "List<";
				endList = ">";
			}
			if (cp instanceof IntegerParamDef) {
				print("private " + startList + "IntegerValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof BooleanParamDef) {
				print("private " + startList + "BooleanValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof StringParamDef) {
				// FunctionNameDef is tested inside the StringParamDef branch. A function-name
				// parameter therefore gets FunctionNameValue, and every other string parameter
				// gets StringValue.
				if (cp instanceof FunctionNameDef) {
					print("private " + startList + "FunctionNameValue" + endList + " i" + cp.getShortName() + ";");
				} else {
					print("private " + startList + "StringValue" + endList + " i" + cp.getShortName() + ";");
				}
			}
			if (cp instanceof FloatParamDef) {
				print("private " + startList + "FloatValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof EnumerationParamDef) {
				// Enumeration parameters are held in the generated Enum wrapper class that
				// genParametersAndReferences emits for that parameter.
				print("private " + startList + cp.getShortName() + "Enum" + endList + " i" + ((EnumerationParamDef) cp).getShortName() + ";");
			}
		}

		List<ConfigReference> lstRef = pcd.getReferences();
		for (ConfigReference cp : lstRef) {
			String startList = "";
			String endList = "";
			if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) && getLowerMultiplicity(cp).equals("1") == true) {
			} else {
				startList = "List<";
				endList = ">";
			}
			// Plain, choice and foreign references all store ReferenceValue; only instance
			// references use InstanceReferenceValue.
			if (cp instanceof ReferenceDef) {
				print("private " + startList + "ReferenceValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof ChoiceReferenceDef) {
				print("private " + startList + "ReferenceValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof ForeignReferenceDef) {
				print("private " + startList + "ReferenceValue" + endList + " i" + cp.getShortName() + ";");
			}
			if (cp instanceof InstanceReferenceDef) {
				print("private " + startList + "InstanceReferenceValue" + endList + " i" + cp.getShortName() + ";");
			}
		}

		// createFrom() takes a ModuleConfiguration for top level containers
		// and a Container for nested ones
		String typeArg;
		if (level == 1)
			typeArg = "ModuleConfiguration";
		else
			typeArg = "Container";
		// For a list container, the generated createFrom wraps each Container that
		// gce.findContainers returns for this short name, in the order returned. An empty result
		// yields an empty list.
		if (this.isMultiple(pcd)) {
			String name = this.getName(pcd);
			print("private static List<" + name + "> createFrom(" + typeArg + " md, " + parentClassName + " parent){");
			print("List <" + name + "> ilst=new ArrayList<" + name + ">();");
			print("List <Container> lst=gce.findContainers(md, \"" + pcdName + "\");");
			print("for(Container c : lst) {");
			print(name + " obj=new " + name + "();");
			print("obj.initialize(c, parent);");
			print("ilst.add(obj);");
			print("}");
			print("return ilst;");
		} else {
			// The single form names its type with the short name rather than getName(). Single
			// containers are never choice members, since those always count as multiple, so
			// getName() would give the same short name.
			print("private static " + pcdName + " createFrom(" + typeArg + " md, " + parentClassName + " parent){");
			print(pcdName + " obj=new " + pcdName + "();");
			print("Container c=gce.findContainer(md, \"" + pcdName + "\");");
			print("obj.initialize(c, parent);");
			print("return obj;");
		}
		print("}");
		if (this.canBeAddedOrRemoved(pcd)) {
			// The duplicate method is added to the generated class of the
			// containers that can be added or removed
			String name = this.getName(pcd);
			printJavaDoc("Duplicate the " + pcd.getShortName() + " and put it at the end of the subcontainers of " + parentClassName, pcd);
			print("public " + name + " duplicate() {");
			// The copy is renamed by appending the number of containers at the copied one's level,
			// read after copyContainer. Top-level containers count the module's containers; nested
			// ones count the parent container's subcontainers. Example: copying Ch when that count
			// is 3 names the copy Ch3. The new wrapper goes into the parent's list, which exists
			// because removable containers always count as multiple.
			print("Container newContainer = gce.copyContainer(this.getContainer());");
			print("int nb = 0;");
			print("if(this.getContainer().getContainer() == null) {");
			print("nb = this.getContainer().getModuleConfiguration().getContainers().size();");
			print("}");
			print("else {");
			print("nb = this.getContainer().getContainer().getSubContainers().size();");
			print("}");
			print("newContainer.setShortName(newContainer.getShortName() + nb);");
			print(name + " new" + name + " = new " + name + "();");
			print("new" + name + ".initialize(newContainer, this.getParent());");
			print("this.getParent().get" + name + "().add(new" + name + ");");
			print("return new" + name + ";");
			print("}");

			// Generate the remove method after the duplicate method
			printJavaDoc("Remove the " + pcd.getShortName() + " from the subcontainers of " + parentClassName, pcd);
			print("public " + name + " remove() {");
			// The Container is detached from whichever model owner holds it, decided by whether it
			// has a parent Container. The wrapper is then dropped from the parent's list. The
			// method returns this, so the caller keeps the detached wrapper.
			print("if(getContainer().getContainer() == null) {");
			print("getContainer().getModuleConfiguration().getContainers().remove(this.getContainer());");
			print("}");
			print("else {");
			print("getContainer().getContainer().getSubContainers().remove(this.getContainer());");
			print("}");
			print("iParent.get" + name + "().remove(this);");
			print("return this;");
			print("}");

		}
		for (ChoiceContainerDef ccd : this.getChoices(pcd)) {
			int i = 0;
			for (ParamConfContainerDef pccd : ccd.getChoices()) {
				printJavaDoc("Set the choice for " + ccd.getShortName() + " to " + pccd.getShortName(), pccd);
				print("public static void set" + ccd.getShortName() + "To" + pccd.getShortName() + "() {");
				print("choice" + ccd.getShortName() + " = " + i + ";");
				print("}");
				i++;
			}

			printJavaDoc("Reset the choice for " + ccd.getShortName(), ccd);
			print("public static void reset" + ccd.getShortName() + "() {");
			print("choice" + ccd.getShortName() + " = -1;");
			print("}");
		}

		// The Container field is assigned before subcontainers are wrapped, because the choice
		// filter's remove calls read it to delete entries from its subcontainer list.
		print("private void initialize(Container c, " + parentClassName + " parent){");

		print("c" + pcdName + " = c;");
		print("iParent = parent;");
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			// Subcontainers are wrapped with this object as their parent; the choice filter then
			// works as in the module's initialize().
			print("i" + name + "=" + name + ".createFrom(c,this);");

			if (cd.getChoiceContainerDef() != null) {
				int pos = cd.getChoiceContainerDef().getChoices().indexOf(cd);
				print("if(choice" + cd.getChoiceContainerDef().getShortName() + " != " + pos + " && choice" + cd.getChoiceContainerDef().getShortName() + " != -1) {");
				print("while(i" + name + ".size() > 0) remove" + name + "(0);");
				print("}");
			}
		}
		for (ConfigParameter cp : lstParam) {
			String many = "";
			// The suffix s selects the list-returning GCE finder. The test is the negation of the
			// single-value test used for the fields, so the finder's result type matches the
			// field. Example: a 0..1 integer parameter uses findIntegerParameters.
			if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) == false || getLowerMultiplicity(cp).equals("1") == false) {
				many = "s";
			}
			if (cp instanceof IntegerParamDef) {
				String pName = cp.getShortName();
				print("i" + pName + "=gce.findIntegerParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cp instanceof BooleanParamDef) {
				String pName = cp.getShortName();
				print("i" + pName + "=gce.findBooleanParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cp instanceof StringParamDef) {
				String pName = cp.getShortName();
				if (cp instanceof FunctionNameDef) {
					print("i" + pName + "=gce.findFunctionNameParameter" + many + "(c, \"" + pName + "\");");
				} else {
					print("i" + pName + "=gce.findStringParameter" + many + "(c, \"" + pName + "\");");
				}
			}
			if (cp instanceof FloatParamDef) {
				String pName = cp.getShortName();
				print("i" + pName + "=gce.findFloatParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cp instanceof EnumerationParamDef) {
				String pName = cp.getShortName();
				// Enumerations are read through their own generated createFrom(Container), which
				// applies the same single-or-list test.
				print("i" + pName + "=" + pName + "Enum.createFrom" + "(c);");

			}
		}
		for (ConfigReference cr : lstRef) {
			String many = "";
			if (getUpperMultiplicity(cr).equals(getLowerMultiplicity(cr)) == false || getLowerMultiplicity(cr).equals("1") == false) {
				many = "s";
			}
			String pName = cr.getShortName();
			if (cr instanceof ReferenceDef) {
				print("i" + pName + "=gce.findReferenceParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cr instanceof ChoiceReferenceDef) {
				print("i" + pName + "=gce.findReferenceParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cr instanceof ForeignReferenceDef) {
				print("i" + pName + "=gce.findReferenceParameter" + many + "(c, \"" + pName + "\");");
			}
			if (cr instanceof InstanceReferenceDef) {
				print("i" + pName + "=gce.findInstanceReferenceParameter" + many + "(c, \"" + pName + "\");");
			}
		}
		print("}");

		print("public " + parentClassName + " getParent() {");
		print("return iParent;");
		print("}");

		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.isMultiple(cd)) {
				printJavaDoc("Return the list of " + cd.getShortName(), cd);
				print("public List<" + name + "> get" + name + "() {");
			} else {
				printJavaDoc("Return the " + cd.getShortName(), cd);
				print("public " + name + " get" + name + "() {");
			}
			print("return i" + name + ";");
			print("}");
		}

		// Only removable subcontainers get add and remove methods here. They write to this
		// container's subcontainer list instead of the module's container list.
		for (ParamConfContainerDef cd : containers) {
			String name = this.getName(cd);
			if (this.canBeAddedOrRemoved(cd)) {
				printJavaDoc("Add a new " + cd.getShortName() + " and put it at the end of the subcontainers of " + pcdName, cd);
				print("public " + name + " add" + name + "() {");
				print("Container cont=gce.addContainer(c" + pcdName + ", \"" + cd.getShortName() + "\");");
				print(name + " obj = new " + name + "();");
				print("i" + name + ".add(obj);");
				print("obj.c" + cd.getShortName() + "=cont;");
				print("obj.initialize(cont, this);");
				print("return obj;");
				print("}");

				printJavaDoc("Remove the " + cd.getShortName() + " from the subcontainers of " + pcdName, cd);
				print("public void remove" + name + "(int index) {");
				print("Container old = i" + name + ".remove(index).getContainer();");
				print("c" + pcdName + ".getSubContainers().remove(old);");
				print("}");
			}
		}
		// Parameter accessors are printed before the recursive calls, so the nested subcontainer
		// classes come at the end of this class body.
		genParametersAndReferences(pcd);
		for (ParamConfContainerDef cd : containers) {
			genContainer(cd, level + 1);
		}
		print("}");
	}

	/**
	 * Emits, inside the current container class, the getters and setters for each parameter and
	 * reference, the Enum class for each enumeration parameter, and the add and remove methods for
	 * values whose count can vary.
	 */
	public void genParametersAndReferences(ParamConfContainerDef pccd) {

		List<ConfigParameter> lst = pccd.getParameters();

		for (ConfigParameter cp : lst) {
			String indexGet = "";
			String get = "";
			String indexSet = "";

			String pName = cp.getShortName();

			// A single-valued parameter uses no index. Otherwise indexGet, get and indexSet insert
			// an int index, so the same templates below produce get(int) and set(int, v) forms.
			// Enumerations print their own Javadoc inside their branch, so they are skipped here.
			if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) && getLowerMultiplicity(cp).equals("1") == true) {
				if (cp instanceof EnumerationParamDef == false) {
					printJavaDoc("Return the " + cp.getShortName(), cp);
				}
			} else {
				indexGet = "int index";
				get = ".get(index)";
				indexSet = "int index, ";
				if (cp instanceof EnumerationParamDef == false) {
					printJavaDoc("Return the list of " + cp.getShortName(), cp);
				}
			}

			if (cp instanceof IntegerParamDef) {
				// For list parameters, the indexed getters are marked deprecated in the generated
				// Javadoc, and a no-argument overload returning the whole list is added.
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int).getValue() instead */");
				}
				print("public Integer get" + pName + "(" + indexGet + "){");
				// The generated getter returns null when the model value is unset instead of
				// converting it.
				print("if(i" + pName + get + ".getValue() == null) return null;");
				print("return i" + pName + get + ".getValue().intValue();");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int) instead */");
				}
				print("public IntegerValue get" + pName + "Parameter(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("public List<IntegerValue> get" + pName + "(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cp.getShortName(), cp);
				print("public void set" + pName + "(" + indexSet + "BigInteger v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}

			if (cp instanceof BooleanParamDef) {
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int).getValue() instead */");
				}
				print("public Boolean get" + pName + "(" + indexGet + "){");
				print("if(i" + pName + get + ".getValue() == null) return null;");
				print("return i" + pName + get + ".getValue().booleanValue();");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int) instead */");
				}
				print("public BooleanValue get" + pName + "Parameter(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("public List<BooleanValue> get" + pName + "(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cp.getShortName(), cp);
				print("public void set" + pName + "(" + indexSet + "Boolean v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}

			if (cp instanceof StringParamDef) {
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int).getValue() instead */");
				}
				print("public String get" + pName + "(" + indexGet + "){");
				// String values need no conversion, so the generated getter passes the model value
				// through, null included.
				print("return i" + pName + get + ".getValue();");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int) instead */");
				}
				if (cp instanceof FunctionNameDef) {
					print("public FunctionNameValue get" + pName + "Parameter(" + indexGet + "){");
				} else {
					print("public StringValue get" + pName + "Parameter(" + indexGet + "){");
				}
				print("return i" + pName + get + ";");
				print("}");
				if (indexGet.isEmpty() == false) {
					if (cp instanceof FunctionNameDef) {
						print("public List<FunctionNameValue> get" + pName + "(){");
					} else {
						print("public List<StringValue> get" + pName + "(){");
					}
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cp.getShortName(), cp);
				print("public void set" + pName + "(" + indexSet + "String v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}

			if (cp instanceof FloatParamDef) {
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int).getValue() instead */");
				}
				// The float getter follows the integer pattern: null when unset, otherwise the
				// converted Double.
				print("public Double get" + pName + "(" + indexGet + "){");
				print("if(i" + pName + get + ".getValue() == null) return null;");
				print("return i" + pName + get + ".getValue().doubleValue();");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("/** @deprecated use get" + pName + "().get(int) instead */");
				}
				print("public FloatValue get" + pName + "Parameter(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (indexGet.isEmpty() == false) {
					print("public List<FloatValue> get" + pName + "(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cp.getShortName(), cp);
				print("public void set" + pName + "(" + indexSet + "Double v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}

			if (cp instanceof EnumerationParamDef) {
				// Literal names are collected once and reused for the constants, the string
				// matching, getEnums and setValue below.
				List<String> enums = new ArrayList<String>();
				for (EnumerationLiteralDef eld : ((EnumerationParamDef) cp).getLiterals()) {
					enums.add(eld.getShortName());
				}
				printJavaDoc("Class " + pName, cp);
				print("public static class " + pName + "Enum extends GCEClass{");
				for (String aLit : enums) {
					// Each literal becomes a private static String whose text equals the literal's
					// name. createFrom maps the model string to that constant with equals, and
					// leaves value null when the model has no value or an unknown one.
					print("private static String " + aLit + " = \"" + aLit + "\";");
				}
				print("private String value;");
				print("private EnumerationValue iInstance;");

				// A single-valued enumeration wraps one EnumerationValue. Any other multiplicity
				// wraps each value that gce.findEnumParameters returns.
				if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) && getLowerMultiplicity(cp).equals("1")) {
					print("private static " + pName + "Enum createFrom(Container md) {");
					print(pName + "Enum obj = new " + pName + "Enum();");
					print("obj.iInstance = gce.findEnumParameter(md, \"" + pName + "\");");
					print("String val = obj.iInstance.getValue();");
					print("if(val == null) return obj;");
					for (String aLit : enums) {
						print("if(val.equals(" + pName + "Enum." + aLit + ")) obj.value = " + aLit + ";");
					}
					print("return obj;");
					print("}");
				} else {
					print("private static List<" + pName + "Enum> createFrom(Container md) {");
					print("List<" + pName + "Enum> result = new ArrayList<" + pName + "Enum>();");
					print("List<EnumerationValue> evs = gce.findEnumParameters(md, \"" + pName + "\");");
					print("for (EnumerationValue ev : evs) {");
					print(pName + "Enum obj = new " + pName + "Enum();");
					print("obj.iInstance = ev;");
					print("String val = obj.iInstance.getValue();");
					for (String aLit : enums) {
						// The list version checks for null inside each comparison instead of
						// returning early, because an early return would skip adding the wrapper
						// to the result.
						print("if(val != null && val.equals(" + pName + "Enum." + aLit + ")) obj.value = " + aLit + ";");
					}
					print("result.add(obj);");
					print("}");
					print("return result;");
					print("}");
					print("");
				}

				for (String aLit : enums) {
					print("");
					print("public static String " + aLit + "() {");
					print("return " + aLit + ";");
					print("}");
				}
				print("");
				print("public List<String> getEnums() {");
				// The literals are joined with a separator; for literals A and B the line becomes
				// return Arrays.asList(A ,B);. With no literals it becomes an empty
				// Arrays.asList().
				boolean first = true;
				String returnEnums = "return Arrays.asList(";
				for (String aLit : enums) {
					if (first == false) {
						returnEnums += " ,";
					}
					first = false;
					returnEnums += aLit;
				}
				returnEnums += ");";
				print(returnEnums);
				print("}");
				print("");
				// Equality compares only the value strings. Wrappers of different parameters
				// holding the same literal compare equal, and so do two unset wrappers.
				print("public boolean equals(Object o) {");
				print("if(o instanceof " + pName + "Enum) {");
				print("return value == null ? ((" + pName + "Enum)o).value == null : value.equals(((" + pName + "Enum)o).value);");
				print("}");
				print("return false;");
				print("}");
				print("public int hashCode() {");
				print("return value == null ? 0 : value.hashCode();");
				print("}");
				print("");
				print("public String getValue() {");
				print("return value;");
				print("}");
				print("");
				print("public void setValue(String val) {");
				for (String aLit : enums) {
					// The model is written only when val matches a literal, and value and the
					// EnumerationValue are updated in one step. An unknown string changes neither.
					print("if(val.equals(" + aLit + ")) iInstance.setValue(value = val);");
				}
				print("}");
				print("}");
				// The single form exposes the Enum wrapper and a String setter; the list form adds
				// an index to each call.
				if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) && getLowerMultiplicity(cp).equals("1")) {
					printJavaDoc("Return the " + cp.getShortName(), cp);
					print("public " + pName + "Enum get" + pName + "(){");
					print("return i" + pName + ";");
					print("}");
					printJavaDoc("Set the value of " + cp.getShortName(), cp);
					print("public void set" + pName + "(String v){");
					print("i" + pName + ".setValue(v);");
					print("}");
				} else {
					printJavaDoc("Return the list of " + cp.getShortName(), cp);
					print("public " + pName + "Enum get" + pName + "(int index){");
					print("return i" + pName + ".get(index);");
					print("}");
					printJavaDoc("Return the list of " + cp.getShortName(), cp);
					print("public List<" + pName + "Enum> get" + pName + "(){");
					print("return i" + pName + ";");
					print("}");
					printJavaDoc("Set the value of " + cp.getShortName(), cp);
					print("public void set" + pName + "(int index,String v){");
					print("i" + pName + ".get(index).setValue(v);");
					print("}");
				}
			}

			// Parameters with a variable multiplicity get remove and add methods
			if (getUpperMultiplicity(cp).equals(getLowerMultiplicity(cp)) == false) {
				// Add and remove are generated only when lower and upper differ. A fixed 2..2
				// parameter therefore still gets a list field, but no add or remove methods.
				if (cp instanceof EnumerationParamDef) {
					printJavaDoc("Remove the " + cp.getShortName() + " at the index position", cp);
					print("public void remove" + pName + "(int index) {");
					print(pName + "Enum old = i" + pName + ".remove(index);");
					// The EnumerationValue is removed through the removed wrapper's iInstance,
					// because the list holds wrappers rather than model values.
					print("c" + pccd.getShortName() + ".getParameterValues().remove(old.iInstance);");
					print("}");
					print("");

					String theClass = "EnumerationValue";
					printJavaDoc("Add a new " + pName, cp);
					print("public " + pName + "Enum" + " add" + pName + "() {");
					// The generated add method creates a new EnumerationValue through the factory
					// and links it to the definition found by name among the container
					// definition's parameters. It then adds the value to the model and the wrapper
					// to the list. The wrapper's value stays null until setValue is called.
					print(theClass + " newConfig = Autosar21Factory.eINSTANCE.create" + theClass + "();");
					print("ConfigParameter cp = gce.findConfigParameter(c" + pccd.getShortName() + ".getDefinition().getParameters(), \"" + pName + "\");");
					print("newConfig.setDefinition(cp);");
					print("c" + pccd.getShortName() + ".getParameterValues().add(newConfig);");
					print(pName + "Enum obj = new " + pName + "Enum();");
					print("obj.iInstance = newConfig;");
					print("i" + pName + ".add(obj);");
					print("return obj;");
					print("}");
					print("");
				} else {
					printJavaDoc("Remove the " + cp.getShortName() + " at the index position", cp);
					print("public void remove" + pName + "(int index) {");
					// For the other kinds, the list holds the model values themselves, so the
					// removed element is removed from the container's parameter values directly.
					print("ParameterValue old = i" + pName + ".remove(index);");
					print("c" + pccd.getShortName() + ".getParameterValues().remove(old);");
					print("}");
					print("");

					String theClass = "";

					// The value class is chosen by parameter kind, with FunctionNameDef overriding
					// StringValue as in the field declarations. The factory method name is create
					// plus this class name.
					if (cp instanceof IntegerParamDef) {
						theClass = "IntegerValue";
					}
					if (cp instanceof BooleanParamDef) {
						theClass = "BooleanValue";
					}
					if (cp instanceof FloatParamDef) {
						theClass = "FloatValue";
					}
					if (cp instanceof StringParamDef) {
						if (cp instanceof FunctionNameDef) {
							theClass = "FunctionNameValue";
						} else {
							theClass = "StringValue";
						}
					}
					printJavaDoc("Add a new " + pName, cp);
					print("public " + theClass + " add" + pName + "() {");

					print(theClass + " newConfig = Autosar21Factory.eINSTANCE.create" + theClass + "();");
					print("ConfigParameter cp = gce.findConfigParameter(c" + pccd.getShortName() + ".getDefinition().getParameters(), \"" + pName + "\");");
					print("newConfig.setDefinition(cp);");
					print("c" + pccd.getShortName() + ".getParameterValues().add(newConfig);");
					print("i" + pName + ".add(newConfig);");
					print("return newConfig;");
					print("}");
					print("");
				}
			}
		}

		List<ConfigReference> lstRef = pccd.getReferences();
		for (ConfigReference cr : lstRef) {

			String indexGet = "";
			String get = "";
			String indexSet = "";

			String pName = cr.getShortName();

			// References use the same rule as parameters: exactly 1..1 means a single value, and
			// anything else uses an index.
			if (getUpperMultiplicity(cr).equals(getLowerMultiplicity(cr)) && getLowerMultiplicity(cr).equals("1") == true) {
				printJavaDoc("Return the " + cr.getShortName(), cr);
			} else {
				indexGet = "int index";
				get = ".get(index)";
				indexSet = "int index, ";
				printJavaDoc("Return the list of " + cr.getShortName(), cr);
			}
			// Plain, choice and foreign references produce identical methods. Each returns the
			// referenced Identifiable or the ReferenceValue itself.
			if (cr instanceof ReferenceDef) {
				print("public Identifiable get" + pName + "(" + indexGet + "){");
				print("return i" + pName + get + ".getValue();");
				print("}");
				print("public ReferenceValue get" + pName + "Reference(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (get.isEmpty() == false) {
					print("public List<ReferenceValue> get" + pName + "References(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cr.getShortName(), cr);
				print("public void set" + pName + "(" + indexSet + "Identifiable v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}
			if (cr instanceof ChoiceReferenceDef) {
				print("public Identifiable get" + pName + "(" + indexGet + "){");
				print("return i" + pName + get + ".getValue();");
				print("}");
				print("public ReferenceValue get" + pName + "Reference(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (get.isEmpty() == false) {
					print("public List<ReferenceValue> get" + pName + "References(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cr.getShortName(), cr);
				print("public void set" + pName + "(" + indexSet + "Identifiable v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}
			if (cr instanceof ForeignReferenceDef) {
				print("public Identifiable get" + pName + "(" + indexGet + "){");
				print("return i" + pName + get + ".getValue();");
				print("}");
				print("public ReferenceValue get" + pName + "Reference(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (get.isEmpty() == false) {
					print("public List<ReferenceValue> get" + pName + "References(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cr.getShortName(), cr);
				print("public void set" + pName + "(" + indexSet + "Identifiable v){");
				print("i" + pName + get + ".setValue(v);");
				print("}");
			}
			if (cr instanceof InstanceReferenceDef) {
				print("public Identifiable get" + pName + "(" + indexGet + "){");
				// The generated instance-reference getter unwraps two levels and returns null when
				// the outer value holds no inner value.
				print("if (i" + pName + get + ".getValue() == null) {");
				print("return null;");
				print("} else {");
				print("return i" + pName + get + ".getValue().getValue();");
				print("}");
				print("}");
				print("public InstanceReferenceValue get" + pName + "Reference(" + indexGet + "){");
				print("return i" + pName + get + ";");
				print("}");
				if (get.isEmpty() == false) {
					print("public List<InstanceReferenceValue> get" + pName + "References(){");
					print("return i" + pName + ";");
					print("}");
				}
				printJavaDoc("Set the value of " + cr.getShortName(), cr);
				print("public void set" + pName + "(" + indexSet + "Identifiable v){");
				// The setter creates the inner value through the factory when it is missing, so
				// the first set on a fresh InstanceReferenceValue works.
				print("if (i" + pName + get + ".getValue() == null) {");
				print("i" + pName + get + ".setValue(Autosar21Factory.eINSTANCE.createInstanceReferenceValueValue());");
				print("}");
				print("i" + pName + get + ".getValue().setValue(v);");
				print("}");
			}

			// References that are not exactly single get remove, list and add methods
			if (getUpperMultiplicity(cr).equals(getLowerMultiplicity(cr)) && getLowerMultiplicity(cr).equals("1")) {
			} else {
				// Unlike parameters, references get remove, a list getter and add whenever they
				// are not exactly 1..1. A 2..2 reference therefore also gets add and remove.
				printJavaDoc("Remove the " + cr.getShortName() + " at the index position", cr);
				print("public void remove" + pName + "(int index) {");
				if (cr instanceof InstanceReferenceDef) {
					print("InstanceReferenceValue old = i" + pName + ".remove(index);");
				} else {
					print("ReferenceValue old = i" + pName + ".remove(index);");
				}
				print("c" + pccd.getShortName() + ".getReferenceValues().remove(old);");
				print("}");
				print("");

				printJavaDoc("Return the list of " + cr.getShortName(), cr);
				print("public List<" + (cr instanceof InstanceReferenceDef ? "Instance" : "") + "ReferenceValue> get" + pName + "(){");
				print("return i" + pName + ";");
				print("}");
				String theClass = "ReferenceValue";
				if (cr instanceof InstanceReferenceDef) {
					theClass = "InstanceReferenceValue";
				}
				printJavaDoc("Add a new " + pName, cr);
				print("public " + theClass + " add" + pName + "() {");
				// A new reference value is linked to the definition found by name among the
				// container definition's references. It is then added to both the model and the
				// wrapper list.
				print(theClass + " newConfig = Autosar21Factory.eINSTANCE.create" + theClass + "();");
				print("ConfigReference cr = gce.findConfigReference(c" + pccd.getShortName() + ".getDefinition().getReferences(), \"" + pName + "\");");
				print("newConfig.setDefinition(cr);");
				print("c" + pccd.getShortName() + ".getReferenceValues().add(newConfig);");
				print("i" + pName + ".add(newConfig);");
				print("return newConfig;");
				print("}");
				print("");
			}
		}
		return;
	}

	/**
	 * Indents by brace depth. Leading closing braces lower the depth before the line is written,
	 * so } else { prints one level out and then raises the depth again. Every other brace in the
	 * line adjusts the depth for the following lines. Example: at depth 2, a line } drops to 1 and
	 * is written after four spaces. Braces inside string literals or description text count as
	 * well, and a negative depth writes no spaces.
	 */
	public void print(String str) {
		int len = str.length();
		int beg = 0;
		while (beg < len && str.charAt(beg) == '}')
			beg++;
		bufIndent -= beg;
		for (int i = bufIndent; --i >= 0;)
			buf.append("    ");
		for (int i = beg; i < len; i++)
			switch (str.charAt(i)) {
			case '{':
				bufIndent += 1;
				break;
			case '}':
				bufIndent -= 1;
				break;
			default:
			}
		// The original string is appended, leading braces included; only the counting skips them.
		buf.append(str).append('\n');
	}

	/**
	 * Flattens module-level definitions: plain containers are kept and choice containers are
	 * replaced by their members, in definition order. Every definition that is not a
	 * ParamConfContainerDef is cast to ChoiceContainerDef.
	 */
	List<ParamConfContainerDef> getContainers(ModuleDef md) {
		List<ParamConfContainerDef> lst = new ArrayList<ParamConfContainerDef>();
		for (ContainerDef cd : md.getContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				lst.add((ParamConfContainerDef) cd);
			} else {
				lst.addAll(((ChoiceContainerDef) cd).getChoices());
			}
		}
		return lst;
	}

	/**
	 * Does the same for the subcontainers of a container definition.
	 */
	List<ParamConfContainerDef> getContainers(ParamConfContainerDef pccd) {
		List<ParamConfContainerDef> lst = new ArrayList<ParamConfContainerDef>();
		for (ContainerDef cd : pccd.getSubContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				lst.add((ParamConfContainerDef) cd);
			} else {
				lst.addAll(((ChoiceContainerDef) cd).getChoices());
			}
		}
		return lst;
	}

	/**
	 * Returns only the choice containers, which get the static choice flags and setters.
	 */
	List<ChoiceContainerDef> getChoices(ModuleDef md) {
		List<ChoiceContainerDef> lst = new ArrayList<ChoiceContainerDef>();
		for (ContainerDef cd : md.getContainers()) {
			if (cd instanceof ChoiceContainerDef) {
				lst.add((ChoiceContainerDef) cd);
			}
		}
		return lst;
	}

	List<ChoiceContainerDef> getChoices(ParamConfContainerDef pccd) {
		List<ChoiceContainerDef> lst = new ArrayList<ChoiceContainerDef>();
		for (ContainerDef cd : pccd.getSubContainers()) {
			if (cd instanceof ChoiceContainerDef) {
				lst.add((ChoiceContainerDef) cd);
			}
		}
		return lst;
	}

	/**
	 * True for removable containers and for any lower multiplicity other than 1. Examples: 0..1 is
	 * removable, so multiple; 1..1 outside a choice is single; 2..2 outside a choice is not
	 * removable but still multiple.
	 */
	public boolean isMultiple(ParamConfContainerDef pccd) {
		if (canBeAddedOrRemoved(pccd) || (getLowerMultiplicity(pccd).equals("1") == false)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * False only when lower equals upper and the container is not a choice member. Multiplicities
	 * are compared as strings, with null read as 1.
	 */
	public boolean canBeAddedOrRemoved(ParamConfContainerDef pccd) {
		if (getLowerMultiplicity(pccd).equals(getUpperMultiplicity(pccd)) && pccd.getChoiceContainerDef() == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Writes a Javadoc block: the custom line, a closing paragraph tag, then each description text
	 * line, followed by an empty line.
	 */
	public void printJavaDoc(String customComment, ModuleDef md) {
		print("/**");
		if (customComment != null) {
			print(" * " + customComment);
			print(" * </p>");
		}
		if (md.getDesc() != null) {
			for (L2 l2 : md.getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
		}
		print(" */");
		print("");
	}

	/**
	 * For a choice member, the choice container's description comes before the member's own,
	 * separated by a paragraph tag.
	 */
	public void printJavaDoc(String customComment, ParamConfContainerDef pccd) {
		print("/**");
		if (customComment != null) {
			print(" * " + customComment);
			print(" * </p>");
		}
		if (pccd.getChoiceContainerDef() != null && pccd.getChoiceContainerDef().getDesc() != null) {
			for (L2 l2 : pccd.getChoiceContainerDef().getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
			print(" * </p>");
		}
		if (pccd.getDesc() != null) {
			for (L2 l2 : pccd.getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
		}
		print(" */");
		print("");
	}

	public void printJavaDoc(String customComment, ChoiceContainerDef ccd) {
		print("/**");
		if (customComment != null) {
			print(" * " + customComment);
			print(" * </p>");
		}
		if (ccd.getDesc() != null) {
			for (L2 l2 : ccd.getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
		}
		print(" */");
		print("");
	}

	public void printJavaDoc(String customComment, ConfigReference cr) {
		print("/**");
		if (customComment != null) {
			print(" * " + customComment);
			print(" * </p>");
		}
		if (cr.getDesc() != null) {
			for (L2 l2 : cr.getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
		}
		print(" */");
		print("");
	}

	public void printJavaDoc(String customComment, ConfigParameter cp) {
		print("/**");
		if (customComment != null) {
			print(" * " + customComment);
			print(" * </p>");
		}
		if (cp.getDesc() != null) {
			for (L2 l2 : cp.getDesc().getL2s()) {
				print(" * " + l2.getText());
			}
		}
		print(" */");
		print("");
	}

	/**
	 * Class names of choice members get a prefix only on a name clash within the same parent. The
	 * first clash found while scanning the parent's definitions decides the name; with no clash,
	 * the short name is used.
	 */
	private String getName(ParamConfContainerDef pccd) {
		if (pccd.getChoiceContainerDef() == null) {
			return pccd.getShortName();
		}
		if (pccd.getChoiceContainerDef().getParamConfContainerDef() != null) {
			for (ContainerDef cd : pccd.getChoiceContainerDef().getParamConfContainerDef().getSubContainers()) {
				// A plain sibling with the same short name gives the member its own choice's name
				// as prefix. A member of another choice with the same name gives the other
				// choice's name as prefix. Example: choices C1 and C2 that both hold X name C1's
				// member C2X and C2's member C1X.
				if (!cd.equals(pccd) && cd instanceof ParamConfContainerDef && cd.getShortName().equals(pccd.getShortName())) {
					return pccd.getChoiceContainerDef().getShortName() + pccd.getShortName();
				} else if (!cd.equals(pccd.getChoiceContainerDef()) && cd instanceof ChoiceContainerDef) {
					for (ParamConfContainerDef sub : ((ChoiceContainerDef) cd).getChoices()) {
						if (sub.getShortName().equals(pccd.getShortName())) {
							return cd.getShortName() + pccd.getShortName();
						}
					}
				}
			}
		} else {
			// At module level, the module's container definitions are scanned with the same two
			// rules.
			for (ContainerDef cd : pccd.getChoiceContainerDef().getModuleDef().getContainers()) {
				if (!cd.equals(pccd) && cd instanceof ParamConfContainerDef && cd.getShortName().equals(pccd.getShortName())) {
					return pccd.getChoiceContainerDef().getShortName() + pccd.getShortName();
				} else if (!cd.equals(pccd.getChoiceContainerDef()) && cd instanceof ChoiceContainerDef) {
					for (ParamConfContainerDef sub : ((ChoiceContainerDef) cd).getChoices()) {
						if (sub.getShortName().equals(pccd.getShortName())) {
							return cd.getShortName() + pccd.getShortName();
						}
					}
				}
			}
		}

		return pccd.getShortName();
	}

	/**
	 * A missing multiplicity is read as the string 1. Callers compare these values as strings, not
	 * as numbers.
	 */
	private String getUpperMultiplicity(ConfigParameter cp) {
		if (cp.getUpperMultiplicity() == null) {
			return "1";
		}
		return cp.getUpperMultiplicity();
	}

	private String getLowerMultiplicity(ConfigParameter cp) {
		if (cp.getLowerMultiplicity() == null) {
			return "1";
		}
		return cp.getLowerMultiplicity();
	}

	private String getUpperMultiplicity(ConfigReference cr) {
		if (cr.getUpperMultiplicity() == null) {
			return "1";
		}
		return cr.getUpperMultiplicity();
	}

	private String getLowerMultiplicity(ConfigReference cr) {
		if (cr.getLowerMultiplicity() == null) {
			return "1";
		}
		return cr.getLowerMultiplicity();
	}

	private String getUpperMultiplicity(ParamConfContainerDef pccd) {
		if (pccd.getUpperMultiplicity() == null) {
			return "1";
		}
		return pccd.getUpperMultiplicity();
	}

	private String getLowerMultiplicity(ParamConfContainerDef pccd) {
		if (pccd.getLowerMultiplicity() == null) {
			return "1";
		}
		return pccd.getLowerMultiplicity();
	}
}
