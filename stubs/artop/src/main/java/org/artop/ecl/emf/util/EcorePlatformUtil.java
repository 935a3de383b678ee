/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.EcorePlatformUtil: the link between
 * workspace files and the EMF resources of the editing domains: the file of a resource or element,
 * the resources of a project and release, loading and saving model files.
 */
package org.artop.ecl.emf.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.saving.ModelSaveManager;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class EcorePlatformUtil {

	/** The platform resource URI of a workspace path. */
	public static URI createURI(IPath path) {
		return URI.createPlatformResourceURI(path.toString(), true);
	}

	/**
	 * The workspace file of an EObject, a resource, a URI (platform resource or file URI) or a file;
	 * null if it has none.
	 */
	public static IFile getFile(Object object) {
		if (object instanceof IFile) {
			return (IFile) object;
		}
		if (object instanceof EObject) {
			return getFile(((EObject) object).eResource());
		}
		if (object instanceof Resource) {
			return getFile(((Resource) object).getURI());
		}
		if (object instanceof URI) {
			URI uri = EcoreResourceUtil.convertToPlatformResourceURI(((URI) object).trimFragment());
			if (uri.isPlatformResource()) {
				return getRoot().getFile(new Path(uri.toPlatformString(true)));
			}
		}
		return null;
	}

	/**
	 * The resources visible from a model element, resource or workspace file: those of its editing
	 * domain that lie in its project or in a project it references.
	 */
	public static List<Resource> getResources(Object context) {
		Resource resource = context instanceof EObject ? ((EObject) context).eResource()
				: context instanceof Resource ? (Resource) context : null;
		if (resource != null) {
			return getResources(resource.getResourceSet(), resource);
		}
		if (context instanceof IFile) {
			TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(context);
			return domain == null ? new ArrayList<Resource>() : getFilteredResources(domain,
					((IFile) context).getProject());
		}
		return new ArrayList<Resource>();
	}

	/** The resources of the resource set that lie in the project of the resource or one it references. */
	public static List<Resource> getResources(ResourceSet resourceSet, Resource resource) {
		IFile file = getFile(resource);
		if (resourceSet == null) {
			return new ArrayList<Resource>();
		}
		if (file == null) {
			return new ArrayList<Resource>(resourceSet.getResources());
		}
		return filter(resourceSet, file.getProject());
	}

	/** The loaded resources of the project (and the projects it references) of this metamodel. */
	public static List<Resource> getResources(IProject project, IMetaModelDescriptor mmDescriptor) {
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(project, mmDescriptor);
		return domain == null ? new ArrayList<Resource>() : getFilteredResources(domain, project);
	}

	/** Same as {@link #getResources(Object)}, kept to the metamodel of the context. */
	public static List<Resource> getFilteredResources(Object context) {
		List<Resource> result = new ArrayList<Resource>();
		IMetaModelDescriptor descriptor = context instanceof IFile ? MetaModelDescriptorRegistry.INSTANCE
				.getDescriptor((IFile) context) : context instanceof EObject ? MetaModelDescriptorRegistry.INSTANCE
				.getDescriptor((EObject) context) : context instanceof Resource ? MetaModelDescriptorRegistry.INSTANCE
				.getDescriptor((Resource) context) : null;
		for (Resource resource : getResources(context)) {
			if (descriptor == null || descriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(resource))) {
				result.add(resource);
			}
		}
		return result;
	}

	/** The resources of the editing domain that lie in the project or in a project it references. */
	public static List<Resource> getFilteredResources(TransactionalEditingDomain editingDomain, IProject project) {
		if (editingDomain == null || project == null) {
			return new ArrayList<Resource>();
		}
		return filter(editingDomain.getResourceSet(), project);
	}

	/** The loaded resources of the project (and the projects it references) of this metamodel. */
	public static List<Resource> getFilteredResources(IProject project, IMetaModelDescriptor mmDescriptor) {
		return getResources(project, mmDescriptor);
	}

	private static List<Resource> filter(ResourceSet resourceSet, IProject project) {
		Set<IProject> projects = new HashSet<IProject>();
		projects.add(project);
		try {
			if (project.isAccessible()) {
				Collections.addAll(projects, project.getReferencedProjects());
			}
		} catch (CoreException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
		List<Resource> result = new ArrayList<Resource>();
		for (Resource resource : new ArrayList<Resource>(resourceSet.getResources())) {
			IFile file = getFile(resource);
			if (file != null && projects.contains(file.getProject())) {
				result.add(resource);
			}
		}
		return result;
	}

	/** The root element of a loaded model file, or null if the file is not loaded or empty. */
	public static EObject getModelRoot(IFile file) {
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(file);
		if (domain == null) {
			return null;
		}
		Resource resource = domain.getResourceSet().getResource(createURI(file.getFullPath()), false);
		return resource == null || resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/** The root element of the model file at the path, loaded into the resource set when needed. */
	public static EObject getModelRoot(ResourceSet resourceSet, IPath path) {
		return EcoreResourceUtil.getModelRoot(resourceSet, createURI(path));
	}

	/** Loads the file into the editing domain (if not loaded yet) and gives its root element. */
	public static EObject loadModelRoot(TransactionalEditingDomain editingDomain, IFile file) {
		Resource resource = loadResource(editingDomain, file);
		return resource == null || resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/**
	 * Loads a model file into the editing domain, in a read transaction, unless it is loaded already.
	 * A file that cannot be read gets an XML problem marker and is left out of the domain.
	 * 
	 * @return the loaded resource, or null
	 */
	public static Resource loadResource(final TransactionalEditingDomain editingDomain, final IFile file) {
		if (editingDomain == null || file == null || !file.isAccessible()) {
			return null;
		}
		final URI uri = createURI(file.getFullPath());
		RunnableWithResult<Resource> load = new RunnableWithResult.Impl<Resource>() {
			public void run() {
				ResourceSet resourceSet = editingDomain.getResourceSet();
				Resource resource = resourceSet.getResource(uri, false);
				if (resource != null && resource.isLoaded()) {
					setResult(resource);
					return;
				}
				if (resource == null) {
					resource = createResource(resourceSet, uri, getContentTypeId(file),
							MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file));
					if (resource == null) {
						return;
					}
				}
				try {
					file.deleteMarkers(IXMLMarker.XML_PROBLEM, false, IResource.DEPTH_ZERO);
				} catch (CoreException ex) {
					// no markers to delete
				}
				try {
					resource.load(null);
					resource.setTrackingModification(true);
					setResult(resource);
				} catch (IOException ex) {
					resource.unload();
					resourceSet.getResources().remove(resource);
					createXMLProblemMarker(file, ex);
				} catch (RuntimeException ex) {
					resource.unload();
					resourceSet.getResources().remove(resource);
					createXMLProblemMarker(file, ex);
				}
			}
		};
		try {
			editingDomain.runExclusive(load);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		return load.getResult();
	}

	/**
	 * A new resource of the URI in the resource set, made by {@link #getResourceFactory}, else as the
	 * resource set makes it; null if there is no factory.
	 */
	public static Resource createResource(ResourceSet resourceSet, URI uri, String contentTypeId,
			IMetaModelDescriptor descriptor) {
		Resource.Factory factory = getResourceFactory(resourceSet, uri, contentTypeId, descriptor);
		if (factory != null) {
			Resource resource = factory.createResource(uri);
			resourceSet.getResources().add(resource);
			return resource;
		}
		try {
			return resourceSet.createResource(uri, contentTypeId);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/**
	 * The factory registered for the content type in the resource set's or EMF's resource factory
	 * registry, else the metamodel's own factory; null if neither.
	 */
	public static Resource.Factory getResourceFactory(ResourceSet resourceSet, URI uri, String contentTypeId,
			IMetaModelDescriptor descriptor) {
		if (contentTypeId != null
				&& (resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().containsKey(contentTypeId) || Resource.Factory.Registry.INSTANCE
						.getContentTypeToFactoryMap().containsKey(contentTypeId))) {
			Resource.Factory factory = resourceSet.getResourceFactoryRegistry().getFactory(uri, contentTypeId);
			if (factory != null) {
				return factory;
			}
		}
		return descriptor == null ? null : descriptor.getResourceFactory();
	}

	/** The id of the file's content type, else the default content type of its metamodel. */
	static String getContentTypeId(IFile file) {
		IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file);
		if (descriptor != null && !descriptor.getContentTypeIds().isEmpty()) {
			try {
				IContentDescription description = file.getContentDescription();
				if (description != null && description.getContentType() != null
						&& descriptor.getContentTypeIds().contains(description.getContentType().getId())) {
					return description.getContentType().getId();
				}
			} catch (CoreException ex) {
				// use the default one
			}
			return descriptor.getContentTypeIds().get(0);
		}
		return null;
	}

	private static void createXMLProblemMarker(IFile file, Exception ex) {
		try {
			IMarker marker = file.createMarker(IXMLMarker.XML_PROBLEM);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			marker.setAttribute(IMarker.MESSAGE, ex.getMessage() != null ? ex.getMessage() : ex.toString());
			if (ex.getCause() instanceof org.xml.sax.SAXParseException) {
				marker.setAttribute(IMarker.LINE_NUMBER, ((org.xml.sax.SAXParseException) ex.getCause()).getLineNumber());
			}
		} catch (CoreException markerEx) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	/**
	 * Creates a model file at the path holding the root element, in a new resource of the content
	 * type in the editing domain, and saves it (in a workspace job when async).
	 */
	public static void saveNewModel(final TransactionalEditingDomain editingDomain, final IPath path,
			final String contentTypeId, final EObject modelRoot, final Map<?, ?> options, boolean async,
			IProgressMonitor monitor) {
		if (async) {
			WorkspaceJob job = new WorkspaceJob("Saving " + path) { //$NON-NLS-1$
				@Override
				public IStatus runInWorkspace(IProgressMonitor jobMonitor) {
					saveNewModel(editingDomain, path, contentTypeId, modelRoot, options, false, jobMonitor);
					return Status.OK_STATUS;
				}
			};
			job.setRule(getRoot().getFile(path).getParent());
			job.schedule();
			return;
		}
		final URI uri = createURI(path);
		try {
			Transaction transaction = editingDomain.startTransaction(false,
					WorkspaceTransactionUtil.getDefaultSaveTransactionOptions());
			Resource resource;
			try {
				ResourceSet resourceSet = editingDomain.getResourceSet();
				resource = resourceSet.getResource(uri, false);
				if (resource == null) {
					resource = createResource(resourceSet, uri, contentTypeId, MetaModelDescriptorRegistry.INSTANCE
							.getDescriptor(modelRoot));
				}
				resource.getContents().add(modelRoot);
				resource.setTrackingModification(true);
			} catch (RuntimeException ex) {
				transaction.rollback();
				throw ex;
			}
			transaction.commit();
			saveResource(editingDomain, resource, options);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		} catch (RollbackException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	/** Saves the modified resources of the project's editing domains (in a workspace job when async). */
	public static void saveProject(final IProject project, boolean async, IProgressMonitor monitor) {
		if (async) {
			WorkspaceJob job = new WorkspaceJob("Saving " + project.getName()) { //$NON-NLS-1$
				@Override
				public IStatus runInWorkspace(IProgressMonitor jobMonitor) {
					saveProject(project, false, jobMonitor);
					return Status.OK_STATUS;
				}
			};
			job.setRule(project);
			job.schedule();
			return;
		}
		for (TransactionalEditingDomain domain : WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
				.getEditingDomains(project)) {
			for (Resource resource : getFilteredResources(domain, project)) {
				if (resource.isModified() && project.equals(getFile(resource).getProject())) {
					saveResource(domain, resource, null);
				}
			}
		}
	}

	private static void saveResource(TransactionalEditingDomain editingDomain, final Resource resource,
			final Map<?, ?> options) {
		final IFile file = getFile(resource);
		final Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		if (options != null) {
			saveOptions.putAll(options);
		}
		try {
			editingDomain.runExclusive(new Runnable() {
				public void run() {
					try {
						if (file != null) {
							ModelSaveManager.INSTANCE.setSaved(file);
						}
						resource.save(saveOptions);
					} catch (IOException ex) {
						PlatformLogUtil.logAsError(null, ex);
					}
				}
			});
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	private static IWorkspaceRoot getRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	private EcorePlatformUtil() {
	}
}
