/*
 * Static helpers that read an EMF-based AUTOSAR model during extraction and never change it. One
 * group collects AUTOSAR roots, packages and typed elements from a resource, a resource set or a
 * single root, flattening the package tree depth-first with each parent before its children. A
 * second group walks up containment, through eContainer or getARPackage, to find an element's
 * package, its package chain from outermost to innermost, or a slash-separated qualified name. A
 * third group matches connectors to component prototypes by identity. It finds assembly connectors
 * inside one composition, and delegation chains followed upwards through the composites listed in
 * a mapping instance reference. No state is kept between calls.
 */
package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ab.compatibility.InvalidResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Utility methods for ECU extraction.
 *
 */
public class EcuExtractUtil {

    /**
     * basic reference validation
     * @param ref the element reference to be verified
     * @return true if the specified reference is not null and is not a proxy
     */
    public static boolean isValidRef(Object ref) {
        // A proxy stands for a target that has not been resolved, so a null or a proxy both mean
        // the reference cannot be followed to a real object.
        if (ref == null) {
            return false;
        }
        // Any non-null argument that is not an EObject throws ClassCastException here instead of
        // returning false.
        EObject eobj = (EObject) ref;
        if (eobj.eIsProxy()) {
            return false;
        }
        return true;
    }

    /**
     * @return a new UUID with the DCE: prefix
     */
    public static String generateUUID() {
        // The result is the prefix followed by the 36-character text form of a random UUID, so two
        // calls almost surely give different values; nothing checks the value against identifiers
        // already in the model.
        return "DCE:" + UUID.randomUUID().toString();
    }

    /**
     * Compute and return a name prototype followed by an index ensuring the
     * returned name doesn't belong to the specified domain
     *
     * @param proto the name prototype (without the numeric suffix)
     * @param names the domain to check
     * @return the name (as a string) with the computed index that doesn't
     * belong to the domain
     */
    public static String computeUniqueName(String proto, List<String> names) {
        // The suffix starts at 1, so the bare prototype is never returned. For example, proto
        // "Port" with names {"Port1", "Port2"} gives "Port3", and an empty list gives "Port1".
        int indexLoop = 1;
        // names.contains compares with equals and scans the whole list on every attempt. The loop
        // always ends, because each pass tries a new suffix and a finite list can block only
        // finitely many of them.
        String newName = proto + indexLoop;
        while (names.contains(newName)) {
            indexLoop += 1;
            newName = proto + indexLoop;
        }
        return newName;
    }

    /**
     * This function will search for the ARPackages of the resource wherein the
     * specified ARObject is located. The search will be done in all the
     * "AUTOSAR" instances being loaded into the resource.
     *
     * @param are any object belonging to the project to be executed on
     * @return the list of ARPackages belonging to the project/resource of the
     * specified artifact. Note that when several "AUTOSAR" elements are
     * contained inside this resource, then the package list belonging to all
     * these AUTOSAR are merged and returned.
     * @throws InvalidResourceException
     */
    public static List<ARPackage> getAllProjectPackages(ARObject are) throws InvalidResourceException {
        List<ARPackage> packages = new ArrayList<ARPackage>();
        // Only the resource holding the given object is searched, not the other resources of its
        // ResourceSet.
        List<AUTOSAR> autosars = getAllAutosars(are.eResource());
        for (AUTOSAR aut : autosars) {
            // Each root adds its full nested package tree, and roots are taken in the order
            // getAllAutosars returns them.
            packages.addAll(getAllPackages(aut));
        }
        return packages;
    }

    /**
     * find all AUTOSAR objects defined from the EObject "are"
     *
     * @param are the starting point of the search
     * @return the list containing all the AUTOSAR objects defined for the
     * project
     */
    public static List<AUTOSAR> getAllAutosars(ARObject are) {
        // This overload and the Resource overload below pass straight to AutosarUtil with no extra
        // filtering; the ResourceSet overload builds on the Resource one.
        return AutosarUtil.getAllAutosars(are);
    }

    /**
     * find all the AUTOSAR objects declared inside the Eclipse resource
     *
     * @param resource the Eclipse resource to search
     * @return all the AUTOSAR objects declared inside the resource.
     * @throws InvalidResourceException
     */
    public static List<AUTOSAR> getAllAutosars(Resource resource) throws InvalidResourceException {
        return AutosarUtil.getAllAutosars(resource);
    }

    /**
     * find all the AUTOSAR objects declared inside the Eclipse ResourceSet
     *
     * @param rset the Eclipse Resourceset to search
     * @return all the AUTOSAR objects declared inside the resources of the
     * resourceset.
     * @throws InvalidResourceException
     */
    public static List<AUTOSAR> getAllAutosars(ResourceSet rset) throws InvalidResourceException {
        List<AUTOSAR> packages = new ArrayList<AUTOSAR>();
        // Results keep the resource order of the ResourceSet, followed by the order within each
        // resource.
        for (Resource resource : rset.getResources()) {
            // If one resource throws InvalidResourceException, the exception leaves the loop, so
            // the roots gathered so far are lost and the caller gets no partial list.
            packages.addAll(getAllAutosars(resource));
        }
        return packages;
    }

    /**
     * find all the ARPackage objects declared inside the specified AUTOSAR
     * object
     *
     * @param aut the AUTOSAR object to search
     * @return all packages directly or indirectly declared inside the AUTOSAR
     * (top-level and sub-packages)
     */
    public static List<ARPackage> getAllPackages(AUTOSAR aut) {
        // The list is new, so a caller may change it without touching the model's own package
        // lists. A root with no top-level packages gives an empty list.
        List<ARPackage> packages = new ArrayList<ARPackage>();
        for (ARPackage arp : aut.getTopLevelPackages()) {
            // Each package comes right before its own subpackages (depth-first, parent first), so
            // the result order follows the containment tree.
            packages.add(arp);
            packages.addAll(getAllSubPackages(arp));
        }
        return packages;
    }

    /**
     * Finds all subpackages that may be defined inside the specified arpackage
     * All levels are managed by this method.
     *
     * @param arpack the top-level package to manage
     * @return the list of all packages nested inside this one (at any nesting
     * level)
     */
    public static List<ARPackage> getAllSubPackages(ARPackage arpack) {
        // Recursion goes as deep as packages are nested, and a package with no subpackages gives
        // an empty list. Example: A holding B, which holds C, gives [B, C] for A, and
        // getAllPackages on their root gives [A, B, C].
        List<ARPackage> packages = new ArrayList<ARPackage>();
        for (ARPackage p : arpack.getSubPackages()) {
            packages.add(p);
            packages.addAll(getAllSubPackages(p));
        }
        return packages;
    }

    /**
     * The methods look for all the PackageableElement that are instances of the
     * specified class 'cl' inside all the packages defined for the specified
     * AUTOSAR object 'aut'
     *
     * @param <E> the type being searched (must be a subclass of
     * PackageableElement)
     * @param cl the class being searched for
     * @param aut the starting point for the search
     * @return the list of all elements that could be found
     */
    public static <E extends PackageableElement> List<E> getAllInstancesOf(Class<E> cl, AUTOSAR aut) {
        // The list fills package by package in getAllPackages order. Each element has only one
        // containing package, so no element appears twice.
        List<E> hashSet = new ArrayList<E>();
        List<ARPackage> packages = getAllPackages(aut);
        for (ARPackage p : packages) {
            // Only elements held directly by a package are checked; objects nested deeper inside
            // those elements are not.
            for (PackageableElement elt : p.getElements()) {
                // if the retrieved element is an instance of the
                // searched class, add it to the result list
                if (cl.isInstance(elt)) {
                    hashSet.add(cl.cast(elt));
                }
            }
        }
        return hashSet;
    }

    /**
     * The methods look for all the objects that are instances of the specified
     * class 'cl' inside all the contents of the specified ResourceSet 'rset'
     *
     * @param <E> the type being searched
     * @param cl the class being searched for
     * @param rset the starting point for the search
     * @return the list of all elements that could be found
     */
    public static <E> List<E> getAllInstancesOf(Class<E> cl, ResourceSet rset) {
        // Traversal is depth-first over every resource of the set in their order and reaches
        // objects at any nesting depth, unlike the AUTOSAR overload above, which looks only at
        // direct package elements.
        List<E> hashSet = new ArrayList<E>();
        // getAllContents also yields the Resource objects themselves, so a broad class such as
        // Notifier matches resources as well as model objects.
        TreeIterator<Notifier> i = rset.getAllContents();
        while (i.hasNext()) {
            Notifier elt = i.next();
            // if the retrieved object is an instance of the searched class,
            // add it to the result list
            if (cl.isInstance(elt)) {
                hashSet.add(cl.cast(elt));
            }
        }
        return hashSet;
    }

    /**
     * The methods are aimed to find the enclosing AUTOSAR package of the
     * specified EObject object 'obj'.
     *
     * @param obj the object we would like to find the package from
     * @return the package if any can be found, 'null' if the specified object
     * doesn't belong to a package
     */
    public static ARPackage getPackageContainer(EObject obj) {
        // if the specified object is an ARPackage, return it
        if (obj instanceof ARPackage) {
            return (ARPackage) obj;
        } else {
            // The search stops at the AUTOSAR root, so elements outside any package, and null
            // input, give null.
            if ((obj != null) && !(obj instanceof AUTOSAR)) {
                // else, if the eContainer isn't null, relaunch the computation
                // from the container
                if (obj.eContainer() != null) {
                    // Example: for a port inside a component that sits in package P, the calls
                    // visit the port, then the component, then P, and return P. A package passed
                    // in directly is returned as itself.
                    return getPackageContainer(obj.eContainer());
                }
            }
        }
        return null;
    }

    private static void fillPackagesTree(List<ARPackage> tree, ARPackage pack) {
        // The recursion runs before the add, so the list goes from the outermost package reached
        // through getARPackage() down to pack itself. A null pack adds a single null entry.
        if ((pack != null) && (pack.getARPackage() != null)) {
            fillPackagesTree(tree, pack.getARPackage());
        }
        // Example: if C.getARPackage() is B and B.getARPackage() is A, which has none, the calls
        // reach A first and the list becomes [A, B, C].
        tree.add(pack);
    }

    /**
     * Returns a new list from outermost to innermost package; a null argument gives a one-entry
     * list holding null. getMirrorPackageIn rebuilds target packages in exactly this order, so
     * that order must stay.
     */
    public static List<ARPackage> getPackagesTree(ARPackage pack) {
        List<ARPackage> tree = new ArrayList<ARPackage>();
        EcuExtractUtil.fillPackagesTree(tree, pack);
        return tree;
    }

    /*
     * Returns the first package of the list whose short name equals pname,
     * or null if there is none (or if pname is null).
     */
    public static ARPackage selectPackageNamed(String pname, List<ARPackage> mirrorPackages) {
        if (pname == null) {
            return null;
        }
        // The list is only read. Names are compared with equals, so the match is case-sensitive.
        // getMirrorPackageIn uses this to find an already-built mirror package by its short name.
        for (ARPackage p : mirrorPackages) {
            // The first match in list order wins if several packages share the short name.
            if (p.getShortName().equals(pname)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Only elements held directly by each given package are checked, so the caller sets the scope,
     * for instance with the flattened list from getAllProjectPackages. Result order follows the
     * package list and then the element order inside each package.
     */
    public static List<InternalBehavior> getInternalBehaviorsDefinedOn(AtomicSoftwareComponentType atom, List<ARPackage> allSourceProjectPackages) {
        List<InternalBehavior> internalBehaviors = new ArrayList<InternalBehavior>();
        for (ARPackage arp : allSourceProjectPackages) {
            for (PackageableElement pe : arp.getElements()) {
                if (pe instanceof InternalBehavior) {
                    // Matching is by identity, so a behavior pointing to a different instance of
                    // the same component is not found. Only the packages passed in are searched.
                    if (((InternalBehavior) pe).getComponent() == atom) {
                        internalBehaviors.add((InternalBehavior) pe);
                    }
                }
            }
        }
        return internalBehaviors;
    }

    /**
     * Only SwcImplementation elements are examined, though the list is typed with the wider
     * Implementation; order follows the package list and then element order.
     */
    public static List<Implementation> getImplementationsDefinedOn(InternalBehavior ib, List<ARPackage> allSourceProjectPackages) {
        List<Implementation> implementations = new ArrayList<Implementation>();
        for (ARPackage arp : allSourceProjectPackages) {
            for (PackageableElement pe : arp.getElements()) {
                if (pe instanceof SwcImplementation) {
                    // Identity comparison, as for internal behaviors: only implementations
                    // referencing this exact behavior instance match.
                    if (((SwcImplementation) pe).getBehavior() == ib) {
                        implementations.add((Implementation) pe);
                    }
                }
            }
        }
        return implementations;
    }

    /**
     * The name is built from the element outwards: the path starts with the element's own short
     * name, and each recursive step in computeFullyQualifiedName puts one container name in front.
     */
    public static String getFullyQualifiedName(Identifiable id) {
        // An element with no container yields just "/" plus its own short name.
        String path = "/" + id.getShortName();
        return computeFullyQualifiedName(path, id);
    }

    public static String computeFullyQualifiedName(String path, EObject obj) {
        // path is the part already built for obj and must start with a slash, because each step
        // adds a slash only before the new segment. The AUTOSAR root itself never adds a segment.
        EObject cont = obj.eContainer();
        // Only Identifiable containers below the AUTOSAR root add a segment; other containers are
        // passed through. For example, element E in package P inside top-level package Q gives
        // "/Q/P/E".
        if ((cont == null) || (cont instanceof AUTOSAR)) {
            return path;
        } else {
            if (cont instanceof Identifiable) {
                Identifiable nid = (Identifiable) cont;
                String newPath = "/" + nid.getShortName() + path;
                return computeFullyQualifiedName(newPath, cont);
            } else {
                // A container that is not Identifiable adds no segment, but the walk goes on
                // through it, so its Identifiable ancestors still appear in the name.
                return computeFullyQualifiedName(path, cont);
            }
        }
    }

    public static List<AssemblyConnectorPrototype> findAssemblyConnectionsRelating(ComponentPrototype cp1, ComponentPrototype cp2) {
        // Only connectors of cp1's composition are examined; connectors in any other composition
        // are never found.
        CompositionType currentCt = cp1.getCompositionType();
        List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>();
        for (ConnectorPrototype cx : currentCt.getConnectors()) {
            if (cx instanceof AssemblyConnectorPrototype) {
                AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;
                // Both directions count here: cp1 may be provider or requester.
                if ((ass.getProvider().getComponentPrototype() == cp1 && ass.getRequester().getComponentPrototype() == cp2)
                        || (ass.getProvider().getComponentPrototype() == cp2 && ass.getRequester().getComponentPrototype() == cp1)) {
                    // The whole condition is checked once per connector, so if cp1 and cp2 are the
                    // same prototype, a connector from it to itself is added once, not twice.
                    assemblies.add(ass);
                }
            }
        }
        return assemblies;
    }

    /**
     * Together with findAssemblyConnectionsReqProvRelating, this covers the connectors that
     * findAssemblyConnectionsRelating returns, split by direction, with the same scope limited to
     * cp1's composition.
     */
    public static List<AssemblyConnectorPrototype> findAssemblyConnectionsProvReqRelating(ComponentPrototype cp1, ComponentPrototype cp2) {
        CompositionType currentCt = cp1.getCompositionType();
        List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>();
        for (ConnectorPrototype cx : currentCt.getConnectors()) {
            if (cx instanceof AssemblyConnectorPrototype) {
                AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;
                // Direction matters: cp1 must be the provider and cp2 the requester.
                if ((ass.getProvider().getComponentPrototype() == cp1 && ass.getRequester().getComponentPrototype() == cp2)) {
                    assemblies.add(ass);
                }
            }
        }
        return assemblies;
    }

    public static List<AssemblyConnectorPrototype> findAssemblyConnectionsReqProvRelating(ComponentPrototype cp1, ComponentPrototype cp2) {
        // As in the other two searches, cp1's composition sets the scope and prototypes are
        // compared by identity.
        CompositionType currentCt = cp1.getCompositionType();
        List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>();
        for (ConnectorPrototype cx : currentCt.getConnectors()) {
            if (cx instanceof AssemblyConnectorPrototype) {
                AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;
                // The reverse direction: cp2 provides and cp1 requires.
                if ((ass.getProvider().getComponentPrototype() == cp2 && ass.getRequester().getComponentPrototype() == cp1)) {
                    assemblies.add(ass);
                }
            }
        }
        return assemblies;
    }

    /*
     * Walks up the composite context of the mapping instance reference,
     * starting from initialCp, and collects the delegation connectors that
     * link its ports outwards, up to initialTreeCpElt. Returns an empty list
     * as soon as one level has no such delegation connector.
     */
    public static List<DelegationConnectorPrototype> findDelegationConnectionsRelating(SwCompToEcuMappingComponent iref, ComponentPrototype initialTreeCpElt, ComponentPrototype initialCp) {
        List<DelegationConnectorPrototype> delegates = new ArrayList<DelegationConnectorPrototype>();
        List<ComponentPrototype> context = iref.getComponentPrototypes();
        ComponentPrototype currentCp = initialCp;
        List<PortPrototype> currentPorts = new ArrayList<PortPrototype>();
        // keepOn becomes false either when initialTreeCpElt is reached or when a level has no
        // match. Later context entries are still iterated but skipped, so their types are never
        // read or cast.
        Boolean keepOn = true;
        // The context list is walked in its own order, and each entry is taken as the composite
        // that directly contains currentCp, so the list is expected to run from the innermost
        // composite outwards.
        for (ComponentPrototype parentInitialCP : context) {
            // Example: context [C1, C2, T], initialTreeCpElt T, and initialCp X inside C1. C1's
            // type gives the delegations whose inner port is on X; their outer ports are kept and
            // currentCp becomes C1. C2's type then keeps only delegations from those ports of C1.
            // T's type is searched in the same way and ends the walk. The delegations from all
            // three levels are returned together, or an empty list if any level found none.
            if (keepOn) {
                // The type of each context entry is cast to CompositionType, so a non-composite
                // entry that is reached throws ClassCastException.
                CompositionType currentCT = (CompositionType) parentInitialCP.getType();
                List<DelegationConnectorPrototype> localDelegates = new ArrayList<DelegationConnectorPrototype>();
                // check delegates that might belong to this composite
                for (ConnectorPrototype deleg : currentCT.getConnectors()) {
                    if (deleg instanceof DelegationConnectorPrototype) {
                        if (((DelegationConnectorPrototype) deleg).getInnerPort().getComponentPrototype() == currentCp) {
                            // At the first level every delegation on the starting component is
                            // kept; at higher levels only those whose inner port is one of the
                            // outer ports collected one level below, so the chain stays connected.
                            if ((currentCp == initialCp) || currentPorts.contains(((DelegationConnectorPrototype) deleg).getInnerPort().getPortPrototype())) {
                                localDelegates.add((DelegationConnectorPrototype) deleg);
                            }
                        }
                    }
                }
                // a delegate was found => the selected SWC is partly connected to this delegate : store it and go on
                if (!localDelegates.isEmpty()) {
                    delegates.addAll(localDelegates);
                    // if the parent composite is the starting point for our change, there's no way to go on
                    if (parentInitialCP == initialTreeCpElt) {
                        // If initialTreeCpElt never appears in the context, the walk goes on to
                        // the last entry; an empty context returns an empty list.
                        keepOn = false;
                    } else {
                        // else reiterate the process
                        currentCp = parentInitialCP;
                        // The ports from this level replace the previous ones rather than adding
                        // to them, so the next level only follows connectors leaving this
                        // composite.
                        currentPorts = new ArrayList<PortPrototype>();
                        for (DelegationConnectorPrototype locdeleg : localDelegates) {
                            // These outer ports are the inner ports the next level must match. A
                            // port reached by several delegations is added once for each, and
                            // contains() only checks membership, so the repeats do no harm.
                            currentPorts.add(locdeleg.getOuterPort());
                        }
                    }
                } else {
                    // no delegate at this level: discard everything collected and stop
                    delegates = new ArrayList<DelegationConnectorPrototype>();
                    keepOn = false;
                }
            }
        }
        return delegates;
    }

    public static ComponentPrototype getParentInTree(ComponentPrototype currentCp, SwCompToEcuMappingComponent iref, ComponentPrototype finalCp) {
        List<ComponentPrototype> context = iref.getComponentPrototypes();
        // When currentCp is finalCp, the first context entry is returned. Otherwise the entry just
        // after currentCp is returned, or null if currentCp is last or absent.
        Boolean isNext = (currentCp == finalCp ? true : false);
        // Example: with context [A, B, C], currentCp B gives C, currentCp C gives null, and
        // currentCp equal to finalCp gives A. Entries are compared by identity, and an empty
        // context always gives null.
        for (ComponentPrototype cp : context) {
            if (isNext) {
                return cp;
            } else if (cp == currentCp) {
                isNext = true;
            }
        }
        return null;
    }
}
