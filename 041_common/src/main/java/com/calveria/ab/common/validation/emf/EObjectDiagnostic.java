/*
 * Models a diagnostic whose target is an EObject. Its markers go on the workspace file of the
 * object's resource and record the object's URI under "uri". That attribute is what EObjectFixer
 * accepts and resolves back into an object.
 */
package com.calveria.ab.common.validation.emf;

import com.calveria.ab.common.validation.iresource.IResourceDiagnostic;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.validation.markers.util.FeatureAttUtil;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class EObjectDiagnostic extends IResourceDiagnostic {

	public EObjectDiagnostic(EObject object, String msg, RuleScriptContext sc) {
		super(object, msg, sc);
	}

	public EObject getEObject () {
		EObject o = (EObject)getTarget();
		return o;
	}

	@Override
	public String getTargetLabel() {
		EObject tgtObject = getEObject();
		if(tgtObject!=null)
			return EcoreUtil.getURI(tgtObject).fragment().replaceFirst("[?].*$", "");
		return super.getTargetLabel();
	}

	@Override
	public IResource getResourceToMark() {
		EObject obj = getEObject();
		Resource res = null==obj?null:obj.eResource();
		// Returns null when there is no target or the object is not contained in a resource.
		return null==res?null:WorkspaceSynchronizer.getFile(res);
	}

	@Override
	protected void addExtraMarkerAttributes(IMarker mark, Map<Object, Object> attrs) throws CoreException {
		super.addExtraMarkerAttributes(mark, attrs);
		EObject tgtObject = getEObject();
		attrs.put("uri", EcoreUtil.getURI(tgtObject).toString());
		// The features tied to this constraint id on the object are packed into one string and
		// stored under "features_id".
		Set<String> features = FeatureAttUtil.getRulesFeaturesForEObj(this.getConstraintId(), tgtObject);
		String packedFeaturesStr = FeatureAttUtil.packFeaturesAsString(mark, features);
		attrs.put("features_id", packedFeaturesStr);
	}
}
