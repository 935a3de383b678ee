package com.calveria.ab.treeviewer;

import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
  *****************************************************************************************
 * This class acts as a resource set listener for the wrapper object
 *
 */
public class AutosarResourceSetListener implements ResourceSetListener
{
   /**
    * Only the constructor and getInstance use this log.
    */
   protected static Log log = LogFactory.getLog(AutosarResourceSetListener.class);
   /**
    * The editing domain.
    */
   protected TransactionalEditingDomain editingDomain;
   /**
    * The viewers to refresh, with the item providers registered for each of them
    */
   protected Map<TreeViewer, Set<IDelegatingItemProvider>> viewerToProvidersMap = new WeakHashMap<TreeViewer, Set<IDelegatingItemProvider>>();
   
   /**
    * The instances cache. A listener holds its domain strongly, so it is held weakly here: else the
    * weak key would never clear. The item providers that use a listener hold it.
    */
   protected static Map<TransactionalEditingDomain, WeakReference<AutosarResourceSetListener>> instances = new WeakHashMap<TransactionalEditingDomain, WeakReference<AutosarResourceSetListener>>();


   /******************************************************************************************
     * Instantiates a new item providers resource set listener.
     *
     * @param aEditingDomain the editing domain
     */
   private AutosarResourceSetListener(TransactionalEditingDomain aEditingDomain)
   {      
      editingDomain = aEditingDomain;
      if (log.isDebugEnabled())
         log.info("Instantiating for: " + aEditingDomain);
   }

   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#getFilter()
     */
   public NotificationFilter getFilter() 
   {
      // No filter is supplied here; resourceSetChanged narrows events itself by checking the class
      // names of the notifiers.
      return null;
   }

   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#isAggregatePrecommitListener()
     */
   public boolean isAggregatePrecommitListener()
   {
      return false;
   }

   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#isPostcommitOnly()
     */
   public boolean isPostcommitOnly()
   {
      // Both flags are false, so the listener takes part in both the pre-commit and the
      // post-commit phase.
      return false;
   }

   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#isPrecommitOnly()
     */
   public boolean isPrecommitOnly()
   {
      return false;
   }

   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#resourceSetChanged(org.eclipse.emf.transaction.ResourceSetChangeEvent)
     */
   public void resourceSetChanged(ResourceSetChangeEvent aEvent) 
   {
      // Viewers are refreshed only if at least one notifier has a simple class name that starts
      // with neither "L2" nor "SEElement". An event made up only of such notifiers refreshes
      // nothing.
      boolean ok = false;
      for(Notification n: aEvent.getNotifications()) {
         String simpleName = n.getNotifier().getClass().getSimpleName();
         if ( !(n.getNotifier().getClass().getSimpleName().startsWith("L2") || simpleName.startsWith("SEElement")) ) {
            ok=true;
            break;
         }
      }
      if ( !ok) return;
      // The keys are weak, so a viewer that has been garbage-collected drops out and is not
      // refreshed. Each registered viewer gets its own refresh, however many providers it has.
      for (final TreeViewer viewer : viewerToProvidersMap.keySet())
      {//refresh only the viewers that registered the listener
         // asynchronously refresh the viewer
         Display.getDefault().asyncExec(new Runnable(){
            public void run(){viewer.refresh();}
            });
      }
   }

   
   /* (non-Javadoc)
     * @see org.eclipse.emf.transaction.ResourceSetListener#transactionAboutToCommit(org.eclipse.emf.transaction.ResourceSetChangeEvent)
     */
   public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException
   {
      // Returning null adds no trigger command to the committing transaction.
      return null;
   }

   /**
     * Gets the editing domain.
     *
     * @return the editing domain
     */
   public TransactionalEditingDomain getEditingDomain()
   {
      return editingDomain;
   }

   /******************************************************************************************
     * Adds an item provider, and its viewer, to be refreshed when the resource set changes.
     *
     * @param provider to be added
     * @return the item providers resource set listener
     */
   public AutosarResourceSetListener addContentProviderToRefresh(IDelegatingItemProvider provider)
   {
      // Assertions run only with -ea. Without it, a null provider fails at getViewer.
      assert (provider != null);

      // if this is the first item to be added, add this listener to the editing domain.
      if (viewerToProvidersMap.size() == 0)
         editingDomain.addResourceSetListener(this);
      
      // The listener is registered with the domain only while the map is still empty, that is,
      // before this first entry is put. Later adds find a non-empty map and do not register again.
      TreeViewer viewer = provider.getViewer();
      assert (viewer != null);

      // Providers are grouped by their viewer, so several providers that share one viewer cause a
      // single refresh.
      Set<IDelegatingItemProvider> providers = viewerToProvidersMap.get(viewer);
      if (providers == null)
      {
         providers = new HashSet<IDelegatingItemProvider>();
         viewerToProvidersMap.put(viewer, providers);
      }
      if (!providers.contains(provider))
         providers.add(provider);

      // Returns this so the call can be chained onto getInstance.
      return this;
   }

   /******************************************************************************************
     * Removes an item provider, and its viewer if no provider is left, from the ones to be refreshed
     * when the resource set changes.
     *
     * @param provider to be removed
     * @return true, if successful
     */
   public boolean removeContentProviderToRefresh(IDelegatingItemProvider provider)
   {
      assert (provider != null);

      boolean result = false;

      TreeViewer viewer = provider.getViewer();
      assert (viewer != null);

      // An unknown viewer leaves the map unchanged, and the result stays false.
      Set<IDelegatingItemProvider> providers = viewerToProvidersMap.get(viewer);
      if (providers != null)
      {
         result = providers.remove(provider);
         // An empty set removes its viewer, so the size check below can tell when the last viewer
         // is gone.
         if (providers.size() == 0)
            viewerToProvidersMap.remove(viewer);
      }

      // If this is the last item to be removed, remove this listener from the editing domain.
      if (viewerToProvidersMap.size() == 0)
         editingDomain.removeResourceSetListener(this);

      // True only when the provider was actually in its viewer's set.
      return result;
   }

   /******************************************************************************************
     * Gets the single instance of AutosarResourceSetListener.
     *
     * @param editingDomain the editing domain
     * @return single instance of AutosarResourceSetListener
     */
   public static AutosarResourceSetListener getInstance(TransactionalEditingDomain editingDomain)
   {
      AutosarResourceSetListener autosarResourceSetListener = null;

      log.isDebugEnabled();

      // The lookup and the put are done under one lock, so concurrent callers for the same domain
      // always get the same listener.
      synchronized (instances)
      {
         WeakReference<AutosarResourceSetListener> reference = instances.get(editingDomain);
         autosarResourceSetListener = (reference == null) ? null : reference.get();
         if (autosarResourceSetListener == null)
         {
            autosarResourceSetListener = new AutosarResourceSetListener(editingDomain);
            instances.put(editingDomain, new WeakReference<AutosarResourceSetListener>(autosarResourceSetListener));
         }
      }
      return autosarResourceSetListener;
   }
}
