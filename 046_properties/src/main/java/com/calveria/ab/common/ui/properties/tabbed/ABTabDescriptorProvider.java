/*
 * Supplies property sheet tab descriptors for a selection. getTabDescriptors unwraps the first
 * selected element, reads the AUTOSAR release namespace of its project, and hands the request to
 * the provider registered under that namespace, falling back to the inherited behaviour.
 * createTabDescriptors derives a configuration path from the element's class, loads an XML element
 * with loadConfigurationFile and passes it on. In this class the loader returns null, so a
 * subclass has to override it before that step produces anything.
 */
package com.calveria.ab.common.ui.properties.tabbed;

import com.calveria.commons.treeviewer.IWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.explorer.properties.descriptors.BasicTabDescriptorProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.w3c.dom.Element;

public class ABTabDescriptorProvider extends BasicTabDescriptorProvider {
	
	protected ISelection currentSelection;



	// LRU cache
	protected final int MAX_CACHED_ELEMENTS = System.getProperty("debug_ui") != null ? 1 : 20;

	/**
	 * With accessOrder true each get moves its key to the end, and after each put
	 * removeEldestEntry drops the least recently used entry once the size passes the limit. With
	 * the limit of 20, putting a 21st distinct key evicts the entry touched longest ago; with the
	 * debug_ui property set the limit is 1, so only the last key stays.
	 */
	protected Map<String, Element> lru_cache = new LinkedHashMap<String, Element>(MAX_CACHED_ELEMENTS, .75F, true) {
		private static final long serialVersionUID = 1L;

		// (an anonymous inner class)
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Element> eldest) {
			if (size() > MAX_CACHED_ELEMENTS) {
				return true;
			}
			return false;
		}
	};
	
	@Override
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		// Null for non-structured selections or unknown element types, which skips delegation and
		// goes straight to the default descriptors.
		Object selectedElement = unWrappSelection(selection);
		if (selectedElement != null) {
			// Extract selection target namespace
			String targetNamespace = getSelectionTargetNamespace(selectedElement);
			if (targetNamespace != null) {
				 //Get equivalent contributed TabDescriptorProvider
				ABTabDescriptorProvider tabDescriptorProvider = ABTabDescriptorProviderRegistry.INSTANCE
						.getTabDescriptorProvider(targetNamespace);
				// Delegate tab descriptors retrieval to equivalent contributed TabDescriptorProvider
				if (tabDescriptorProvider != null) {
					// The contributed provider gets the original selection, not the unwrapped
					// element.
					return tabDescriptorProvider.getTabDescriptors(part, selection);
				}
			}
		}
		// Return default tab descriptors
		return super.getTabDescriptors(part, selection);
	}

	protected void createTabDescriptors(IWorkbenchPart part, ISelection selection, Object value) {
		// Null when no configuration path can be derived or the loader finds nothing, in which
		// case no descriptors are created here.
		Element rootElement = getSheetConfigurationElement(part, selection);
		if(rootElement!=null)
			createTabDescriptorsFromXmlFile(selection,rootElement);
	}
	
	protected void createTabDescriptorsFromXmlFile(ISelection selection,Element rootElement) {
	}

	protected Element getSheetConfigurationElement(IWorkbenchPart part, ISelection selection) {
		String path = getConfigurationPath(selection);
		
		if(path==null)
			 return null;

		// Always asks the loader to use its cache.
		return loadConfigurationFile(path, true);
	}

	protected Element loadConfigurationFile(String path, boolean useCache) {
		return null;
	}

	protected String getConfigurationPath(ISelection selection) {
		Object selectedObject = unWrappSelection(selection);
		if (selectedObject != null) {
			if (selectedObject instanceof EObject) {
				EClass eclass = ((EObject) selectedObject).eClass();
				// Slashes replace dots, so an instance class name "a.b.Port" becomes "a/b/Port";
				// the non-EObject branch returns the class name with its dots kept.
				return eclass.getInstanceClassName().replace(".", "/");
			} else {
				return selectedObject.getClass().getName();
			}
		} else {
			return null;
		}
	}

	protected Object unWrappSelection(ISelection selection) {

		// Checks run in order on the first element only: EObjects and resources are returned as
		// they are, while wrappers, item-provider wrappers and edit parts are unwrapped one level
		// without checking what the unwrapped value is.
		if (selection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			if (firstElement instanceof EObject || firstElement instanceof IResource) {
				return firstElement;
			} else if (firstElement instanceof IWrapper<?>) {
				return ((IWrapper<?>) firstElement).getWrapped();
			} else if (firstElement instanceof IWrapperItemProvider) {
				return ((IWrapperItemProvider) firstElement).getValue();
			} else if (firstElement instanceof EditPart) {
				return ((EditPart) firstElement).getModel();
			}
		}
		return null;
	}
	
	/**
	 * Null unless the element is a workspace resource, or an EObject stored in a workspace file,
	 * whose project has an AUTOSAR release set.
	 */
	private String getSelectionTargetNamespace(Object selection) {
		String namespace = null;
		if (selection instanceof IResource) {
			IResource iResource = (IResource) selection;
			IProject project = iResource.getProject();
			AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
			if (autosarRelease != null) {
				return autosarRelease.getNamespace();
			}
		}
		if (selection instanceof EObject) {
			Resource resource = ((EObject) selection).eResource();
			if (resource != null) {
				// Maps the EMF resource to its workspace file; null for resources that are not in
				// the workspace.
				IResource iResource = WorkspaceSynchronizer.getFile(resource);
				if (iResource != null) {
					IProject project = iResource.getProject();
					AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
					if (autosarRelease != null) {
						return autosarRelease.getNamespace().toString();
					}
				}
			}
		}
		return namespace;
	}
	
}
