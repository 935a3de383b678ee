package com.calveria.ab.common21.utils;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common21.internal.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * AUTOSAR21 Helper class for various {@link Identifiable} related tasks.
 * 
 */

@SuppressWarnings("nls")
public class IdentifiableUtil21 {

	public static String[] encodings = { "US-ASCII", "UTF-8", "UTF-16", "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6",
			"ISO-8859-7", "ISO-8859-8", "ISO-8859-9" };

	public static boolean isValidRef(Object ref) {
		if (ref == null)
			return false;
		// Null and unresolved proxies count as invalid. A non-EObject argument throws
		// ClassCastException.
		return !((EObject) ref).eIsProxy();
	}

	
	public static void computeIdentifiers(Identifiable identifiable) {
			identifiable.setUuid(org.artop.aal.common.util.IdentifiableUtil.generateUUID());

	}

	public static void resetIdentifiers(Identifiable identifiable) {
		// Only the UUID and long name are cleared; the short name stays.
		identifiable.setUuid(null);
		identifiable.setLongName(null);
	}

	/**
	 * Replaces any existing long name with a single entry holding the current short name.
	 */
	public static MlData4 createLongName(Identifiable identifiable) {
		MlData4 mld4 = Autosar21Factory.eINSTANCE.createMlData4();
		identifiable.setLongName(mld4);

		L4 l4 = Autosar21Factory.eINSTANCE.createL4();
		l4.setText(identifiable.getShortName());

		mld4.getL4s().add(l4);

		return mld4;
	}

	/**
	 * The result is not attached to any element.
	 */
	public static MlData4 createLongName(String longName) {
		MlData4 mld4 = Autosar21Factory.eINSTANCE.createMlData4();

		L4 l4 = Autosar21Factory.eINSTANCE.createL4();
		l4.setText(longName);

		mld4.getL4s().add(l4);

		return mld4;
	}

	/**
	 * Returns the first match in list order. A null shortName never matches.
	 */
	public static <T extends Identifiable> T findIdentifiableByShortName(List<? extends Identifiable> identifiables, Class<T> type, String shortName) {
		for (Identifiable existingIdentifiable : identifiables) {
			if (type.isInstance(existingIdentifiable) && (existingIdentifiable.getShortName() != null)
					&& existingIdentifiable.getShortName().equals(shortName)) {
				return type.cast(existingIdentifiable);
			}
		}
		return null;
	}

	/**
	 * Paths must start with '/'. The first segment must name a top-level package, and each later
	 * one a child found by getIdentifiables. "/A/B/C" gives segments A, B, C, and a trailing '/'
	 * adds no segment. "/A//B" yields an empty middle segment, and "/" alone returns null.
	 */
	public static Identifiable findIdentifiableFromFullyQualifiedName(AUTOSAR autosar, String fullPath) {
		if (fullPath.length() == 0)
			return null;
		if (fullPath.charAt(0) != '/')
			return null;

		List<String> segments = new ArrayList<String> ();
		int startIndex = 1;
		String segment = null;

		for (int i = 1; i < fullPath.length(); i++) {
			if (fullPath.charAt(i) == '/') {
				segment = fullPath.substring(startIndex, i);
				startIndex = i + 1;
				segments.add(segment);
			}
		}
		if (fullPath.length() > startIndex) {
			segments.add(fullPath.substring(startIndex, fullPath.length()));
		}

		if (segments.isEmpty())
			return null;

		ARPackage topLP = null;
		for (ARPackage pack : autosar.getTopLevelPackages()) {
			if (pack.getShortName().equals(segments.get(0))) {
				topLP = pack;
				break;
			}
		}
		if (topLP == null)
			return null;

		if (segments.size() == 1)
			return topLP;

		Identifiable current = topLP;
		for (int i = 1; i < segments.size(); i++) {
			boolean found = false;
			// For packages this also sees children of same-named packages elsewhere in the model.
			for (Identifiable ident : getIdentifiables((EObject) current)) {
				if (ident.getShortName().equals(segments.get(i))) {
					current = ident;
					found = true;
					break;
				}
			}
			if (!found)
				return null;

		}
		return current;
	}

	/**
	 * Returns a new DCE UUID for identifiable objects
	 */
	@Deprecated
	public static String generateUUID() {
		// Yields "DCE:" followed by a random UUID string.
		return "DCE:" + UUID.randomUUID().toString();
	}

	public static String getPath(Identifiable object) {

		if (object == null)
			return "?";

		// "/A/B/C" gives "/A/B/", keeping the trailing slash.
		String fullNm = getFullyQualifiedName(object);
		return fullNm.substring(0, fullNm.length() - object.getShortName().length());
	}

	public static String getNameAndPath(Identifiable object) {
		if (object == null)
			return "?";

		// A null short name prints as "null".
		return object.getShortName() + " [" + getPath(object) + "]";
	}

	public static String getRefName(Object object) {

		if (object == null)
			return "(none)";

		if (object instanceof List) {
			// Each name is followed by one space, including the last. An empty list gives "".
			String result = "";
			for (Object obj : (List) object) {
				result = new StringBuilder(result).append(getRefName(obj)).append(" ").toString();
			}
			return result;
		}

		if (object instanceof Identifiable) {
			// Proxies still get a name but are flagged " (unresolved)", which getObjectByReference
			// strips again.
			return new StringBuilder(getFullyQualifiedName((Identifiable) object)).append(((EObject) object).eIsProxy() ? " (unresolved)" : "").toString();
		}

		return "xxxxxxxxxxxxxxxxxxxxxx";
	}

	public static List<String> getRefNames(List<? extends Identifiable> list) {
		if (list == null) {
			return Collections.emptyList();
		}

		List<String> result = new ArrayList<String>();
		for (Object obj : list) {
			result.add(getRefName(obj));
		}

		return result;
	}

	public static List<Identifiable> getIdentifiables(EObject obj) {
		List<Identifiable> ids = new ArrayList<Identifiable>();

		if (obj == null)
			return ids;

		// A package's contents may be split over several ARPackage objects with the same qualified
		// name. Children of all of them are merged, and the set drops an element seen twice.
		if (obj instanceof ARPackage) {

			Set<Identifiable> known = new HashSet<Identifiable> ();
			
			String fqn = getFullyQualifiedName((ARPackage)obj);
			
			// Walk up to the owning AUTOSAR root, then collect the contents of every package with the same qualified name
			AUTOSAR autosar = null;
			ARPackage pkg = (ARPackage)obj;
			while ((autosar = pkg.getAUTOSAR()) == null) pkg = pkg.getARPackage();
			for (ARPackage apkg : ARPackageUtil.getAllElements(autosar, ARPackage.class)) {
				
				if (fqn.equals(getFullyQualifiedName(apkg))) {
					for (EObject o : apkg.eContents()) {
						if ((o instanceof Identifiable) && (known.add((Identifiable)o))) ids.add((Identifiable) o);
					}
				}
				
			}

		} else {
			// Pruning stops the walk below each returned element, so only the nearest Identifiable
			// on each branch is collected. Containers that are not Identifiable are walked
			// through.
			TreeIterator<Identifiable> i = AutosarUtil.instanceIterator(obj.eAllContents(), Identifiable.class);
			while (i.hasNext()) {
				ids.add(i.next());
				i.prune();
			}
		}

		return ids;

	}

	/**
	 * Compute the fully qualified name of an AUTOSAR element.
	 */
	public static String getFullyQualifiedName(Identifiable identifiable) {
		// Names are gathered from the element upward and written root first. Containers that are
		// not Identifiable add no segment. C inside B inside A gives "/A/B/C".
		List<String> stack = new ArrayList<String>();
		stack.add(identifiable.getShortName());

		EObject o = identifiable.eContainer();
		while (o != null) {
			if (o instanceof Identifiable) {
				stack.add(((Identifiable) o).getShortName());
			}
			o = o.eContainer();
		}

		StringBuilder sb = new StringBuilder();
		int i = stack.size();
		while (--i >= 0) {
			sb.append('/').append(stack.get(i));
		}

		return sb.toString();
	}

	/**
	 * Configure the {@link Identifiable#getShortName()} of an artifact. The value is first turned into
	 * a valid short name, then the method verifies whether it conflicts with an element of the given
	 * <code>container</code>. In such case, the value is modified (appending a number
	 * to the given value) so it is unique.
	 */
	public static void setShortName(Identifiable id, String value, EObject container) {
		// Check for a valid name
		//
		if ((value == null) || (value.isEmpty()))
			value = "a" + id.getClass().getSimpleName();

		char first = value.charAt(0);
		// Names must start with an ASCII letter: "1abc" becomes "x1abc".
		if ((first < 'a' || first > 'z') && (first < 'A' || first > 'Z')) {
			value = "x" + value;
		}

		// The name is cut to 32 characters before bad characters are replaced, and replacement
		// keeps the length, so the result never exceeds 32.
		StringBuffer sb = new StringBuffer(cutShortName(value));
		int i = sb.length();
		while (i-- > 0) {
			char c = sb.charAt(i);
			boolean ok = (c == '_') || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9'));
			if (!ok) {
				sb.setCharAt(i, '_');
			}
		}

		value = sb.toString();

		// Check for a conflict
		//
		List<Identifiable> siblings = getIdentifiables(container);
		if (container != null) {

			// Collects sibling names, leaving out id's own and those of unresolved proxies.
			Set<String> shortnames = new HashSet<String>();
			for (Identifiable element : siblings) {
				if (!element.eIsProxy() && element != id) {
					shortnames.add(element.getShortName());
				}
			}
			if (shortnames.contains(value)) {
				int cpt = 2;
				String v = null;
				// Suffixes start at 2: if "Foo" is taken, "Foo2" and then "Foo3" are tried. The
				// suffix is added before cutting, so it lands in the kept tail of a long name.
				while (shortnames.contains(v = cutShortName(new StringBuilder(value).append(cpt).toString()))) {
					cpt++;
				}
				value = v;
			}

		}
		
		// This second pass counts from 1 on the already adjusted name. Unlike the pass above, it
		// does not skip proxies, and it does not cut the result to 32 characters. It skips id. A null
		// container gives an empty list, so the pass is skipped.
		if (siblings.size() > 1) {
			siblings.remove(id);
			value = computeValidShortname(value, siblings);
		}

		id.setShortName(value);
	}

	/**
	 * Uses the element's current container; if it has none, no conflict check is made.
	 */
	public static void setShortName(Identifiable id, String value) {
		setShortName(id, value, id.eContainer());
	}

	private static String cutShortName(String sn) {
		int len = sn.length();
		// Longer names keep their first and last 15 characters joined by "__", giving exactly 32.
		// A 40-character name loses its middle 10.
		if (len > 32) {
			return new StringBuilder(sn.substring(0, 15)).append("__").append(sn.substring(len - 15)).toString();
		} else {
			return sn;
		}
	}

	public static PortInterface getTypeP(PortPrototype pp) {
		// The required interface is checked before the provided one. Any other port kind gives
		// null.
		if (pp instanceof RPortPrototype)
			return ((RPortPrototype) pp).getRequiredInterface();
		if (pp instanceof PPortPrototype)
			return ((PPortPrototype) pp).getProvidedInterface();
		return null;
	}
	
	/**
	 * Returns the ARPackage to which this ContainerDef belongs.
	 *
	 * @return {@link ARPackage} container in which <code>this</code> belongs to.
	 */
	public static ARPackage getARPackage(ContainerDef pccd) {
		if (pccd.getModuleDef() != null) {
			return pccd.getModuleDef().getARPackage();
		} else {
			// Walks up parent container definitions until one has a module definition.
			return getARPackage(pccd.getParamConfContainerDef());
		}
	}	
	
	/**
	 * Find the {@link ARPackage} associated to this {@link ARObject}.
	 * 
	 * @param arObject
	 *            The arObject.
	 * @return The root {@link ARPackage}.
	 */
	public static ARPackage getRootPackage(ARObject arObject) {
		EObject o = arObject;
		// Stops at the element directly under the AUTOSAR root, or at the topmost container if
		// there is no root.
		while (o.eContainer() != null && !(o.eContainer() instanceof AUTOSAR)) {
			o = o.eContainer();
		}

		if (!(o instanceof ARPackage)) {
			PlatformLogUtil.logAsError(Activator.getDefault(), "Root container is not an AUTOSAR Package");
		}

		// Logging does not stop the cast, which throws ClassCastException if the element is not a
		// package.
		return (ARPackage) o;
	}
	
	/**
	 * Returns a list of elements (ServerCallPoint, DataSendPoint, DataReceivePoint, DataReadAccess, DataWriteAccess,
	 * WaitPoint) that are contained by a {@link RunnableEntity}
	 * 
	 */
	public static List<Identifiable> getRunnableElements(RunnableEntity subject) {
		// Categories appear in this fixed order.
		List<Identifiable> res = new ArrayList<Identifiable>();
		res.addAll(subject.getServerCallPoints());
		res.addAll(subject.getDataSendPoints());
		res.addAll(subject.getDataReceivePoints());
		res.addAll(subject.getDataReadAccess());
		res.addAll(subject.getDataWriteAccess());
		res.addAll(subject.getWaitPoints());
		return res;
	}	
	
	/**
	 * Returns a list of Atomic Components that contains a ServerCallPoint, DataSendPoint, DataReceivePoint, DataReadAccess,
	 * DataWriteAccess, WaitPoint
	 * 
	 */
	public static List<AtomicSoftwareComponentType> getRunnableElementAtomicComponent(Identifiable subject) {
		List<AtomicSoftwareComponentType> res = new ArrayList<AtomicSoftwareComponentType>();
		List<InternalBehavior> ibs = ARPackageUtil.getAllElements(subject, InternalBehavior.class);
		for (InternalBehavior ib : ibs){
			List<RunnableEntity> res1 = ib.getRunnables();
			for(RunnableEntity re : res1){
				List<Identifiable> rels = getRunnableElements(re);
				// A component is added once for each runnable whose elements include the subject.
				if (rels.contains(subject)){
					res.add(re.getInternalBehavior().getComponent());
				}
			}
		}
		return res;
	}
	

	/**
	 * Compute valid shortName
	 */
	public static String computeValidShortname(String baseName, List<? extends Identifiable> elements) {
		// The counter starts at 0, so the first retry is baseName followed by "1".
		return computeValidShortname(baseName, elements, 0, baseName);
	}
	
	/**
	 * Compute valid shortName
	 * 
	 * @return valid shortname
	 */
	private static String computeValidShortname(String computedName, List<? extends Identifiable> elements, int base, String baseName) {
		for (Identifiable elt : elements) {
			if (computedName.equals(elt.getShortName())) {
				int newBase = base+1;
				computedName = new StringBuilder(baseName).append(newBase).toString();
				// Each clash restarts the scan with the next counter, so if "Foo" and "Foo1" are
				// taken the result is "Foo2". Recursion depth grows with the number of taken
				// suffixes.
				return computeValidShortname(computedName, elements, newBase, baseName);
			}
		}
		return computedName;
	}
	
	/**
	 * Get an object from an encoded reference. For changing the scope and 'existence' of an
	 * encoded reference, one has to give a context, which defines the package where
	 * the ref should be interpreted.
	 * 
	 * The reference will be checked, if it is valid in the given context, i.e.
	 * whether there is an entry (absolute or relative) in the model. The
	 * format of the given reference has to be one of the following:
	 * <ul>
	 * <li>"/A/B"  in this case the element "B" will be returned.
	 * <li>"B"  in this case the element
	 * <code>eContainer's Package</code>/B will be returned.
	 * <li>"../C" in this case, the element
	 * <code>eContainer's Package</code>/../C will be resolved and returned
	 * </ul>
	 * 
	 * @param context The context in which this reference should be used.
	 * @param ref The name representing the requested element.
	 * @return The element defined by the name in the given context.
	 */
	public static <E> E getObjectByReference( EObject context,
			  								  String ref,
			  								 Class<E> firstInstanceClass,
			  								 Class<? extends E>... otherInstanceClasses ) {
		// Removes the marker getRefName adds to proxies, so its output can be passed back here.
		ref = ref.replace("(unresolved)", "").trim();
		// Empty or root-only references resolve to null.
		if (ref.isEmpty() || ref.equals("/")) {
			return null;
		}
		if (!isAbsoluteQualifiedName(ref)) {
			// Relative names resolve against the context itself when it is Identifiable, otherwise
			// against its package.
			ref = makeAbsoluteQualifiedName(ref, context instanceof Identifiable ? (Identifiable) context : ARPackageUtil
							.getARPackage(context));
		}
		List<EClass> allCls = getConcreteClasses(firstInstanceClass, otherInstanceClasses);
		return tryToFindObject(context, ref, firstInstanceClass, allCls);
	}
	
	public static <E> E tryToFindObject(EObject context, String ref, Class<E> firstInstanceClass, List<EClass> allCls) {
		EObject object = null;
		for (EClass cls : allCls) {
			// Each concrete class is tried in order and the first hit wins. The URI carries the
			// class's simple name as its type.
			URI uri = AutosarURIFactory.createAutosarURI(ref, cls.getInstanceClass().getSimpleName());
			// The context must sit in a resource whose resource set is an AutosarResourceSetImpl.
			object = ((AutosarResourceSetImpl) context.eResource().getResourceSet()).getEObject(uri, false, context);
			if (object != null) {
				return firstInstanceClass.cast(object);
			}
		}
		return null;
	}	
	
	public static <E> List<EClass> getConcreteClasses(Class<E> firstInstanceClass,
			  										 Class<? extends E>... otherInstanceClasses )
	{
		List<EClass> allCls = new ArrayList<EClass>();
		EClass tmp = Autosar21Package.eINSTANCE.getEClass(firstInstanceClass);
		// An abstract class is replaced by its concrete subclasses, and a class already listed is
		// not added twice.
		if (tmp.isAbstract()) {
			for (EClass cls : Autosar21Package.eINSTANCE.getEAllSubClasses(tmp)) {
				if (  !cls.isAbstract()
				   && !allCls.contains(cls) ) allCls.add(cls);
			}
		} else {
			allCls.add(tmp);
		}
		
		for (Class<?> oic : otherInstanceClasses) {
			tmp = Autosar21Package.eINSTANCE.getEClass(oic);
			if (tmp.isAbstract()) {
				for (EClass cls : Autosar21Package.eINSTANCE.getEAllSubClasses(tmp)) {
					if (  !cls.isAbstract()
					   && !allCls.contains(cls) ) allCls.add(cls);
				}
			} else if (!allCls.contains(tmp)) allCls.add(tmp);
		}
		
		return allCls;
	}
	
	/**
	 * Check, if fully qualified name is an absolute (root package)
	 * or relative name (subpackage). An absolute name starts
	 * with '/'.
	 * 
	 * @param name The packagename
	 * @return true, iff the name is absolutely qualified. 
	 */
	public static boolean isAbsoluteQualifiedName(String name) {
		// Null is never absolute.
		if ((name != null) && name.startsWith("/")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Create an absolute "/foo/bar" name from a relative encoded
	 * reference name and a context element.
	 * 
	 * <ul>
	 * <li>"/A/B".makeAbsoluteQualifiedName("") == "/A/B".
	 * <li>"B/C".makeAbsoluteQualifiedName("/D") == "/D/B/C"
	 * <li>"B".makeAbsoluteQualifiedName("/D") == "/D/B"
	 * <li>"../C".makeAbsoluteQualifiedName("/D") == "/C"
	 * <li>"./C".makeAbsoluteQualifiedName("/D") == "/D/C"
	 * <li>"C/./D".makeAbsoluteQualifiedName("/A/B") == "/A/B/C/D"
	 * <li>"C/../D".makeAbsoluteQualifiedName("/A/B") == "/A/B/D"
	 * <li>"C/..".makeAbsoluteQualifiedName("/A/B") == "/A/B"
	 * <li>"C//D".makeAbsoluteQualifiedName("/") == "/C/D"
	 * </ul>
	 * 
	 * @param qualifiedName "/foo/bar" name from a reference.
	 * @param currentContext Element to be used as base of relative names
	 * @return absolute "/foo/bar" name
	 */
	public static String makeAbsoluteQualifiedName(String qualifiedName, Identifiable currentContext) {
		qualifiedName = qualifiedName.trim();
		if (isAbsoluteQualifiedName(qualifiedName))
			return qualifiedName;
		
		List<String> currPath = new ArrayList<String>();

		// Splitting "/A/B" gives "", "A", "B". The leading empty entry, and any "" or "." in the
		// reference, produce no output segment. For "C/../D" from "/A/B": C is added, then
		// dropped, then D is added, giving "/A/B/D". Extra ".." beyond the root are ignored.
		for (String s : getFullyQualifiedName(currentContext).split("/")) {
			currPath.add(s);
		}
		
		for (String s : qualifiedName.split("/")) {
			if ("..".equals(s)) {
				if (currPath.size() > 0) {
					currPath.remove(currPath.size()-1);
				}
			} else if (!(  "." .equals(s)
			    		|| "" .equals(s)) ) {
			    currPath.add(s);
			}
		}
		StringBuffer sb = new StringBuffer();
		for (String s : currPath) {
			if (!s.isEmpty()) sb.append("/").append(s);
		}
		
		return sb.toString();
	}	
	
	
}
