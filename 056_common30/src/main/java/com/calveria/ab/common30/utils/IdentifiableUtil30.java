package com.calveria.ab.common30.utils;

import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.internal.Activator;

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

public class IdentifiableUtil30 {
	/**
	 * Supported encodings
	 */
	public static String[] encodings = { "", "US-ASCII", "UTF-8", "UTF-16",
			"ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4",
			"ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8",
			"ISO-8859-9", };

	/**
	 * Checks whether an object is null or is a proxy
	 */
	public static boolean isValidRef(Object ref) {
		if (ref == null)
			return false;
		// A non-null argument must be an EObject, otherwise the cast throws ClassCastException.
		return !((EObject) ref).eIsProxy();
	}

	public static void computeIdentifiers(Identifiable identifiable) {
		// Uses the Artop generator instead of the deprecated generateUUID below.
		identifiable.setUuid(org.artop.aal.common.util.IdentifiableUtil
				.generateUUID());
	}

	public static void resetIdentifiers(Identifiable identifiable) {
		// Only the UUID and long name are cleared. The short name is kept.
		identifiable.setUuid(null);
		identifiable.setLongName(null);
	}

	public static MlData4 createLongName(final Identifiable identifiable) {
		MlData4 mld4 = autosar3x.util.Autosar3xFactory.eINSTANCE
				.createMlData4();
		mld4.setIdentifiable(identifiable);
		L4 l4 = autosar3x.util.Autosar3xFactory.eINSTANCE.createL4();
		// The long name starts as the short name. No language is set on the L4.
		l4.setText(identifiable.getShortName());
		mld4.getL4s().add(l4);
		return mld4;
	}

	/**
	 * like createLongName(Identifiable identifiable) except that a MlData4
	 * containing a L4 with specified longName is returned, whithout
	 * setIdentifiable()
	 */
	public static MlData4 createLongName(final String longName) {
		MlData4 mld4 = Autosar3xFactory.eINSTANCE.createMlData4();
		L4 l4 = autosar3x.util.Autosar3xFactory.eINSTANCE.createL4();
		l4.setText(longName);
		mld4.getL4s().add(l4);
		return mld4;
	}

	/**
	 * Return a description's Text by specifying its language
	 */
	public static String getDescription(final Identifiable subject, LEnum lang) {
		if (subject.getDesc() != null) {
			for (L2 l2 : subject.getDesc().getL2s())
				if (l2.getL() == lang)
					return l2.getText();
		}
		// A missing description and a missing language both give "", the same as an empty text.
		return "";
	}

	/**
	 * Add a description in a given language to an identifiable
	 */
	public static void setDescription(final Identifiable subject,
			final String currentString, LEnum lang) {
		// Null text removes every entry in that language. An emptied MlData2 stays attached.
		if (currentString == null) {
			// remove all the descriptions in given language from identifiable
			if (subject.getDesc() == null)
				// no description
				return;
			for (Iterator<L2> i = subject.getDesc().getL2s().iterator(); i
					.hasNext();) {
				L2 l2 = i.next();
				if (l2.getL() == lang)
					i.remove();
			}
			return;
		}
		// add a new description or replace an existing one
		if (subject.getDesc() == null)
			subject.setDesc(MultilanguagedataFactory.eINSTANCE.createMlData2());
		// Only the first entry in the language is replaced. A new entry is added only if none
		// matches.
		for (L2 l2 : subject.getDesc().getL2s()) {
			if (l2.getL() == lang) {
				// set the new description
				l2.setText(currentString);
				return;
			}
		}
		// add a L2 to mlData2 for the given lang
		L2 newL2 = LanguagedatamodelFactory.eINSTANCE.createL2();
		newL2.setL(lang);
		newL2.setText(currentString);
		subject.getDesc().getL2s().add(newL2);
	}

	/**
	 * Create a {@link MlData2} containing a {@link L2} with specified Text
	 */
	public static MlData2 createDesc(final String desc) {
		MlData2 mld2 = Autosar3xFactory.eINSTANCE.createMlData2();
		L2 l2 = Autosar3xFactory.eINSTANCE.createL2();
		l2.setText(desc);
		mld2.getL2s().add(l2);
		return mld2;
	}

	/**
	 * @return the first element in given identifiables which is an instance of
	 *         given type and has the same shortName as the given shortName
	 */
	public static <T extends Identifiable> T findIdentifiableByShortName(
			final List<? extends Identifiable> identifiables,
			final Class<T> type, final String shortName) {
		for (Identifiable existingIdentifiable : identifiables) {
			// Elements with a null short name are skipped. Matching is exact and case-sensitive.
			if (type.isInstance(existingIdentifiable)
					&& existingIdentifiable.getShortName() != null
					&& existingIdentifiable.getShortName().equals(shortName)) {
				return type.cast(existingIdentifiable);
			}
		}
		return null;
	}

	/**
	 * @return the unique Identifiable matching the fullPath
	 */
	public static Identifiable findIdentifiableFromFullyQualifiedName(
			final AUTOSAR autosar, final String fullPath) {
		// Only absolute paths are accepted. "/A/B/C" gives [A, B, C], and "/A/" gives [A]. "/"
		// gives no segments and returns null.
		if (fullPath.length() == 0)
			return null;
		if (fullPath.charAt(0) != '/')
			return null;
		List<String> segments = new ArrayList<String>();
		String segment = null;
		int startIndex = 1;
		for (int i = 1; i < fullPath.length(); i++) {
			if (fullPath.charAt(i) == '/') {
				segment = fullPath.substring(startIndex, i);
				startIndex = i + 1;
				segments.add(segment);
			}
		}
		if (fullPath.length() > startIndex)
			segments.add(fullPath.substring(startIndex, fullPath.length()));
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
			// Each step goes through getIdentifiables, so same-named packages are searched as one.
			for (Identifiable ident : getIdentifiables(current)) {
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
	 * @return a generated UUID.
	 */
	@Deprecated
	public static String generateUUID() {
		// Produces "DCE:" followed by a random type-4 UUID string.
		return "DCE:" + UUID.randomUUID().toString();
	}

	/**
	 * @param object
	 *            an AUTOSAR element
	 * @return the shortname path of given element. If root Element returns an
	 *         empty String
	 */
	public static String getPath(Identifiable object) {
		if (object == null || object.getShortName() == null) {
			return "?";
		}
		String fullNm = AutosarURIFactory.getAbsoluteQualifiedName(object);
		// Strips the short name from the absolute name but keeps the trailing slash.
		// "/Pkg/Sub/Elem" gives "/Pkg/Sub/".
		return fullNm.substring(0, fullNm.length()
				- object.getShortName().length());
	}

	/**
	 * @param object
	 *            an AUTOSAR element
	 * @return the name and path in a format such as <b>shortName [fullpath]</b>
	 *         Examples :
	 *         <ul>
	 *         <li>Cpu1 [/CPU/Multicore/CPU]</li>
	 *         <li>TRUE [/AUTOSAR_MSR/_0xa1f56fc_OnOffFree_Update_Up_Down]</li>
	 *         <li>0 [/AUTOSAR_MSR/_0xa1f56fc_OnOffFree_Update_Up_Down/Break]</li>
	 *         <li>5 [/AUTOSAR_MSR/_0xa1f56fc_OnOffFree_Update_Up_Down/Ticks]</li>
	 *         </ul>
	 */
	public static String getNameAndPath(Identifiable object) {
		if (object == null) {
			return "?";
		}
		return object.getShortName() + " [" + getPath(object) + "]";
	}

	/**
	 * Gets the name of an object reference. This object could be a simple List
	 * (multiple reference), or an Identifiable or anything else.
	 * 
	 * @param object
	 *            The reference
	 * @return A name such as /Part1/Part2/TheName. If proxy a string with
	 *         " (unresolved)" known as priority
	 */
	public static String getRefName(Object object) {
		if (object == null) {
			return "(none)";
		}
		if (object instanceof List<?>) {
			String result = "";
			for (Object obj : (List<?>) object) {
				// Every item is followed by a space, so an empty list gives "".
				result += getRefName(obj) + " ";
			}
			return result;
		}
		if (object instanceof Identifiable) {
			return AutosarURIFactory.getAbsoluteQualifiedName(object)
					+ (((EObject) object).eIsProxy() ? " (unresolved)" : "");
		}
		// Any other kind of object gets this fixed marker text.
		return "xxxxxxxxxxxxxxxxxxxxxx";
	}

	/**
	 * @param list
	 *            a list of Identifiables
	 * @return a list of strings containing name of identifiables
	 */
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

	/**
	 * @return a list containing all the containedIdentifiables inside the
	 *         element object
	 */
	public static List<Identifiable> getIdentifiables(final EObject obj) {
		List<Identifiable> ids = new ArrayList<Identifiable>();
		if (obj == null)
			return ids;
		// First try to handle it quickly
		if (obj instanceof ARPackage) {
			if (((ARPackage) obj).getAUTOSAR() != null
					|| ((ARPackage) obj).getARPackage() != null) {
				Set<Identifiable> known = new HashSet<Identifiable>();
				String fqn = getFullyQualifiedName((ARPackage) obj);
				// Get the AUTOSAR root
				ARPackage pkg = (ARPackage) obj;
				AUTOSAR autosar = null;
				// This is reached only when obj has an AUTOSAR root or a parent package. It climbs
				// parent packages until one is directly under an AUTOSAR root or the top is reached.
				while (pkg != null && (autosar = pkg.getAUTOSAR()) == null) {
					pkg = pkg.getARPackage();
				}
				List<ARPackage> allElements = autosar != null ? ARPackageUtil.getAllElements(
						autosar, ARPackage.class) : new ArrayList<ARPackage>();
				// With no packages found, obj alone is searched.
				if (allElements.isEmpty()) {
					allElements.add((ARPackage) obj);
				}
				// Packages are matched by fully qualified name, so content of several packages
				// with the same path is merged. The known set stops an element from being listed
				// twice.
				for (ARPackage pack : allElements) { // Collect identifiables
														// in matching
														// packages
					if (fqn.equals(getFullyQualifiedName(pack))) { // Check that
																	// it's the
																	// same
																	// that obj
						for (EObject o : pack.eContents()) {
							// Candidate for identifiable?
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
			// If the Autosar parent is not found (whereas it should)
			// Check all the children
		}
		// Else, try the long way around
		for (final TreeIterator<Identifiable> i = AutosarUtil.instanceIterator(
				obj.eAllContents(), Identifiable.class); i.hasNext();) {
			ids.add(i.next());
			i.prune();
		}
		return ids;
	}

	/**
	 * Compute and return the fully qualified name of the Identifiable
	 * 
	 * @param identifiable
	 * @return The fully qualified name
	 */
	public static String getFullyQualifiedName(Identifiable identifiable) {
		List<String> stack = new ArrayList<String>();
		stack.add(identifiable.getShortName());
		// Every Identifiable ancestor contributes, and other containers are skipped. Elem in Sub
		// in Pkg gives "/Pkg/Sub/Elem".
		for (EObject o = identifiable.eContainer(); o != null; o = o
				.eContainer()) {
			if (o instanceof Identifiable) {
				stack.add(((Identifiable) o).getShortName());
			}
		}
		StringBuilder sb = new StringBuilder();
		int i = stack.size();
		while (--i >= 0) {
			sb.append('/').append(stack.get(i));
		}
		return sb.toString();
	}

	/**
	 * Set (after check) the shortName. The given value is updated with valid
	 * characters and controlled for uniqueness inside the container.
	 * 
	 * @param id
	 *            The element
	 * @param value
	 *            The new short name
	 * @param container
	 *            The container in which the short name must be unique
	 */
	public static void setShortName(Identifiable id, String value, EObject container) {
		// Set a default value
		if (value == null || value.isEmpty()) {
			// A null or empty name falls back to "a" plus the runtime class's simple name.
			value = "a" + id.getClass().getSimpleName();
		}
		// Make sure it starts with a valid character
		char first = value.charAt(0);
		// Only ASCII letters count as a valid first character. "1abc" becomes "x1abc", and this
		// happens before cutting and character replacement.
		if (!(first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z')) {
			value = "x" + value;
		}
		// Put only the valid characters
		StringBuffer sb = new StringBuffer(cutShortName(value));
		int i = sb.length();
		// Any character outside [A-Za-z0-9_] becomes '_', so "my-port" gives "my_port". The length
		// never changes here.
		while (i-- > 0) {
			char c = sb.charAt(i);
			boolean ok = c == '_' || c >= 'a' && c <= 'z' || c >= 'A'
					&& c <= 'Z' || c >= '0' && c <= '9';
			if (!ok) {
				sb.setCharAt(i, '_');
			}
		}
		value = sb.toString();

		if (container != null) {
			Set<String> shortnames = new HashSet<String>();
			for (Identifiable candidate : getIdentifiables(container)) {
				if (!candidate.eIsProxy() && candidate != id) {
					shortnames.add(candidate.getShortName());
				}
			}
			// Was there a conflict?
			if (shortnames.contains(value)) {
				// Find a new suffix to apply, starting at '2'
				int cpt = 2;
				String v;
				// The suffix is added before cutting, so it survives at the end of long names.
				// With "Abc" and "Abc2" taken, the result is "Abc3". A 32-character name plus "2"
				// becomes the first 15 characters, "__", then the last 15.
				while (shortnames.contains(v = cutShortName(value + cpt))) {
					cpt++;
				}
				value = v;
			}
		}
		// Reached even when container is null, since getIdentifiables then returns an empty list
		// and the block is skipped. The element itself is taken out so its current name never
		// counts as a clash. This second pass checks every candidate, proxies included, and
		// appends 1, 2, … to value with no further cut.
		if (getIdentifiables(container).size() > 1) {
			List<Identifiable> identifiables = getIdentifiables(container);
			identifiables.remove(id);
			value = IdentifiableUtil30.computeValidShortname(value, identifiables);
		}
		id.setShortName(value);
	}

	public static void setShortName(Identifiable id, String value) {
		// By default use the object container as container
		setShortName(id,value, id.eContainer());
	}

	/**
	 * Cut a shortname to maximal authorised len value (32) by having MaxHeadLen
	 * (set to 15) characters on the first part, 2 characters to add the
	 * separator ('__') and MaxHeadLen characters for the last part
	 * 
	 * @param sn
	 *            The short name
	 */
	private static String cutShortName(String sn) {
		final int ML = 32;
		final int MaxHeadLen = 15;
		int len = sn.length();
		// Example: a 40-character name keeps characters 0-14 and 25-39, giving 15 + 2 + 15 = 32
		// characters.
		if (len > ML) {
			return sn.substring(0, MaxHeadLen)
					+ "__"
					+ sn.substring(len - MaxHeadLen);
		}
		return sn;
	}

	/**
	 * Get the PortInterface of the PortPrototype
	 * 
	 * 
	 * @param pp
	 *            The PortPrototype
	 * @return the {@link PortInterface} linked will be the requiredInterface or
	 *         providedInterface value depending upon the instance of pp.
	 */
	public static PortInterface getTypeP(PortPrototype pp) {
		if (pp instanceof RPortPrototype) {
			return ((RPortPrototype) pp).getRequiredInterface();
		}
		if (pp instanceof PPortPrototype) {
			return ((PPortPrototype) pp).getProvidedInterface();
		}
		return null;
	}

	/**
	 * Get the ARPackage where this ParamConfContainerDef is originally present
	 * 
	 * @param pccd
	 * @return The ARPackage
	 */
	public static ARPackage getARPackage(ContainerDef pccd) {
		if (pccd.getModuleDef() != null) {
			return pccd.getModuleDef().getARPackage();
		}
		// Climbs parent container definitions until one is owned by a module definition.
		return getARPackage(pccd.getParamConfContainerDef());
	}

	/**
	 * @param arObject
	 *            an AUTOSAR element
	 * @return the root package containing the element
	 */
	public static ARPackage getRootPackage(final ARObject arObject) {
		EObject o;
		// Stops at the element directly under the AUTOSAR root, or at the top element if there is
		// none.
		for (o = arObject; o.eContainer() != null
				&& !(o.eContainer() instanceof AUTOSAR); o = o.eContainer()) {
		}
		// When the top element is not an ARPackage, the error is logged first and the cast below
		// then throws ClassCastException.
		if (!(o instanceof ARPackage)) {
			PlatformLogUtil.logAsError(Activator.getDefault(),
					"Root container is not an AUTOSAR Package");
		}
		return (ARPackage) o;
	}

	/**
	 * @param subject
	 *            a Runnable
	 * @return a List of all the call points, send and receive points, read and
	 *         write accesses and wait points of this Runnable
	 */
	public static List<Identifiable> getRunnableElements(
			final RunnableEntity subject) {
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
	 * @param subject
	 *            a runnable element: ServerCallPoint, DataSendPoint,
	 *            DataReceivePoint, DataReadAccess, WaitPoint or
	 *            DataWriteAccess
	 * @return The list of atomicComponentType wich Runnable is containing this
	 *         element
	 */
	public static List<AtomicSoftwareComponentType> getRunnableElementAtomicComponent(
			final Identifiable subject) {
		List<AtomicSoftwareComponentType> res = new ArrayList<AtomicSoftwareComponentType>();
		List<InternalBehavior> IBList = ARPackageUtil.getAllElements(subject,
				InternalBehavior.class);
		for (InternalBehavior ib : IBList) {
			for (RunnableEntity re : ib.getRunnables()) {
				// A component is added once per runnable that holds subject, so the list can
				// repeat components.
				if (getRunnableElements(re).contains(subject)) {
					res.add(re.getInternalBehavior().getComponent());
				}

			}
		}
		return res;

	}

	/**
	 * Compute a valid short name
	 * 
	 * @param baseName
	 *            The proposed short name
	 * @param elements
	 *            The element on which the new name must be unique
	 * @return A new (unique) short name
	 */
	public static String computeValidShortname(String baseName,
			List<? extends Identifiable> elements) {
		return computeValidShortname(baseName, elements, 0, baseName);
	}

	/**
	 * Compute a valid short name
	 * 
	 * @param computedName
	 *            The name being computed
	 * @param elements
	 *            The elements on which the name must be unique
	 * @param base
	 *            The base on which the unique suffix is computed
	 * @param baseName
	 *            The base name on which suffix will be added if necessary
	 * @return a valid short name which can be used by elements.
	 */
	private static String computeValidShortname(String computedName,
			List<? extends Identifiable> elements, int base, String baseName) {
		for (Identifiable elt : elements) {
			if (computedName.equals(elt.getShortName())) {
				// Numbering starts at 1: "Port" clashing gives "Port1", then "Port2". Each
				// candidate rescans the whole list from the start.
				computedName = baseName + ++base;
				return computeValidShortname(computedName, elements, base,
						baseName);
			}
		}
		return computedName;
	}

	/**
	 * If the object reference is found, then that instance is returned.
	 * Otherwise if not found, then <code>null</code> is returned.
	 * 
	 * @param <E>
	 *            main instance class
	 * @param context
	 *            EObject used for same document model search.
	 * @param ref
	 *            AUTOSAR reference name
	 * @param firstInstanceClass
	 *            the first AUTOSAR class to search for object instance.
	 * @param otherInstanceClasses
	 *            remaining optional AUTOSAR classes to search also.
	 * @return object instance of {@link E}
	 */
	@SuppressWarnings("unchecked")
	public static <E> E getObjectByReference(EObject context, String ref,
			Class<E> firstInstanceClass,
			Class<? extends E>... otherInstanceClasses) {
		// Removes the " (unresolved)" marker that getRefName appends, so its output can be passed
		// back in.
		ref = ref.replace("(unresolved)", "").trim();
		if (ref.isEmpty() || ref.equals("/"))
			return null;
		if (!isAbsoluteQualifiedName(ref)) {
			// A relative reference is resolved against context when it is an Identifiable,
			// otherwise against its package.
			ref = makeAbsoluteQualifiedName(
					ref,
					context instanceof Identifiable ? (Identifiable) context : ARPackageUtil.getARPackage(context));
		}
		List<EClass> allCls = getConcreteClasses(firstInstanceClass,
				otherInstanceClasses);
		return tryToFindObject(context, ref, firstInstanceClass, allCls);
	}

	/**
	 * EObject try to search for each class instance and see if found exists.
	 * If the object reference is found, then that instance is returned.
	 * Otherwise if not found, then <code>null</code> is returned.
	 * 
	 * @param <E>
	 *            main instance class
	 * @param context
	 *            EObject used for same document model search.
	 * @param ref
	 *            AUTOSAR reference name
	 * @param firstInstanceClass
	 *            the first AUTOSAR class to search for object instance.
	 * @param allCls
	 *            List of instances classes needed for search
	 * @return object instance of {@link E}
	 */
	public static <E> E tryToFindObject(final EObject context, final String ref,
			final Class<E> firstInstanceClass, final List<EClass> allCls) {
		EObject object = null;
		for (EClass cls : allCls) {
			URI uri = AutosarURIFactory.createAutosarURI(ref, cls
					.getInstanceClass().getSimpleName());
			// The context must belong to a resource in an AutosarResourceSetImpl, or this cast
			// fails. Classes are tried in getConcreteClasses order, and the first hit wins.
			object = ((AutosarResourceSetImpl) context.eResource()
					.getResourceSet()).getEObject(uri, false, context);
			if (object != null) {
				// Every class in allCls descends from firstInstanceClass or from a subtype of E,
				// which the cast relies on.
				return firstInstanceClass.cast(object);
			}
		}
		return null;
	}

	/**
	 * @param <E>
	 * @param firstInstanceClass
	 * @param otherInstanceClasses
	 * @return List of all concrete Classes that can be instantiated, starting
	 *         firstly with firstInstanceClass
	 */
	@SuppressWarnings("unchecked")
	public static <E> List<EClass> getConcreteClasses(
			final Class<E> firstInstanceClass,
			final Class<? extends E>... otherInstanceClasses) {
		List<EClass> allCls = new ArrayList<EClass>();
		EClass tmp = Autosar3xPackage.eINSTANCE.getEClass(firstInstanceClass);
		// URIs are built per concrete type name, so an abstract type is replaced by all its
		// concrete subclasses. The contains checks keep the first position of each class and
		// prevent duplicates.
		if (tmp.isAbstract()) {
			for (EClass cls : Autosar3xPackage.eINSTANCE.getEAllSubClasses(tmp)) {
				if (!cls.isAbstract() && !allCls.contains(cls)) {
					allCls.add(cls);
				}
			}
		} else {
			allCls.add(tmp);
		}
		for (Class<?> oic : otherInstanceClasses) {
			tmp = Autosar3xPackage.eINSTANCE.getEClass(oic);
			if (tmp.isAbstract()) {
				for (EClass cls : Autosar3xPackage.eINSTANCE
						.getEAllSubClasses(tmp)) {
					if (!cls.isAbstract() && !allCls.contains(cls)) {
						allCls.add(cls);
					}
				}
			} else if (!allCls.contains(tmp)) {
				allCls.add(tmp);
			}
		}
		return allCls;
	}

	/**
	 * @param name
	 * @return <code>true</code> if the qualified name is absolute otherwise
	 *         <code>false</code>.
	 */
	public static boolean isAbsoluteQualifiedName(final String name) {
		if (name != null && name.startsWith("/")) {
			return true;

		}
		return false;
	}

	/**
	 * @param qualifiedName
	 * @param currentContext
	 * @return make absolute qualified name if is not. Otherwise return on the
	 *         qualified name parameter.
	 */
	public static String makeAbsoluteQualifiedName(String qualifiedName,
			final Identifiable currentContext) {
		qualifiedName = qualifiedName.trim();
		if (isAbsoluteQualifiedName(qualifiedName)) {
			return qualifiedName;
		}
		List<String> currPath = new ArrayList<String>();
		// Splitting "/Pkg/Sub" gives ["", "Pkg", "Sub"]. The empty entry is skipped when
		// rebuilding. With context /Pkg/Sub, "../Other" gives "/Pkg/Other".
		for (String s : getFullyQualifiedName(currentContext).split("/")) {
			currPath.add(s);
		}
		for (String s : qualifiedName.split("/")) {
			if ("..".equals(s)) {
				// ".." past the top is ignored rather than failing.
				if (currPath.size() > 0) {
					currPath.remove(currPath.size() - 1);
				}
			} else if (!(".".equals(s) || "".equals(s))) {
				currPath.add(s);
			}
		}
		StringBuffer sb = new StringBuffer();
		for (String s : currPath) {
			if (!s.isEmpty()) {
				sb.append('/').append(s);
			}
		}
		return sb.toString();
	}

}
