package com.calveria.ab.treeviewer;

import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.artop.ecl.platform.IExtendedPlatformConstants;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

/**
  *****************************************************************************************
 * This class wraps model root element of AUTOSAR in order to provide delayed functionality
 *
 */
public class DeferredRootWrapper implements IDeferredWorkbenchAdapter
{
   protected static Log log = LogFactory.getLog(DeferredRootWrapper.class);
   protected final AutosarDelegatingItemProvider provider;
   protected final Object parentElement; 
   protected final TreePath parentPath;
   /**
    * Set by getRealChildren and passed to provider.doneFetching. It stays null when no root
    * delegate item provider is found.
    */
   protected IWrapper wrapper;

   /**
    * Define a scheduling rule used to avoid having more than one fetch children job
    * running at the same time.
    */
   public class BatchSimilarSchedulingRule implements ISchedulingRule
   {
      public String id;

      /**
        * Constructor.
        *
        * @param id the id
        */
      public BatchSimilarSchedulingRule(String id)
      {
         this.id = id;
      }

      /**
        * Checks if is conflicting.
        *
        * @param rule the rule
        * @return true, if is conflicting
        */
      public boolean isConflicting(ISchedulingRule rule)
      {
         if (rule instanceof BatchSimilarSchedulingRule)
         {
            // Rules with equal ids conflict, so jobs that carry the same id run one after another.
            return ((BatchSimilarSchedulingRule)rule).id.equals(id);
         }
         return false;
      }

      /**
        * Contains.
        *
        * @param rule the rule
        * @return true, if successful
        */
      public boolean contains(ISchedulingRule rule)
      {
         // Contains is identity only. A rule does not contain another instance, even one with an
         // equal id.
         if (this == rule)
         {
            return true;
         }
         return false;
      }
   }

   /******************************************************************************************
     * Constructor.
     *
     * @param provider the provider
     * @param parentPath the parent path
     */
   public DeferredRootWrapper(AutosarDelegatingItemProvider provider,TreePath parentPath)
   {
      this.parentPath = parentPath;
      // parentPath must not be null. The element being expanded is its last segment.
      this.parentElement =  parentPath.getLastSegment();
      this.provider = provider;
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.progress.IDeferredWorkbenchAdapter#fetchDeferredChildren(java.lang.Object, org.eclipse.ui.progress.IElementCollector, org.eclipse.core.runtime.IProgressMonitor)
     */
   public void fetchDeferredChildren(Object object, final IElementCollector collector, IProgressMonitor monitor)
   {
      log.debug("Fetching deferred children from " + parentElement);
      
      if(parentElement instanceof IResource)
      {
         // Ensure container is loaded
         ModelLoadManager.INSTANCE.loadProject(((IResource)parentElement).getProject(), false, true, monitor);
         IJobManager jobManager = Job.getJobManager();

         // The join for model loading comes first and the join for resource loading second, so
         // resource loads started by the model load are also waited for. Both block this job and
         // follow the monitor.
         try
         {
            // Wait for final model load to complete
            jobManager.join(IExtendedPlatformConstants.FAMILY_MODEL_LOADING, monitor);
            // Wait for resources to be loaded
            jobManager.join(IExtendedPlatformConstants.FAMILY_RESOURCE_LOADING, monitor);
         }
         catch (InterruptedException e)
         {
            // Collapse container to force re-expansion when the resource has finished loading
            Display.getDefault().asyncExec(new Runnable(){ 
               public void run() { provider.collapseAndRefresh(parentElement); }});
         }
      }

      // Two units: one is worked after startFetching, and the rest is closed by getRealChildren.
      SubMonitor subMonitor = SubMonitor.convert(monitor, "", 2); //$NON-NLS-1$

      // The object must be a DeferredRootWrapper. Children are read from it, not from this
      // instance.
      final DeferredRootWrapper deferredRootWrapper = (DeferredRootWrapper) object;
      try
      {
         // Paired with doneFetching in the finally block, which runs unless the monitor was
         // cancelled.
         provider.startFetching();
         subMonitor.worked(1);
         collector.add(deferredRootWrapper.getRealChildren(subMonitor), subMonitor);
         // done is reached only when collecting succeeded.
         collector.done(); 
      } 
      catch (OperationCanceledException e)
      {
         // Collapse container so that the children can be reloaded when it is re-expanded
         Display.getDefault().asyncExec(new Runnable(){ 
            public void run() { provider.collapseAndRefresh(parentElement); }});
      }
      catch (Exception e)
      {
         // Other failures are only logged. The node is not collapsed, and doneFetching still runs.
         Activator.getDefault().getLog().log(new Status(Status.ERROR, "com.calveria.ab.treeviewer", "Unexpected exception!", e));
      }
      finally
      {
         // Hand the fetched wrapper back to the provider unless cancelled
         if (!monitor.isCanceled())
            provider.doneFetching(wrapper);
      }
   }

   
   /******************************************************************************************
     * Gets the real children.
     *
     * @param monitor the monitor
     * @return the real children
     */
   private Object[] getRealChildren(IProgressMonitor monitor)
   {
      // Stays empty when no root delegate item provider exists for the parent element.
      Object[] children = new Object[0];

      // The segment before the last one. For example, the path [project, file, pkg] gives file. A
      // one-segment path gives null.
      Object wrapperParent = parentPath.getSegmentCount() > 1 ? parentPath.getSegment(parentPath.getSegmentCount() - 2): null;
      IDelegateItemProvider rootDelegateItemProvider = provider.getRootDelegateItemProvider(parentElement);
      if (rootDelegateItemProvider != null)
      {
         wrapper = rootDelegateItemProvider.clone(parentElement, wrapperParent, provider);
         Assert.isNotNull(wrapper);
         if (wrapper == null)
         	return new Object[0];
         // Children of a wrapped EObject are read through the provider within a transaction
         if (wrapper.getWrapped() instanceof EObject)
            return provider.getChildrenFromTransaction(wrapper, parentPath);
         else
            children = wrapper.getChildren(parentPath);         
      }
      // Marks the monitor passed in from fetchDeferredChildren as finished.
      monitor.done();
      return children;
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.progress.IDeferredWorkbenchAdapter#getRule(java.lang.Object)
     */
   public ISchedulingRule getRule(Object object)
   {
      // Every call returns a new rule with the same fixed id, so all fetches through this class
      // conflict and run one at a time, whatever the object.
      return new BatchSimilarSchedulingRule("com.calveria.ab.treeviewer.deferredrootwrapper"); //$NON-NLS-1$
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.progress.IDeferredWorkbenchAdapter#isContainer()
     */
   public boolean isContainer()
   {
      return true; //lazy loading, avoid dummy node
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getChildren(java.lang.Object)
     */
   public Object[] getChildren(Object o)
   {
      // Children are delivered only through fetchDeferredChildren, so this returns none and logs a
      // warning.
      Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.calveria.ab.treeviewer", "DeferredRootWrapper.getChildren should not be called."));
      return new Object[0];
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getImageDescriptor(java.lang.Object)
     */
   public ImageDescriptor getImageDescriptor(Object object)
   {
      return null;
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getLabel(java.lang.Object)
     */
   public String getLabel(Object o)
   {
      // A resource parent wins regardless of o. Otherwise the first segment of o's path supplies
      // the name.
      if(parentElement instanceof IResource) return ((IResource)parentElement).getName();
      if(o instanceof DeferredRootWrapper)
      {
         Object segment = ((DeferredRootWrapper)o).parentPath.getSegment(0);
         if(segment instanceof IResource)
            return ((IResource)segment).getName();
         else return "";
      }
      // A null o gives the string "null".
      return String.valueOf(o);
   }

   /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(java.lang.Object)
     */
   public Object getParent(Object o)
   {
      // The parent is the element under which this deferred node sits.
      if(o instanceof DeferredRootWrapper)
         return ((DeferredRootWrapper)o).parentPath.getLastSegment();
      return null;
   }

   /**
     * Gets the provider.
     *
     * @return the provider
     */
   public AutosarDelegatingItemProvider getProvider()
   {
      return provider;
   }

   /**
     * Gets the parent element.
     *
     * @return the parent element
     */
   public Object getParentElement()
   {
      return parentElement;
   }

   /**
     * Gets the parent path.
     *
     * @return the parent path
     */
   public TreePath getParentPath()
   {
      return parentPath;
   }
}
