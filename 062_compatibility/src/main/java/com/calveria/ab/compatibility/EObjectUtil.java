package com.calveria.ab.compatibility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.platform.util.ReflectUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Utility class for EObject and their EClasses
 */
public final class EObjectUtil {
	/**
	 * DEPTH_INFINITE is 2, so compare against these constants rather than using them as numeric
	 * depths.
	 */
	public static final int DEPTH_ZERO = 0; // same EObject
	public static final int DEPTH_ONE = 1; // direct children
	public static final int DEPTH_INFINITE = 2; // full depth

	/**
     * Whether the given object may be added to a result list.
     * @param ecoreType The object to check
     * @param type The requested type
     * @param isStrictMatch If true, the instance class of the object's EClass must be exactly the given type
     * @return True if the object may be added
     */
    private static <T> boolean isAddable(EObject ecoreType, Class<T> type, boolean isStrictMatch) {
        // Strict match compares the EClass instance class name with the fully qualified name of
        // type, so instances of subclasses are rejected. Without strict match every object is
        // accepted; callers have already done the isInstance check.
        if ((isStrictMatch) && !ecoreType.eClass().getInstanceClassName().equals(type.getName())) {
            return false;
        }
        return true;
    }

    private static boolean isAddable(EObject ecoreType, EReference ref, boolean isStrictMatch) {
        if ((isStrictMatch) && !ecoreType.eClass().getInstanceClassName().equals(ref.getEReferenceType().getName())) {
            return false;
        }
        return true;
    }
    
    /**
     * Covers the object's own project and the projects it references directly. References of
     * referenced projects are not followed.
     */
    private static List<IFile> getFilesInScope(EObject ecoreObject) {
    	List<IFile> fileScope = new ArrayList<IFile>();
    	List<IProject> projectScope = getProjectsInScope(ecoreObject);
    	
    	for (IContainer projectIterator : projectScope) {
			List<IFile> folders = getFiles(projectIterator);
			fileScope.addAll(folders);
		}
    	
    	return fileScope;
    }
    
	private static List<IProject> getProjectsInScope(EObject ecoreObject) {
		List<IProject> scope = new ArrayList<IProject>();
		// On CoreException the error is logged and the projects gathered so far are returned,
		// possibly only the current project.
		try {
			IProject currentProject = getProject(ecoreObject);
			scope.add(currentProject);
			// projects referenced by the current one
			IProject[] projectArray = currentProject.getReferencedProjects();
			scope.addAll(Arrays.asList(projectArray));
		} catch (CoreException cex) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR,"com.calveria.atdk.compatibility","Unexpected error",cex));
		}		
		
		return scope;
	}

	/**
	 * Recurses into folders; a container that is missing or closed contributes nothing.
	 */
	public static List<IFile> getFiles(IContainer project) {
		List<IFile> fileResults = new ArrayList<IFile>();
		IResource[] projectResources = null;

		try {
			if ((project.exists() == true) && (project.isAccessible() == true)) {
				projectResources = project.members();
				for (IResource resources : projectResources) {
					if (resources instanceof IFile) {
						fileResults.add((IFile) resources);
					}
					if (resources instanceof IFolder) {
						fileResults.addAll(getFiles((IContainer) resources));
					}
				}
			}
		} catch (CoreException cex) {
			// Files found before the failure are still returned after the error is logged.
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR,"com.calveria.atdk.compatibility","Unexpected error",cex));
		}

		return fileResults;
	}

    /**
     * Returns null when the object is not in a resource or its resource is not backed by a
     * workspace file.
     */
    public static IProject getProject(EObject ecoreObject) {
        Resource resource = ecoreObject.eResource();
        if (resource == null) {
            return null;
        }

        IFile file = WorkspaceSynchronizer.getFile(ecoreObject.eResource());
        if (file != null) {
            return file.getProject();
        }

        return null;
    }

    /**
     * Get all instance of links in context of current transactional editing domain. Path information is taken from resource of given context EObject.
     * @param ecoreObject Context object defining path information.
     * @param ref Reference which links should be returned.
     * @return All links to all objects of given reference.
     */
	public static List<EObject> getAllInstancesInContextOf(EObject ecoreObject, EReference ref) {
		return getAllInstancesInContextOf(ecoreObject, ref, false);
	}

    /**
     * Get all instance of links in context of current transactional editing domain. Path information is taken from resource of given context EObject.
     * @param ecoreObject Context object defining path information.
     * @param ref Reference which links should be returned.
     * @param strictMatch Indicates if link must be the exact type.
     * @return All links to all objects of given reference.
     */
	@SuppressWarnings("unchecked")
	public static List<EObject> getAllInstancesInContextOf(EObject ecoreObject, EReference ref, boolean strictMatch) {
		// The object must be contained in a resource. The search is delegated to the Class
		// overload using the target instance class of the reference; every result comes from
		// resource contents, so each is an EObject.
		Assert.isNotNull(ecoreObject);
		Assert.isNotNull(ecoreObject.eResource());

		List<EObject> eObjects = new ArrayList<EObject>();

		Class<?> targetInstanceClass = ref.getEReferenceType().getInstanceClass();
		eObjects = (List<EObject>) (List<?>) getAllInstancesInContextOf(ecoreObject, targetInstanceClass, strictMatch);

		return eObjects;
	}

    /**
     * Get all instance of given type in context of current transactional editing domain. Path information is taken from resource of given context EObject.
     * @param ecoreObject Context object defining path information.
     * @param type Type to be returned.
     * @return All instances of given type.
     */
	public static <T> List<T> getAllInstancesOf(EObject ecoreObject, Class<T> type) {
        return getAllInstancesInContextOf(ecoreObject, type, false);
    }

    /**
     * Get all instance of given type in context of current transactional editing domain. Path information is taken from resource of given context EObject.
     * @param ecoreObject Context object defining path information.
     * @param type Type to be returned.
     * @param strictMatch Indicates if instance must be the exact type.
     * @return All instances of given type.
     */
    public static <T> List<T> getAllInstancesInContextOf(EObject ecoreObject, Class<T> type, boolean strictMatch) {
        // The object must be contained in a resource. Its resource determines which resources are
        // searched.
        Assert.isNotNull(ecoreObject);
        Assert.isNotNull(ecoreObject.eResource());

        Resource resource = ecoreObject.eResource();
        return getAllInstancesInContextOfResource(resource, type, strictMatch);
    }

    /**
     * Get all instance of given type in context of current transactional editing domain. Path information is taken from given resource.
     * @param resource Resource defining path information. 
     * @param type Type to be returned.
     * @return All instances of given type in path of given resource.
     */
    public static <T> List<T> getAllInstancesInContextOfResource(Resource resource, Class<T> type) {
        return getAllInstancesInContextOfResource(resource, type, false);
    }

    /**
     * Get all instance of given type in context of current transactional editing domain. Path information is taken from given resource.
     * @param resource Resource defining path information. 
     * @param type Type to be returned.
     * @param strictMatch Indicates if instance must be the exact type.
     * @return All instances of given type in path of given resource.
     */
    public static <T> List<T> getAllInstancesInContextOfResource(Resource resource, Class<T> type, boolean strictMatch) {
        // The scope is every resource EcorePlatformUtil.getResources returns for this resource,
        // not only the resource itself.
        List<Resource> resources = EcorePlatformUtil.getResources(resource);
        return getAllInstancesOf(resources, type, strictMatch);
    }

    /**
     * Get list of all instances of given type in given resource.
     * @param resource Resource to be searched.
     * @param type Type to be returned.
     * @return All instance of given type in given resource.
     */
	public static <T> List<T> getAllInstancesOf(Resource resource, Class<T> type) {
        return getAllInstancesOf(resource, type, false);
    }

    /**
     * Get list of all instances of given type in given resource.
     * @param resource Resource to be searched.
     * @param type Type to be returned.
     * @param strictMatch Indicates if instance must be the exact type.
     * @return All instance of given type in given resource.
     */
	public static <T> List<T> getAllInstancesOf(Resource resource, Class<T> type, boolean strictMatch) {
		Assert.isNotNull(resource);
		List<T> results = new ArrayList<T>();

		// Visits every object in the resource at any depth, in tree order.
		TreeIterator<EObject> targetAllContents = resource.getAllContents();
		while (targetAllContents.hasNext()) {
		    EObject targetContainer = targetAllContents.next();

		    // isInstance is checked first, so the cast cannot fail; isAddable only applies the
		    // strict check.
		    if (type.isInstance(targetContainer)) {
                if (isAddable(targetContainer, type, strictMatch)) {
                    results.add(type.cast(targetContainer));
                }
		    }
		}

		return results;
	}

    /**
     * Get list of all instances of given type in all given resources.
     * @param resources List of resources to be searched.
     * @param type Type to be returned.
     * @return List with instances of given type in the given resources.
     */
	public static <T> List<T> getAllInstancesOf(List<Resource> resources, Class<T> type) {
	    return getAllInstancesOf(resources, type, false);
	}

    /**
     * Get list of all instances of given type in all given resources.
     * @param resources List of resources to be searched.
     * @param type Type to be returned.
     * @param strictMatch Indicates if instances must be the exact type.
     * @return List with instances of given type in the given resources.
     */
	@SuppressWarnings("unchecked")
    public static <T> List<T> getAllInstancesOf(List<Resource> resources, Class<T> type, boolean strictMatch) {
	    Assert.isNotNull(resources);
	    List<T> allObjects = new ArrayList<T>();
	    // Results are concatenated per resource in list order; an empty list gives an empty
	    // result.
	    for (Resource resource : resources) {
	        allObjects.addAll(getAllInstancesOf(resource, type, strictMatch));
	    }
	    return allObjects;
	}	

	/**
	 * Finds all children of the given EObject held by the given reference
	 * @param source The containing EObject
	 * @param ref The reference to read
	 * @return List of children
	 */
	public static List<EObject> getChildren(EObject source, EReference ref) {
		// A single-valued reference always gives an empty list, even when it is set.
		List<EObject> values = new ArrayList<EObject>();
		// -- Only many-valued references are handled
		if (ref.isMany()) {
			EList<?> elist = (EList<?>) source.eGet(ref);
			for (Object value : elist) {
				values.add((EObject) value);
			}
		}
		return values;
	}

	public static <T> List<T> getChildren(EObject source, EReference ref, Class<T> type) {
		List<T> values = new ArrayList<T>();
		// -- Only many-valued references are handled
		if (ref.isMany()) {
			EList<?> elist = (EList<?>) source.eGet(ref);
			for (Object value : elist) {
				// Values not of the given type are skipped instead of failing the cast.
				if (type.isInstance(value)) {
					values.add(type.cast(value));
				}
			}
		}
		return values;
	}
	
	/**
	 * Requires the exact same EClass, so subclass instances under the same container are left out.
	 * Objects from every containment feature of the container are considered. An object without a
	 * container has no siblings.
	 */
	public static List<EObject> getSiblings(EObject eObject){
        List<EObject> list = new ArrayList<EObject>();
        EObject eContainer = eObject.eContainer();
        if (eContainer != null) {
            EList<EObject> eContents = eContainer.eContents();
            if (eContents != null) {
                for (EObject eValue : eContents) {
                	// Only siblings of the same EClass, excluding the object itself
                    if (eValue.eClass().equals(eObject.eClass()) && !eValue.equals(eObject)) {
                        list.add(eValue);
                    }
                }
            }
        }
        return list;
	}

	public static <T> List<T> getSiblings(EObject eObject, Class<T> type){
        List<T> list = new ArrayList<T>();
        EObject eContainer = eObject.eContainer();
        if (eContainer != null) {
            EList<EObject> eContents = eContainer.eContents();
            if (eContents != null) {
                for (EObject eValue : eContents) {
                    // Unlike the overload above, any instance of type counts, including
                    // subclasses.
                    if (type.isInstance(eValue) && !eValue.equals(eObject)) {
                        list.add(type.cast(eValue));
                    }
                }
            }
        }
        return list;
	}
	
	/**
	 * Finds all EClassifiers of the registered packages whose namespace URI
	 * starts with the given prefix and which carry an annotation with the
	 * given source whose detail value for the given key equals (ignoring case)
	 * the given value.
	 * 
     * @param ePackageNSURI - prefix of the namespace URIs of the packages to search
	 * @param source - source of the annotation
	 * @param name - detail key within the annotation
	 * @param baseClass - value the detail must match
	 * @return the matching classifiers
	 */
	public static Set<EClassifier> getAllClassifiers(String ePackageNSURI, String source, String name, String baseClass) {
		// A HashSet, so a classifier reached through two registry keys appears only once.
		Set<EClassifier> classifiers = new HashSet<EClassifier>();
		Iterator<String> keysit = EPackage.Registry.INSTANCE.keySet().iterator();
		while (keysit.hasNext()) {
			String key = keysit.next();
			// Prefix match: every registered package whose namespace URI begins with ePackageNSURI
			// is searched.
			if (key.startsWith(ePackageNSURI)) {
				Object lookup = EPackage.Registry.INSTANCE.get(key);
				// Registry values that are package descriptors not yet loaded are skipped, not
				// resolved.
				if (lookup instanceof EPackage) {
					EPackage pkg = (EPackage) lookup;
					for (EClassifier clazz : pkg.getEClassifiers()) {
						String stereotype = getAnnotationValue(clazz, source, name);
						// The null check covers an annotation that exists but lacks the key.
						if (stereotype != null && stereotype.equalsIgnoreCase(baseClass)) {
							classifiers.add(clazz);
						}
					}
				}
			}
		}
		return classifiers;
	}

	/**
	 * Returns an empty string when the annotation is missing, and null when it exists without the
	 * key.
	 */
	public static String getAnnotationValue(EClassifier eClassifier, String root, String key) {
		EAnnotation annotation = eClassifier.getEAnnotation(root);
		if (annotation == null || annotation.getDetails() == null) {
			return "";
		} else {
			return annotation.getDetails().get(key);
		}
	}

	/**
	 * Collects the types at the far end of container references, including inherited ones. These
	 * are the classes that can contain an instance of eClassifier.
	 */
	public static Set<EClassifier> getEContainerClassifiers(EClass eClassifier) {
		Set<EClassifier> containerClasses = new HashSet<EClassifier>();
		for (EReference eReference : eClassifier.getEAllReferences()) {
			if (eReference.isContainer()) {
				containerClasses.add(eReference.getEType());
			}
		}
		return containerClasses;
	}
	
	public static EClassifier getEClassifierFor(EPackage ePackage, Class<?> instanceClass) {
		Assert.isNotNull(ePackage);
		Assert.isNotNull(instanceClass);
		// Matches by simple class name only, so the Java package of instanceClass plays no part.
		return getEClassifierFor(ePackage, instanceClass.getSimpleName());
	}

	/**
	 * Depth first: the package itself is searched first, then each subpackage in order. The first
	 * match wins.
	 */
	private static EClassifier getEClassifierFor(EPackage ePackage, String classifierName) {
		EClassifier result = null;
		if (ePackage != null) {
			result = ePackage.getEClassifier(classifierName);
			if (result == null) {
				for (EPackage subPackage : ePackage.getESubpackages()) {
					result = getEClassifierFor(subPackage, classifierName);
					if (result != null) {
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Walks up the Java package of the instance class, comparing ePackageName with the simple name
	 * at each level. A null ePackageName always gives false.
	 */
	public static boolean isInEPackage(EClass eClass, String ePackageName) {
		if (ePackageName != null) {
			String javaPackageName = eClass.getInstanceClass().getPackage().getName();
			// compare each level of the package hierarchy
			while (javaPackageName != null) {
				if (ePackageName.equals(ReflectUtil.getSimplePackageName(javaPackageName))) {
					return true;
				}
				javaPackageName = ReflectUtil.getSuperPackageName(javaPackageName);
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static List<EObject> getOrphans(EObject requirePkg, EReference containingReference) {
		// Null arguments give an immutable empty list.
		if ((requirePkg == null) || (containingReference == null)) {
			return Collections.emptyList();
		} else {
			List<EObject> potentialOrphans = new ArrayList<EObject>();
			if (containingReference.isMany()) {
				potentialOrphans.addAll((List<? extends EObject>) requirePkg.eGet(containingReference));
			} else if (requirePkg.eGet(containingReference) != null) {
				potentialOrphans.add((EObject) requirePkg.eGet(containingReference));
			}
			List<EObject> orphans = new ArrayList<EObject>();
			for (EObject potentialOrphan : potentialOrphans) {
				// An object stays an orphan only if none of its cross references points to
				// something other than requirePkg. Unset references count as pointing nowhere.
				boolean isOrphan = true;
				for (EReference potentialOrphanRef : potentialOrphan.eClass().getEAllReferences()) {
					// Containment and container references are ignored, so only cross references
					// decide.
					if (!potentialOrphanRef.isContainment() && !potentialOrphanRef.isContainer()) {
						if (potentialOrphanRef.getEType() instanceof EClass) {
							List<EObject> instances = new ArrayList<EObject>();
							if (potentialOrphanRef.isMany()) {
								instances.addAll((List<? extends EObject>) potentialOrphan.eGet(potentialOrphanRef));
							} else {
								instances.add((EObject) potentialOrphan.eGet(potentialOrphanRef));
							}
							for (EObject instance : instances) {
								// referenced by anything other than the source object
								if (instance != null && instance != requirePkg) {
									isOrphan = false;
									break;
								}
							}
						}
					}
					if (!isOrphan) {
						break; // break out of for we will no longer be an orphan
					}
				}
				if (isOrphan) {
					orphans.add(potentialOrphan);
				}
			}
			return orphans;
		}
	}

	/**
	 * Keeps only orphans whose class lies in filterPackage; a null filterPackage keeps none.
	 */
	public static Collection<? extends EObject> getOrphans(EObject eObject, EReference eReference, String filterPackage) {
		List<EObject> orphans = new ArrayList<EObject>();
		for (EObject potentialOrphan : getOrphans(eObject, eReference)) {
			if (EObjectUtil.isInEPackage(potentialOrphan.eClass(), filterPackage)){ 
				orphans.add(potentialOrphan);
			}
		}
		return orphans;
	}
	/**
	 * The search starts at the parent, so eObj itself is never returned. It compares the exact
	 * EClass name and returns null when no container matches.
	 */
	public static EObject getFirstContainerOfType(EObject eObj, String nameOfClass){
		Assert.isNotNull(eObj);
		Assert.isNotNull(nameOfClass);
		EObject container = eObj.eContainer();
		while (container != null){
			 if (container.eClass().getName().compareTo(nameOfClass) == 0)
				 break;
			 else
				 container = container.eContainer();
		}
		return container;
	}
	/**
	 * Searches only the package of eClass, in classifier order, and returns the first non-abstract
	 * subtype; null when there is none.
	 */
	public static EClass getFirstConcreteDescendant(EClass eClass) {
		EPackage ePkg = eClass.getEPackage();
		EList<EClassifier> allTypes = ePkg.getEClassifiers();
		for (EClassifier type: allTypes) {
			if (type instanceof EClass) {
				EClass currClassType  = (EClass)type;
				if (currClassType!=eClass) {
					if (eClass.isSuperTypeOf(currClassType) && !currClassType.isAbstract()) {
						return currClassType;
					}
				}
			}
		}
		return null;
	}
	
	/** 
	 * Returns the text of a mixed object.
	 * 
	 * @param mixed A FeatureMap representing a mixed object.
	 * @return The text of the mixed object, or <code>null</code> if one does not exist.
	 */
	@SuppressWarnings("unchecked")
	public static String getFeatureMapText(FeatureMap mixed) {
		// Reads the text feature of the XML type document root; the second argument resolves
		// proxies. Only the first text entry is returned; text split by other entries is not
		// joined.
		Object array = mixed.get(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), true);
		if( array instanceof FeatureMapUtil.FeatureEList<?> ) {
			FeatureMapUtil.FeatureEList<?> l = (FeatureMapUtil.FeatureEList<?>)array;
			if( l.size() == 0 ) {
				return null;
			} else {
				Object item0 = l.get(0);
				if( item0 instanceof String ) {
					return (String)item0;
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}
	
	
	/**
	 * This method will set the text of a mixed type, replacing its whole content.
	 * 
	 * @param mixed A FeatureMap representing a mixed object.
	 * @param text A string containing the text to set, or <code>null</code> to only clear.
	 */
	@SuppressWarnings("unchecked")
	public static void setFeatureMapText(FeatureMap mixed, String text){
		// Clears every entry, including non-text entries such as elements, before adding the text.
		mixed.clear();
		if (text != null) {
			mixed.add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), text);
		}
	}
	
}
