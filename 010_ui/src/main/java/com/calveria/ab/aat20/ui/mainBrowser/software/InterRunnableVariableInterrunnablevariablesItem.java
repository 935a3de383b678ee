/*
 * Tree item for an inter-runnable variable whose label depends on where it sits in the tree. Under
 * a runnable entity it shows an RTE-style access name built from the access direction, the
 * runnable's short name and the variable's short name. Anywhere else it shows the variable's short
 * name and type name. delete removes an object through EcoreUtil.delete.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class InterRunnableVariableInterrunnablevariablesItem extends AbstractItem {

  public String getText( Object object ) {
    InterRunnableVariable irv = ( InterRunnableVariable ) object;
    // The instanceof check guards the cast on the next line, which reads getParentValue(1) a
    // second time.
    if( getParentValue( 1 ) instanceof RunnableEntity ) {
      RunnableEntity re = ( RunnableEntity ) getParentValue( 1 );
      // EXPLICIT selects the Rte_Irv prefixes, and every other communication approach uses the
      // Rte_IrvI forms.
      if( irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT ) {
        String prefix = "";
        if( re.getReadVariables().contains( irv ) )
          prefix = "Rte_IrvRead";
        if( re.getWrittenVariables().contains( irv ) )
          prefix = "Rte_IrvWrite";
        // Later checks override earlier ones: read only gives Rte_IrvRead, write only
        // Rte_IrvWrite, and both Rte_IrvReadWrite. For example, runnable R that writes variable V
        // yields "Rte_IrvWrite_R_V", and neither case yields "_R_V".
        if( re.getReadVariables().contains( irv ) && re.getWrittenVariables().contains( irv ) )
          prefix = "Rte_IrvReadWrite";
        return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
      } else {
        String prefix = "";
        if( re.getReadVariables().contains( irv ) )
          prefix = "Rte_IrvIRead";
        if( re.getWrittenVariables().contains( irv ) )
          prefix = "Rte_IrvIWrite";
        if( re.getReadVariables().contains( irv ) && re.getWrittenVariables().contains( irv ) )
          prefix = "Rte_IrvIReadIWrite";
        return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
      }
    }
    // A missing type shows as "?", for example "V : ?".
    return irv.getShortName() + " : " + ( ( irv.getType() != null ) ? irv.getType().getShortName() : "?" );
  }
  
  public void delete( EObject obj ) {
    EcoreUtil.delete( obj );
  }

}
