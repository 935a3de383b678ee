/*
 * Re-runs automatic validation on model objects that were not changed themselves but carry problem
 * markers from the same rules as a changed object. After a transaction commits, resourceSetChanged
 * takes the notifiers of the changes and reads the markers in their files to learn which rule ids
 * reported on them. It then widens the set of resources to those visible from them and resolves
 * the other markers of those rules back to model objects. These objects, grouped by file, are
 * re-validated with only those rules by a workspace job that refreshes their markers.
 */
package com.calveria.ab.aat20.validation.listeners;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20ResourceImpl;

import com.calveria.ab.aat20.validation.internal.Activator;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common20.utils.AutosarUtil;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;

/**
 * Listener which detect new elements added for which existing rules should be re-run (e.g. if new
 * entities are added elsewhere, supposed to reference or be referenced by the modified objects)
 */
public class ExtraAutomaticValidation20Listener extends ResourceSetListenerImpl {

    /**
     * Passed to the superclass constructor; NOT_TOUCH keeps notifications that change nothing from
     * reaching resourceSetChanged.
     */
    protected final static NotificationFilter filter = NotificationFilter.RESOURCE_LOADED.and(NotificationFilter.RESOURCE_UNLOADED)
            .negated().and(NotificationFilter.NOT_TOUCH);

    public ExtraAutomaticValidation20Listener() {
        super(filter);
    }

    /**
     * Determine if this listener is to be notified about the {@code resource} being changed. The
     * default implementation checks if the resource is an EMF {@link Autosar20ResourceImpl} for the AUTOSAR standard specification 20.
     * 
     * @param resource
     *            a resource that has been modified or a descendant of such a resource's content
     * @return whether we want to be notified
     */
    protected boolean isTargetResource(Resource resource) {
        if (resource == null)
            return false;
        return resource instanceof Autosar20ResourceImpl;
    }

    @Override
    public void resourceSetChanged(final ResourceSetChangeEvent event) {

        // Nothing is done unless the automatic validation preference is on, and it counts as off
        // when unset.
        if (!Platform.getPreferencesService().getBoolean("org.artop.ecl.emf.validation",
                "automatic_validation_enablement", false, null)) {
            return;
        }

        // Marker-to-object matching is by exact string equality between a marker's uri attribute
        // and these objects' URIs in string form.
        Set<EObject> tgtObjects = getTargetObjects(event);

        boolean errorsOnAbsoluteQualifiedNames = false;
        Set<String> tgtURIs = new HashSet<String>();
        Set<Resource> resources = new HashSet<Resource>();

        for (EObject tgt : tgtObjects) {
            resources.add(tgt.eResource());
            String uri = EcoreUtil.getURI(tgt).toString();

            tgtURIs.add(uri);

        }
        Set<String> ruleIds = new HashSet<String>();

        for (Resource resource : resources) {
            IResource iResource = EcorePlatformUtil.getFile(resource);

            if (iResource != null) {
                IMarker[] markers;
                try {
                    // Markers of nested resources count too (DEPTH_INFINITE), but only markers on
                    // a changed object add their rule id to the set of rules to re-run.
                    markers = iResource.findMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
                    for (IMarker m : markers) {
                        Object tgtURI = m.getAttribute("uri");
                        if (tgtURIs.contains(tgtURI)) {
                            Object attribute = m.getAttribute("rule_id");
                            if (attribute instanceof String) {
                                ruleIds.add((String) attribute);
                                // A uniqueness finding involves other elements with the same name,
                                // so with this rule present the targets are later looked up by
                                // qualified name rather than by fragment.
                                if (attribute.equals("com.calveria.ab.aat20.validation.identifiable.ShortNameUniquenessConstraint_20")) {
                                    // we have the shortnameuniqueness constraint in here
                                    errorsOnAbsoluteQualifiedNames = true;
                                }
                            }
                        }
                    }
                } catch (CoreException ex) {
                    // A failing marker read only loses this file's rule ids, and the remaining
                    // resources are still scanned.
                    PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
                }
            }
        }

        // No rule has reported on the changed objects, so no other object needs a new pass.
        if (ruleIds.isEmpty()) {
            return;
        }

        // Iterates over a copy because resources grows inside the loop; resources added here are
        // not expanded again, so only one level of visibility is followed.
        List<Resource> unseenResources = new ArrayList<Resource>(resources);

        for (Resource resource : unseenResources) {
            List<Resource> visibleResources = EcorePlatformUtil.getResources(resource);
            if (visibleResources != null) {
                // potentially adding resources which have already been processed : no harm
                resources.addAll(visibleResources);
            }
        }

        final Map<IResource, Set<EObject>> toProcess = new HashMap<IResource, Set<EObject>>();

        for (Resource resource : resources) {
            IResource iResource = EcorePlatformUtil.getFile(resource);

            if (iResource != null) {
                try {
                    Set<EObject> newObjects = new HashSet<EObject>();
                    IMarker[] markers = iResource.findMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
                    for (IMarker m : markers) {
                        Object tgtURI = m.getAttribute("uri");
                        // Markers of the changed objects are skipped, and so are repeats of a URI
                        // already taken, because each taken URI is added to tgtURIs below.
                        if (tgtURIs.contains(tgtURI)) {
                            continue;
                        }
                        Object attribute = m.getAttribute("rule_id");
                        if (ruleIds.contains(attribute)) {
                            tgtURIs.add((String) tgtURI);
                        } else {
                            continue;
                        }


                        // The object part of the marker URI is the fragment after '#'. For
                        // example, "platform:/resource/p/a.arxml#/Pkg/Comp?type=X" becomes
                        // "/Pkg/Comp?type=X", and when the uniqueness flag is set the query is cut
                        // to leave "/Pkg/Comp".
                        String s = (String) tgtURI;
                        int index = s.indexOf('#');
                        if (index >= 0) {
                            s = s.substring(index + 1);
                        }

                        if (errorsOnAbsoluteQualifiedNames) {
                            // remove the trailing query part of the fragment, if any
                            index = s.lastIndexOf('?');
                            if (index >= 0) {
                                s = s.substring(0, index);
                            }
                            // we consider the absolute Qualified name

                            Iterator<Identifiable> itr = AutosarUtil.identifiableIterator(s, resource);
                            // Every identifiable the iterator yields for that name is taken, so
                            // several elements sharing one name can all be re-checked.
                            while (itr.hasNext()) {
                                newObjects.add(itr.next());
                            }
                        } else {
                            // Otherwise the fragment is resolved within this resource, and a
                            // fragment that no longer resolves is dropped.
                            EObject newTgt = resource.getEObject(s);
                            if (newTgt != null) {
                                newObjects.add(newTgt);
                            }
                        }
                    }

                    // The changed objects themselves are not queued, and a file left with no
                    // objects gets no entry, so the job's rule covers only files with work.
                    newObjects.removeAll(tgtObjects);

                    if (newObjects.size() > 0) {
                        toProcess.put(iResource, newObjects);
                    }
                } catch (CoreException ex) {
                    PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
                }
            }
        }

        if (!toProcess.isEmpty()) {
            // Re-validation is limited to the rules that had reported on the changed objects.
            final RuleIdFilter ruleIdFilter = new RuleIdFilter(ruleIds);

            WorkspaceJob job = new WorkspaceJob("Automatic validation processing (extra pass on possibly affected objects)") {

                @Override
                public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                    // One diagnostician serves the whole job and is disposed in the finally block,
                    // which also runs on cancel.
                    CachingDiagnostician diagnostician = new CachingDiagnostician();

                    int size = 0;
                    for (Set<EObject> t : toProcess.values()) {
                        size += t.size();
                    }

                    // Total work equals the number of queued objects, matching the one unit
                    // reported per validated object.
                    monitor.beginTask("", size);
                    try {
                        for (Map.Entry<IResource, Set<EObject>> me : toProcess.entrySet()) {

                            monitor.setTaskName("Processing " + me.getKey().getFullPath().toString());
                            // Cancellation is checked once per file, so all objects of a file
                            // already begun are validated first.
                            if (monitor.isCanceled()) {
                                return Status.CANCEL_STATUS;
                            }
                            for (EObject eObject : me.getValue()) {

                                // Each object is validated one level deep, and its diagnostic is
                                // handed to the marker manager with the same depth to refresh its
                                // markers.
                                Diagnostic diagnostic = diagnostician.validate(eObject, ruleIdFilter, EObjectUtil.DEPTH_ONE);
                                monitor.worked(1);
                                ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic, EObjectUtil.DEPTH_ONE);
                            }
                        }
                    } finally {
                        monitor.done();
                        diagnostician.dispose();
                    }
                    return Status.OK_STATUS;
                }

            };

            // The job locks exactly the files whose objects it validates.
            job.setRule(new MultiRule(toProcess.keySet().toArray(new IResource[toProcess.keySet().size()])));
            job.setPriority(WorkspaceJob.BUILD);
            job.schedule();
        }
    }

    /**
     * Concats the objects from a resource set change event to a new hash set.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Set<EObject> getTargetObjects(ResourceSetChangeEvent event) {
        // Only notifiers of EMF object notifications that are not proxies are kept. For example,
        // three attribute changes on one element yield a single entry, because the set removes
        // duplicates.
        List<?> notifications = event.getNotifications();
        HashSet<EObject> tgtObjects = new HashSet<EObject>();
        for (Object o : notifications) {
            if (o instanceof Notification) {
                Notification notification = (Notification) o;
                if (notification instanceof ENotificationImpl && notification.getNotifier() instanceof EObject) {
                    EObject eObject = (EObject) notification.getNotifier();
                    if (eObject != null) {
                        if (!eObject.eIsProxy()) {
                            tgtObjects.add(eObject);
                        }
                    }
                }
            }
        }


        return tgtObjects;
    }

    @Override
    public boolean isPostcommitOnly() {
        // Called only after a transaction commits, so markers and the model are read in their
        // committed state.
        return true;
    }

}
