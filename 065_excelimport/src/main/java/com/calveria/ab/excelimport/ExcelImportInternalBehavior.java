/*
 * Builds an internal behavior for one atomic software component from an Excel workbook read with
 * Apache POI. The sixth sheet lists inter runnable variables, one per row. The seventh sheet lists
 * runnables, one per column, with an optional event and rows of data or variable accesses under
 * each. importInternalBehavior reads the variables first, because the runnable pass looks accesses
 * up among the variables already added to the behavior. Events, receive and send points, ports and
 * interfaces are linked to their owners through setter calls. Lookup failures go to
 * ExcelImportErrorHandler and processing continues.
 */
package com.calveria.ab.excelimport;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.ab.excelimport.excelreader.CellUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.emf.ecore.EObject;

public class ExcelImportInternalBehavior extends ExcelImport20Common {

  /**
   * Keywords in column B of the runnable sheet that open an access section. Because access is only
   * ever assigned these same references, the later == checks match them.
   */
  private static String ACCESS_IN      = "IN";
  private static String ACCESS_OUT     = "OUT";
  private static String ACCESS_IRV_IN  = "IRV IN";
  private static String ACCESS_IRV_OUT = "IRV OUT";
 
  /**
   * Component that the behavior is attached to; its ports are searched for IN and OUT accesses,
   * and fillEventContents adds new receiver ports to it.
   */
  protected AtomicSoftwareComponentType atomic;
  
  /**
   * Current access section, set by a keyword row and used by every following row until another
   * keyword row. It is instance state, so it carries over from one runnable column to the next.
   */
  protected String access = null;
  
  /**
   * The workbook, module name, package and context fields are inherited from ExcelImport20Common;
   * the context is searched for mode declaration groups.
   */
  ExcelImportInternalBehavior(HSSFWorkbook workbook, String moduleName, ARPackage aRPackage, AtomicSoftwareComponentType atomic, EObject context) {
    this.workbook = workbook;
    this.moduleName = moduleName;
    this.atomic = atomic;
    this.aRPackage = aRPackage;
    this.context = context;
  }

  public InternalBehavior importInternalBehavior() {
    InternalBehavior ib = Autosar20Factory.eINSTANCE.createInternalBehavior();
    ib.setARPackage(this.aRPackage);
    ib.setComponent(atomic);
    // Module "Foo" gives the behavior short name "Foo_IB".
    ib.setShortName(this.moduleName + "_IB");

    // create IRVs from the inter runnable variable sheet
    ib.getInterRunnableVariables().addAll(readIRVFromWorkBook());
    // create runnables, events and accesses from the runnable sheet
    fillRunnablesEventsCallpointsFromWorkBookIn(ib);

    return ib;
  }


  /**
   * Reads the inter runnable variables from the sixth sheet of the workbook.
   *
   * @return the list of created inter runnable variables
   */
  protected List<InterRunnableVariable> readIRVFromWorkBook() {
    // Returns an empty list rather than null when the sheet has fewer than three physical rows.
    List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
      
    HSSFSheet sheet =  this.workbook.getSheetAt(5);
    int numberOfRows = sheet.getPhysicalNumberOfRows();
    
    if (numberOfRows < 3)
      return irvs; // empty entities sheet
    
    HSSFRow row = null;
    HSSFCell cell = null;

    // Rows 0 and 1 are skipped. getLastRowNum is inclusive, and undefined rows come back null from
    // POI, so they are skipped too.
    for (int i = 2;i<= sheet.getLastRowNum(); i++) {
       row = sheet.getRow(i);
       if (row == null)
         continue;
       // Column B holds the variable name; a row with an empty name produces no variable.
       cell  = row.getCell(1);
       if (!CellUtil.isEmpty(cell)) {
         InterRunnableVariable irv = Autosar20Factory.eINSTANCE.createInterRunnableVariable();
         irv.setShortName(CellUtil.displayCell(cell));
         irv.setCommunicationApproach(CommunicationApproachType.EXPLICIT);
         
         cell = getCell(row,"C");
         CellUtil.isEmpty(cell);
         
       
         Datatype datatyp = null;
         // The data type comes from column K; when it cannot be resolved, the error is reported
         // and the variable is still added without a type.
         cell = getCell(row,"K");
         datatyp = getType(row,cell);
         if (datatyp == null)
           ExcelImportErrorHandler.cannotGetTypeOfIRV(irv);
         else
           irv.setType(datatyp);
         
         // Passes the variable name and the cells in columns L to O to setCompuMethod.
         setCompuMethod(irv.getShortName(),row, "L", "M", "N","O");
         
         if ((datatyp != null)){
           cell = getCell(row,"P");
           if (!CellUtil.isEmpty(cell)) {
             Character.isDigit(CellUtil.displayCell(cell).charAt(0));
           }
         }
       
         irvs.add(irv);
       }
    }
    return irvs;
  }
  
  
                                               
  private void fillRunnablesEventsCallpointsFromWorkBookIn(InternalBehavior ib) {
    // Runnables are laid out as columns starting at column C (index 2). Row 2 holds the runnable
    // name, row 3 the event type, row 4 the event name or period, and rows 5 onward the accesses.
    HSSFSheet sheet =  this.workbook.getSheetAt(6);
    int numberOfRows = sheet.getPhysicalNumberOfRows();
    boolean isInit = false;
    
    if (numberOfRows < 3)
      return; // empty runnables sheet
    
    int  runnableColumnIndex = 2;
    HSSFCell cellRunnable = getCell(sheet,2 , runnableColumnIndex); // first runnable    
    
    // The loop ends at the first column whose row-2 cell is empty, so a gap in that row hides any
    // runnables to its right.
    while ((!CellUtil.isEmpty(cellRunnable))) {
      RunnableEntity runnable = Autosar20Factory.eINSTANCE.createRunnableEntity();

      // A formula cell marks the init runnable. Module "Foo" gives "RE_Foo_init", and no symbol is
      // set for it. Other runnables use the cell text as both short name and symbol.
      if (cellRunnable.getCellType() == HSSFCell.CELL_TYPE_FORMULA) {
        // init run 
        runnable.setShortName("RE_"+this.moduleName+"_init");
        isInit = true;
      } else {
        runnable.setShortName(CellUtil.displayCell(cellRunnable));
        runnable.setSymbol(runnable.getShortName());
        isInit = false;
      }
      
      runnable.setInternalBehavior(ib);

      RTEEvent evt = null;
      HSSFCell cellEvt = null;
      
      // The event is read only when the sheet has more than four physical rows.
      if (numberOfRows > 4) {
        // There is one event
        cellEvt = getCell(sheet, 3 , runnableColumnIndex); // the type of the first event
        // TIMING-EVENT OPERATION-INVOKED-EVENT ASYNCHRONOUS-SERVER-CALL-RETURNS-EVENT DATA-SEND-COMPLETED-EVENT  DATA-RECEIVED-EVENT
        // DATA-RECEIVED-ERROR-EVENT SWITCH-ACK-EVENT SWITCH-EVENT
        if (!CellUtil.isEmpty(cellEvt)) {
        
          String evtType = CellUtil.displayCell(cellEvt);
          
          // An unknown event type gives null, so the runnable gets no event and only its accesses
          // are read.
          evt = createEventFromType(evtType);
          if (evt != null) {
            evt.setInternalBehavior(ib);
            evt.setStartOnEvent(runnable);
            
            cellEvt = getCell(sheet, 4 , runnableColumnIndex); // event name (such as 'INIT_ONCE')
      
            // could be a number for timing event
            
            if (CellUtil.isEmpty(cellEvt)) {
              // if event is empty, create a default valid name
              evt.setShortName(IdentifiableUtil20.computeValidShortname(evt.getClass().getSimpleName(), IdentifiableUtil20.getIdentifiables(ib)));
              // Only the first mode declaration group found in the context is used. The loop keeps
              // the last match: an init runnable gets the mode named "INIT", and any other
              // runnable gets the last mode not named "INIT". When no group exists, no mode is
              // set.
              if (evt instanceof ModeSwitchEvent) {
                ModeSwitchEventMode msem = Autosar20Factory.eINSTANCE.createModeSwitchEventMode();
                List<ModeDeclarationGroupPrototype> mdgps = ARPackageUtil.getAllElements(context, ModeDeclarationGroupPrototype.class);
                if (!mdgps.isEmpty()) {
                  ModeDeclarationGroupPrototype modeDeclarationGroupPrototype = mdgps.get(0);
                  // only the first group is used
                  for (ModeDeclaration md : modeDeclarationGroupPrototype.getType().getModeDeclarations()) {
                    if (isInit && "INIT".equals(md.getShortName())) {
                      msem.setModeDeclaration(md);
                    }
                    if (!isInit && !"INIT".equals(md.getShortName())) {
                      msem.setModeDeclaration(md);
                    }
                  }
                  ((ModeSwitchEvent) evt).setMode(msem);
                }
              }
            } else {         
              // A leading digit means the cell holds a number. For a timing event, "10" sets
              // period 10.0. Any event with a numeric cell gets a generated name and no event
              // contents.
              if (Character.isDigit(CellUtil.displayCell(cellEvt).charAt(0))) {
                if (evt instanceof TimingEvent) {
                  // it is a timing event with specified 'period'
                  ((TimingEvent) evt).setPeriod(Double.valueOf(CellUtil.displayCell(cellEvt)));
                }
                evt.setShortName(IdentifiableUtil20.computeValidShortname(evt.getClass().getSimpleName(), IdentifiableUtil20.getIdentifiables(ib)));
              } else {
                // a name (such as 'INIT_ONCE')
                evt.setShortName(CellUtil.displayCell(cellEvt));              
                // Only named data-received and data-receive-error events get contents (port,
                // interface and receive point). Other named events only get the name.
                fillEventContents(runnable,evt);
              }
            }
          }
        }
      }
      
      if (numberOfRows > 5) { 
         // Access rows are rescanned from row 5 for every runnable column. Column B gives either a
         // section keyword or the interface or variable name for that row.
         for (int i = 5; i <= sheet.getLastRowNum(); i++) {
           // Reads the accesses of the runnable
    
           HSSFCell cellAccess = getCell(sheet, i , 1); // type of action (IN,OUT,IRV,etc.)
           if (!CellUtil.isEmpty(cellAccess)) {
             if (ACCESS_IN.equals(CellUtil.displayCell(cellAccess))) {
               access = ACCESS_IN;
               continue;
             }
             if (ACCESS_OUT.equals(CellUtil.displayCell(cellAccess))) {
               access = ACCESS_OUT;
               continue;
             }
             
             if (ACCESS_IRV_IN.equals(CellUtil.displayCell(cellAccess))) {
               access = ACCESS_IRV_IN;
               continue;
             }    
             if (ACCESS_IRV_OUT.equals(CellUtil.displayCell(cellAccess))) {
               access = ACCESS_IRV_OUT;
               continue;
             }   
             // a name

           }
           
           // A non-empty cell in the runnable's own column marks that this runnable uses the row's
           // interface or variable.
           HSSFCell cell = getCell(sheet, i , runnableColumnIndex); // the name of signal to link

           if (!CellUtil.isEmpty(cell) && access != null) {
             if ((access == ACCESS_IN ) || (access == ACCESS_OUT)) {
               HSSFCell cellInterface = cellAccess; // interface name     

               String baseName = CellUtil.displayCell(cellInterface);
               SenderReceiverInterface portInterface = null;
 
               if (!CellUtil.isEmpty(cellInterface) && (baseName != null) && (baseName.length()!=0))  {                 
                 // The first sender-receiver interface in the package whose short name equals
                 // getInterfaceName(baseName) is used.
                 for(SenderReceiverInterface interf : ARPackageUtil.getElementsForType(this.aRPackage, SenderReceiverInterface.class)) {
                   if (getInterfaceName(baseName).equals(interf.getShortName())) {
                   portInterface = interf;
                     break;
                   }
                 }
              
                 if (portInterface == null) {
                   ExcelImportErrorHandler.cannotGetInterfaceInRunnableSheet(baseName, runnable);
                   continue;
                 }
                 
                 if (portInterface.getDataElements().isEmpty()) {
                   ExcelImportErrorHandler.cannotGetDataElementPrototypeInInterface(portInterface);
                   continue;
                 }                    
                 // get first DataElementPrototype
                 DataElementPrototype dep = portInterface.getDataElements().get(0);
                 PortPrototype portProto = null;
                 // No break, so when several ports match, the last one in the component's list is
                 // used. IN needs a required-interface port and OUT a provided-interface port.
                 for (PortPrototype port : this.atomic.getPorts()) {
                     if ((access == ACCESS_IN) && (port instanceof RPortPrototype && ((RPortPrototype)port).getRequiredInterface() == portInterface)) {
                       portProto = port;
                     }
                     if ((access == ACCESS_OUT) && (port instanceof PPortPrototype && ((PPortPrototype)port).getProvidedInterface() == portInterface)) {
                       portProto = port;
                     }
                 }
                 if (portProto == null) {
                   ExcelImportErrorHandler.cannotGetPortPrototypeForInterface(portInterface);
                   continue;
                 }
                 
                 if (access == ACCESS_IN) {
                   // create DataReceivePoint for Receiver Port
                   DataReceivePoint dra = Autosar20Factory.eINSTANCE.createDataReceivePoint();
                   dra.setRunnableEntity(runnable); // inverse reference
                   // The point is named from the column-B text, for example "Speed" gives
                   // "drp_Speed".
                   dra.setShortName("drp_"+baseName);
                   dra.setDataElement(Autosar20Factory.eINSTANCE.createDataReceivePointDataElement());
                   dra.getDataElement().setDataElementPrototype(dep);
                 }
                 if (access == ACCESS_OUT) {
                   // create DataSendPoint for Sender Port
                   DataSendPoint dwa = Autosar20Factory.eINSTANCE.createDataSendPoint();
                   dwa.setRunnableEntity(runnable); // inverse reference
                   dwa.setShortName("dsp_"+baseName);
                   dwa.setDataElement(Autosar20Factory.eINSTANCE.createDataSendPointDataElement());
                   dwa.getDataElement().setDataElementPrototype(dep);
                 }
               } else {
                 // Reached when the runnable column is marked but column B has no interface name.
                 ExcelImportErrorHandler.cannotGetInterfaceInRunnableSheet(null, runnable);
                 continue;
               }
             }
             
             if ((access == ACCESS_IRV_IN ) || (access == ACCESS_IRV_OUT)) {
               HSSFCell cellIRV = cellAccess; // IRV name     
               String baseName = CellUtil.displayCell(cellIRV);
               InterRunnableVariable interRunnableVariable = null;

               if (CellUtil.isEmpty(cellIRV) || (baseName == null) || (baseName.length()==0)) {
                 ExcelImportErrorHandler.cannotGetIRVInRunnableSheet(runnable);
                 continue;
               }
               // Variables are matched by exact short name against those read from the variable
               // sheet.
               for (InterRunnableVariable irv : ib.getInterRunnableVariables()) {
                 if (baseName.equals(irv.getShortName())) {
                   interRunnableVariable = irv;
                   break;
                 }
              }
               if (interRunnableVariable == null) {
                 ExcelImportErrorHandler.cannotGetIRVInRunnableSheet(runnable);
                 continue;
               }

               if (access == ACCESS_IRV_IN) {
                // IRV IN rows add to the runnable's read variables, and IRV OUT rows add to its
                // written variables.
                runnable.getReadVariables().add(interRunnableVariable);
               }
              if (access == ACCESS_IRV_OUT) {
                runnable.getWrittenVariables().add(interRunnableVariable);
              }
             }
            }
         }
      } 
      // Moves to the next runnable column; the loop condition re-checks row 2 of that column.
      runnableColumnIndex ++;
      cellRunnable = getCell(sheet,2 , runnableColumnIndex); // next runnable
    }
  }
  
  /**
   * Both event kinds get the same wiring. A new receiver port named after the event is added to
   * the component, with a new interface and data element. The event data and a new receive point
   * named "drp_" plus the event name are then pointed at that element.
   */
  private void fillEventContents(RunnableEntity runnable, RTEEvent evt) {
    if (evt instanceof DataReceivedEvent) {
      DataReceivedEvent drevt = (DataReceivedEvent) evt;
      RPortPrototype rport = Autosar20Factory.eINSTANCE.createRPortPrototype() ;
      rport.setShortName(evt.getShortName());
      rport.setComponentType(atomic);
      DataElementPrototype dataElt = createInterfaceAndDataElementPrototype(evt, rport);
      drevt.setData(Autosar20Factory.eINSTANCE.createDataReceivedEventData());         
      drevt.getData().setDataElementPrototype(dataElt);

      // create DataReceivePoint for Receiver Port 
      DataReceivePoint dra = Autosar20Factory.eINSTANCE.createDataReceivePoint();
      dra.setRunnableEntity(runnable); // inverse reference
      dra.setShortName("drp_"+drevt.getShortName());
      dra.setDataElement(Autosar20Factory.eINSTANCE.createDataReceivePointDataElement());
      dra.getDataElement().setDataElementPrototype(dataElt);
            
    }
    if (evt instanceof DataReceiveErrorEvent) {
      DataReceiveErrorEvent dreevt = (DataReceiveErrorEvent) evt;
      RPortPrototype rport = Autosar20Factory.eINSTANCE.createRPortPrototype() ;
      rport.setShortName(evt.getShortName());
      rport.setComponentType(atomic);
      DataElementPrototype dataElt = createInterfaceAndDataElementPrototype(evt, rport);
      dreevt.setData(Autosar20Factory.eINSTANCE.createDataReceiveErrorEventData());         
      dreevt.getData().setDataElementPrototype(dataElt);

      // create DataReceivePoint for Receiver Port 
      DataReceivePoint dra = Autosar20Factory.eINSTANCE.createDataReceivePoint();
      dra.setRunnableEntity(runnable); // inverse reference
      dra.setShortName("drp_"+dreevt.getShortName());
      dra.setDataElement(Autosar20Factory.eINSTANCE.createDataReceivePointDataElement());
      dra.getDataElement().setDataElementPrototype(dataElt);
            
    }
  }
  
  /**
   * Creates an interface named getInterfaceName of the event name and places it in the package. It
   * is set as the required interface of a receiver port and as the provided interface otherwise.
   * The interface gets one data element, named after the event and typed UInt8.
   */
  private DataElementPrototype createInterfaceAndDataElementPrototype(RTEEvent evt, PortPrototype port) {
    SenderReceiverInterface senderReceiverInterface = Autosar20Factory.eINSTANCE.createSenderReceiverInterface();
    senderReceiverInterface.setShortName(getInterfaceName(evt.getShortName()));
    senderReceiverInterface.setARPackage(aRPackage);
    if (port instanceof RPortPrototype) {
      ((RPortPrototype) port).setRequiredInterface(senderReceiverInterface);
    } else {
      ((PPortPrototype) port).setProvidedInterface(senderReceiverInterface);
    }


    DataElementPrototype dataElt = Autosar20Factory.eINSTANCE.createDataElementPrototype();
    dataElt.setShortName(evt.getShortName());
    Datatype datatyp = getType("UInt8");
    // A missing UInt8 type is reported, and the untyped element is still added and returned.
    if (datatyp == null)
      ExcelImportErrorHandler.cannotGetTypeOfDataElementPrototype(dataElt);
    else
      dataElt.setType(datatyp);

    senderReceiverInterface.getDataElements().add(dataElt); 
    return dataElt;
  }
  
  /**
   * Maps the event-type text from row 3 to a new event. SWITCH-EVENT and SWITCH-ACK-EVENT both
   * give a mode switch event, and unmatched text gives null.
   */
  private RTEEvent createEventFromType(String evtType) {
    if ("SWITCH-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createModeSwitchEvent() ;
    }
    if ("SWITCH-ACK-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createModeSwitchEvent() ;
    }
    if ("TIMING-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createTimingEvent() ;
    }
    if ("DATA-RECEIVED-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createDataReceivedEvent() ;
    }
    if ("ASYNCHRONOUS-SERVER-CALL-RETURNS-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createAsynchronousServerCallReturnsEvent() ;
    }
    if ("DATA-RECEIVED-ERROR-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createDataReceiveErrorEvent(); 
    }
    if ("DATA-SEND-COMPLETED-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createDataSendCompletedEvent() ;
    }
    if ("OPERATION-INVOKED-EVENT".equals(evtType)) {
      return  Autosar20Factory.eINSTANCE.createOperationInvokedEvent() ;
    }
    return null;
  }
}
