/*
 * Shows a composition type's delegation connectors as a tree category and offers four actions that
 * create more of them. The general wizard builds unattached candidate connectors with
 * getCandidateDelegates, lets the user pick some, names them and appends them to the composition's
 * connectors. The two free-port wizards gather the inner R- or P-ports already used by assembly or
 * delegation connectors and offer the rest. For each port picked they create a matching outer port
 * and a connector. Every connector follows one layout, built by createDelegation and read by
 * getOuterPort, getInnerPort and getInnerComponentPrototype: port entry 0 is the outer port, and
 * entry 1 is the inner port with its component prototype as first context.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.ConnectorPrototype;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;
import autosar20.swcomponent.composition.instanceref.DelegationConnectorPrototypePort;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.Ops;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.ab.common20.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;

public class CompositionTypeDelegationConnectionsCategory extends AbstractItem
{

  /**
   * Starting value of the "max proposed elements" field, which becomes the limit passed to
   * getCandidateDelegates.
   */
  final int CONNECTORS_COMBINATION_LIMIT = 100;

  @Override
  public Collection<?> getChildren(Object compositionTypeObject)
  {
    // The cast assumes the tree hands in a CompositionType; any other object throws
    // ClassCastException.
    CompositionType compositionType = (CompositionType) compositionTypeObject;

    List<DelegationConnectorPrototype> result = new ArrayList<>();

    // Only delegation connectors are kept, in the composition's order; assembly connectors are
    // skipped.
    for (ConnectorPrototype cp : compositionType.getConnectors())
    {
      if (cp instanceof DelegationConnectorPrototype)
      {
        result.add((DelegationConnectorPrototype) cp);
      }
    }

    return result;
  }

  @Override
  public List<IAction> getActions(Object compositionTypeObject)
  {
    // Each second string equals the name of a public method of this class that takes a
    // CompositionType.
    return Arrays.asList(
        action(
            "Delegation Connections Creation Wizard",
            "delegationConnectionsCreationWizard"),
        action(
            "Delegation Connections Creation Wizard From Free Inner Required Ports",
            "delegationConnectionsCreationWizardFromFreeRequiredPorts"),
        action(
            "Delegation Connections Creation Wizard From Free Inner Provided Ports",
            "delegationConnectionsCreationWizardFromFreeProvidedPorts"),
        action("Create Delegation Connector Prototype", "createDelegationConnectorPrototype"));
  }

  public void delegationConnectionsCreationWizard(
      final CompositionType currentCompositionType)
  {
    boolean samePortInterface = true;
    List<DelegationConnectorPrototype> createDelegates = new ArrayList<DelegationConnectorPrototype>();

    CheckBoxField samePortInterfaceField ;
    // Starts checked, so by default only ports with equal interfaces are proposed, not merely
    // compatible ones.
    samePortInterfaceField = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);

    TextField txtField = new TextField("max proposed elements");
    txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);

    ListField<DelegationConnectorPrototype> fDelegates;
    // The list's content comes from getDynamicValue; the chained refreshFor calls name the
    // checkbox and the limit field as the inputs it depends on.
    fDelegates = new AbstractDialogTreeItem.DynamicListField<DelegationConnectorPrototype>("Delegation Connector Prototypes")
    {
      @Override
      public String getText(DelegationConnectorPrototype s)
      {
        return dialogUtil.print(s);
      }

      @Override
      protected List<DelegationConnectorPrototype> getDynamicValue()
      {
        // Each call builds fresh connectors that are not yet in the model, so candidates the user
        // leaves unselected are simply dropped.
        return getCandidateDelegates(currentCompositionType,
            samePortInterfaceField.getValue(), txtField.getIntegerValue());
      }
    }.refreshFor(samePortInterfaceField).refreshFor(txtField);

    fDelegates.setMultiple(true);
    fDelegates.setNumLines(20);

    openDialog(CREATE_DLG, "Create Delegation Connector Prototypes",
        new IField[]{samePortInterfaceField, txtField, fDelegates});

    // Only the selected candidates are named and attached below.
    createDelegates = fDelegates.getSelections();

    Integer index = 1;
    for (DelegationConnectorPrototype deleg : createDelegates)
    {
      // For example, index 2, outer port "Speed", inner prototype "Ctrl" and inner port "SpeedIn"
      // give "dc2_SpeedCtrlSpeedIn"; the three names are joined without separators.
      String str = "dc" + index.toString() + "_"
          + getOuterPort(deleg).getShortName()
          + getInnerComponentPrototype(deleg).getShortName()
          + getInnerPort(deleg).getShortName();

      // A name longer than 32 characters keeps only its first 31, so a 40-character name becomes
      // 31 characters long.
      if (str.length() > 32)
        str = str.substring(0, 31);
      deleg.setShortName(str);

      index++;
    }

    // The connectors join the composition only here, after all of them have been named.
    currentCompositionType.getConnectors().addAll(createDelegates);
  }

  /**
   * Pairs a component prototype with one port of its type, because the same port can appear under
   * several prototypes; the free-port wizards use these pairs as their dialog entries.
   */
  protected class ComponentPrototypePortPrototypeCouple
  {

    private PortPrototype port = null;
    private ComponentPrototype componentProto = null;

    public ComponentPrototypePortPrototypeCouple(ComponentPrototype cp,
        PortPrototype port)
    {
      this.port = port;
      this.componentProto = cp;
    }

    public PortPrototype getPort()
    {
      return port;
    }

    public ComponentPrototype getComponentPrototype()
    {
      return componentProto;
    }

    public String print()
    {
      // For example, "Ctrl - SpeedIn".
      return componentProto.getShortName() + " - " + port.getShortName();
    }
  };

  public void delegationConnectionsCreationWizardFromFreeRequiredPorts(
      final CompositionType currentCompositionType)
  {
    // Maps each inner component prototype to the R-ports already wired on it, by an assembly or by
    // a delegation connector.
    HashMap<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype, List<RPortPrototype>>();

    for (ConnectorPrototype cx : currentCompositionType.getConnectors())
    {
      if (cx instanceof AssemblyConnectorPrototype)
      {
        AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;

        // For an assembly connector, the requester's first context is taken as the prototype; the
        // list is created on the first hit and appended to after that.
        if (rportsMap.get(ass.getRequester().getContexts()
            .get(0)) == null)
        {
          ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
          newList.add(ass.getRequester().getRPortPrototype());

          rportsMap.put(ass.getRequester()
              .getContexts().get(0), newList);
        }

        else
          rportsMap.get(ass.getRequester().getContexts().get(0))
              .add(ass.getRequester().getRPortPrototype());
      }

      if (cx instanceof DelegationConnectorPrototype)
      {
        DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;

        // Delegations whose inner end is a P-port don't mark anything here.
        if (getInnerPort(deleg) instanceof RPortPrototype)
        {

          RPortPrototype rport = (RPortPrototype) getInnerPort(deleg);

          if (rportsMap.get(getInnerComponentPrototype(deleg)) == null)
          {
            ArrayList<RPortPrototype> newList = new ArrayList<RPortPrototype>();
            newList.add(rport);

            rportsMap.put(getInnerComponentPrototype(deleg), newList);
          }

          else
            rportsMap.get(getInnerComponentPrototype(deleg)).add(
                rport);
        }
      }
    }

    // creation of candidates

    List<ComponentPrototypePortPrototypeCouple> candidates
        = new ArrayList<ComponentPrototypePortPrototypeCouple>();

    // Every R-port of each typed prototype that is not already in the map for that same prototype
    // becomes a candidate; prototypes without a type are skipped.
    for (ComponentPrototype cp : currentCompositionType.getComponents())
    {
      if (cp.getType() != null)
      {
        for (PortPrototype port : cp.getType().getPorts())
        {
          if (port instanceof RPortPrototype)
          {
            RPortPrototype rport = (RPortPrototype) port;
            // The empty branch excludes a port only for the prototype it is wired on, so the same
            // port under another prototype still qualifies.
            if ((rportsMap.get(cp) != null)
                && rportsMap.get(cp).contains(rport))
              ;
            else
              candidates.add(new ComponentPrototypePortPrototypeCouple(
                  cp, rport));
          }
        }
      }
    }

    ILabelProvider labelProvider = new DialogToolkit.LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        // Elements that are not couples get a null label.
        if (element instanceof ComponentPrototypePortPrototypeCouple)
          return ((ComponentPrototypePortPrototypeCouple) element).print();
        else
          return null;
      }
    };

    List<ComponentPrototypePortPrototypeCouple> selectedCandidates
        = dialogUtil.<ComponentPrototypePortPrototypeCouple> inputfrommlistp(
            candidates,
            "Select inner required ports from which outer ports and delegation connections will be created",
            labelProvider);

    Integer index = 1;
    for (ComponentPrototypePortPrototypeCouple cpppc : selectedCandidates)
    {
      // Each selected pair gets a new outer R-port on the composition.
      RPortPrototype newOuterPort = Autosar20Factory.eINSTANCE
          .createRPortPrototype();
      newOuterPort.setComponentType(currentCompositionType);

      // Rebuilt on every pass from the composition's current ports, components and connectors;
      // computeValidShortname starts from the inner port's name and checks it against these.
      List<Identifiable> subElements = new ArrayList<Identifiable>();
      subElements.addAll(currentCompositionType.getPorts());
      subElements.addAll(currentCompositionType.getComponents());
      subElements.addAll(currentCompositionType.getConnectors());

      newOuterPort.setShortName(IdentifiableUtil20.computeValidShortname(cpppc.getPort()
          .getShortName(), subElements));

      // The outer port takes over the inner port's required interface, so both ends share exactly
      // the same interface.
      newOuterPort.setRequiredInterface(((RPortPrototype) cpppc.getPort()).getRequiredInterface());

      DelegationConnectorPrototype deleg
          = createDelegation(newOuterPort, cpppc.getPort(),
              cpppc.getComponentPrototype());
      // The connector joins the composition through setCompositionType here, while the general
      // wizard adds to getConnectors.
      deleg.setCompositionType(currentCompositionType);

      // Same naming and 31-character truncation as the general wizard, applied after the connector
      // is already attached.
      String str = "dc" + index.toString() + "_"
          + getOuterPort(deleg).getShortName()
          + getInnerComponentPrototype(deleg).getShortName()
          + getInnerPort(deleg).getShortName();

      if (str.length() > 32)
        str = str.substring(0, 31);
      deleg.setShortName(str);

      index++;
    }

  }

  /**
   * Mirrors the required-port wizard for P-ports: the provider side of assembly connectors and
   * delegations with a P-port inner end mark ports as used.
   */
  public void delegationConnectionsCreationWizardFromFreeProvidedPorts(
      final CompositionType currentCompositionType)
  {
    HashMap<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype, List<PPortPrototype>>();

    for (ConnectorPrototype cx : currentCompositionType.getConnectors())
    {
      if (cx instanceof AssemblyConnectorPrototype)
      {
        AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) cx;

        // The provider's first context is taken as the component prototype that owns the used
        // port.
        if (pportsMap.get(ass.getProvider().getContexts()
            .get(0)) == null)
        {
          ArrayList<PPortPrototype> newList = new ArrayList<PPortPrototype>();
          newList.add(ass.getProvider().getPPortPrototype());

          pportsMap.put(ass.getProvider()
              .getContexts().get(0), newList);
        }

        else
          pportsMap.get(ass.getProvider().getContexts().get(0))
              .add(ass.getProvider().getPPortPrototype());
      }

      if (cx instanceof DelegationConnectorPrototype)
      {
        DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;

        if (getInnerPort(deleg) instanceof PPortPrototype)
        {

          PPortPrototype pport = (PPortPrototype) getInnerPort(deleg);

          if (pportsMap.get(getInnerComponentPrototype(deleg)) == null)
          {
            ArrayList<PPortPrototype> newList
                = new ArrayList<PPortPrototype>();
            newList.add(pport);

            pportsMap.put(getInnerComponentPrototype(deleg), newList);
          }

          else
            pportsMap.get(getInnerComponentPrototype(deleg)).add(
                pport);
        }
      }
    }

    // creation of candidates

    List<ComponentPrototypePortPrototypeCouple> candidates
        = new ArrayList<ComponentPrototypePortPrototypeCouple>();

    for (ComponentPrototype cp : currentCompositionType.getComponents())
    {
      if (cp.getType() != null)
      {
        for (PortPrototype port : cp.getType().getPorts())
        {
          if (port instanceof PPortPrototype)
          {
            PPortPrototype pport = (PPortPrototype) port;
            // As in the required case, a port counts as used only for the prototype it is wired
            // on.
            if ((pportsMap.get(cp) != null)
                && pportsMap.get(cp).contains(pport))
              ;
            else
              candidates.add(new ComponentPrototypePortPrototypeCouple(
                  cp, pport));
          }
        }
      }
    }

    ILabelProvider labelProvider = new DialogToolkit.LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        if (element instanceof ComponentPrototypePortPrototypeCouple)
          return ((ComponentPrototypePortPrototypeCouple) element).print();
        else
          return null;
      }
    };

    List<ComponentPrototypePortPrototypeCouple> selectedCandidates
        = dialogUtil.<ComponentPrototypePortPrototypeCouple> inputfrommlistp(
            candidates,
            "Select inner provided ports from which outer ports and delegation connections will be created",
            labelProvider);

    Integer index = 1;
    for (ComponentPrototypePortPrototypeCouple cpppc : selectedCandidates)
    {
      PPortPrototype newOuterPort = Autosar20Factory.eINSTANCE
          .createPPortPrototype();
      newOuterPort.setComponentType(currentCompositionType);

      List<Identifiable> subElements = new ArrayList<Identifiable>();
      subElements.addAll(currentCompositionType.getPorts());
      subElements.addAll(currentCompositionType.getComponents());
      subElements.addAll(currentCompositionType.getConnectors());

      newOuterPort.setShortName(IdentifiableUtil20.computeValidShortname(cpppc.getPort()
          .getShortName(), subElements));

      // The outer port copies the inner port's provided interface.
      newOuterPort.setProvidedInterface(((PPortPrototype) cpppc.getPort()).getProvidedInterface());

      DelegationConnectorPrototype deleg
          = createDelegation(newOuterPort, cpppc.getPort(),
              cpppc.getComponentPrototype());
      deleg.setCompositionType(currentCompositionType);

      String str = "dc" + index.toString() + "_"
          + getOuterPort(deleg).getShortName()
          + getInnerComponentPrototype(deleg).getShortName()
          + getInnerPort(deleg).getShortName();

      if (str.length() > 32)
        str = str.substring(0, 31);
      deleg.setShortName(str);

      index++;
    }
  }

  public void createDelegationConnectorPrototype(
      CompositionType currentCompositionType)
      throws OperationCanceledException {
    DelegationConnectorPrototype newDelegationConnectorPrototype
        = Autosar20Factory.eINSTANCE
            .createDelegationConnectorPrototype();

    // The dialog context carries the short name in and out, and returns the chosen outer port,
    // inner component and inner port.
    AatConnectorUtil.DelegationConnectorPrototypeDialogContext context
        = new AatConnectorUtil.DelegationConnectorPrototypeDialogContext();
    context.withShortnameField = true;
    // The field starts with the new connector's default short name.
    context.shortname = newDelegationConnectorPrototype.getShortName();

    AatConnectorUtil.delegationConnectorPrototypeDialog(
        currentCompositionType,
        newDelegationConnectorPrototype,
        dialogUtil,
        context);

    newDelegationConnectorPrototype.setShortName(context.shortname);

    PortPrototype outerPort = context.outerPort;
    ComponentPrototype innerCompProto = context.innerComponent;
    PortPrototype innerPort = context.innerPort;

    // Both ports must be chosen; otherwise the connector is dropped and only an info message is
    // shown.
    if ((outerPort != null) && (innerPort != null))
    {
      // Builds the same two-entry layout as createDelegation: outer port first, then the inner
      // port with the inner component as its context.
      DelegationConnectorPrototypePort pivotOut = Autosar20Factory.eINSTANCE
          .createDelegationConnectorPrototypePort();
      pivotOut.setPortPrototype(outerPort);
      newDelegationConnectorPrototype.getPorts().add(pivotOut);

      DelegationConnectorPrototypePort pivotInner = Autosar20Factory.eINSTANCE
          .createDelegationConnectorPrototypePort();
      pivotInner.setPortPrototype(innerPort);
      pivotInner.getContexts().add(innerCompProto);
      newDelegationConnectorPrototype.getPorts().add(pivotInner);

      // The connector is attached first, then its identifiers are computed, and then it is
      // revealed in the view.
      currentCompositionType.getConnectors()
          .add(newDelegationConnectorPrototype);
      IdentifiableUtil20.computeIdentifiers(newDelegationConnectorPrototype);
      showObjectsInView(
          Collections.singleton(newDelegationConnectorPrototype));
    }

    else
      Ops.INFO("the 2 ports must be filled : action canceled");
  }

  // Utils

  private List<DelegationConnectorPrototype> getCandidateDelegates(
      CompositionType currentCompositionType,
      boolean samePortInterface, int limit)
  {

    // Counts the candidates built so far, compared against limit.
    int count = 0;

    // Only prototypes whose type is set and resolved (not an EMF proxy) take part; since this is a
    // HashMap, the order of prototypes in the result is unspecified.
    HashMap<ComponentPrototype, List<PortPrototype>> portsMap = new HashMap<ComponentPrototype, List<PortPrototype>>();

    for (ComponentPrototype proto : currentCompositionType.getComponents())
    {

      if (proto.getType() != null)
        if (!proto.getType().eIsProxy())
          portsMap.put(proto, proto.getType().getPorts());
    }

    List<DelegationConnectorPrototype> candidateDelegates = new ArrayList<DelegationConnectorPrototype>();

    // Tries every outer port with every port of every mapped prototype, and checks the limit at
    // each of the three levels, so at most limit candidates come back and a limit of 0 or less
    // gives an empty list. For example, 3 outer ports and 2 prototypes with 4 ports each give up
    // to 24 pairs, but a limit of 5 stops at the fifth new candidate.
    outer: for (PortPrototype outport : currentCompositionType.getPorts())
    {

      if (count >= limit)
        break outer;

      for (ComponentPrototype innerProto : portsMap.keySet())
      {

        if (count >= limit)
          break outer;

        for (PortPrototype innerport : portsMap.get(innerProto))
        {

          if (count >= limit)
            break outer;

          // InterfaceCompatibility.canDelegate decides whether the pair fits, with
          // samePortInterface asking for equal rather than merely compatible interfaces.
          if (InterfaceCompatibility.canDelegate(outport,
              innerport, samePortInterface))
          {

            boolean found = false;

            // A linear scan of the existing delegations skips any outer-port, prototype and
            // inner-port triple that is already connected; the three parts are compared by
            // identity.
            for (ConnectorPrototype cx : currentCompositionType.getConnectors())
            {
              if (cx instanceof DelegationConnectorPrototype)
              {
                DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;

                if ((getOuterPort(deleg) == outport)
                    && (getInnerComponentPrototype(deleg) == innerProto)
                    && (getInnerPort(deleg) == innerport))
                {

                  found = true;
                  break;
                }
              }
            }

            if (!found)
            {
              // The candidate is not added to the composition; the caller decides whether to keep
              // it.
              DelegationConnectorPrototype newDeleg
                  = createDelegation(outport, innerport, innerProto);
              candidateDelegates.add(newDeleg);

              count++;
            }
          }
        }
      }
    }

    return candidateDelegates;
  }

  public PortPrototype getOuterPort(DelegationConnectorPrototype deleg)
  {
    // Returns null for a connector with no port entries.
    if (deleg.getPorts().size() > 0)
      return deleg.getPorts().get(0).getPortPrototype();
    else
      return null;
  }

  public PortPrototype getInnerPort(DelegationConnectorPrototype deleg)
  {
    // Returns null unless there is a second entry.
    if (deleg.getPorts().size() > 1)
      return deleg.getPorts().get(1).getPortPrototype();
    else
      return null;
  }

  public ComponentPrototype getInnerComponentPrototype(
      DelegationConnectorPrototype deleg)
  {
    // Takes the first context of entry 1; if that entry has no contexts, get(0) throws
    // IndexOutOfBoundsException.
    if (deleg.getPorts().size() > 1)
      return deleg.getPorts().get(1).getContexts().get(0);
    else
      return null;
  }

  private DelegationConnectorPrototype createDelegation(
      PortPrototype outport, PortPrototype innerport,
      ComponentPrototype innerProto)
  {

    // Returns a detached connector whose two port entries follow the outer-first layout that the
    // getters above read.
    DelegationConnectorPrototype newDeleg = Autosar20Factory.eINSTANCE
        .createDelegationConnectorPrototype();

    DelegationConnectorPrototypePort pivotOut = Autosar20Factory.eINSTANCE
        .createDelegationConnectorPrototypePort();
    pivotOut.setPortPrototype(outport);
    newDeleg.getPorts().add(pivotOut);

    DelegationConnectorPrototypePort pivotInner = Autosar20Factory.eINSTANCE
        .createDelegationConnectorPrototypePort();
    pivotInner.setPortPrototype(innerport);
    pivotInner.getContexts().add(innerProto);
    newDeleg.getPorts().add(pivotInner);

    return newDeleg;
  }
}
