/*
 * Describes a C AST node reported by a validation rule so it can be shown and marked: a label, the
 * workspace files to mark, and the line and character range of each marker. A translation unit is
 * located by its own file path, any other node by its file location, and a node with neither gets
 * the inherited label and no resources. Every method casts the stored target back to IASTNode, so
 * the target must be a CDT node.
 */
package com.calveria.ab.aat21.validation.scvt.extra;

import com.calveria.ab.common.validation.iresource.IResourceDiagnostic;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class CDTDiagnostic extends IResourceDiagnostic {
	/**
	 * The node is stored by the base class as the target that every override here reads back.
	 */
	public CDTDiagnostic(IASTNode node, String msg, RuleScriptContext sc) {
		super(node, msg, sc);
	}

	@Override
	public String getTargetLabel() {
		// Labels are the file path for a whole translation unit, "Line N in file" for a located
		// node, and the inherited label otherwise.
		IASTNode node = (IASTNode) getTarget();
		if (node instanceof IASTTranslationUnit) {
			IASTTranslationUnit nodec = (IASTTranslationUnit) node;
			return nodec.getFilePath();
		}
		IASTFileLocation fileLocation = node.getFileLocation();
		if (fileLocation != null) {
			return "Line " + fileLocation.getStartingLineNumber() + " in " + fileLocation.getFileName();
		}
		return super.getTargetLabel();
	}

	@Override
	public Collection<? extends IResource> getResourcesToMark() {
		IASTNode node = (IASTNode) getTarget();
		if (node instanceof IASTTranslationUnit) {
			IASTTranslationUnit nodec = (IASTTranslationUnit) node;
			Path path = new Path(nodec.getFilePath());
			// makeAbsolute turns a relative path into an absolute one before URIUtil builds the
			// file URI that the lookup takes.
			URI uri = URIUtil.toURI(path.makeAbsolute());
			IFile[] files = findFilesForLocationURI(uri);
			return Arrays.asList(files);
		}
		if (node.getFileLocation() != null) {
			Path path = new Path(node.getFileLocation().getFileName());
			URI uri = URIUtil.toURI(path.makeAbsolute());
			IFile[] files = findFilesForLocationURI(uri);
			return Arrays.asList(files);
		}
		// Null, not an empty list, is returned for a node that has no file location.
		return null;
	}

	@Override
	protected void addExtraMarkerAttributes(IMarker mark, Map<Object, Object> attrs) throws CoreException {
		// The base attributes go in first, so the LINE_NUMBER, CHAR_START and CHAR_END entries
		// below replace any the base put under the same keys.
		super.addExtraMarkerAttributes(mark, attrs);
		IASTNode node = (IASTNode) getTarget();
		IASTFileLocation fileLocation = node.getFileLocation();
		if (fileLocation != null) {
			attrs.put(IMarker.LINE_NUMBER, Integer.valueOf(fileLocation.getStartingLineNumber()));
			// Only nodes shorter than 70 characters get a character range; longer ones are marked
			// by line alone. CHAR_END is exclusive: offset 120 with length 10 gives 120..130.
			if (fileLocation.getNodeLength() < 70) {
				attrs.put(IMarker.CHAR_START, Integer.valueOf(fileLocation.getNodeOffset()));
				attrs.put(IMarker.CHAR_END,
						Integer.valueOf(fileLocation.getNodeOffset() + fileLocation.getNodeLength()));
			}
		}
	}
}
