/*
 * Presents an IPduTriggering as a tree node whose children are its ISignalTriggerings followed by
 * whichever timings its timing requirement holds, and backs the node's commands. The getActions
 * menu entries point at createISignalTriggering and delete by method name. createISignalTriggering
 * creates triggerings for those of the SignalIPdu's mapped signals that are not yet triggered.
 * delete reuses getChildren to find the ISignalTriggerings to remove, then may ask to delete
 * signals left without references. createCommand turns an add of ISignalTriggerings onto this node
 * into additions to the triggering's physical channel.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.CyclicTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EventControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignal_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.RequestControlledTiming_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

@Tree(parents = "default", extendedClasses = IPduTriggering.class)
public class IPduTriggeringItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.IPduTriggeringItem";
    
    public boolean isSortedAlphabetically() {
    
        return true;
    }
    
    @Override
    public String getText(final Object object) {
    
        return ((IPduTriggering) object).getShortName();
    }
    
    /**
     * Builds the child list with every ISignalTriggering first, then the cyclic, event-controlled
     * and request-controlled timing of the timing requirement, each only if set. With no timing
     * requirement only the signal triggerings appear. For example, one signal triggering plus a
     * cyclic timing yields two children in that order.
     */
    public Collection<?> getChildren(final Object object) {
    
        final IPduTriggering iPduTriggering = (IPduTriggering) object;
        final List<Object> objs = new ArrayList<Object>();
        
        objs.addAll(IPduTriggering_ExtendedApi.getISignalTriggering(iPduTriggering));
        
        if (iPduTriggering.getTimingRequirement() != null) {
            if (iPduTriggering.getTimingRequirement().getCyclicTiming() != null) {
                objs.add(iPduTriggering.getTimingRequirement().getCyclicTiming());
            }
            if (iPduTriggering.getTimingRequirement().getEventControlledTiming() != null) {
                objs.add(iPduTriggering.getTimingRequirement().getEventControlledTiming());
            }
            if (iPduTriggering.getTimingRequirement().getRequestControlledTiming() != null) {
                objs.add(iPduTriggering.getTimingRequirement().getRequestControlledTiming());
            }
        }
        
        return objs;
    }
    
    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
    
        final IPduTriggering current = (IPduTriggering) aUTOSARObject;
        List<IAction> actions = new ArrayList<IAction>();
        
        // This entry delegates to createISignalTriggering. Its updateSelection reports false
        // whenever the triggered IPdu is not a SignalIPdu, because only that type supplies the
        // signal-to-PDU mappings the creation reads.
        actions.add(new AbstractDialogTreeItem.DelegatingAction(this, this.getClass().getName(), "createISignalTriggering", "Create ISignal Triggering") {
            
            @Override
            public boolean updateSelection(IStructuredSelection selection) {
            
                // The superclass check still runs first, and its result is returned whenever the
                // IPdu test passes.
                boolean result = super.updateSelection(selection);
                if (!(current.getIPdu() instanceof SignalIPdu)) {
                    return false;
                }
                return result;
            }
        });
        
        // The delete entry names the delete method below and uses EMF's standard Delete menu
        // label.
        actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
        
        return actions;
    }
    
    /**
     * Creates one ISignalTriggering per signal that the SignalIPdu maps but this triggering does
     * not yet trigger, on the triggering's own physical channel with its default signal ports,
     * then shows the new objects. For other IPdu kinds it returns without change, repeating the
     * check the menu entry makes.
     */
    public void createISignalTriggering(final IPduTriggering current) throws OperationCanceledException {
    
        if (!(current.getIPdu() instanceof SignalIPdu)) {
            return;
        }
        
        // Signals that are already triggered here are gathered first so they are not offered a
        // second time.
        final List<ISignal> usedISignals = new ArrayList<ISignal>();
        for (ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(current)) {
            usedISignals.add(isigtrig.getSignal());
        }
        final SignalIPdu signalIPdu = (SignalIPdu) current.getIPdu();
        final List<ISignal> isigs = new ArrayList<ISignal>();
        // Worked example: mappings for A, B, B and C with A already triggered give the list B, C,
        // because the isigs check drops the repeated B.
        for (ISignalToIPduMapping sigtopdu : signalIPdu.getSignalToPduMappings()) {
            if (!usedISignals.contains(sigtopdu.getSignal()) && !isigs.contains(sigtopdu.getSignal())) {
                isigs.add(sigtopdu.getSignal());
            }
        }
        // Sorting by short name makes the creation order independent of the mapping order.
        Collections.sort(isigs, new Comparator<ISignal>() {
            
            @Override
            public int compare(final ISignal o1, final ISignal o2) {
            
                if ((o1 == null) || (o2 == null)) {
                    return -1;
                }
                return o1.getShortName().compareTo(o2.getShortName());
            }
        });
        
        List<SignalPort> defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(current);
        final List<ISignalTriggering> newISignalTriggerings = ISignalTriggering_ExtendedApi.createSeveralISignalTriggering(current
                .getPhysicalChannel(), current, isigs, defaultSignalPorts);
        showObjectsInView(newISignalTriggerings);
    }
    
    public void createCyclicTiming(final IPduTriggering current) throws OperationCanceledException {
    
        // The extended API creates the cyclic timing with the dialog utility. The new timing is
        // then shown and its parent container refreshed.
        final CyclicTiming timing = CyclicTiming_ExtendedApi.createCyclicTiming(current, getDialogUtil());
        showObjectsInView(Collections.singleton(timing));
        refreshContainer(getParentValue(1));
    }
    
    public void createRequestControlledTiming(final IPduTriggering current) throws OperationCanceledException {
    
        // The request-controlled timing follows the same create, show and refresh steps,
        // refreshing the container at parent depth 0.
        final RequestControlledTiming timing = RequestControlledTiming_ExtendedApi
                .createRequestControlledTiming(current, getDialogUtil());
        showObjectsInView(Collections.singleton(timing));
        refreshContainer(getParentValue(0));
    }
    
    public void createEventControlledTiming(final IPduTriggering current) throws OperationCanceledException {
    
        // The event-controlled timing uses the same steps and also refreshes the container at
        // parent depth 0.
        final EventControlledTiming timing = EventControlledTiming_ExtendedApi.createEventControlledTiming(current, getDialogUtil());
        showObjectsInView(Collections.singleton(timing));
        refreshContainer(getParentValue(0));
    }
    
    /**
     * Deletes every selected IPduTriggering, not only ipt; ipt only supplies the physical channel.
     * If the user agrees, their ISignalTriggerings are deleted first, and signals with fewer than
     * two references are collected for a second confirmation.
     */
    public void delete(final IPduTriggering ipt) {
    
        List<IPduTriggering> selectedTriggerings = new ArrayList<IPduTriggering>();
        for (EObject eObject : getSelectedEObjects()) {
            if (eObject instanceof IPduTriggering) {
                selectedTriggerings.add((IPduTriggering) eObject);
            }
        }
        
        List<ISignal> isignalsAlone = new ArrayList<ISignal>();
        if (getDialogUtil().confirm("Do you want to delete also related sub ISignalTriggerings ?")) { //$NON-NLS-1$
            for (IPduTriggering iPDUTriggering : selectedTriggerings) {
                // The children come from getChildren, so the instanceof test skips timing objects
                // and only signal triggerings are deleted here.
                for (Object obj : getChildren(iPDUTriggering)) {
                    if (obj instanceof ISignalTriggering) {
                        final ISignalTriggering isigtrig = (ISignalTriggering) obj;
                        // References are counted before isigtrig is deleted; a count below two
                        // marks the signal as a removal candidate.
                        List<Identifiable> references = ISignal_ExtendedApi.getReferences(isigtrig.getSignal());
                        if (references.size() < 2) {
                            isignalsAlone.add(isigtrig.getSignal());
                        }
                        EcoreUtil.delete(isigtrig);
                    }
                }
            }
        }
        
        // The channel is read before the loop below deletes the triggerings, so it is still known
        // for the IPdu-group update that follows.
        final PhysicalChannel pc = ipt.getPhysicalChannel();
        for (IPduTriggering iPDUTriggering : selectedTriggerings) {
            // Group cleanup runs while the triggering is still in the model, before
            // EcoreUtil.delete removes it and the references to it.
            IPduTriggering_ExtendedApi.removeSignalIPduIfNecessaryFromDefaultIPduGroup(iPDUTriggering);
            EcoreUtil.delete(iPDUTriggering);
        }
        
        PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(pc);
        
        // The second question is asked only when at least one signal was collected. It lists each
        // signal on its own line by name and path.
        if (isignalsAlone.size() > 0) {
            String str = "The following ISignals are no more referenced by a ISignalTriggering or a ISignalToIPduMapping:\n";
            for (final ISignal isig : isignalsAlone) {
                str += IdentifiableUtil30.getNameAndPath(isig) + "\n";
            }
            str += "\n" + "Do you want to delete them ?";
            if (getDialogUtil().confirm(str)) {
                for (final ISignal isig : isignalsAlone) {
                    EcoreUtil.delete(isig);
                }
            }
        }
        
        // The whole view is refreshed because the deletions can touch several channels,
        // triggerings and signals.
        refreshAll();
    }
    
    /**
     * Intercepts AddCommand when the IPdu is a SignalIPdu. If the first added element is an
     * ISignalTriggering, it is passed to CopyPasteAddCommand as previous. Any other command class,
     * or an IPdu of another kind, falls through to the superclass.
     */
    @Override
    public Command createCommand(Object object, EditingDomain naEditingDomain, Class<? extends Command> naClass, CommandParameter naCommandParameter) {
    
        if (naClass == AddCommand.class) {
            assert object instanceof IPduTriggering;
            final IPduTriggering current = (IPduTriggering) object;
            if (current.getIPdu() instanceof SignalIPdu) {
                ISignalTriggering spec = null;
                if ((naCommandParameter.getCollection() instanceof List<?>) && !naCommandParameter.getCollection().isEmpty()
                        && (((List<?>) naCommandParameter.getCollection()).get(0) instanceof ISignalTriggering)) {
                    spec = (ISignalTriggering) ((List<?>) naCommandParameter.getCollection()).get(0);
                }
                final ISignalTriggering previous = spec;
                
                // The target feature is the physical channel's ISignalTriggerings list; -1 is
                // EMF's no-index value, meaning append.
                return new CopyPasteAddCommand(naEditingDomain, (EObject) object, CoretopologyPackage.eINSTANCE
                        .getPhysicalChannel_ISignalTriggerings(), naCommandParameter.getCollection(), -1, previous) {
                    
                    // Each ISignalTriggering in the collection is first prepared by copyActionOn
                    // for the owning triggering and then added to the owner's physical channel;
                    // entries of other types are ignored. For example, adding two signal
                    // triggerings appends both to the channel, followed by one full refresh.
                    public void doExecute() {
                    
                        for (Object newChild : collection) {
                            if (newChild instanceof ISignalTriggering) {
                                final ISignalTriggering ist = (ISignalTriggering) newChild;
                                final PhysicalChannel pc = ((IPduTriggering) owner).getPhysicalChannel();
                                
                                ISignalTriggering_ExtendedApi.copyActionOn(ist, (IPduTriggering) owner, IPduTriggeringItem.this.getDialogUtil());
                                pc.getISignalTriggerings().add(ist);
                            }
                        }
                        IPduTriggeringItem.this.refreshAll();
                    }
                };
            }
        }
        return super.createCommand(object, naEditingDomain, naClass, naCommandParameter);
    }
    
    @Override
    public String getImageName(Object element) {
    
        return "/icons/full/obj16/IPduTriggering.gif"; //$NON-NLS-1$
    }
}
