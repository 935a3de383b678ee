/*
 * Supplies children, parents, labels and descriptions for a JFace tree whose nodes are wrapper
 * objects around workspace resources and EMF model objects. A root element that has no wrapper yet
 * gets an empty placeholder delegate, and its children are fetched in the background by a deferred
 * content manager. When the fetched children reach the tree, the placeholder is replaced by their
 * real parent wrapper, or removed. Children and labels of wrapped EObjects are computed inside an
 * exclusive transaction on their editing domain. inputChanged must run before the deferred path,
 * reveal or doneFetching can work, because it sets the viewer and site, registers the dispatchers
 * and creates the deferred manager.
 */
package com.calveria.ab.treeviewer;

import com.calveria.ab.treeviewer.dynamic.IdentifiableCategoryDynamicDispatcher;
import com.calveria.ab.treeviewer.dynamic.PhysicalDynamicDispatcher;
import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.DelegatingItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;
import com.calveria.commons.treeviewer.decorator.AntiLazyInitializer;
import com.calveria.commons.treeviewer.decorator.MarkerDelta;
import com.calveria.commons.treeviewer.decorator.StructuralTree;
import com.calveria.commons.treeviewer.dynamic.DynamicDispatcherRegistry;
import com.calveria.commons.treeviewer.dynamic.IdentityDynamicDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.IDescriptionProvider;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IElementCollector;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;
import org.eclipse.ui.progress.PendingUpdateAdapter;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * Specialization of DelegatingItemProvider dedicated to AUTOSAR model.
 * 
 */
@SuppressWarnings({"nls", "restriction"})
public class AutosarDelegatingItemProvider extends DelegatingItemProvider implements IDescriptionProvider {

	protected static org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory
			.getLog(AutosarDelegatingItemProvider.class);

	// Chooses what reveal loads first: the containing file of each element when false, the
	// containing project when true.
	protected boolean isProjectBased = false;
	// Stays null until inputChanged creates it; while null, getChildren returns an empty array for
	// any root element that has no wrapper.
	protected DeferredTreeContentManager	deferredTreeContentManager	= null;

	public AutosarDelegatingItemProvider(TreeViewer viewer) {
		super(viewer);
	}

	// Goes through getChildren with a one-segment path, so a root element takes the same deferred
	// route and returns at once with the placeholder result.
	public Object[] getElements(final Object inputElement) {

		// Non blocking getElements
		return getChildren(new TreePath(new Object[] { inputElement }));
	}

	// Builds one tree path for each wrapper of the element whose delegating provider shows this
	// same viewer. The result is empty when the element has not been wrapped yet, for example
	// before its root's deferred fetch has finished.
	@Override
	public TreePath[] getParents(Object element) {

		List<TreePath> parents = new ArrayList<TreePath>();
		Set<IWrapper> wrappers = StructuralTree.getInstance().getWrappers(element);

		for (IWrapper wrapper : wrappers) {
			if (wrapper instanceof IDelegateItemProvider
					&& ((IDelegateItemProvider) wrapper).getDelegatingItemProvider() != null
					&& ((IDelegateItemProvider) wrapper).getDelegatingItemProvider().getViewer() == getViewer()) {

				// skip wrappers whose parent wraps the element itself
				if (!(wrapper.getParent() instanceof IWrapper && ((IWrapper) wrapper.getParent()).getWrapped() == element)) {
					TreePath treePath = TreeViewerUtil.getTreePath(wrapper);
					parents.add(treePath);
				}
			}
		}

		return parents.toArray(new TreePath[0]);
	}

	@Override
	public Object[] getChildren(final TreePath parentPath) {
		assert (parentPath != null);

		Object parentElement = parentPath.getLastSegment();

		IWrapper wrapper = null;
		if (!(parentElement instanceof IWrapper)) {
			// Locking the map makes the lookup, the placeholder registration and the fetch request
			// one step, so two calls for the same root cannot both start a fetch.
			synchronized (rootElementToWrapperMap) {

				wrapper = rootElementToWrapperMap.get(parentElement);

				// No wrapper yet: register a dummy wrapper and fetch the children asynchronously
				if (wrapper == null && deferredTreeContentManager != null) {
					// The placeholder answers every getChildren call with an empty array, so later
					// requests for the same root return nothing instead of starting another fetch.
					putRootDelegate(parentElement, new DelegateItemProvider(null) {
						@Override
						public Object[] getChildren(TreePath parentPath) {
							return new Object[0];
						}
					});

					// Retrieve children through the Deferred tree content manager (async)
					// Result will be merged later at the end of load. See PendingUpdateAdapter based mechanism in
					// super code
					Object[] children = deferredTreeContentManager.getChildren(new DeferredRootWrapper(this, parentPath));
					if (children != null)
						return children;
				}
			} // end of synchronized (rootElementToWrapperMap)
		}
		else
			wrapper = (IWrapper) parentElement;

		// Reached when there is no deferred manager yet, or when the manager returned null,
		// because the local wrapper is still null in that case.
		if (wrapper == null)
			return new Object[] {};

		// The wrapped object is an ecore object => run all into a transaction
		if (wrapper.getWrapped() instanceof EObject) {
			Object[] childrenFromTransaction = getChildrenFromTransaction(wrapper, parentPath);
			return childrenFromTransaction;
		}
		else {
			Object[] children = wrapper.getChildren(parentPath);
			return children;
		}
	}

	// Loads the whole project synchronously through the model load manager, but only when
	// hasLoaded finds none of its files loaded; the monitor may be null, as the marker resolver
	// passes.
	public static void loadProjectIfNecessary(IProject project,
			IProgressMonitor monitor) {
		 if (!hasLoaded(project)) {
		 log.debug("Loading");
		 ModelLoadManager.INSTANCE.loadProject(project, true, false, monitor);
		 log.debug("Loaded");
		 }
	}

	// Answers true as soon as one loaded resource of the project's editing domain maps to a
	// workspace file inside this project. It answers false when no release is configured for the
	// project or when nothing qualifies.
	private static boolean hasLoaded(IProject project) {

		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		if (autosarRelease == null) {
			return false;
		}
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);
		EList<Resource> resources = editingDomain.getResourceSet().getResources();

		for (Resource resource : resources) {
			URI uri = resource.getURI();
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
			if (file != null && file.getProject() == project && resource.isLoaded()) {
				return true;
			}
		}
		return false;
	}

	// The exclusive transaction keeps other writers out of the model while the wrapper computes
	// its children. Any exception yields an empty array, including the one raised when the wrapped
	// EObject has no resource.
	protected Object[] getChildrenFromTransaction(final IWrapper wrapper, final TreePath parentPath) {

		try {
			ResourceSet resourceSet = ((EObject) wrapper.getWrapped()).eResource().getResourceSet();

			TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE
					.getEditingDomain(resourceSet);

			Object[] children = TransactionUtil.runExclusive(editingDomain,
					new RunnableWithResult<Object[]>() {
						// Written by run inside the transaction and handed back through getResult;
						// runExclusive returns that result.
						Object[]	children;

						@Override
						public Object[] getResult() {
							return children;
						}

						@Override
						public IStatus getStatus() {
							return Status.OK_STATUS;
						}

						@Override
						public void setStatus(IStatus status) {
						}

						@Override
						public void run() {
							children = wrapper.getChildren(parentPath);
						}

					}

					);

			return children;
		} catch (Exception e) {

		}

		return new Object[] {};
	}

	// Each call creates a new dispatcher registry for the viewer and fills indexes 0 to 2 with the
	// physical, identifiable-category and identity dispatchers. The deferred manager is created
	// only once and needs the viewer to be a CommonViewer. The site stored here is also used by
	// doneFetching.
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		this.viewer = (TreeViewer) viewer;

		if (viewer != null) {

			// Register Autosar dynamic dispatchers to the content providers
			DynamicDispatcherRegistry registry = new DynamicDispatcherRegistry();
			DynamicDispatcherRegistry.register(viewer, registry);
			registry.register(0, new PhysicalDynamicDispatcher());
			registry.register(1, new IdentifiableCategoryDynamicDispatcher());
			registry.register(2, new IdentityDynamicDispatcher());

			if (deferredTreeContentManager == null) {
				site = ((CommonViewer) viewer).getCommonNavigator().getSite();
				deferredTreeContentManager = new MyDeferredTreeContentManager((AbstractTreeViewer) viewer, site);
			}
		}

	}

	// Does nothing when the tree is missing or disposed, or when the delta is null.
	public void receiveMarkerDelta(MarkerDelta cumulatedDelta) {

		assert (viewer != null);

		if (viewer == null || viewer.getTree() == null || viewer.getTree().isDisposed())
			return;

		if (cumulatedDelta != null)
			// Send merged cumulated delta to the tree
			StructuralTree.getInstance().receiveCumulatedDelta(cumulatedDelta);
	}

	// First calls getElements on each distinct file or project, so that root wrappers get created
	// or fetched, and only then collects the parent paths of every element. Example: three
	// elements from two files give two getElements calls. Returns true only if at least one path
	// was found.
	public boolean reveal(Set<Object> elements) {

		Set<TreePath> treePathsToReveal = new HashSet<TreePath>();

		if (!isProjectBased) {

			Set<IFile> files = new HashSet<IFile>();

			for (Object element : elements) {
				IFile file = EcorePlatformUtil.getFile(element);
				files.add(file);
			}

			for (IFile file : files) {
				getElements(file);
			}

		} else {

			Set<IProject> projects = new HashSet<IProject>();

			for (Object element : elements) {
				IFile file = EcorePlatformUtil.getFile(element);
				projects.add(file.getProject());
			}

			for (IProject project : projects) {
				getElements(project);
			}
		}

		for (Object element : elements) {

			TreePath[] parents = getParents(element);
			treePathsToReveal.addAll(Arrays.asList(parents));
		}

		// Called even when the array is empty.
		setExpandedTreePaths(treePathsToReveal.toArray(new TreePath[0]));

		if (treePathsToReveal.size() > 0)

			return true;

		return false;
	}

	public boolean isProjectBased() {
		return isProjectBased;
	}

	public void setProjectBased(boolean isProjectBased) {
		this.isProjectBased = isProjectBased;

	}

	// Only wrappers get a label; any other element, or a NullPointerException while building the
	// label of an EObject, gives null.
	public String getText(Object element) {

		if (element instanceof IDelegateItemProvider) {

			final IDelegateItemProvider wrapper = (IDelegateItemProvider) element;

			if (wrapper.getWrapped() instanceof EObject) {

				try {
					return getTextFromTransaction(wrapper);
				} catch (final NullPointerException e) {
					return null;
				}
			} else

				return wrapper.getText(wrapper.getWrapped());

		}

		return null;
	}

	// Proxies and objects without a resource are labeled directly, without a transaction or proxy
	// resolution. Other objects get their label from the wrapper inside an exclusive transaction.
	// A failure is logged and gives an empty string.
	protected String getTextFromTransaction(final IDelegateItemProvider wrapper) {
		try {

			final EObject wrapped = (EObject) wrapper.getWrapped();
			if (wrapped.eIsProxy() && (wrapped instanceof InternalEObject)) {

				// E_F_T.E_F_T.AUTOSAR?type=org.eclipse.emf.ecore.EObject)
				String fragment = ((InternalEObject) wrapped).eProxyURI() == null ? "???" : ((InternalEObject) wrapped)
						.eProxyURI().fragment();

				// Remove the ?type=... that is appended
				int i = fragment.toLowerCase().lastIndexOf("?type=");
				if (i >= 0) {
					fragment = fragment.substring(0, i);
				}

				return "Unresolved reference to " + wrapped.eClass().getName() + " " + fragment;

			} else if (wrapped.eResource() == null) {

				return "Object without eResource: " + wrapped;

			}
			ResourceSet resourceSet = wrapped.eResource().getResourceSet();

			TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE
					.getEditingDomain(resourceSet);

			return TransactionUtil.runExclusive(editingDomain, new RunnableWithResult<String>() {

				String	text;

				@Override
				public String getResult() {
					return text;
				}

				@Override
				public IStatus getStatus() {
					return Status.OK_STATUS;
				}

				@Override
				public void setStatus(IStatus status) {
				}

				@Override
				public void run() {
					text = wrapper.getText(wrapper.getWrapped());
				}
			});

		} catch (Exception e) {
			log.error("Could not run transaction to get text!", e);
		}
		return "";

	}

	// An AutosarDelegateItemProvider gives its own description. Other wrappers give their label,
	// prefixed by the EClass name when the wrapped object is an EObject, for example "Foo myName".
	// No transaction is used here.
	public String getDescription(Object anElement) {

		if (anElement instanceof AutosarDelegateItemProvider) {

			return ((AutosarDelegateItemProvider) anElement).getDescription(anElement);

		} else if (anElement instanceof IDelegateItemProvider) {

			Object wrapped = ((IDelegateItemProvider) anElement).getWrapped();

			String text = ((IDelegateItemProvider) anElement).getText(wrapped);
			if (wrapped instanceof EObject) {

				text = ((EObject) wrapped).eClass().getName() + " " + text;

			}

			return text;
		}
		return null;
	}

	public void startFetching() {
	}

	// Schedules a background job that runs an AntiLazyInitializer over the wrapper at DECORATE
	// priority. When the wrapped object is a resource, that resource is the job's rule, so the job
	// waits for other jobs holding a conflicting rule. The job is scheduled only when
	// registerIndexingJob accepts it, and only through the site's progress service.
	public void doneFetching(final IWrapper wrapper) {

		if (wrapper != null) {
			Assert.isNotNull(((DelegateItemProvider) wrapper).getDelegatingItemProvider());
			String jobName = "Index tree items for " + wrapper.getWrapped();

			Job indexingJob = new Job(jobName) {

				@Override
				public IStatus run(IProgressMonitor monitor) {
					try {
						// Created before the cancel check; its run is skipped when the monitor is
						// already canceled.
						AntiLazyInitializer antiLazyInitializer = new AntiLazyInitializer(wrapper);
						if (!(monitor.isCanceled())) {
							antiLazyInitializer.run(monitor);
						}
					} finally {
						setCachePeriod(0);
						monitor.done();
					}
					return Status.OK_STATUS;
				}

				@Override
				public boolean belongsTo(Object family) {
					// Matches no family, so family-based job lookups and cancels never select this
					// job.
					return false;
				}
			};
			indexingJob.setPriority(Job.DECORATE);
			if (wrapper.getWrapped() instanceof IResource) {
				indexingJob.setRule((IResource) wrapper.getWrapped());
			}
			if (registerIndexingJob(indexingJob)) {
				Object siteService = ((IAdaptable) site).getAdapter(IWorkbenchSiteProgressService.class);
				if (siteService != null) {
					((IWorkbenchSiteProgressService) siteService).schedule(indexingJob);
				}
			}
		}
	}

	public void collapseAndRefresh(Object parentElement) {
	}

	// An element that has no wrapper yet reports children, so the viewer shows an expander and
	// later calls getChildren, which starts the deferred fetch.
	@Override
	public boolean hasChildren(TreePath path) {
		if (path.getLastSegment() instanceof IWrapper)
			return super.hasChildren(path);

		// elements that are not wrapped yet are assumed to have children
		return true;
	}

	// Adds fetched children under the original root element rather than under the
	// DeferredRootWrapper, and swaps the root's placeholder delegate after each addition.
	class MyDeferredTreeContentManager extends DeferredTreeContentManager {

		private static final String	UPDATING_CHILDREN_JOB	= "Updating children ..."; //$NON-NLS-1$
		protected AbstractTreeViewer treeViewer;

		public MyDeferredTreeContentManager(AbstractTreeViewer viewer, IWorkbenchPartSite site) {
			super(viewer, site);
			this.treeViewer = viewer;
		}

		@Override
		protected void addChildren(final Object parent, final Object[] children, IProgressMonitor monitor) {

			// Runs in the UI thread and adds nothing when the control is disposed or the update is
			// canceled.
			WorkbenchJob updateJob = new WorkbenchJob(UPDATING_CHILDREN_JOB) {
				@Override
				public IStatus runInUIThread(IProgressMonitor updateMonitor) {
					if (!treeViewer.getControl().isDisposed() && !updateMonitor.isCanceled()) {
						treeViewer.add(parent, children);

						return Status.OK_STATUS;
					}
					return Status.CANCEL_STATUS;
				}
			};
			updateJob.setSystem(true);

			// Once the children are added, replace the dummy root wrapper by the real one
			updateJob.addJobChangeListener(new JobChangeAdapter() {

				@Override
				public void done(IJobChangeEvent event) {
					IDelegateItemProvider wrapper = null;
					IDelegatingItemProvider delegating = AutosarDelegatingItemProvider.this;
					if (children != null && children.length > 0) {

						for (Object object : children) {
							if (object instanceof IDelegateItemProvider) {
								IDelegateItemProvider delegate = (IDelegateItemProvider) object;

								Object parent = delegate.getParent();
								if (parent instanceof IDelegateItemProvider) {
									wrapper = (IDelegateItemProvider) parent;
								} else
									Activator
											.getDefault()
											.getLog()
											.log(new Status(IStatus.WARNING, "com.calveria.ab.treeviewer",
													"The parent should be a delegate!"));
								break;
							}
						}
					}

					Assert.isNotNull(delegating);

					if (wrapper != null)
						delegating.putRootDelegate(parent, wrapper);
					else
						delegating.removeRootDelegate(parent);
				}

			});

			updateJob.schedule();
		}

		@Override
		protected IElementCollector createElementCollector(final Object parent, final PendingUpdateAdapter placeholder) {
			return new IElementCollector() {
				@Override
				public void add(Object element, IProgressMonitor monitor) {
					add(new Object[] { element }, monitor);
				}

				@Override
				public void add(Object[] elements, IProgressMonitor monitor) {
					if (parent instanceof DeferredRootWrapper)
						addChildren(((DeferredRootWrapper) parent).parentElement, elements, monitor);
				}

				@Override
				public void done() {
					runClearPlaceholderJob(placeholder);
				}
			};
		}

	}

}
