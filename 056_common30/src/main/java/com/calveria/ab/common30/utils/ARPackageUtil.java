/*
 * Static helpers for walking AUTOSAR package trees. They find the AUTOSAR root or the enclosing
 * package of an object, collect elements or packages by type (recursively where asked), and sort
 * Identifiables by short name. getAllElements gathers every instance of a class across all AUTOSAR
 * roots that AutosarUtil reports for a context, and it keeps the result in a shared ExpiringCache.
 * getMirrorPackageIn copies a source object's package path into a target AUTOSAR, reusing target
 * packages with matching short names and creating the missing ones.
 */
package com.calveria.ab.common30.utils;

import autosar3x.genericstructure.commonpatterns.admindata.AdminData;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.utils.ExpiringCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.model.IModelDescriptor;
import org.artop.ecl.emf.model.ModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ARPackageUtil {

  /**
   * Climbs parent packages until one reports an AUTOSAR, and returns null when the top package has
   * none.
   */
  public static AUTOSAR getAUTOSAR(ARPackage arPackage) {
    if (arPackage.getAUTOSAR() != null) {
      return arPackage.getAUTOSAR();
    }
    if (arPackage.getARPackage() != null) {
      return getAUTOSAR(arPackage.getARPackage());
    }
    return null;
  }

  public static final <T extends PackageableElement> List<T> getElementsForType(ARPackage arPackage, Class<T> type) {
    List<T> result = new ArrayList<T>();
    // Only direct elements are checked, and their order is kept. Sub-packages are ignored.
    for (PackageableElement element : arPackage.getElements()) {
      if (type.isInstance(element)) {
        result.add(type.cast(element));
      }
    }
    return result;
  }

  public static final <T extends PackageableElement> List<T> getElementsInPackageAndSubPackagesForType(ARPackage arPackage,
      Class<T> type) {
    List<T> result = new ArrayList<T>();
    for (PackageableElement element : arPackage.getElements()) {
      if (type.isInstance(element)) {
        result.add(type.cast(element));
      }
    }
    // Depth-first: a package's own matches come before those of each sub-package in turn.
    for (ARPackage sub : arPackage.getSubPackages()) {
      result.addAll(getElementsInPackageAndSubPackagesForType(sub, type));
    }
    return result;
  }

  /**
   * True only if this package and every nested sub-package have no elements. Nested empty
   * sub-packages alone still count as empty.
   */
  public static boolean isEmpty(ARPackage arPackage) {
    if (!arPackage.getElements().isEmpty())
      return false;
    for (ARPackage childARPackage : arPackage.getSubPackages()) {
      if (!isEmpty(childARPackage))
        return false;
    }
    return true;
  }

  private static <E extends EObject> List<E> i_getAllElements(AUTOSAR autosar, Class<E> cls) {
    List<E> res = new ArrayList<E>();
    // Walks every object contained under the AUTOSAR root and keeps those of the given class.
    Iterator<E> i = AutosarUtil.instanceIterator(autosar.eAllContents(), cls);
    while (i.hasNext()) {
      res.add(i.next());
    }
    return res;
  }

  /**
   * Lists packages in pre-order: each top-level package, then its sub-packages recursively,
   * repeated for every AUTOSAR.
   */
  public static List<ARPackage> getAllPackages(EObject context) {
    List<ARPackage> res = new ArrayList<ARPackage>();
    for (AUTOSAR autosar : AutosarUtil.getAllAutosars(context)) {
      for (ARPackage arp : autosar.getTopLevelPackages()) {
        res.addAll(i_getAllPackages(arp));
      }
    }
    return res;
  }

  private static List<ARPackage> i_getAllPackages(ARPackage arp) {
    List<ARPackage> res = new ArrayList<ARPackage>();
    res.add(arp);
    for (ARPackage sub : arp.getSubPackages()) {
      res.addAll(i_getAllPackages(sub));
    }
    return res;
  }

  /**
   * Returns the first EObject found in the project's resources filtered by its AUTOSAR release, or
   * null when none has contents.
   */
  public static EObject pickEObject(IProject prj) {
    for (Resource r : EcorePlatformUtil.getFilteredResources(prj, AutosarPreferenceUtil.getAutosarRelease(prj))) {
      for (Iterator<?> i = r.getAllContents(); i.hasNext();) {
        Object o = i.next();
        if (o instanceof EObject) {
          return (EObject) o;
        }
      }
    }
    return null;
  }

  /**
   * Results are cached per model descriptor and class. The descriptor is null when the resource
   * has no workspace file; then the resource itself is used in its place.
   */
  public static <E> List<E> getAllElements(final EObject context, final Class<E> cls) {
    // With a null context the result is an immutable empty list, unlike the mutable copies
    // returned otherwise.
    if (context == null)
      return Collections.emptyList();
    @SuppressWarnings("unchecked")
    List<E> l = (List) new ExpiringCache.EvalWhenMissing<List<E>>() {

      @Override
      public Object key() {
        // Resources of the same model share one descriptor, so they share one cache entry per
        // class.
        IFile file = EcorePlatformUtil.getFile(context.eResource());
        IModelDescriptor desc = file == null ? null : ModelDescriptorRegistry.INSTANCE.getModel(file);
        return keys(new Object[] { desc != null ? desc : context.eResource(), cls });
      }

      public List<E> value() {
        // Instances reachable from more than one AUTOSAR root are kept once, in first-seen order.
        Set<E> res = new LinkedHashSet<>();
        for (AUTOSAR autosar : AutosarUtil.getAllAutosars(context)) {
          List<? extends EObject> allElements = i_getAllElements(autosar, (Class) cls);
          res.addAll((List) allElements);
        }
        return new ArrayList<>(res);
      }
    }.getFrom(cache);
    // Callers get a fresh copy, so sorting or editing it does not change the cached list.
    return new ArrayList<E>(l);
  }

  static ExpiringCache cache = new ExpiringCache();

  public static <E> List<E> getAllIdentifiablesSorted(EObject context, final Class<E> cls) {
    List<E> allElements = getAllElements(context, cls);
    if (Identifiable.class.isAssignableFrom(cls)) {
      // This sort is case-sensitive, unlike ABCommon30Comparator, so "A", "a", "b" come out in
      // that order. Non-Identifiable classes keep their collection order.
      Collections.sort(allElements, new Comparator<E>() {
        @Override
        public int compare(E o1, E o2) {
          return ((Identifiable) o1).getShortName().compareTo(((Identifiable) o2).getShortName());
        }
      });
    }
    return allElements;
  }

  public static <E extends Identifiable> List<E> getIdentifiablesSorted(List<E> elements) {
    // Sorts a copy, so the caller's list stays untouched.
    List<E> allElements = new ArrayList<>(elements);
    Collections.sort(allElements, new Comparator<E>() {
      @Override
      public int compare(E o1, E o2) {
        return o1.getShortName().compareTo(o2.getShortName());
      }
    });
    return allElements;
  }

  public static <E extends EObject> List<E> getAllElementsIn(EObject context, Class<E> cls) {
    List<E> res = new ArrayList<E>();
    if (context == null)
      return res;
    // Only objects contained in the context are searched. The context itself is never included.
    Iterator<E> i = AutosarUtil.instanceIterator(context.eAllContents(), cls);
    while (i.hasNext()) {
      E e = i.next();
      res.add(e);
    }
    return res;
  }

  public static ARPackage getARPackage(EObject obj) {
    // The search starts at the container, so an ARPackage argument yields its parent package. A
    // null argument throws NullPointerException.
    do {
      obj = obj.eContainer();
      if (obj instanceof ARPackage)
        return (ARPackage) obj;
    } while (obj != null);
    return null;
  }

  /**
   * For a source path A/B/C and a target holding only A, this reuses A, creates B under A and C
   * under B, and returns C. If the object has no enclosing package, the tree is [null], the loop
   * stops at once, and the result is null.
   */
  public static ARPackage getMirrorPackageIn(AUTOSAR targetAutosar, Object objInSourceAutosar) {
    EObject obj = (EObject) objInSourceAutosar;
    ARPackage currentMirrorPackage = null;
    ARPackage currentParent = null;
    ARPackage lowestPack = getPackageContainer(obj);
    List<ARPackage> tree = getPackagesTree(lowestPack);
    EList topLevelPackages = targetAutosar.getTopLevelPackages();
    
    for (ARPackage p : tree) {
      // A package without a short name cannot be matched by name, so the walk stops and returns
      // the mirror built so far.
      if ((p == null) || (p.getShortName() == null))
        break;
      currentMirrorPackage = selectPackageNamed(p.getShortName(), topLevelPackages);
      if (currentMirrorPackage == null) {
        currentMirrorPackage = Autosar3xFactory.eINSTANCE.createARPackage();
        currentMirrorPackage.setChecksum(p.getChecksum()); 
        if (p.getTimestamp() != null)
          currentMirrorPackage.setTimestamp((XMLGregorianCalendar) p.getTimestamp().clone());
        currentMirrorPackage.setCategory(p.getCategory());
        currentMirrorPackage.setShortName(p.getShortName());
        currentMirrorPackage.setUuid(p.getUuid());
        
        if (p.getAdminData() != null) {
          AdminData admin = EcoreUtil.copy(p.getAdminData());
          currentMirrorPackage.setAdminData(admin);
        }
        if (p.getDesc() != null) {
          MlData2 desc = EcoreUtil.copy(p.getDesc());
          currentMirrorPackage.setDesc(desc);
        }
        if (p.getLongName() != null) {
          MlData4 longname = EcoreUtil.copy(p.getLongName());
          currentMirrorPackage.setLongName(longname);
        }
        if (currentParent == null)
          targetAutosar.getTopLevelPackages().add(currentMirrorPackage);
        else
          currentParent.getSubPackages().add(currentMirrorPackage);
      }
      // The next level of the path is searched among the current mirror's sub-packages.
      topLevelPackages = currentMirrorPackage.getSubPackages();
      currentParent = currentMirrorPackage;
    }
    return currentMirrorPackage;
  }

  /**
   * Unlike getARPackage, this returns the object itself when it is a package. It stops with null
   * at an AUTOSAR root.
   */
  public static ARPackage getPackageContainer(EObject obj) {
    if (obj instanceof ARPackage)
      return (ARPackage) obj;
    if ((obj == null) || (obj instanceof AUTOSAR))
      return null;
    if (obj.eContainer() != null)
      return getPackageContainer(obj.eContainer());
    return null;
  }
  
  private static void fillPackagesTree(List<ARPackage> tree, ARPackage pack) {
    // The recursion reaches the top package first and adds packages on the way back, so the list
    // runs root-first. A null package yields [null].
    if ((pack == null) || (pack.getARPackage() == null)) {
      tree.add(pack);
      return;
    }
    
    fillPackagesTree(tree, pack.getARPackage());
    tree.add(pack);
  }
  
  public static List<ARPackage> getPackagesTree(ARPackage pack) {
    List<ARPackage> tree = new ArrayList<ARPackage>();
    fillPackagesTree(tree, pack);
    return tree;
  }
  
  public static ARPackage selectPackageNamed(String pname, List<ARPackage> mirrorPackages) {
    if (pname == null)
      return null;
    for (ARPackage p : mirrorPackages) {
      // Returns the first exact, case-sensitive match. A package in the list whose short name is
      // null throws NullPointerException.
      if (p.getShortName().equals(pname))
        return p;
    }
    return null;
  }    
}
