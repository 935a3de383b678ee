package com.calveria.ab.common.ui.search_replace.util;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Use this abstract class to avoid having to search for current Autosar
 * Project/release in current script.
 * <p>
 * The context is built from the single selected resource or EObject of the
 * active tree-aware navigator.
 * </p>
 * <p>
 * Current implementation only provides work on all resources of the active
 * project.
 * </p>
 * <b>Notice that context is created using {@link #createContext}. Actual
 * instance can be of subclass.</b>
 */
public abstract class AbstractSearchReplaceScript implements IActionScript {
    /**
     * Provides basic information for the execution of the script.
     * <p>
     * Notice that every thing is null or absent if no tree-aware navigator is
     * active or if the current selection is neither a resource nor an EObject
     * belonging to a project.
     * </p>
     * <p>
     * Do not use the constructor but {@link AbstractSearchReplaceScript#createContext}.
     * </p>
     */
    abstract static public class Context {
        protected IProgressMonitor monitor;
        protected ActionScriptContext sc;
        protected IProject prj = null;
        protected EObject currentSelection;
        protected Resource currentResource;// resource containing the current selection 

        /**
         * Scripts run in a Job, so info() posts the dialog to the UI thread asynchronously and
         * returns before it is shown.
         */
        protected DialogToolkit ui = new DialogToolkit() {

            @Override
            public String print(Object o) {
                return Util.print(o);
            }

            @Override
            public void info(final String message) {
                AbstractSearchReplaceScript.runInUIThread(new Runnable() {
                    public void run() {
                        i_info(message);
                    }
                }, false);
            }

            final void i_info(String message) {
                // An empty or null message is replaced so that the dialog never shows a blank
                // text.
                if (message == null || message.length() == 0) {
                    message = "Unspecified information";
                }
                final MessageDialog d = new MessageDialog(
                        getShell(), // shell
                        "Information", //title
                        null, // no title image
                        message,// on-screen message
                        MessageDialog.INFORMATION, //dialog type
                        new String[] { "Ok" }, // labels
                        MessageDialog.OK); // initially selected button
                d.open();
            }

        };

        /**
         * @return the first active part of the workbench pages that is a
         *         tree-aware navigator, null if none
         */
        protected TreeAwareCommonNavigator getCurrentNavigator() {
            for (final IWorkbenchPage page : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages()) {
                final IWorkbenchPart p = page.getActivePart();
                if (p instanceof TreeAwareCommonNavigator) {
                    return (TreeAwareCommonNavigator) p;
                }
            }
            return null;
        }

        /**
         * Creates a context from the given script context.
         * 
         *@param sc
         *            the script context providing the selection
         */
        public Context(final ActionScriptContext sc) {
            super();
            this.sc = sc;
            // Without an active tree-aware navigator all fields stay null and isOk() is false.
            if (getCurrentNavigator() == null) {
                // works only if a tree-aware navigator is in the active page.
                return;
            }

            if (sc.getSelection() instanceof IResource) {
                final IResource resource = (IResource) sc.getSelection();
                // prj has to be set before getEditingDomain(), which reads it through
                // getCurrentProject().
                prj = resource.getProject();
                if (prj == null) {
                    return;
                }

                // the uri is always computed as a platform resource uri
                final URI uri = URI.createPlatformResourceURI(resource.getFullPath().toString(), true);
                final TransactionalEditingDomain ed = getEditingDomain();
                if (ed == null) {
                    // prj is reset so that isOk() reports failure when no editing domain exists
                    // for the project and release.
                    prj = null;
                    return;
                }
                // loadOnDemand is false, so this returns null unless the resource is already
                // loaded in the domain's resource set.
                currentResource = ed.getResourceSet().getResource(uri, false);
            } else if (sc.getSelection() instanceof EObject) {
                currentSelection = (EObject) sc.getSelection();
                prj = EObjectUtil.getProject(currentSelection);
                // For an EObject that is not contained in any resource this is null.
                currentResource = currentSelection.eResource();
            }
        }

        public IProgressMonitor getMonitor() {
            // Lazily replaced by a no-op monitor, so doRun can call this even when no job has set
            // one.
            if (monitor == null) {
                monitor = new NullProgressMonitor();
            }
            return monitor;
        }

        /**
         * Returns this so that calls can be chained on a context.
         */
        public Context setMonitor(final IProgressMonitor monitor) {
            this.monitor = monitor;
            return this;
        }

        /**
         * @return current script context
         */
        public ActionScriptContext getScriptContext() {
            return sc;
        }

        /**
         * Utility method called by the run and isActivable methods.
         * 
         * @return true if and only if a current project was found
         */
        public boolean isOk() {
            if (prj != null) {
                return true;
            }
            return false;
        }

        public IMetaModelDescriptor getAutosarRelease() {
            final IProject currentProject = getCurrentProject();
            return currentProject == null ? null : AutosarPreferenceUtil.getAutosarRelease(currentProject);
        }

        public TransactionalEditingDomain getEditingDomain() {
            final IProject currentProject = getCurrentProject();
            final IMetaModelDescriptor autosarRelease = getAutosarRelease();
            // Null unless both a project and its release are known.
            return currentProject == null || autosarRelease == null ? null : WorkspaceEditingDomainUtil.getEditingDomain(currentProject, autosarRelease);
        }

        @SuppressWarnings("unchecked")
        public List<Resource> getAllResources() {
            final IProject currentProject = getCurrentProject();
            final IMetaModelDescriptor autosarRelease = getAutosarRelease();
            return currentProject == null || autosarRelease == null ? Collections.<Resource> emptyList() : EcorePlatformUtil.getFilteredResources(currentProject,
                    autosarRelease);
        }

        /**
         * @return the selected object if it is an EObject, null otherwise.
         */
        public EObject getCurrentSelection() {
            return currentSelection;
        }

        /**
         * @return current project if found, null otherwise.
         */
        public IProject getCurrentProject() {
            return prj;
        }

        /**
         * @return resource containing current selection if applicable, null
         *         otherwise.
         */
        public Resource getCurrentResource() {
            return currentResource;
        }

        /**
         * collect all identifiable EObjects from current project resources
         */
        public Collection<EObject> getAllIdentifiables() {
            // Walks the full containment tree of every resource, so the cost grows with the whole
            // project. The result is in resource order, then tree order.
            final Collection<EObject> r = new ArrayList<EObject>();
            for (final Resource res : getAllResources()) {
                for (final Iterator<EObject> i = res.getAllContents(); i.hasNext();) {
                    final EObject o = i.next();
                    if (Util.isIdentifiable(o)) {
                        r.add(o);
                    }

                }
            }
            return r;
        }

        /**
         * Selects and reveals the given objects in the active navigator,
         * asynchronously in the UI thread.
         * 
         * @param objects
         *            to select in the tree
         */
        public void selectInActiveView(final Collection<EObject> objects) {
            // Runs later in the UI thread, so this returns before the selection happens. The
            // navigator is looked up at that moment, not when this is called.
            AbstractSearchReplaceScript.runInUIThread(new Runnable() {
                public void run() {
                    final TreeAwareCommonNavigator currentNavigator = getCurrentNavigator();
                    final CommonViewer v = currentNavigator == null ? null : currentNavigator.getCommonViewer();
                    final Tree tree = v == null ? null : v.getTree();
                    try {
                        if (objects.size() > 1) {
                            if (tree != null) {
                                tree.setRedraw(false);
                            }
                        }
                        if (currentNavigator != null) {
                            try {
                                currentNavigator.selectReveal(new StructuredSelection(objects.toArray(new Object[objects.size()])));
                            } catch (final RuntimeException e) {
                                // A failing selection only beeps. Nothing is logged.
                                Display.getDefault().beep();
                            }
                        }

                    } finally {
                        if (objects.size() > 1) {
                            if (tree != null) {
                                tree.setRedraw(true);
                            }
                        }
                    }
                }
            }, false);
        }

        abstract public void doRun();

        protected IStatus run() {
            try {
                doRun();
                return Status.OK_STATUS;//OK
            } catch (final OperationCanceledException e) {
                return Status.CANCEL_STATUS;//CANCELED
            } catch (final Exception ex) {
                PlatformLogUtil.logAsWarning(Activator.getDefault(), ex); // plugin specific log
                this.ui.error(ex.toString());
                return Status.CANCEL_STATUS;
            }
        }

        protected Job createJob(final String label) {
            return new Job(label) {
                @Override
                protected IStatus run(final IProgressMonitor monitor) {
                    // The job's monitor is installed before doRun, so getMonitor() returns it from
                    // then on.
                    setMonitor(monitor);
                    return Context.this.run();
                }
            };
        }
    }

    abstract protected Context createContext(ActionScriptContext sc);

    public boolean isActivable(final ActionScriptContext sc) {
        // Builds a new context on every call, so the navigator and selection are read again each
        // time.
        return createContext(sc).isOk();
    }

    public boolean run(final ActionScriptContext sc) {
        final Context context = createContext(sc);
        if (!context.isOk()) {
            return false;
        }
        // true means the job was scheduled, not that it has finished.
        context.createJob(sc.getLabel()).schedule();
        return true;
    }

    public void release(final ActionScriptContext sc) {

    }

    protected static void runInUIThread(final Runnable runnable, final boolean sync) {
        if (runnable == null) {
            return;
        }
        // getCurrent() is non-null only on a UI thread. The default display is used from any other
        // thread.
        Display dpy = Display.getCurrent();
        if (dpy == null) {
            dpy = Display.getDefault();
        }
        // With sync set, the caller blocks until the runnable has finished in the UI thread.
        if (sync) {
            dpy.syncExec(new Runnable() {
                public void run() {
                    BusyIndicator.showWhile(null, runnable);
                }
            });
        } else {
            dpy.asyncExec(new Runnable() {
                public void run() {
                    BusyIndicator.showWhile(null, runnable);
                }
            });
        }
    }
}
