/*
 * Action script that, run on a selected ARPackage, writes fixed communication settings into the
 * system model and then refreshes the context. run walks every element of each ARPackage that
 * EObjectUtil.getAllInstancesOf returns for the selection. EcuInstance elements get numbered
 * configuration IDs, have wake-up over bus switched off, and get timing values on their CAN and
 * LIN controllers. Frame elements have the update indication bit positions cleared on their PDU
 * mappings. A single ID counter is shared by all packages and ECUs, so numbering carries on from
 * one ECU to the next.
 */
package com.calveria.ab.ata.architectureSoftware;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibex4lin.lintopology.LinMaster;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ATA_ArchitectSystem implements IActionScript
{
   @Override
   public void initialize(final ActionScriptContext sc)
   {
       sc.setLabel("Import System Architecture Description"); //$NON-NLS-1$
       sc.setCategory(null);
   }
   
   @Override
   public boolean isActivable(final ActionScriptContext sc)
   {
       // The action is offered only while the selection is an ARPackage, and run relies on this
       // when it casts the selection.
       return sc.selectionMatches(ARPackage.class);
   }
   
   @Override
   public void release(final ActionScriptContext sc)
   {
   }
   
   @Override
   public boolean run(final ActionScriptContext sc)
   {
      System.out.print("System Configuration Assistant...");
      final ARPackage selection =
         (ARPackage) sc.getSelection();
      List<ARPackage> aSelection = EObjectUtil.getAllInstancesOf((EObject) sc.getSelection(), ARPackage.class);

      // Running counter for configuration IDs: each connector with a channel reserves a block of
      // ten, and the first three values of the block are used.
      int ID = 0;
      
      for(ARPackage arPackage : aSelection)
      {
      for(PackageableElement packageableElement : arPackage.getElements())
      {
         if(packageableElement instanceof EcuInstance)
         {
            EcuInstance ecuInstance = (EcuInstance) packageableElement;

            ecuInstance.setWakeUpOverBusSupported(false);            
            for(CommunicationConnector communicationConnector : ecuInstance.getConnectors())
            {
               // Each connector with a channel overwrites the ECU's three IDs and advances the
               // counter, so an ECU keeps the values from its last such connector. For example,
               // the first ECU with one such connector gets 0, 1 and 2, and the next gets 10, 11
               // and 12. An ECU with two such connectors ends with the second block's values.
               if (communicationConnector.getChannel() != null) {
                  // In case there is a channel, then the communication is on ! 
                  ecuInstance.setComConfigurationId(ID);
                  ecuInstance.setPduRConfigurationId(ID + 1);
                  ecuInstance.setDiagnosticAddress(ID + 2);
                  ID += 10;
               }
            }
            
            for(CommunicationController communicationController : ecuInstance.getCommControllers())
            {
               if(communicationController instanceof CanCommunicationController)
               {
                  for(CommunicationConnector communicationConnector : ecuInstance.getConnectors())
                  {
                      // CAN timing is written only when one of the ECU's connectors refers to this
                      // controller. Further matching connectors just rewrite the same values, and
                      // the ECU's processing period is set at the same point.
                      if (communicationConnector.getCommController().equals(communicationController))
                      {
                         CanCommunicationController canCommunicationController = (CanCommunicationController) communicationController;
                         canCommunicationController.setNumberOfSamples(0);   // One Sample
                         canCommunicationController.setSyncJumpWidth(0);     // No SJW => No resynchronisation 
                         canCommunicationController.setTimeSeg0(3);          // 3 tqs
                         canCommunicationController.setTimeSeg1(1);          // 1 tq
                         canCommunicationController.setPropagationDelay(0.1);// 0.1 micro s 
                         ecuInstance.setComProcessingPeriod(0.01); // 10 ms
                      }
                  } // for(CommunicationConnector communicationConnector : ecuInstance.getConnectors())
               } // if(communicationController instanceof CanCommunicationController)
               
               // LIN masters get their time base without any connector check, unlike CAN
               // controllers.
               if(communicationController instanceof LinMaster)
               {
                  LinMaster linCommunicationController = (LinMaster) communicationController;
                  linCommunicationController.setTimeBase(0.01);  // 10 ms
                  linCommunicationController.setTimeBaseJitter(0.0);
               }

            } // for(CommunicationController communicationController : ecuInstance.getCommControllers())
         } // if(packageableElement instanceof EcuInstance)
         
         
         if(packageableElement instanceof Frame)
         {
            Frame frame = (Frame) packageableElement;
            
                // A PDU mapping that has an update indication bit position has it removed, and
                // mappings without one are left as they are.
                for(PduToFrameMapping pduToFrameMapping : frame.getPduToFrameMappings())
                {
                    if(pduToFrameMapping.getUpdateIndicationBitPosition()!=null)
                    {
	                    pduToFrameMapping.setUpdateIndicationBitPosition(null);
                    }
                }
         
         
         }

      }
      } // for(ARPackage arPackage : aSelection)

      // The refresh runs once, after every package is processed, and run reports success whatever
      // was changed.
      System.out.println("OK");
      sc.refresh();
      return true;
   }
   
   /**
    * Check if the current explorer is a AAT Explorer.
    * @return True when AAT Explorer is active.
    */
   private boolean isAATSystemExplorer()
   {
      // Returns true when either the AAT system explorer or the AAT mapping explorer is active, as
      // reported by IABPageLayout.
      if(!IABPageLayout.isAATSystemExplorer() && !IABPageLayout.isAATMappingExplorer())
      {
         return false;
      }
      return true;
   }
}
