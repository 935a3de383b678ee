/*
 * Re-runs validation after each committed model change on objects whose existing problem markers
 * may be stale because of that change. resourceSetChanged first collects the changed objects, then
 * reads the problem markers of their files to learn which rule ids currently report on them. It
 * then scans the markers of those files and further resources for other objects flagged by the
 * same rules. Those objects, grouped per file, are validated again in a background workspace job
 * limited to those rule ids. getTargetObjects supplies the changed objects from the event's
 * notifications.
 */
package com.calveria.ab.aat30.validation.listeners;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xResourceImpl;

import com.calveria.ab.aat30.validation.internal.Activator;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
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
import org.eclipse.core.runtime.jobs.Job;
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
 * A resource set listener that performs 'post-commit' validation on changes
 * made in the model.
 */
public class ExtraAutomaticValidation30Listener extends ResourceSetListenerImpl {

	/**
	 * Combined with NOT_TOUCH, so notifications that change nothing are never delivered; the rest
	 * is built from the resource loaded and unloaded filters.
	 */
	protected static final NotificationFilter filter = NotificationFilter.RESOURCE_LOADED
			.and(NotificationFilter.RESOURCE_UNLOADED).negated().and(NotificationFilter.NOT_TOUCH);

	public ExtraAutomaticValidation30Listener() {
		super(filter);
	}

	/**
	 * True only for Autosar3xResourceImpl instances; null gives false.
	 */
	protected boolean isTargetResource(Resource r) {
		if (r == null)
			return false;
		return (r instanceof Autosar3xResourceImpl);
	}

	/**
	 * @see org.eclipse.emf.transaction.ResourceSetListenerImpl#resourceSetChanged(org.eclipse.emf.transaction.ResourceSetChangeEvent)
	 */
	@SuppressWarnings("unchecked")
	public void resourceSetChanged(final ResourceSetChangeEvent event) {

		// The whole pass is skipped unless the automatic validation preference of the validation
		// plug-in is set; it defaults to false when absent.
		boolean automatic_validation_enablement = Platform.getPreferencesService().getBoolean(
				"org.artop.ecl.emf.validation", "automatic_validation_enablement",
				false, null);
		if (!automatic_validation_enablement) {
			return;
		}

		Set<EObject> tgtObjects = getTargetObjects(event);

		boolean errorsOnAbsoluteQualifiedNames = false;

		final Set<String> tgtURIs = new HashSet<String>();
		final Set<Resource> resources = new HashSet<Resource>();
		
		/* resources of the affected objects */
		for (EObject tgt : tgtObjects) {
			if (tgt.eResource() != null) {
				resources.add(tgt.eResource());
			}

			// Marker uri attributes are compared with these strings, so the object URI is stored
			// in its string form.
			String uri = EcoreUtil.getURI(tgt).toString(); // URI of the object
			tgtURIs.add(uri);
		}

		final Set<String> ruleIds = new HashSet<String>();

		/* Collect all the rule ids for all the problems with all the objects in
		 * all the affected resources. Storing the URIs too.
		 */
		for (Resource res : resources) {
			IResource iResource = EcorePlatformUtil.getFile(res);
			if (iResource != null) {
				try {
					IMarker[] markers = iResource.findMarkers("ecl.emf.validation.problem.marker", true,
							IResource.DEPTH_INFINITE);

					for (IMarker marker : markers) {
						Object tgtURI = marker.getAttribute("uri");

						// considering only markers on the affected objects
						if (tgtURIs.contains(tgtURI)) {

							Object attribute = marker.getAttribute("rule_id");
							if (attribute instanceof String) {
								ruleIds.add((String) attribute);

								// This rule reports duplicate short names; when it is involved,
								// the later lookup must find every object at a path, not only the
								// one a URI fragment resolves to.
								if (attribute.equals("com.calveria.ab.aat30.validation.identifiable.ShortNameUniquenessConstraint_3x")) {
									errorsOnAbsoluteQualifiedNames = true;
								}
							}
						}
					}
				} catch (CoreException e) {
					PlatformLogUtil.logAsError(Activator.getPlugin(), e);
				}
			}
		}

		// No marker on a changed object means no rule whose result could have shifted, so nothing
		// else is revalidated.
		if (ruleIds.isEmpty()) {
			return; // nothing to do
		}

		/*
		 * For each found rule id, look over the possibly affected markers and collect the objects pointed by their uri.
		 */
		final Map<IResource, Set<EObject>> toProcess = new HashMap<IResource, Set<EObject>>();

		// Iterates over a copy because resources grows inside the loop; each resource adds what
		// EcorePlatformUtil.getResources returns for it, so markers in those files are scanned
		// too.
		for (Resource res : new ArrayList<Resource>(resources)) {
			List<Resource> resources2 = EcorePlatformUtil.getResources(res.getResourceSet(), res);
			if (resources2.isEmpty()) {
				continue;
			}
			resources.addAll(resources2);
		}

		for (Resource res : resources) {
			IResource iResource = EcorePlatformUtil.getFile(res);

			if (iResource != null) {
				try {
					Set<EObject> newobjects = new HashSet<EObject>();

					IMarker[] markers = iResource.findMarkers("ecl.emf.validation.problem.marker", true,
							IResource.DEPTH_INFINITE);
					for (IMarker marker : markers) {
						Object tgtURI = marker.getAttribute("uri");
						// Markers of changed objects or already collected URIs are skipped; adding
						// each new URI below also skips later markers on the same object.
						if (tgtURIs.contains(tgtURI)) { // ignore already done URIs
							continue;
						}
						Object attribute = marker.getAttribute("rule_id");
						if (ruleIds.contains(attribute)) {
							/*
							 * this is a marker for into the modified resources and about a rule that, if validated one
							 * more time, would expectedly give a different result than here.
							 */
							tgtURIs.add((String) tgtURI);

							String uri = (String) tgtURI;
							// Example: a marker uri
							// "platform:/resource/p/a.arxml#/Pkg/Comp?type=X" becomes
							// "/Pkg/Comp?type=X" here, and "/Pkg/Comp" after the cut at the last
							// '?' below.
							int frag = uri.indexOf('#');
							if (frag >= 0) {
								uri = uri.substring(frag + 1);
							}

							if (errorsOnAbsoluteQualifiedNames) {
								frag = uri.lastIndexOf('?');
								if (frag >= 0) {
									uri = uri.substring(0, frag);
								}
								// Every object the iterator yields for that path is taken, so each
								// holder of a duplicated name gets revalidated.
								Iterator<Identifiable> itr = AutosarUtil.identifiableIterator(uri, res);
								while (itr.hasNext()) {
									newobjects.add(itr.next());
								}
							} else {
								// Without the flag the fragment is resolved directly in this
								// resource; a fragment that no longer resolves yields null and is
								// dropped.
								EObject newTgt = res.getEObject(uri);

								if (newTgt != null) {
									newobjects.add(newTgt);
								}
							}
						}
					}

					/* remove objects which have already been looked for */
					newobjects.removeAll(tgtObjects); // removing already processed
					// Files with no new objects get no entry, so they are left out of the job and
					// its scheduling rule.
					if (newobjects.size() > 0) {
						toProcess.put(iResource, newobjects);
					}
				} catch (CoreException ex) {
					PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
				}
			}
		}

		if (toProcess.isEmpty()) {
			return; // nothing to do
		}

		// The filter limits the extra pass to the rule ids collected above instead of running
		// every constraint again.
		final RuleIdFilter ruleIdFilter = new RuleIdFilter(ruleIds);

		WorkspaceJob processor = new WorkspaceJob(
				"Automatic validation processing (extra pass on possibly affected objects)") {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {

				CachingDiagnostician _diagnostician = new CachingDiagnostician();

				// Total work is the object count over all files, one unit per validated object.
				int size = 0;
				for (Set<EObject> list : toProcess.values()) {
					size += list.size();
				}
				monitor.beginTask("", size);
				try {
					for (Map.Entry<IResource, Set<EObject>> entry : toProcess.entrySet()) {
						monitor.setTaskName("Processing " + entry.getKey().getFullPath().toString());
						// Cancellation is checked only between files, so the objects of the
						// current file are all finished first.
						if (monitor.isCanceled()) {
							return Status.CANCEL_STATUS;
						}
						for (EObject obj : entry.getValue()) {
							Diagnostic diagnostic = _diagnostician.validate(obj, ruleIdFilter, 1);
							monitor.worked(1);
							ValidationMarkerManager markerManager = ValidationMarkerManager.getInstance();
							markerManager.handleDiagnostic(diagnostic, 1);
						}
					}
				} finally {
					monitor.done();
				}
				return Status.OK_STATUS;

			}

		};
		// The rule covers every file in toProcess, so the job and other jobs on those files never
		// run at once; BUILD priority places it behind interactive jobs.
		processor.setRule(new MultiRule(toProcess.keySet().toArray(new IResource[toProcess.keySet().size()])));
		processor.setPriority(Job.BUILD);
		processor.schedule();
	}

	/**
	 * Compute the set of objects that were affected by the set of
	 * notifications in the event change, that is the non-proxy notifiers.
	 * 
	 * @param event
	 *            the triggered event
	 * @return the set of affected objects
	 */
	protected Set<EObject> getTargetObjects(ResourceSetChangeEvent event) {
		List<Notification> notifications = event.getNotifications();
		final HashSet<EObject> tgtObjects = new HashSet<EObject>();

		for (Object o : notifications) {
			if (!(o instanceof Notification))
				continue;

			Notification notification = (Notification) o;
			// Only ENotificationImpl notifications count; their notifier is kept when it is a
			// non-proxy EObject other than a Resource, and the set collapses repeated notifiers to
			// one entry.
			if (notification instanceof ENotificationImpl) {
				boolean isResource = notification.getNotifier() instanceof Resource;

				if ((notification.getNotifier() instanceof EObject) && !isResource) {
					EObject tgt = (EObject) notification.getNotifier();
					if (tgt != null && !tgt.eIsProxy()){
						tgtObjects.add(tgt);
					}
				}
			}
		}
		return tgtObjects;
	}

	/**
	 * @see org.eclipse.emf.transaction.ResourceSetListener#isPostcommitOnly()
	 */
	@Override
	public boolean isPostcommitOnly() {
		// Post-commit only, so the listener never vetoes or alters a transaction and sees each
		// change after it is committed.
		return true;
	}
}
