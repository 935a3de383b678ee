package com.calveria.ab.excelimport;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.excelimport.excelreader.CellUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.emf.ecore.EObject;

/**
 * This procedure will interpret the given EXCEL 
 * file and import new body into the given model
 */
public class ExcelImportInternalBehavior extends ExcelImport30Common {

	private static String ACCESS_IN = "IN";
	private static String ACCESS_OUT = "OUT";
	private static String ACCESS_IRV_IN = "IRV IN";
	private static String ACCESS_IRV_OUT = "IRV OUT";
	
	// component owning the internal behavior
	protected ApplicationSoftwareComponentType atomic;
	// Runnable management
	protected String access = null;

	/**
	 * 
	 * @param workbook
	 * @param moduleName
	 * @param aRPackage
	 * @param atomic
	 * @param context
	 */
	ExcelImportInternalBehavior( HSSFWorkbook workbook,
			String moduleName, ARPackage aRPackage, ApplicationSoftwareComponentType atomic, EObject context) {

		this.workbook = workbook;
		this.moduleName = moduleName;
		this.atomic = atomic;
		this.aRPackage = aRPackage;
		this.context = context;
	
	}


	/**
	 * Import internal body
	 * @return
	 */
	public InternalBehavior importInternalBehavior() {
		// Create internal behavior
		InternalBehavior ib = Autosar3xFactory.eINSTANCE.
				createInternalBehavior();
		// The short name is derived from the module, e.g. "Foo" gives "Foo_IB".
		ib.setARPackage(aRPackage);
		ib.setComponent(atomic);
		ib.setShortName(moduleName + "_IB");
		// Read IRV
		ib.getInterRunnableVariables().addAll(readIRVFromWorkBook());
		// Read runnables and events :  Note that events also build ports,
		// interfaces, data accesses and IRV access
		fillRunnablesEventsCallpointsFromWorkBookIn(ib);
		return ib;
	}

	/**
	 * Retrieve IRV information from Workbook
	 * @return
	 */
	protected List<InterRunnableVariable> readIRVFromWorkBook(){
		List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
		HSSFSheet sheet = getSheet("Inter runnable");
		if (sheet == null) {
			// WARNING : cannot manage a missing sheet
			ExcelImportErrorHandler.cannotGetIRVSheet();
			return irvs;
		}
	
		int numberOfRows = sheet.getLastRowNum() + 1;
		// Rows 1 and 2 are headers, so data starts at index 2 and fewer than three rows means no
		// IRVs.
		if (numberOfRows < 3) {
			return irvs;
		}
		HSSFCell cell = null;
		HSSFRow row = null;
		for (int i = 2; i < numberOfRows; i++  ) {
			row = sheet.getRow(i);
			if (row ==null) {
				// An undefined row, such as a blank line between IRVs, is skipped.
				continue;
			}
			cell = row.getCell(1);
			if (! CellUtil.isEmpty(cell)) {
				InterRunnableVariable irv = Autosar3xFactory.eINSTANCE.
						createInterRunnableVariable();
				irv.setShortName(CellUtil.displayCell(cell));
				irv.setCommunicationApproach(CommunicationApproachType.EXPLICIT);
				// Description 
				cell = getCell(row, "C");
				if ( ! CellUtil.isEmpty(cell)) {
					IdentifiableUtil30.setDescription(irv, CellUtil.displayCell(cell), LEnum.FOR_ALL);
				}
				// DataType Management
				cell = getCell(row, "K");
				Datatype datatyp = getType (row, cell);
				if (datatyp == null) {
					// WARNING : cannot get the inter runnable variable
					// type. Skip the type....
					ExcelImportErrorHandler.cannotGetTypeOfIRV(irv);
				} else {
					irv.setType(datatyp);
				}
				// SWDataDefProps Management
				SwDataDefProps props = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
				irv.setSwDataDefProps(props);
				super.setCompuMethod(irv.getShortName(), row, props, "L", "M", "N", "O");
				// The value specification is built from the datatype, so without a type no init
				// value is created.
				if (datatyp != null) {
					// Init Value
					cell = getCell(row,"P");
					if ((!CellUtil.isEmpty(cell))&&
							(Character.isDigit(CellUtil.displayCell(cell).charAt(0)))) {
						ValueSpecification defaultValueSpecification = ValueSpecification_ExtendedApi.
								createValueSpecificationFor(datatyp, CellUtil.displayCell(cell), aRPackage);
						irv.setInitValue(defaultValueSpecification);
					}
				}
				irvs.add(irv);
			}
		}
		return irvs;
	}


	/**
	 * Import internal Body
	 * @param ib
	 */
	@SuppressWarnings("unchecked")
	private void fillRunnablesEventsCallpointsFromWorkBookIn(InternalBehavior ib){
		// Retrieve runnable spreadsheet
		HSSFSheet sheet = getSheet("Runnables");
		if (sheet == null) {
			// WARNING : cannot manage a missing sheet
			ExcelImportErrorHandler.cannotGetRunnablesSheet();
			return;
		}
		// Extract some information in it
		int numberOfRows = sheet.getLastRowNum() + 1;
		boolean isInit = false;
		if (numberOfRows < 3) {
			return;
		}
		// Iterate on cells which could represent a runnable
		int runnableColumnIndex = 2;
		HSSFCell cellRunnable = getCell(sheet,2,runnableColumnIndex);
		// Runnables are read left to right from row 3, starting at column C. The first empty cell
		// ends the scan, so later columns after a gap are never imported.
		while(! CellUtil.isEmpty(cellRunnable)) {
			HSSFCell cell = null;
			RunnableEntity runnable = Autosar3xFactory.eINSTANCE.createRunnableEntity();
			// Update shortname and set to internal behavior
			if (cellRunnable.getCellType() == HSSFCell.CELL_TYPE_FORMULA) {
				// Initialization Runnable
				runnable.setShortName("RE_" + moduleName + "_init");
				runnable.setSymbol(runnable.getShortName());
				isInit = true;

			} else {
				runnable.setShortName(CellUtil.displayCell(cellRunnable));
				runnable.setSymbol(runnable.getShortName());
				isInit = false;
			}
			runnable.setInternalBehavior(ib);
			RTEEvent evt = null;
			// Event ? row number must be superior to 4
			if (numberOfRows > 4) {
				cell = getCell(sheet,3, runnableColumnIndex);
				if (! CellUtil.isEmpty(cell)) {
					String evtType = CellUtil.displayCell(cell);
					// create event
					evt = createEventFromType(evtType);
					if (evt != null) {
						evt.setInternalBehavior(ib);
						evt.setStartOnEvent(runnable);
						// Name of event ? or if empty Mode Switch or Timing Event ...
						cell = getCell(sheet,4, runnableColumnIndex);
						if (CellUtil.isEmpty(cell)) {
							evt.setShortName(IdentifiableUtil30.computeValidShortname(
									evt.getClass().getSimpleName(), IdentifiableUtil30.getIdentifiables(ib)));
							if (evt instanceof ModeSwitchEvent) {
								// Build instance reference for mode declarations
								ModeSwitchEventMode msem = Autosar3xFactory.eINSTANCE.createModeSwitchEventMode();
								// Instantiate mode 
								List<ModeDeclarationGroupPrototype> mdgps = 
										ARPackageUtil.getAllElements(context, ModeDeclarationGroupPrototype.class);
								// Only the first mode declaration group prototype found in context
								// is used. If there is none, the event is left without a mode.
								if (! mdgps.isEmpty()) {
									ModeDeclarationGroupPrototype modeDeclarationGroupPrototype = mdgps.get(0);
									msem.setModeDeclarationGroupPrototype(modeDeclarationGroupPrototype);
									// This loop keeps the last match. An init runnable gets the
									// mode named "INIT", and any other runnable gets the last mode
									// not named "INIT". If nothing matches, no mode declaration is
									// set.
									for (ModeDeclaration md : modeDeclarationGroupPrototype.getType().getModeDeclarations()) {
										if (isInit) {
											if ("INIT".equals(md.getShortName())) {
												msem.setModeDeclaration(md);
											}
										}
										if (! isInit) {
											if (! "INIT".equals(md.getShortName())) {
												msem.setModeDeclaration(md);
											}
										}										
									}
									// Case of mode switch event 
									((ModeSwitchEvent)evt).setMode(msem);
								}
							}
						} else {
							// Row 5 text starting with a digit is a period or a placeholder, so a
							// generated name is used. Any other text becomes the event name and,
							// for data received events, the port and interface name.
							if (Character.isDigit(CellUtil.displayCell(cell).charAt(0))) {

								// case of timing event period
								if (evt instanceof TimingEvent) {
									((TimingEvent)evt).setPeriod(Double.valueOf(CellUtil.displayCell(cell)) );
								}
								evt.setShortName(IdentifiableUtil30.computeValidShortname(
										evt.getClass().getSimpleName(), IdentifiableUtil30.getIdentifiables(ib)));
							} else {
								// case of data received event name 
								evt.setShortName(CellUtil.displayCell(cell));
								// We have to create the PPort/RPort 
								// plus data element prototype plus data element prototype
								// exchanged between ports
								fillEventContents(runnable, evt);
							}
						}
					} 
				}
			}
			// IRV Access + port access
			if (numberOfRows > 5) {
				// access is a field and is never reset, so at the start of each runnable column it
				// still holds the last header seen in the previous column's pass, until row 5
				// onward meets a header again.
				for (int i = 5; i < numberOfRows; i++) {
					// Column 1 holds either an access kind header or the interface / IRV name
					HSSFCell cellAccess = getCell(sheet, i, 1);
					// Column B either holds an access header ("IN", "OUT", "IRV IN", "IRV OUT"),
					// which switches the mode for the rows below it and is skipped, or an
					// interface or IRV name. A non-empty cell in the runnable's own column links
					// that runnable to that name.
					if (! CellUtil.isEmpty(cellAccess)) {
						if (ACCESS_IN.equals(CellUtil.displayCell(cellAccess))) {
							access = ACCESS_IN;
							continue;
						} else if (ACCESS_OUT.equals(CellUtil.displayCell(cellAccess))) {
							access = ACCESS_OUT;
							continue;
						} else if (ACCESS_IRV_IN.equals(CellUtil.displayCell(cellAccess))) {
							access = ACCESS_IRV_IN;
							continue;
						} else if (ACCESS_IRV_OUT.equals(CellUtil.displayCell(cellAccess))) {
							access = ACCESS_IRV_OUT;
							continue;
						}
					} 
					cell = getCell(sheet, i, runnableColumnIndex);
					if (! CellUtil.isEmpty(cell)) {
						if (access != null) {
							// access is compared by reference, not equals(). This only works
							// because access is only ever assigned one of the ACCESS_* constants
							// below, so any new assignment must reuse those constants.
							if ((access == ACCESS_IN ) || (access == ACCESS_OUT)) {
								HSSFCell cellInterface = cellAccess;
								String baseName = CellUtil.displayCell(cellInterface);
								SenderReceiverInterface portInterface = null;
								if ((CellUtil.isEmpty(cellInterface)) || 
										((baseName == null) || (baseName.length() == 0))) {
									// Warning : we cannot retrieve the corresponding interface
									// of sendreceiver communication
									ExcelImportErrorHandler.
									cannotGetInterfaceInRunnableSheet(null, runnable);
									// Every skip here only drops this one access row; the runnable
									// and later rows are still processed.
									continue;
								} else {
									// Search for interface in the swc modeled package
									for (SenderReceiverInterface interf : 
										ARPackageUtil.
										getElementsForType(aRPackage, 
												SenderReceiverInterface.class)){
										// The lookup uses the same getInterfaceName transform that
										// createInterfaceAndDataElementPrototype applies when it
										// names new interfaces in aRPackage. Interfaces made from
										// data received event names can therefore be matched here
										// by the bare name.
										if (getInterfaceName(baseName).equals(interf.getShortName())) {
											portInterface = interf;
											break;
										}
									}
								}
								if (portInterface == null) {
									// Cannot get the corresponding interface
									// we skip this access creation
									// WARNING : cannot access to port interface
									ExcelImportErrorHandler.
									cannotGetInterfaceInRunnableSheet(baseName, runnable);
									continue;
								}
								// retrieve data element
								if (portInterface.getDataElements().isEmpty()) {
									// Cannot retrieve a data element prototype
									// WARNING
									ExcelImportErrorHandler.
									cannotGetDataElementPrototypeInInterface(portInterface);
									continue;
								}
								// Only the first data element of the interface is ever accessed;
								// any others are ignored.
								DataElementPrototype dep = portInterface.getDataElements().get(0);
								PortPrototype portProto = null;
								// There is no break, so when several ports carry the interface in
								// the right direction, the last one in atomic.getPorts() is used.
								for (PortPrototype port : atomic.getPorts()) {
									if (( access == ACCESS_IN) &&
											(port instanceof RPortPrototype) &&
											(((RPortPrototype)port).getRequiredInterface() == 
											portInterface)) {
										portProto = port;
									}
									if (( access == ACCESS_OUT) &&
											(port instanceof PPortPrototype) &&
											(((PPortPrototype)port).getProvidedInterface() == 
											portInterface)) {
										portProto = port;
									}
								}
								if (portProto == null) {
									// Cannot get a port prototype
									ExcelImportErrorHandler.
									cannotGetPortPrototypeForInterface(portInterface);
									continue;
								}

								// Case of IN access
								if (access == ACCESS_IN) { 		
									// Create Data received action
									DataReceivePoint dra = Autosar3xFactory.eINSTANCE.createDataReceivePoint();
									// No local reference is kept; the point is attached only by
									// setRunnableEntity.
									dra.setRunnableEntity(runnable);
									dra.setShortName("drp_" + baseName);
									dra.setDataElement(Autosar3xFactory.eINSTANCE.createDataReceivePointDataElement());
									dra.getDataElement().setDataElementPrototype(dep);
									dra.getDataElement().setRPortPrototype((RPortPrototype) portProto);
								} 
								if (access == ACCESS_OUT) {
									// Create Data Write Access
									DataSendPoint dwa = Autosar3xFactory.eINSTANCE.createDataSendPoint();
									dwa.setRunnableEntity(runnable);
									dwa.setShortName("dsp_" + baseName);
									dwa.setDataElement(Autosar3xFactory.eINSTANCE.createDataSendPointDataElement());
									dwa.getDataElement().setDataElementPrototype(dep);
									dwa.getDataElement().setPPortPrototype((PPortPrototype) portProto);							
								}
							}
							if (( access == ACCESS_IRV_IN ) || 
									(access == ACCESS_IRV_OUT)) {
								HSSFCell cellIRV = cellAccess;	
								String baseName = CellUtil.displayCell(cellIRV);
								InterRunnableVariable interRunnableVariable = null;
								if ((CellUtil.isEmpty(cellIRV)) ||
										((baseName == null) || (baseName.length() == 0))) {
									// Cannot get the corresponding inter runnable variable
									// skip this access creation
									// WARNING : Cannot access the corresponding inter runnable 
									// variable
									ExcelImportErrorHandler.
									cannotGetIRVInRunnableSheet(runnable);
									continue;
								} else {
									// Search for inter runnable variable in internal behavior
									for (InterRunnableVariable irv : ib.getInterRunnableVariables()) {
										if (baseName.equals(irv.getShortName())) {
											interRunnableVariable = irv;
											break;
										}
									}
								}
								if (interRunnableVariable == null) {
									// Cannot get the corresponding inter runnable variable
									// skip this access creation
									// WARNING : Cannot access the corresponding inter runnable 
									// variable
									ExcelImportErrorHandler.
									cannotGetIRVInRunnableSheet(runnable);
									continue;
								}
								// Case of access to inter runnable variable
								if (access == ACCESS_IRV_IN) {
									runnable.getReadVariables().add(interRunnableVariable);
								} 
								if (access == ACCESS_IRV_OUT) {
									runnable.getWrittenVariables().add(interRunnableVariable);
								}
							}
						}
					}
				}
			}
			// Iterate on next runnable cell if exists
			runnableColumnIndex++;
			cellRunnable = getCell(sheet,2, runnableColumnIndex);
		}
	}




	/**
	 * for an event : Create the complex data structure based on 
	 * - rport
	 * - interface 
	 * - dataelement proto
	 * - data received event data 
	 * Useless for other events
	 * @param runnable
	 * @param evt
	 */
	private void fillEventContents(RunnableEntity runnable,RTEEvent evt) {
		// Data received event access
		DataElementPrototype dataElt = null;
		if (evt instanceof DataReceivedEvent) {
			DataReceivedEvent drevt = (DataReceivedEvent) evt;
			RPortPrototype rport = Autosar3xFactory.eINSTANCE.createRPortPrototype();
			// Port, data element and receive point all reuse the event name, e.g. event "Speed"
			// gives port "Speed", element "Speed", point "drp_Speed", and interface
			// getInterfaceName("Speed").
			rport.setShortName(evt.getShortName());
			rport.setComponentType(atomic);
			dataElt = createInterfaceAndDataElementPrototype(evt, rport);
			// For the create data received event creation
			drevt.setData(Autosar3xFactory.eINSTANCE.createDataReceivedEventData());
			drevt.getData().setDataElementPrototype(dataElt);
			drevt.getData().setRPortPrototype(rport);
			// create the corresponding data receive access
			DataReceivePoint dra = Autosar3xFactory.eINSTANCE.createDataReceivePoint();
			dra.setRunnableEntity(runnable);
			dra.setShortName("drp_" +  drevt.getShortName());
			dra.setDataElement(Autosar3xFactory.eINSTANCE.createDataReceivePointDataElement());
			dra.getDataElement().setDataElementPrototype(dataElt);
			dra.getDataElement().setRPortPrototype(rport);
		}
		if (evt instanceof DataReceiveErrorEvent) {
			DataReceiveErrorEvent dreevt = (DataReceiveErrorEvent) evt;
			RPortPrototype rport = Autosar3xFactory.eINSTANCE.createRPortPrototype();
			rport.setShortName(evt.getShortName());
			rport.setComponentType(atomic);
			dataElt = createInterfaceAndDataElementPrototype(evt, rport);
			// For the create data received event creation
			dreevt.setData(Autosar3xFactory.eINSTANCE.createDataReceiveErrorEventData());
			dreevt.getData().setDataElementPrototype(dataElt);
			dreevt.getData().setRPortPrototype(rport);
			// create the corresponding data receive access
			DataReceivePoint dra = Autosar3xFactory.eINSTANCE.createDataReceivePoint();
			dra.setRunnableEntity(runnable);
			dra.setShortName("drp_" + dreevt.getShortName());
			dra.setDataElement(Autosar3xFactory.eINSTANCE.createDataReceivePointDataElement());
			dra.getDataElement().setDataElementPrototype(dataElt);
			dra.getDataElement().setRPortPrototype(rport);
		}			
	}


	/**
	 * Create interface and the corresponding data element prototype
	 * @param evt
	 * @param port
	 * @return
	 */
	private DataElementPrototype createInterfaceAndDataElementPrototype(RTEEvent evt,
			PortPrototype port) {
		DataElementPrototype dataElt;
		SenderReceiverInterface senderReceiverInterface = Autosar3xFactory.eINSTANCE.createSenderReceiverInterface();
		senderReceiverInterface.setShortName(getInterfaceName(evt.getShortName()));
		senderReceiverInterface.setARPackage(aRPackage);
		// The else branch casts to PPortPrototype; the only callers here pass an RPortPrototype.
		if (port instanceof RPortPrototype) {
			((RPortPrototype)port).setRequiredInterface(senderReceiverInterface);
		} else {
			((PPortPrototype)port).setProvidedInterface(senderReceiverInterface);
		}
		dataElt = Autosar3xFactory.eINSTANCE.createDataElementPrototype();
		dataElt.setShortName(evt.getShortName());
		// Every data element created from an event gets the fixed type "UInt8". If that type
		// cannot be found, the element is left untyped and a warning is raised.
		Datatype datatyp = getType("UInt8");
		if (datatyp == null) {
			// Warning : cannot get the data element prototype type
			ExcelImportErrorHandler.cannotGetTypeOfDataElementPrototype(dataElt);
		} else {
			dataElt.setType(datatyp);
		}
		senderReceiverInterface.getDataElements().add(dataElt);
		// Elements created this way are always non-queued.
		dataElt.setIsQueued(false);
		return dataElt;
	}
	
	
	
	/**
	 * Transform a String representing an event type into the corresponding
	 * event instance
	 * @param evtType
	 * @return
	 */
	private RTEEvent createEventFromType(String evtType) {
		if ("SWITCH-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createModeSwitchEvent();
		}
		if ("SWITCH-ACK-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createModeSwitchedAckEvent();
		}
		if ("TIMING-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createTimingEvent();
		}
		if ("DATA-RECEIVED-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createDataReceivedEvent();
		}			
		if ("ASYNCHRONOUS-SERVER-CALL-RETURNS-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
		}
		if ("DATA-RECEIVED-ERROR-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createDataReceiveErrorEvent();
		}		
		if ("DATA-SEND-COMPLETED-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createDataSendCompletedEvent();
		}	
		if ("OPERATION-INVOKED-EVENT".equals(evtType)) {
			return Autosar3xFactory.eINSTANCE.createOperationInvokedEvent();
		}													
		// An unknown or misspelled type gives no event, and the name/period row is then ignored
		// for this runnable.
		return null;
	}

}
