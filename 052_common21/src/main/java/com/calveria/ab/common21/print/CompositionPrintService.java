/*
 * Turns assembly and delegation connectors of a composition into one-line labels that name the
 * ports and components they join. print runs the EMF-generated switch, which tries the case for
 * the element's own type first and then its supertypes while the result is null. Inherited cases
 * for base types owned by other packages, including component types, are handed to the service
 * that PrintService.instance returns for that package. This keeps one formatting for each type
 * across all switches.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.ComponentsPackage;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.util.CompositionSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class CompositionPrintService extends CompositionSwitch<String> implements PrintService {

  // -----------------------------------------------------------------------
  // - Public method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String print(Object element) {
    // Non-EObject arguments fail the cast with ClassCastException.
    return doSwitch((EObject) element);
  }


  // -----------------------------------------------------------------------
  // - Interface method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String caseAssemblyConnectorPrototype(AssemblyConnectorPrototype object) {
    // Builds "providerPort[providerComponent]->requesterPort[requesterComponent]", for example
    // "Out[Engine]->In[Display]", with "?" in place of a missing component: "Out[?]->In[Display]".
    // Only the component prototypes are null-checked, so the provider, the requester and both of
    // their ports must be set, or a NullPointerException is thrown.
    return object.getProvider().getPPortPrototype().getShortName()
               + "["
               + ((object.getProvider().getComponentPrototype() != null) ? object.getProvider().getComponentPrototype().getShortName() : "?")
               + "]"
               + "->"
               + object.getRequester().getRPortPrototype().getShortName()
               + "["
               + ((object.getRequester().getComponentPrototype() != null) ? object.getRequester().getComponentPrototype().getShortName() : "?")
               + "]";
  }
  
  @Override
  public String caseDelegationConnectorPrototype(DelegationConnectorPrototype delegationConnectorPrototype) {
    // Builds "outerPort - innerPort[innerComponent]". Every link on each path is checked, so any
    // missing reference or null short name becomes "?". A connector with nothing set prints "? -
    // ?[?]", and one with only the outer port "Ext" prints "Ext - ?[?]".
    return new StringBuilder().
               append(((delegationConnectorPrototype.getOuterPort() != null) && (delegationConnectorPrototype.getOuterPort().getShortName() != null)) ? delegationConnectorPrototype.getOuterPort().getShortName() : "?").
               append(" - ").
               append(((delegationConnectorPrototype.getInnerPort() != null) && (delegationConnectorPrototype.getInnerPort().getPortPrototype() != null) && (delegationConnectorPrototype.getInnerPort().getPortPrototype().getShortName() != null)) ? delegationConnectorPrototype.getInnerPort().getPortPrototype().getShortName() : "?").
               append("[").
               append(((delegationConnectorPrototype.getInnerPort() != null) && (delegationConnectorPrototype.getInnerPort().getComponentPrototype() != null) && (delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName() != null)) ? delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName() : "?").
               append("]").
             toString();
  }
  


  // -----------------------------------------------------------------------
  // - Private method(s).
  // -----------------------------------------------------------------------
  
  private static String iPrint(Object o) {
    // Goes back through the shared instance so that each element is printed by the service for its
    // own package.
    return PrintService.instance.print(o);
  }

  private static String iPrint(Collection<?> c) {
    // Separator goes in before every element but the first: two items a and b give "a, b", and
    // none give "".
    StringBuffer sb = new StringBuffer();
    for (Object o : c) {
      if (sb.length() > 0) sb.append(", ");
      sb.append(iPrint(o));
    }
    return sb.toString();
  }

  // -----------------------------------------------------------------------
  // - Switch method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String caseIdentifiable(Identifiable o) {
    return ((IdentifiablePrintService) ((Internal) PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

  @Override
  public String caseComponentType(ComponentType o) {
    // ComponentsPrintService does not override caseComponentType, so the answer is whatever the
    // inherited ComponentsSwitch case gives. A null result lets this switch go on to further
    // supertype cases.
    return ((ComponentsPrintService) ((Internal) PrintService.instance).getService(ComponentsPackage.eINSTANCE)).caseComponentType(o);
  }

  @Override
  public String caseARElement(ARElement o) {
    return ((IdentifiablePrintService) ((Internal) PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
  }

  @Override
  public String caseNonSplitableElement(NonSplitableElement o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
  }

  @Override
  public String casePackageableElement(PackageableElement o) {
    // Like every redirect here, this relies on PrintService.instance being an Internal whose
    // service for that package has the cast class.
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
  }

}
