/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ui.util.EcoreUIUtil: editor inputs and editors
 * of model elements. The editor of an element is the one registered (org.eclipse.ui.editors) with a
 * file name equal to the fully qualified name of the element's type (its EClass's instance class) or
 * of its nearest supertype that has one; else the default editor of its file.
 */
package org.artop.ecl.emf.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;

public class EcoreUIUtil {

	/** An editor input of the element: its URI. */
	public static URIEditorInput createURIEditorInput(EObject eObject) {
		return new URIEditorInput(EcoreUtil.getURI(eObject));
	}

	/** The editor of the element (see the head of this file), or null. */
	public static IEditorDescriptor getDefaultEditor(EObject eObject) {
		IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
		List<EClass> types = new ArrayList<EClass>();
		types.add(eObject.eClass());
		for (int i = 0; i < types.size(); i++) {
			EClass type = types.get(i);
			if (type.getInstanceClassName() != null) {
				IEditorDescriptor descriptor = registry.getDefaultEditor(type.getInstanceClassName());
				if (descriptor != null) {
					return descriptor;
				}
			}
			for (EClass superType : type.getESuperTypes()) {
				if (!types.contains(superType)) {
					types.add(superType);
				}
			}
		}
		IFile file = EcorePlatformUtil.getFile(eObject);
		return file == null ? null : registry.getDefaultEditor(file.getName());
	}

	/** Whether the tree element stands for no model element (a grouping node). */
	public static boolean isVirtualElement(Object element) {
		return !(AdapterFactoryEditingDomain.unwrap(element) instanceof EObject);
	}

	private EcoreUIUtil() {
	}
}
