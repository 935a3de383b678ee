/*
 * Collects packages and elements from AUTOSAR models. The per-package helpers look at one
 * ARPackage's own elements or walk its sub-packages recursively. The model-wide helpers start from
 * the AUTOSAR roots that AutosarUtil.getAllAutosars finds for a context object. getAllElements
 * scans every root with AutosarUtil.instanceIterator and goes through a shared static
 * ExpiringCache with a key per model and class, and getAllIdentifiablesSorted sorts a copy of that
 * result. The last two helpers search the containment tree below a single object or above it.
 */
package com.calveria.ab.common21.utils;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.utils.ExpiringCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.model.ModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/* Utility class with static helpers for ARPackages and AUTOSAR models */
public class ARPackageUtil
{
    /**
     * Looks only at the direct elements of the package, not at sub-packages.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends PackageableElement> List<T> getElementsForType(ARPackage arPkg, Class<T> clazz)
    {
        // A fresh list is built on each call, so a package with no matching elements gives an
        // empty list, never null.
        final List<T> result = new ArrayList<T>();

        final EList<PackageableElement> elements = arPkg.getElements();
        for (final PackageableElement element : elements)
        {
            // The unchecked cast comes after an isInstance test, so only instances of clazz enter
            // the list.
            if (clazz.isInstance(element))
                result.add((T)element);
        }
        return result;
    }

    /**
     * The package's own elements come before those of its sub-packages, and sub-packages are
     * visited depth-first in containment order.
     */
    public static final <T extends PackageableElement> List<T> getElementsInPackageAndSubPackagesForType(ARPackage arPkg, Class<T> clazz)
    {
        final List<T> result = new ArrayList<T>();

        final EList<PackageableElement> elements = arPkg.getElements();
        for (final PackageableElement element : elements)
        {
            if (clazz.isInstance(element))
                result.add(clazz.cast(element));
        }

        for (final ARPackage subPkg : arPkg.getSubPackages())
        {
            // Each recursive call returns its own list, appended after this package's matches.
            // Example: package A with element a1 and sub-package B holding b1 yields [a1, b1].
            result.addAll(getElementsInPackageAndSubPackagesForType(subPkg, clazz));
        }

        return result;
    }

    /**
     * Returns true if applied {@link ARPackage} is empty :<br/>
     * contains no element and only (recursively) empty subpackages.<br/>
     */
    public static boolean isEmpty(ARPackage arPackage)
    {
        // Any element makes the package non-empty, even when all sub-packages are empty.
        if ( !arPackage.getElements().isEmpty() ) {
            return false;
        }
        // The loop stops at the first non-empty child, so the walk ends as soon as any element is
        // found at any depth.
        for (final ARPackage childARPackage : arPackage.getSubPackages()) {
            if ( !isEmpty(childARPackage) ) {
                return false;
            }
        }
        return true;
    }



		/** cache-less implementation**/
		private static <E extends EObject> List<E> i_getAllElements(AUTOSAR autosar, Class<E> cls){
			List<E> res=new ArrayList<E>();
			// instanceIterator takes only the root's direct children from eAllContents and
			// descends itself through containments that can hold cls. The list is therefore
			// depth-first, each match comes before its contents, and the AUTOSAR root itself is
			// never included.
			Iterator<E> i=AutosarUtil.instanceIterator(autosar.eAllContents(),  cls);
			while (i.hasNext()){
				res.add(i.next());
			}
			return res;
		}
		
		/**
		 * Collects the top-level and all nested packages of every AUTOSAR root reachable from the
		 * context.
		 */
		public static List<ARPackage> getAllPackages(EObject context){
			List<ARPackage> res=new ArrayList<ARPackage>();
			// Roots are taken in the order getAllAutosars returns them, so a package name used in
			// two roots is listed once per root.
			for (AUTOSAR autosar: AutosarUtil.getAllAutosars(context)){
				for (ARPackage arp: autosar.getTopLevelPackages()){
					res.addAll(i_getAllPackages(arp));
				}
			}
			return res;
		}
		/**
		 * Pre-order: each package comes before its sub-packages.
		 */
		private static List<ARPackage> i_getAllPackages(ARPackage arp){
			List<ARPackage> res=new ArrayList<ARPackage>();
			res.add(arp);
			for (ARPackage sub: arp.getSubPackages()){
				res.addAll(i_getAllPackages(sub));
			}
			return res;
		}
		
		/** Returns all elements in all the autosar references by the model of the context object */
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public static <E> List<E> getAllElements(final EObject context, final Class<E> cls) {
			// The anonymous subclass supplies key() and value() to getFrom(cache), and the list
			// that comes back may be shared with other callers, which is why it is copied before
			// returning.
			List<E> l=new ExpiringCache.EvalWhenMissing<List<E>>() {
				
				// The key is the model descriptor of the context's file plus the requested class,
				// so every object of one model shares an entry. When the resource has no file, the
				// resource itself stands in for the descriptor.
				public Object key() {
					IModelDescriptor desc = null;
					IFile file = EcorePlatformUtil.getFile(context.eResource());
					if (file != null) {
						desc = ModelDescriptorRegistry.INSTANCE.getModel(file);
					}
					return keys(desc != null ? desc : context.eResource(), cls);
				}
				
				public List<E> value() {
					// The LinkedHashSet drops elements reached through more than one AUTOSAR root
					// and keeps first-seen order.
					Set<E> res=new LinkedHashSet<E>();
					for (AUTOSAR autosar: AutosarUtil.getAllAutosars(context)){
						// The raw Class cast lets cls, which has no EObject bound here, reach
						// i_getAllElements. A cls that is not a model type seeds no EClass and so
						// matches nothing.
						List<? extends EObject> allElements = i_getAllElements(autosar, (Class)cls);
						res.addAll((List<E>)allElements);
					}
					return new ArrayList<E>(res);
				}
			}.getFrom(cache);
			return new ArrayList<E>(l);/* copy so that callers cannot alter the cached list */
			}

			/**
			 * The cache is static, so every caller in the process shares it, and entries are told
			 * apart only by the key built in key().
			 */
			static ExpiringCache cache=new ExpiringCache();
			
			@SuppressWarnings("unchecked")
			public static <E> List<E> getAllIdentifiablesSorted(EObject context, Class<E> cls) {
				// getAllElements already returns a fresh copy, so the in-place sort below leaves
				// the cached list untouched.
				List<E> aie = getAllElements(context, cls);
				// Sorting happens only for Identifiable classes; other lists keep model order. The
				// sort is case-sensitive, and a null short name throws NullPointerException.
				if(Identifiable.class.isAssignableFrom(cls))
					Collections.sort(aie, new Comparator<E>() {
						public int compare(E arg0, E arg1) {
							return ((Identifiable)arg0).getShortName().compareTo(((Identifiable)arg1).getShortName());
						}});
				return aie;
			}

			/**
			 * Unlike getAllElements, this searches only below context, visits every descendant
			 * without pruning, uses no cache, and returns matches in eAllContents pre-order.
			 */
			public static <E> List<E> getAllElementsIn(EObject context, Class<E> cls){
				List<E> res=new ArrayList<E>();
				// eAllContents excludes the context itself, so the context is never in the result
				// even when it matches cls.
				Iterator<?> i=context.eAllContents();
				while (i.hasNext()){
					Object e=i.next();
					if (cls.isInstance(e)) {
						res.add(cls.cast(e));
					}
				}
				return res;
			}
			
			/**
			 * A null obj throws NullPointerException on the first eContainer call.
			 */
			public static ARPackage getARPackage(EObject obj){
				while (true){
					// The walk starts at the container, so an ARPackage passed in returns its
					// parent package, not itself. The result is null when no ancestor is a
					// package.
					obj=obj.eContainer();
					if (obj instanceof ARPackage){
						return (ARPackage)obj;
					}
					if (obj==null)
						return null;
				}
			}
}
