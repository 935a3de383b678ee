/*
 * Resolves textual AUTOSAR references to model objects and turns relative qualified names into
 * absolute ones. getObjectByReference cleans the reference, makes it absolute against the context,
 * and expands the requested types into a list of concrete EClasses. It then passes the name and
 * that class list to tryToFindObject. makeAbsoluteQualifiedName works like path resolution against
 * the context's fully qualified name.
 */
package com.calveria.ab.common30.ui.extendedapi.genericstructure;

import static com.calveria.ab.common30.utils.IdentifiableUtil30.getFullyQualifiedName;
import static com.calveria.ab.common30.utils.IdentifiableUtil30.tryToFindObject;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xPackage;

import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class Identifiable_ExtendedApi
{

	/**
	 * Returns null for a null, blank, "/" or "?" reference, or when nothing matching the candidate
	 * classes is found.
	 */
	public static <E> E getObjectByReference(EObject context, String ref, Class<E> firstInstanceClass, Class<? extends E>... otherInstanceClasses)
	{
		if (ref == null) return null;
		// Strips the "(unresolved)" marker first so a reference that was shown as unresolved can
		// still be looked up by its name.
		ref = ref.replace("(unresolved)", "").trim();
		if (ref.isEmpty() || (ref.equals("/")) || (ref.equals("?"))) return null;

		// A relative name is resolved against the context itself if it is Identifiable, otherwise
		// against the ARPackage that contains it.
		if (!isAbsoluteQualifiedName(ref)) ref = makeAbsoluteQualifiedName(ref, context instanceof Identifiable ? (Identifiable) context : ARPackageUtil.getARPackage(context));

		List<EClass> allCls = new ArrayList<EClass>();
		EClass eClass = Autosar3xPackage.eINSTANCE.getEClass(firstInstanceClass);
		// Abstract classes cannot have instances, so they are replaced by all their non-abstract
		// subclasses. The contains check keeps the list free of duplicates.
		if (eClass.isAbstract())
		{
			for (EClass cls : Autosar3xPackage.eINSTANCE.getEAllSubClasses(eClass))
			{
				if (!(cls.isAbstract()) && !allCls.contains(cls))
					allCls.add(cls);
			}
		}
		else
		{
			allCls.add(eClass);
		}
		for (Class<?> otherInstanceClass : otherInstanceClasses)
		{
			{
				eClass = Autosar3xPackage.eINSTANCE.getEClass(otherInstanceClass);
				if (eClass.isAbstract())
				{
					for (EClass cls : Autosar3xPackage.eINSTANCE.getEAllSubClasses(eClass))
					{
						if (!(cls.isAbstract()) && !allCls.contains(cls))
							allCls.add(cls);
					}
				}
				else
				{
					if (!allCls.contains(eClass)) allCls.add(eClass);
				}
			}
		}
		E object = tryToFindObject(context, ref, firstInstanceClass, allCls);
		if (object != null) return object;

		return null;
	}

	public static boolean isAbsoluteQualifiedName(String name)
	{
		if (name != null && name.startsWith("/")) return true;
		else return false;
	}

	/**
	 * Example: if the context name is "/A/B" and the input is "../C/./D", the starting path is
	 * ["", "A", "B"]. The ".." drops "B", then "C" and "D" are added, giving "/A/C/D".
	 */
	public static String makeAbsoluteQualifiedName(String qualifiedName, Identifiable currentContext)
	{
		qualifiedName = qualifiedName.trim();
		if (isAbsoluteQualifiedName(qualifiedName)) return qualifiedName;
		List<String> currPath = new ArrayList<String>();
		for (String s : getFullyQualifiedName(currentContext).split("/"))
			currPath.add(s);
		for (String s : qualifiedName.split("/"))
		{
			if ("..".equals(s))
			{
				// A ".." at the root is ignored instead of failing, because nothing is removed
				// from an empty path.
				if (currPath.size() > 0) currPath.remove(currPath.size() - 1);
			}
			else if (".".equals(s) || "".equals(s))
			{
				// current-directory and empty segments are skipped
			}
			else
				currPath.add(s);
		}
		StringBuffer sb = new StringBuffer();
		// Empty segments, including the leading one from splitting "/A/B", are skipped so the
		// result has exactly one "/" before each name.
		for (String s : currPath)
			if (!s.isEmpty()) sb.append('/').append(s);
		return sb.toString();
	}
}
