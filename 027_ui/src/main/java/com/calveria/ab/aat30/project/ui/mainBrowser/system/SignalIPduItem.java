/*
 * Presents a SignalIPdu as a tree node labelled by its short name, whose children are its
 * signal-to-PDU mappings in start-position order. The creation handlers pass the item's dialog
 * utility to ExtendedApi helpers and then show the new objects in the view. Pasting mappings onto
 * the PDU goes through a custom add command. That command runs a copy action on each mapping,
 * attaches it to the PDU and then refreshes the whole tree once.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.CyclicTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EventControlledTiming_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.RequestControlledTiming_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(//
    parents = { "default" }, //
    extendedClasses = { SignalIPdu.class })
public class SignalIPduItem
    extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SignalIPduItem"; //$NON-NLS-1$

  @Override
  public String getText(final Object object)
  {
    return ((SignalIPdu) object).getShortName();
  }

  public Collection<?> getChildren(final Object object)
  {
    final SignalIPdu signalIPdu = (SignalIPdu) object;
    // Copies the mappings into a fresh list, so the sort below reorders only this list and not the
    // one returned by getSignalToPduMappings.
    final List<ISignalToIPduMapping> objs = new ArrayList<ISignalToIPduMapping>();
    objs.addAll(signalIPdu.getSignalToPduMappings());
    // Mappings with no start position come first, ordered by short name; the rest ascend by start
    // position. Example: A(null), B(8), C(0), D(8) sorts to A, C, B, D.
    Collections.sort(objs, new Comparator<ISignalToIPduMapping>()
    {

      public int compare(final ISignalToIPduMapping o1, final ISignalToIPduMapping o2)
      {
        if (o1.getStartPosition() == null)
        {
          if (o2.getStartPosition() == null)
          {
            return o1.getShortName().compareTo(o2.getShortName());
          }
          return -1;
        }
        if (o2.getStartPosition() == null)
        {
          return 1;
        }
        // The difference is negative when o1 starts earlier: for C(0) against B(8), 0 - 8 = -8
        // puts C first.
        int d = o1.getStartPosition().intValue() - o2.getStartPosition().intValue();
        // Equal positions fall back to name order, so B and D, both at 8, come out as B then D.
        if (d == 0)
        {
          d = o1.getShortName().compareTo(o2.getShortName());
        }
        return d;
      }
    });
    return objs;
  }

  @Override
  public List<IAction> getActions(final Object aUTOSARObject)
  {
    final List<IAction> actions = new ArrayList<IAction>();
    // The second argument names the handler method createISignalToIPduMapping below.
    actions.add(action("Create ISignal To IPdu Mapping", "createISignalToIPduMapping")); //$NON-NLS-1$  //$NON-NLS-2$
    return actions;
  }

  // Creates one or more mappings in the PDU's own AR package and shows the returned list. Unlike
  // the timing creators, it refreshes no container afterwards.
  public void createISignalToIPduMapping(final SignalIPdu current)
  {
    final List<ISignalToIPduMapping> newISignalToIPduMappings =
        ISignalToIPduMapping_ExtendedApi.createSeveralISignalToIPduMappings(current, current.getARPackage(),
            getDialogUtil());
    showObjectsInView(newISignalToIPduMappings);
  }

  // Creates a cyclic timing for the PDU, shows it, then refreshes the container returned by
  // getParentValue(1). The other two timing creators refresh getParentValue(0) instead.
  public void createCyclicTiming(final SignalIPdu current)
      throws OperationCanceledException
  {
    final CyclicTiming timing = CyclicTiming_ExtendedApi.createCyclicTiming(current, getDialogUtil());
    showObjectsInView(Collections.<Object> singleton(timing));
    refreshContainer(this.getParentValue(1));
  }

  // Same sequence as createCyclicTiming, but for a request-controlled timing and with
  // getParentValue(0) as the container to refresh.
  public void createRequestControlledTiming(final SignalIPdu current)
      throws OperationCanceledException
  {
    final RequestControlledTiming timing =
        RequestControlledTiming_ExtendedApi.createRequestControlledTiming(current, getDialogUtil());
    showObjectsInView(Collections.<Object> singleton(timing));
    refreshContainer(getParentValue(0));
  }

  // Same sequence as createRequestControlledTiming, but for an event-controlled timing.
  public void createEventControlledTiming(final SignalIPdu current)
      throws OperationCanceledException
  {
    final EventControlledTiming timing =
        EventControlledTiming_ExtendedApi.createEventControlledTiming(current, getDialogUtil());
    showObjectsInView(Collections.<Object> singleton(timing));
    refreshContainer(getParentValue(0));
  }

  @Override
  public Command createCommand(final Object commandOwner,
                               final EditingDomain domain,
                               final Class<? extends Command> commandClass,
                               final CommandParameter commandParameter)
  {
    // Only add commands get the paste handling below; every other command class falls through to
    // the superclass at the end.
    if (commandClass == AddCommand.class)
    {
      assert commandOwner instanceof SignalIPdu;
      final SignalIPdu signalIPduToPaste = (SignalIPdu) commandOwner;

      // spec holds the first pasted element when the collection is a non-empty List whose first
      // element is a mapping. It stays null otherwise, for example for a Set or for a list that
      // starts with another type.
      ISignalToIPduMapping spec = null;
      if (commandParameter.getCollection() instanceof List<?>)
      {
        if ((!commandParameter.getCollection().isEmpty())
            && (((List<?>) commandParameter.getCollection()).get(0) instanceof ISignalToIPduMapping))
        {
          spec = (ISignalToIPduMapping) ((List<?>) commandParameter.getCollection()).get(0);
        }
      }
      final ISignalToIPduMapping previous = spec;
      // Builds the add on the PDU's SignalToPduMappings feature with index -1 and the first
      // mapping as previous. The doExecute override below replaces the inherited execution body.
      return new CopyPasteAddCommand(domain, (EObject) commandOwner,
          CorecommunicationPackage.eINSTANCE.getSignalIPdu_SignalToPduMappings(), commandParameter.getCollection(), -1,
          previous)
          {
            public void doExecute()
            {
              // Only ISignalToIPduMapping elements are pasted; any other element in the collection
              // is skipped without notice.
              for (final Object object : collection)
              {
                if (object instanceof ISignalToIPduMapping)
                {
                  final ISignalToIPduMapping eltToPaste = (ISignalToIPduMapping) object;
                  // The copy action runs before the add, so the helper sees the mapping while it
                  // is not yet in the target PDU's list.
                  ISignalToIPduMapping_ExtendedApi.copyActionOn(eltToPaste, signalIPduToPaste,
                      SignalIPduItem.this.getDialogUtil());
                  signalIPduToPaste.getSignalToPduMappings().add(eltToPaste);
                }
              }
              // One full refresh after the loop, not one per pasted mapping.
              SignalIPduItem.this.refreshAll();
            }
          };
    }
    return super.createCommand(commandOwner, domain, commandClass, commandParameter);
  }

  @Override
  public String getImageName(final Object element)
  {
    return "/icons/full/obj16/SignalIPdu.gif"; //$NON-NLS-1$
  }

}
