/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.markers.ValidationMarkerManager:
 * turns validation diagnostics into problem markers (type "ecl.emf.validation.problem.marker") on
 * the workspace file of each diagnosed element, with the attributes "uri" (the element's URI) and
 * "rule_id" (the constraint id), and reads the severity of an element's markers back.
 */
package org.artop.ecl.emf.validation.markers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;
import org.artop.ecl.emf.validation.eobject.adapter.EObjectValidationDataCacheAdapter;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ValidationMarkerManager {

	public static final String MARKER_TYPE = "ecl.emf.validation.problem.marker"; //$NON-NLS-1$

	public static final String URI_ATTRIBUTE = "uri"; //$NON-NLS-1$

	public static final String RULE_ID_ATTRIBUTE = "rule_id"; //$NON-NLS-1$

	private static final ValidationMarkerManager INSTANCE = new ValidationMarkerManager();

	public static ValidationMarkerManager getInstance() {
		return INSTANCE;
	}

	private ValidationMarkerManager() {
	}

	/** Same as handleDiagnostic(diagnostic, 2): the markers of the whole validated trees are renewed. */
	public void handleDiagnostic(Diagnostic diagnostic) {
		handleDiagnostic(diagnostic, 2);
	}

	/**
	 * Renews the markers of the validated elements (the data of the diagnostic): their old validation
	 * markers go, down to the depth (0 the element, 1 with its children, 2 or more its whole tree),
	 * and each child diagnostic that is not OK becomes a marker on its element's file.
	 */
	public void handleDiagnostic(final Diagnostic diagnostic, final int depth) {
		try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					Set<EObject> touched = new HashSet<EObject>();
					for (Object data : diagnostic.getData()) {
						if (data instanceof EObject) {
							deleteMarkers((EObject) data, depth, touched);
						}
					}
					List<Diagnostic> leaves = new ArrayList<Diagnostic>();
					collectLeaves(diagnostic, leaves);
					for (Diagnostic leaf : leaves) {
						createMarker(leaf, touched);
					}
					for (EObject eObject : touched) {
						resetCache(eObject);
					}
				}
			}, null, IWorkspace.AVOID_UPDATE, null);
		} catch (CoreException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	/**
	 * The highest severity (IMarker.SEVERITY_*) of the validation markers of the element, of its tree
	 * too when depth > 0; -1 when it has none.
	 */
	public int getEObjectErrorStatus(EObject eObject, int depth) throws CoreException {
		if (eObject.eResource() != null && eObject.eResource().getResourceSet() != null) {
			// the decorators cache the status in adapters made by this factory
			EObjectValidationDataCacheAdapter.Factory.install(eObject.eResource().getResourceSet());
		}
		IFile file = EcorePlatformUtil.getFile(eObject);
		if (file == null || !file.exists()) {
			return -1;
		}
		Set<String> uris = getURIs(eObject, depth);
		int severity = -1;
		for (IMarker marker : file.findMarkers(MARKER_TYPE, true, IResource.DEPTH_ZERO)) {
			if (uris.contains(marker.getAttribute(URI_ATTRIBUTE, null))) {
				severity = Math.max(severity, marker.getAttribute(IMarker.SEVERITY, -1));
			}
		}
		return severity;
	}

	private void collectLeaves(Diagnostic diagnostic, List<Diagnostic> leaves) {
		if (diagnostic.getChildren().isEmpty()) {
			leaves.add(diagnostic);
		}
		for (Diagnostic child : diagnostic.getChildren()) {
			collectLeaves(child, leaves);
		}
	}

	private void createMarker(Diagnostic diagnostic, Set<EObject> touched) throws CoreException {
		int markerSeverity = ValidationStatusCode.convertDiagnosticToMarkerSeverity(diagnostic.getSeverity());
		if (markerSeverity < 0 || diagnostic.getData().isEmpty() || !(diagnostic.getData().get(0) instanceof EObject)) {
			return;
		}
		EObject target = (EObject) diagnostic.getData().get(0);
		IFile file = EcorePlatformUtil.getFile(target);
		if (file == null || !file.exists()) {
			return;
		}
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(IMarker.SEVERITY, markerSeverity);
		attributes.put(IMarker.MESSAGE, diagnostic.getMessage());
		attributes.put(IMarker.LOCATION, EcoreUtil.getURI(target).fragment());
		attributes.put(URI_ATTRIBUTE, EcoreUtil.getURI(target).toString());
		if (diagnostic instanceof ExtendedDiagnostic && ((ExtendedDiagnostic) diagnostic).getConstraintId() != null) {
			attributes.put(RULE_ID_ATTRIBUTE, ((ExtendedDiagnostic) diagnostic).getConstraintId());
		}
		file.createMarker(MARKER_TYPE).setAttributes(attributes);
		touched.add(target);
	}

	private void deleteMarkers(EObject eObject, int depth, Set<EObject> touched) throws CoreException {
		IFile file = EcorePlatformUtil.getFile(eObject);
		if (file == null || !file.exists()) {
			return;
		}
		Set<String> uris = getURIs(eObject, depth);
		for (IMarker marker : file.findMarkers(MARKER_TYPE, true, IResource.DEPTH_ZERO)) {
			if (uris.contains(marker.getAttribute(URI_ATTRIBUTE, null))) {
				marker.delete();
			}
		}
		touched.add(eObject);
	}

	private static Set<String> getURIs(EObject eObject, int depth) {
		Set<String> uris = new HashSet<String>();
		uris.add(EcoreUtil.getURI(eObject).toString());
		if (depth == 1) {
			for (EObject child : eObject.eContents()) {
				uris.add(EcoreUtil.getURI(child).toString());
			}
		} else if (depth > 1) {
			for (Iterator<EObject> iterator = eObject.eAllContents(); iterator.hasNext();) {
				uris.add(EcoreUtil.getURI(iterator.next()).toString());
			}
		}
		return uris;
	}

	/** The cached statuses of the element and its containers no longer hold. */
	private static void resetCache(EObject eObject) {
		for (EObject current = eObject; current != null; current = current.eContainer()) {
			for (Object adapter : current.eAdapters()) {
				if (adapter instanceof EObjectValidationDataCacheAdapter) {
					((EObjectValidationDataCacheAdapter) adapter).setSeverityDataOk(false);
				}
			}
		}
	}
}
