package com.calveria.ab.common20.utils;

import autosar20.ecucparameterdef.ContainerDef;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData4;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common20.internal.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Identifiable utilities for AUTOSAR 2.0
 * 
 * 
 */
public class IdentifiableUtil20 {

	/**
	 * Character encoding names
	 */
	public static String[] encodings = new String[] { "", "US-ASCII", "UTF-8", "UTF-16", "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5",
			"ISO-8859-6", "ISO-8859-7", "ISO-8859-8", "ISO-8859-9" };

	/**
	 * Check if the Reference is valid, a valid reference is neither null nor a
	 * proxy
	 * 
	 * @param ref
	 *            Reference Object to test
	 * 
	 * @return true if valid else false
	 */
	public static boolean isValidRef(Object ref) {
		// A non-null ref must be an EObject, or the cast throws ClassCastException.
		if (ref == null)
			return false;
		return (!((EObject) ref).eIsProxy());
	}

	/**
	 * Add to the given Identifiable an Unique ID
	 * 
	 * @param identifiable
	 *            an Identifiable Object
	 */
	public static void computeIdentifiers(Identifiable identifiable) {
		// Only the UUID is set here; the long name is left as it is.
		identifiable.setUuid(IdentifiableUtil.generateUUID());
	}

	/**
	 * Reset the Unique ID and the Long Name of the given Identifiable
	 * 
	 * @param identifiable
	 *            an Identifiable Object
	 */
	public static void resetIdentifiers(Identifiable identifiable) {
		identifiable.setUuid(null);
		identifiable.setLongName(null);
	}

	/**
	 * Create a Long Name for the given Identifiable
	 * 
	 * @param identifiable
	 *            an Identifiable Object
	 */
	public static MlData4 createLongName(Identifiable identifiable) {
		// Any existing long name is replaced by one holding a single empty SlData4 entry, which
		// the caller fills.
		MlData4 mld4 = Autosar20Factory.eINSTANCE.createMlData4();
		identifiable.setLongName(mld4);
		SlData4 l4 = Autosar20Factory.eINSTANCE.createSlData4();
		mld4.getL4s().add(l4);
		return mld4;
	}

	/**
	 * Create a Long Name holding the given text
	 * 
	 * @param longName
	 *            Long Name text
	 */
	public static MlData4 createLongName(String longName) {
		// The returned MlData4 is not attached to any identifiable. If it has no "mixed" feature,
		// it is returned without text.
		MlData4 createMlData4 = Autosar20Factory.eINSTANCE.createMlData4();

		FeatureMap m = eGet(createMlData4, "mixed");
		if (m != null) {
			Object result = m.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
			if (result instanceof org.eclipse.emf.ecore.util.FeatureMapUtil.FeatureEList<?>) {
				FeatureMapUtil.FeatureEList<String> featureEList = (org.eclipse.emf.ecore.util.FeatureMapUtil.FeatureEList<String>) result;
				featureEList.clear();
				featureEList.add(longName);
			}
		}
		return createMlData4;
	}

	@SuppressWarnings("unchecked")
	private static <E> E eGet(EObject o, String feature) {
		if (o == null) {
			return null;
		}
		EStructuralFeature f = o.eClass().getEStructuralFeature(feature);
		if (f != null) {
			E value = (E) o.eGet(f);
			return value;
		}
		return null;
	}

	/**
	 * Find an Identifiable with the given short name
	 * 
	 * @param <T>
	 *            Class from Object to search
	 * @param identifiables
	 *            List of identifiables objects (usually get by
	 *            {@link #getIdentifiables(EObject)})
	 * @param type
	 *            Searched Class, like el: ModuleDef.class
	 * @param shortName
	 *            Short name of searched Objet
	 * @return The found identifiable or null
	 */
	public static <T extends Identifiable> T findIdentifiableByShortName(List<? extends Identifiable> identifiables, Class<T> type, String shortName) {

		// The match is exact and case-sensitive, and the first match in list order wins. Entries
		// with a null short name are skipped, so a null shortName never matches.
		for (Identifiable existingIdentifiable : identifiables) {
			if (type.isInstance(existingIdentifiable) && existingIdentifiable.getShortName() != null && existingIdentifiable.getShortName().equals(shortName)) {
				return type.cast(existingIdentifiable);
			}
		}
		return null;
	}

	/**
	 * Compute an UUID: retrieve a unique identifier to insert as UUID to an
	 * AUTOSAR Model.
	 * 
	 * @return Unique identifier
	 * 
	 * @see {@link UUID}
	 */
	@Deprecated
	public static String generateUUID() {
		// The result has the form "DCE:" followed by the 36-character random UUID string.
		return "DCE:" + UUID.randomUUID().toString();
	}

	/**
	 * Get path location in model, similar to the fully qualified named but
	 * without the last element, keeping the tailing '/'.
	 * 
	 * @param object
	 *            Object to search the path
	 * @return String representing the path
	 */
	public static String getPath(Identifiable object) {
		if (object == null)
			return "?";
		// For example, "/Pkg/Sub/Comp" gives "/Pkg/Sub/". This relies on the qualified name ending
		// with the short name, so a null short name throws.
		String fullNm = AutosarURIFactory.getAbsoluteQualifiedName(object);
		return fullNm.substring(0, fullNm.length() - object.getShortName().length());
	}

	/**
	 * Get the AUTOSAR name of a reference. In simple case returns the absolute
	 * qualified name. In case of List, return all Names into a String, the
	 * names are separated by space " ".
	 * 
	 * @param object
	 *            is either an Object or a List
	 * @return name of the EObject
	 */
	public static String getRefName(Object object) {
		if (object == null)
			return "(none)";
		// Each name is followed by a space, so the result ends with one, and an empty list gives
		// "". Nested lists are flattened recursively.
		if (object instanceof java.util.List<?>) {
			String result = "";
			for (Object obj : (java.util.List<?>) object)
				result += getRefName(obj) + " ";
			return result;
		} else if (object instanceof Identifiable) {
			return AutosarURIFactory.getAbsoluteQualifiedName(object) + (((EObject) object).eIsProxy() ? " (unresolved)" : "");
		} else {
			return "xxxxxxxxxxxxxxxxxxxxxx";
		}
	}

	/**
	 * Get the AUTOSAR names of a reference.
	 * 
	 * @param list
	 *            list of Identifiables
	 * @return names of the EObjects
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getRefNames(List<? extends Identifiable> list) {
		if (list == null)
			return Collections.emptyList();
		List<String> result = new ArrayList<String>();
		// Null entries come out as "(none)".
		for (Object obj : list)
			result.add(getRefName(obj));
		return result;
	}

	/**
	 * Get every Identifiable contained in the mother object. In case the object
	 * is a package, the package qualified name is used to find all instances
	 * with the same name and all Identifiables contained in such packages are
	 * returned.
	 * 
	 * @param obj
	 *            Object Mother
	 * 
	 * @return List of Identifiables contained
	 */
	public static List<Identifiable> getIdentifiables(EObject obj) {
		List<Identifiable> ids = new ArrayList<Identifiable>();
		if (obj == null) {
			return ids;
		}

		if (obj instanceof ARPackage) {
			// AUTOSAR Packages are a special case because there can be multiple
			// packages with the same qualified name so we need to account for
			// such ones separately
			Set<Identifiable> known = new HashSet<Identifiable>();
			String fqn = getFullyQualifiedName((ARPackage) obj);
			AUTOSAR autosar = null;
			ARPackage pkg = (ARPackage) obj;
			// obj must sit in a package chain that reaches an AUTOSAR root; otherwise pkg becomes
			// null and the loop throws.
			while ((autosar = pkg.getAUTOSAR()) == null) {
				pkg = pkg.getARPackage();
			}
			// The direct contents of all packages with the same qualified name are merged. The set
			// keeps an element that appears twice from being listed twice.
			for (ARPackage p : ARPackageUtil.getAllElements(autosar, ARPackage.class)) {
				if (fqn.equals(getFullyQualifiedName(p))) {
					for (EObject o : p.eContents()) {
						if (o instanceof Identifiable) {
							if (known.add((Identifiable) o)) {
								ids.add((Identifiable) o);
							}
						}
					}
				}
			}
			return ids;
		}

		// prune() skips the contents of each returned element, so only the outermost Identifiables
		// on each branch are collected.
		TreeIterator<Identifiable> i = AutosarUtil.instanceIterator(obj.eAllContents(), Identifiable.class);
		while (i.hasNext()) {
			ids.add(i.next());
			i.prune();
		}

		return ids;
	}

	/**
	 * Get fully qualified name.
	 * 
	 * 
	 * @param identifiable
	 *            Object to search
	 * @return fully qualified name
	 */
	public static String getFullyQualifiedName(Identifiable identifiable) {
		// Containers that are not Identifiable are skipped. For example, package A holding package
		// B holding C gives "/A/B/C".
		List<String> stack = new ArrayList<String>();
		stack.add(identifiable.getShortName());
		for (EObject o = identifiable.eContainer(); o != null; o = o.eContainer()) {
			if (o instanceof Identifiable) {
				stack.add(((Identifiable) o).getShortName());
			}
		}

		StringBuilder sb = new StringBuilder();
		for (int i = stack.size(); --i >= 0;) {
			sb.append('/').append(stack.get(i));
		}
		return sb.toString();
	}

	/**
	 * Set a short name for the given Identifiable. The short name is checked
	 * and corrected before: <br>
	 * 1- if empty, the simple class name prefixed by 'a' is used<br>
	 * 2- prepend a x character if the 1st char was not alphabetical<br>
	 * 3- first 15 chars, "__" and last 15 chars if the name has more than 32
	 * chars<br>
	 * 4- all not allowed characters ('_' is allowed) replaced by a '_'<br>
	 * 5- add a number at the end of the name if a shortname is already used in
	 * the container of the Identifiable
	 * 
	 * @param id
	 *            an Identifiable Object
	 * @param value
	 *            Shortname to affect
	 * @param container
	 *            Container of the Identifiable
	 */
	public static void setShortName(Identifiable id, String value, EObject container) {
		// The implementation class name is used here; for example, an empty value on a FooImpl
		// gives "aFooImpl".
		if (value == null || value.isEmpty()) {
			value = "a" + id.getClass().getSimpleName();
		}
		char first = value.charAt(0);
		// Only ASCII letters are accepted as the first character, so "1abc" becomes "x1abc" and
		// "_a" becomes "x_a".
		if ((first < 'a' || first > 'z') && (first < 'A' || first > 'Z')) {
			value = "x" + value;
		}
		// The cut happens before characters are replaced. Replacement keeps the length, so the
		// result stays at 32 characters or fewer.
		StringBuffer sb = new StringBuffer(cutShortName(value));
		for (int i = sb.length(); i-- > 0;) {
			char c = sb.charAt(i);
			boolean ok = c == '_' || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
			if (!ok) {
				sb.setCharAt(i, '_');
			}
		}
		value = sb.toString();
		List<Identifiable> others = getIdentifiables(container);
		if (container != null) {
			Set<String> shortnames = new HashSet<String>();
			// id itself and proxies are left out, so renaming an element to its own current name
			// does not add a number.
			for (Identifiable i : others) {
				if (!i.eIsProxy() && i != id) {
					shortnames.add(i.getShortName());
				}
			}
			if (shortnames.contains(value)) {
				int cpt = 2;
				String v;
				// Numbering starts at 2: "Name" taken gives "Name2", then "Name3". The suffix is
				// added before the cut, so a long name keeps its number among its last 15
				// characters.
				while (shortnames.contains(v = cutShortName(value + cpt))) {
					cpt++;
				}
				value = v;
			}
		}
		// This pass compares against every other identifiable in the container, including
		// proxies. A null container gives an empty list and no change.
		others.remove(id);
		value = computeValidShortname(value, others);
		id.setShortName(value);
	}

	/**
	 * Set a short name for the given Identifiable. The short name is checked
	 * and corrected as in {@link #setShortName(Identifiable, String, EObject)}.
	 * The container of the Identifiable is used to correct the short name (add
	 * a number at the end of the name if an shortname is already used in the
	 * container).
	 * 
	 * @param id
	 *            an Identifiable Object
	 * @param value
	 *            Shortname to affect
	 */
	public static void setShortName(Identifiable id, String value) {
		setShortName(id, value, id.eContainer());
	}

	/**
	 * Names over 32 characters become 15 + 2 + 15 = 32; for example, a 40-character name keeps its
	 * first and last 15 characters.
	 */
	private static String cutShortName(String sn) {
		int len = sn.length();
		if (len > 32) {
			return sn.substring(0, 15) + "__" + sn.substring(len - 15);
		}
		return sn;
	}

	/**
	 * Get PortInterface associated
	 * 
	 * @param pp
	 *            Object to get
	 * @return The PortInterfacei or null if not found
	 */
	public static PortInterface getTypeP(PortPrototype pp) {

		if (pp instanceof RPortPrototype)
			return ((RPortPrototype) pp).getRequiredInterface();
		else if (pp instanceof PPortPrototype)
			return ((PPortPrototype) pp).getProvidedInterface();
		else
			return null;
	}

	/**
	 * le package des données
	 */
	public static ARPackage getARPackage(ContainerDef pccd) {
		// This walks up the parent containers until one has a module definition. If neither link
		// is set, the recursion reaches null and throws.
		if (pccd.getModuleDef() != null) {
			return pccd.getModuleDef().getARPackage();
		}
		return getARPackage(pccd.getParamConfContainerDef());
	}

	public static ARPackage getRootPackage(ARObject arObject) {
		EObject o = arObject;
		// This stops at the element directly under the AUTOSAR root, or at the top object when
		// there is no such root.
		while (o.eContainer() != null && !(o.eContainer() instanceof AUTOSAR)) {
			o = o.eContainer();
		}
		if (!(o instanceof ARPackage)) {
			// This only logs; the cast below still throws for an object that is not a package.
			PlatformLogUtil.logAsError(Activator.getDefault(), "Root container is not an AUTOSAR Package");
		}
		return (ARPackage) o;
	}

	/**
	 * Les éléments complémentaires d'un RunnableEntity
	 * 
	 * @param subject
	 *            l'élément associé
	 * @return List contenant toutes les éléments relatifs à RunnableEntity
	 */
	public static List<Identifiable> getRunnableElements(RunnableEntity subject) {
		List<Identifiable> res = new ArrayList<Identifiable>();

		// The groups are always appended in this order.
		res.addAll(subject.getServerCallPoints());
		res.addAll(subject.getDataSendPoints());
		res.addAll(subject.getDataReceivePoints());
		res.addAll(subject.getDataReadAccess());
		res.addAll(subject.getDataWriteAccess());
		res.addAll(subject.getWaitPoints());

		return res;
	}

	public static List<AtomicSoftwareComponentType> getRunnableElementAtomicComponent(Identifiable subject) {
		List<AtomicSoftwareComponentType> res = new ArrayList<AtomicSoftwareComponentType>();

		// A component is added once per matching runnable, so the list can hold duplicates.
		for (InternalBehavior ib : ARPackageUtil.getAllElements(subject, InternalBehavior.class)) {
			for (autosar20.swcomponent.internalbehavior.RunnableEntity re : ib.getRunnables()) {
				if (IdentifiableUtil20.getRunnableElements(re).contains(subject)) {
					res.add(re.getInternalBehavior().getComponent());
				}
			}
		}

		return res;
	}

	/**
	 * Calculate a valid <i>shortName</i> for {@code elements} with base name
	 * {@code baseName}
	 * 
	 * @param baseName
	 *            : short name base for each element
	 * @param elements
	 *            : elements for which to calculate short names
	 * @return a valid <i>shortName</i>
	 */
	public static String computeValidShortname(String baseName, List<? extends Identifiable> elements) {

		// Numbering starts at 1 here: "Foo" taken gives "Foo1", then "Foo2". Each collision
		// rescans the whole list, and the result is not cut to 32 characters.
		return computeValidShortname(baseName, elements, 0, baseName);
	}

	private static String computeValidShortname(String computedName, List<? extends Identifiable> elements, int base, String baseName) {
		for (Identifiable elt : elements) {
			if (computedName.equals(elt.getShortName())) {
				base += 1;
				computedName = baseName + base;
				return computeValidShortname(computedName, elements, base, baseName);
			}
		}

		return computedName;
	}

	/**
	 * Try to find an Object in a given context. The context is the AUTOSAR
	 * Object used to access the AUTOSAR ResourceSet; the reference is resolved
	 * against each of the given classes in turn and the first match is
	 * returned.
	 * 
	 * @param <E>
	 *            Class type of object
	 * @param context
	 *            container used as reference
	 * @param ref
	 *            reference of the AUTOSAR Element
	 * @param firstInstanceClass
	 *            class the found Object is cast to
	 * 
	 * @param allCls
	 *            AUTOSAR classes to try to resolve ref
	 * 
	 * @return the founded object or null
	 */
	public static <E> E tryToFindObject(EObject context, String ref, Class<E> firstInstanceClass, List<EClass> allCls) {
		EObject object = null;
		// Classes are tried in list order, and the URI is built from each class's simple name.
		// context must be in a resource whose set is an AutosarResourceSetImpl. A match that is
		// not a firstInstanceClass throws ClassCastException.
		for (EClass cls : allCls) {
			URI uri = AutosarURIFactory.createAutosarURI(ref, cls.getInstanceClass().getSimpleName());
			object = ((AutosarResourceSetImpl) context.eResource().getResourceSet()).getEObject(uri, false, context);

			if (object != null) {
				return firstInstanceClass.cast(object);
			}
		}
		return null;
	}

}
