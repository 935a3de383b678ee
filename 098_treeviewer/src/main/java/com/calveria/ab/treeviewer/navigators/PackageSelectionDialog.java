/*
 * A dialog for picking one package, shown as a tree of projects, folders, model files and nested
 * packages. The static label and content providers are created lazily and shared across calls. The
 * content provider keeps only resources that have a package somewhere below them, and the
 * validator accepts a selection only when it is exactly one package. Packages are recognised by
 * their EMF class name, ARPackage, and their children are found by feature name, so the same code
 * reads models that name the package list differently.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.treeviewer.Activator;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class PackageSelectionDialog extends ElementTreeSelectionDialog {

    protected static ILabelProvider labelProvider;
    protected static ITreeContentProvider contentProvider;

    public PackageSelectionDialog(Shell parent,
	    ILabelProvider labelProvider,
	    ITreeContentProvider contentProvider) {
	super(parent,labelProvider, contentProvider);
	setTitle("Select package for object creation: ");
	setHelpAvailable(false);
	setValidator(new ISelectionStatusValidator() {
	    public IStatus validate(Object[] selection) {

		// Worked cases: one ARPackage gives OK; two packages, or a single file or folder, give the
		// error status.
		boolean isOK = selection.length == 1 && isPackage(selection[0]);
		return isOK ? new Status(IStatus.OK,
			"com.calveria.ab.treeviewer", "Click OK to accept package.")
			: new Status(IStatus.ERROR, "com.calveria.ab.treeviewer",
				"Selection is not a package.");
	    }
	});
    }

    public static ILabelProvider getLabelProvider() {
	// Built once and then returned on every call, so callers share one instance and its cached
	// image.
	if (labelProvider == null) {
	    labelProvider = new ILabelProvider() {
		
		protected Image packageImage = null;
		
		@Override
		public Image getImage(Object element) {
		    if (element instanceof IProject) {
			IProject project = (IProject) element;
			if (project.isOpen()) {
			    return PlatformUI.getWorkbench().getSharedImages()
				    .getImage("IMG_OBJ_PROJECT");
			} else {
			    return PlatformUI
				    .getWorkbench()
				    .getSharedImages()
				    .getImage("IMG_OBJ_PROJECT_CLOSED");
			}
		    } else if (element instanceof IFolder) {
			return PlatformUI.getWorkbench().getSharedImages()
				.getImage("IMG_OBJ_FOLDER");
		    } else if (element instanceof IFile) {
			return PlatformUI.getWorkbench().getSharedImages()
				.getImage("IMG_OBJ_FILE");
		    }
		    else if( element instanceof EObject && "ARPackage".equals(((EObject)element).eClass().getName() )) {
			// The package image is loaded once and reloaded if it was disposed; if the descriptor
			// is missing, null is returned and no icon shows.
			if( packageImage == null || packageImage.isDisposed() ) {
			    ImageDescriptor imageDescriptor = Activator.getImageDescriptor("icons/ARPackage.gif");
			    if( imageDescriptor != null )
				packageImage = imageDescriptor.createImage(true);
			}
			return packageImage;
		    }

		    return null;
		}

		@Override
		public String getText(Object element) {
		    if (element instanceof IResource) {
			IResource resource = (IResource) element;
			return resource.getName();
		    } else if (element instanceof EObject && "ARPackage".equals(((EObject)element).eClass().getName()) ) {
			EObject eObject = (EObject) element;
			// The label comes from the shortName feature, read reflectively.
			String name = (String) eObject.eGet(eObject.eClass().getEStructuralFeature("shortName"));
			return name;
		    }

		    return "";
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		    // Only the package image is disposed here; the workbench shared images are not created
		    // by this provider.
		    if( packageImage != null )
			packageImage.dispose();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
		    return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}
	    };
	}
	return labelProvider;
    }

    public static ITreeContentProvider getContentProvider() {
	if (contentProvider == null) {
	    contentProvider = new ITreeContentProvider() {
		
		// True if the element is itself a package or any element reached through getChildren is
		// one. For a resource this walks folders and loads the models of files to look for
		// packages.
		protected boolean hasDescendantPackage(Object element) {

		    boolean result = isPackage(element);

		    Object[] children = getChildren(element);
		    for (int i = 0; i < children.length; i++) {

			Object child = children[i];
			if (hasDescendantPackage(child)) {
			    return true;
			}
		    }

		    return result;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
			Object newInput) {
		}

		@Override
		public boolean hasChildren(Object element) {
		    // getChildren always returns an array here, so only the length decides; a file counts
		    // as having children when its model root holds at least one package.
		    if (getChildren(element) == null
			    || getChildren(element).length <= 0)
			return false;
		    return true;
		}

		@Override
		public Object getParent(Object element) {
		    return null;
		};

		@Override
		public Object[] getElements(Object inputElement) {
		    // Roots are the input's children, so the input itself is not shown.
		    return getChildren(inputElement);
		}

		@Override
		public Object[] getChildren(Object element) {
		    try {
			if (element instanceof IProject) {
			    IProject project = (IProject) element;
			    // A closed or inaccessible project falls through to the empty array.
			    if (project.isAccessible() && project.isOpen()) {
				return filter(((IProject) element).members());
			    }
			} else if (element instanceof IFolder) {
			    return filter(((IFolder) element).members());
			} else if (element instanceof IFile) {

			    EObject modelRoot = EcorePlatformUtil
				    .getModelRoot((IFile) element);
			    if (modelRoot != null) {
				// The package list is looked up first as topLevelPackages, then as arPackages.
				EStructuralFeature eStructuralFeature = modelRoot
					.eClass().getEStructuralFeature(
						"topLevelPackages");
				if (eStructuralFeature == null) {
				    eStructuralFeature = modelRoot.eClass()
					    .getEStructuralFeature("arPackages");
				}
				List<EObject> topLevelPackages = (List<EObject>) modelRoot
					.eGet(eStructuralFeature);
				return topLevelPackages.toArray(new Object[0]);
			    }
			}
			else if( isPackage(element) ) {

			    EObject pack = (EObject) element;
			    EStructuralFeature eStructuralFeature = pack
				    .eClass().getEStructuralFeature(
					    "subPackages");
			    if (eStructuralFeature == null) {
				eStructuralFeature = pack.eClass()
					.getEStructuralFeature("arPackages");
			    }
			    List<EObject> subPackages = (List<EObject>) pack
				    .eGet(eStructuralFeature);
			    return subPackages.toArray(new Object[0]);
			}
		    } catch (Exception e) {
		    }
		    // Any exception while reading members or models also ends here, so a failing element
		    // simply shows no children.
		    return new Object[0];
		}

		private Object[] filter(IResource[] members) {

		    // Example: for members a.arxml holding one package and notes.txt with no model root,
		    // only a.arxml is kept.
		    List<Object> result = new ArrayList<Object>();
		    for (int i = 0; i < members.length; i++) {

			IResource resource = members[i];

			if (hasDescendantPackage(resource)) {
			    result.add(resource);
			}
		    }

		    return result.toArray(new Object[0]);
		}
	    };
	}

	return contentProvider;
    }

    /**
     * An element is a package only if it is an EObject whose EClass is named ARPackage; other
     * classes never match.
     */
    protected static boolean isPackage(Object element) {
	if( element instanceof EObject && "ARPackage".equals(((EObject)element).eClass().getName() ))
	    return true;
	else
	    return false;
    }
}
