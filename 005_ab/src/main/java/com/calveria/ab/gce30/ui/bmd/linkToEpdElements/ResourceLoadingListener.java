/*
 * Watches a transactional editing domain for resources that become loaded and hands each batch
 * whose first root is an AUTOSAR object to the background link update from EPD. Only notifications
 * on the resource's is-loaded feature reach the listener, and it is called after a transaction
 * commits. A RuntimeException raised while collecting or handing off the batch is logged as an
 * error instead of propagating.
 */
package com.calveria.ab.gce30.ui.bmd.linkToEpdElements;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.gce30.ui.bmd.internal.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ResourceLoadingListener extends ResourceSetListenerImpl {

    public ResourceLoadingListener() {
        // Restricts notifications to changes of the Resource is-loaded attribute, so ordinary
        // model edits never reach resourceSetChanged.
        super(NotificationFilter.createFeatureFilter(EcorePackage.eINSTANCE.getEResource(), Resource.RESOURCE__IS_LOADED));
    }

    @Override
    public boolean isPostcommitOnly() {
        // Post-commit only: resourceSetChanged is called once the transaction has committed, and
        // no pre-commit trigger is contributed.
        return true;
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
        try {
            TransactionalEditingDomain editingDomain = event.getEditingDomain();
            List<?> notifications = event.getNotifications();
            List<Resource> loadedResources = new ArrayList<Resource>();
            for (Object rawNotification : notifications) {
                if (rawNotification instanceof Notification) {
                    Notification notification = (Notification)rawNotification;
                    if (notification.getNotifier() instanceof Resource) {
                        Resource resource = (Resource)notification.getNotifier();

                        // Keeps only false-to-true transitions, that is fresh loads, of non-empty
                        // resources whose first content object is AUTOSAR. An unload (true to
                        // false) or a resource with another first root is skipped.
                        if (notification.getNewBooleanValue() == true && notification.getOldBooleanValue() == false &&
                        		resource.getContents().size() > 0 &&
                        		resource.getContents().get(0) instanceof AUTOSAR) {
                            loadedResources.add(resource);
                        }
                    }
                }
            }
            // An empty batch schedules no update.
            if (loadedResources.size() != 0) {
                processLoadedResource(loadedResources, editingDomain);
            }
        } catch (RuntimeException rex) {
            // Logging here keeps a failure from escaping into the editing domain's listener
            // notification.
            PlatformLogUtil.logAsError(Activator.getPlugin(), rex);
        }
    }

    /**
     * Overridable hook for the collected batch. Its size check repeats the caller's guard so that
     * a direct call with an empty list does nothing.
     */
    protected void processLoadedResource(List<Resource> loadedResources, TransactionalEditingDomain editingDomain) {
        if (loadedResources.size() > 0) {
        	UpdateCloneFromEpd.updateCloneFromEpdWithJob(editingDomain, loadedResources);
        }
    }
}
