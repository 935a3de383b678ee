/*
 * Renders arbitrary objects, mainly AUTOSAR EMF model objects, as short display strings. A single
 * shared constant, instance, is an Internal that maps each EPackage to the printer for that
 * package. Its print method recurses into collections and sends each EObject to the printer
 * registered for the package of its EClass. Anything else, and any object for which that printer
 * returns null, falls back to Default's String.valueOf, with "???" for null. Per-package printers
 * reach back through instance to borrow other packages' printers for inherited supertypes, so the
 * registry is both the entry point and shared state.
 */
package com.calveria.ab.common21.print;

import autosar21.bswmodule.BswmodulePackage;
import autosar21.ecucdescription.EcucdescriptionPackage;
import autosar21.ecucdescription.instanceref.InstancerefPackage;
import autosar21.ecucparameterdef.EcucparameterdefPackage;
import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.basicelements.BasicelementsPackage;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsPackage;
import autosar21.ecuresource.memory.MemoryPackage;
import autosar21.ecuresource.peripherals.PeripheralsPackage;
import autosar21.ecuresource.processingunit.ProcessingunitPackage;
import autosar21.ecuresource.sensoractuator.SensoractuatorPackage;
import autosar21.genericstructure.commonpatterns.admindata.AdmindataPackage;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage;
import autosar21.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage;
import autosar21.genericstructure.commonpatterns.specialdata.SpecialdataPackage;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.applicationattributes.ApplicationattributesPackage;
import autosar21.swcomponent.communication.filter.FilterPackage;
import autosar21.swcomponent.components.ComponentsPackage;
import autosar21.swcomponent.composition.CompositionPackage;
import autosar21.swcomponent.datatype.computationmethod.ComputationmethodPackage;
import autosar21.swcomponent.datatype.constants.ConstantsPackage;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.datatype.localconstraints.LocalconstraintsPackage;
import autosar21.swcomponent.datatype.units.UnitsPackage;
import autosar21.swcomponent.datatype.valuemodel.ValuemodelPackage;
import autosar21.swcomponent.implementation.ImplementationPackage;
import autosar21.swcomponent.internalbehavior.InternalbehaviorPackage;
import autosar21.swcomponent.internalbehavior.dataelements.DataelementsPackage;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaPackage;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModedeclarationgroupPackage;
import autosar21.swcomponent.internalbehavior.nvrammapping.NvrammappingPackage;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerinstancememoryPackage;
import autosar21.swcomponent.internalbehavior.portapioptions.PortapioptionsPackage;
import autosar21.swcomponent.internalbehavior.rteevents.RteeventsPackage;
import autosar21.swcomponent.internalbehavior.servercall.ServercallPackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsPackage;
import autosar21.swcomponent.measurementandcalibration.axis.AxisPackage;
import autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesPackage;
import autosar21.swcomponent.measurementandcalibration.byteorder.ByteorderPackage;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterPackage;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicPackage;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.DatadefpropertiesPackage;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesPackage;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsPackage;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage;
import autosar21.swcomponent.measurementandcalibration.variable.VariablePackage;
import autosar21.swcomponent.modedeclaration.ModedeclarationPackage;
import autosar21.swcomponent.portinterface.PortinterfacePackage;
import autosar21.swcomponent.resources.ResourcesPackage;
import autosar21.swcomponent.resources.executiontime.ExecutiontimePackage;
import autosar21.swcomponent.resources.heapusage.HeapusagePackage;
import autosar21.swcomponent.resources.objectfilesection.ObjectfilesectionPackage;
import autosar21.swcomponent.resources.perinstancememorysize.PerinstancememorysizePackage;
import autosar21.swcomponent.resources.stackusage.StackusagePackage;
import autosar21.swcomponent.services.ServicesPackage;
import autosar21.swcomponent.vfberrors.VfberrorsPackage;
import autosar21.system.SystemPackage;
import autosar21.system.communication.CommunicationPackage;
import autosar21.system.communicationprotocol.CommunicationprotocolPackage;
import autosar21.system.datamapping.DatamappingPackage;
import autosar21.system.pdustructure.PdustructurePackage;
import autosar21.system.signalpaths.SignalpathsPackage;
import autosar21.system.swmapping.SwmappingPackage;
import autosar21.system.systemsignal.SystemsignalPackage;
import autosar21.system.topology.TopologyPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * The contract is any object in, a display string out. The interface also holds the shared
 * registry in its implicitly static final field instance. Each implementing printer sees that
 * field, and the nested Internal type, as inherited members without qualification.
 */
public interface PrintService {

	/**
	 * Only Default turns null into text. Per-package switch printers may return null to mean that
	 * no case applied, and Internal reads that as the signal to fall back.
	 */
	String print(Object o);
	
	
	static class Default implements PrintService {
		@Override
		public String print(Object o) {
			// This is the last-resort format: null becomes "???" and any other value becomes its
			// toString, so the Integer 3 prints "3".
			return o == null ? "???" : String.valueOf(o);
		}
	}
	
	
	/**
	 * Dispatches printing of EMF objects to the printer registered for their EPackage.
	 */
	static class Internal extends Default {
		
		/**
		 * Holds one printer per EPackage in a plain HashMap without synchronization. The map is
		 * filled while the constant instance is built and is only read by the lookups below. A
		 * package that is absent makes getService return null, which sends its objects to the
		 * Default format.
		 */
		private Map<EPackage,PrintService> map = new HashMap<>();
		
		
		/**
		 * Returns this so that registrations can be chained in the initializer of instance.
		 * Several nested packages there share the simple name InstancerefPackage, and the
		 * software-component CommunicationPackage clashes with the imported system one. Those are
		 * therefore written fully qualified, and only the ecucdescription InstancerefPackage is
		 * imported.
		 */
		Internal register(EPackage pkg, PrintService ps) {
			// Registering a package a second time keeps only the later printer, because put
			// replaces the earlier mapping.
			map.put(pkg, ps);
			return this;
		}
		
		
		/**
		 * Changes nothing and returns the same registry. It only closes the registration chain, so
		 * the chain's result can be assigned to instance.
		 */
		Internal endRegister() {
			return this;
		}
		
		
		
		@Override
		public String print(Object o) {
			
			// Collections are handled before the EObject test. Each element is printed through
			// this same method, so elements of mixed packages each reach their own printer.
			if ( o instanceof Collection<?>) {
				StringBuffer sb = new StringBuffer("[");
				for ( Object oo : (Collection<?>)o ) {
					// The buffer starts as "[", so a length above 1 means at least one element has
					// been written and a separator is due. An element that prints as an empty
					// string leaves the length at 1, so the next element gets no separator.
					if ( sb.length() > 1 ) sb.append(", ");
					// Recursion nests brackets. Example: a list holding an EObject whose printer
					// gives "x", the Integer 3, and an inner list holding the same EObject prints
					// "[x, 3, [x]]". An empty collection prints "[]".
					sb.append(print(oo));
				}					
								
				return sb.append("]").toString();
			} 
			
			if ( o instanceof EObject ) {
				EObject eo = (EObject) o;
				// The lookup uses the package of the object's own EClass, the package that
				// declares its concrete type. An object of a class from an instanceref subpackage
				// therefore goes to that subpackage's printer, not to its parent package's
				// printer.
				String print = print(o, eo.eClass().getEPackage());
				// Null means either that no printer is registered for the package or that the
				// printer's switch had no case for this object. Either way, control falls through
				// to the default format.
				if ( print != null ) {
					return print;
				}
			}				
			
			// Reached for non-EObject values and unanswered EObjects, which print via
			// String.valueOf. Null input also ends here, because null matches neither instanceof
			// test, and it prints as "???".
			return super.print(o);
		}
		
		
		/**
		 * Returns null when the package has no printer, so that the caller can tell a missing
		 * printer apart from one that printed an empty string.
		 */
		protected String print(Object o, EPackage pkg) {
			PrintService service = getService(pkg);
			return service == null ? null : service.print(o);			
		}
		
		/**
		 * This method is protected rather than private because per-package printers in this
		 * package cast instance to Internal and call it. They use it to reach another package's
		 * printer and invoke its case methods directly, bypassing that printer's own switch
		 * dispatch.
		 */
		protected PrintService getService(EPackage pkg) {
			return map.get(pkg);
		}
	}
	
	
	/**
	 * Single service holding all EMF EPackage related printers.
	 */
	public  static final PrintService instance =  new Internal()
		.register( InfrastructurePackage.eINSTANCE, new InfrastructurePrintService() )	
		.register( AutosarPackage.eINSTANCE, new AutosarPrintService() )	
		.register( IdentifiablePackage.eINSTANCE, new IdentifiablePrintService() )	
		.register( SinglelanguagedataPackage.eINSTANCE, new SinglelanguagedataPrintService() )	
		.register( InlinetextmodelPackage.eINSTANCE, new InlinetextmodelPrintService() )	
		.register( InlinesPackage.eINSTANCE, new InlinesPrintService() )	
		.register( LanguagedatamodelPackage.eINSTANCE, new LanguagedatamodelPrintService() )	
		.register( MultilanguagedataPackage.eINSTANCE, new MultilanguagedataPrintService() )	
		.register( SpecialdataPackage.eINSTANCE, new SpecialdataPrintService() )	
		.register( AdmindataPackage.eINSTANCE, new AdmindataPrintService() )	
		.register( EcuresourcePackage.eINSTANCE, new EcuresourcetemplatePrintService() )	
		.register( BasicelementsPackage.eINSTANCE, new BasicelementsPrintService() )	
		.register( PeripheralsPackage.eINSTANCE , new PeripheralsPrintService()	)
		.register( EcuelectronicsPackage.eINSTANCE , new EcuelectronicsPrintService()	)
		.register( ProcessingunitPackage.eINSTANCE , new ProcessingunitPrintService()	)
		.register( MemoryPackage.eINSTANCE , new MemoryPrintService()	)
		.register( SensoractuatorPackage.eINSTANCE , new SensoractuatorPrintService()	)
		.register( CharacteristicPackage.eINSTANCE , new CharacteristicPrintService()	)
		.register( autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefPackage.eINSTANCE, new Characteristic_InstancerefPrintService())
		.register( GlobalconstraintsPackage.eINSTANCE , new GlobalconstraintsPrintService()	)
		.register( AuxillaryobjectsPackage.eINSTANCE , new AuxillaryobjectsPrintService()	)
		.register( BasetypesPackage.eINSTANCE , new BasetypesPrintService()	)
		.register( ByteorderPackage.eINSTANCE , new ByteorderPrintService()	)
		.register( AxisPackage.eINSTANCE , new AxisPrintService()	)
		.register( DatadefpropertiesPackage.eINSTANCE , new DatadefpropertiesPrintService()	)
		.register( DatadictionaryproxiesPackage.eINSTANCE , new DatadictionaryproxiesPrintService()	)
		.register( CalibrationparameterPackage.eINSTANCE , new CalibrationparameterPrintService()	)
		.register( VariablePackage.eINSTANCE , new VariablePrintService()	)		
		.register( MeasurementpropertyPackage.eINSTANCE, new MeasurementpropertyPrintService())
		.register( autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.InstancerefPackage.eINSTANCE, new Measurementproperty_InstancerefPrintService())
		.register( ConstantsPackage.eINSTANCE , new ConstantsPrintService()	)
		.register( UnitsPackage.eINSTANCE , new UnitsPrintService()	)
		.register( ValuemodelPackage.eINSTANCE , new ValuemodelPrintService()	)
		.register( ComputationmethodPackage.eINSTANCE , new ComputationmethodPrintService()	)
		.register( LocalconstraintsPackage.eINSTANCE , new LocalconstraintsPrintService()	)
		.register( DatatypesPackage.eINSTANCE , new DatatypesPrintService()	)
		.register( CompositionPackage.eINSTANCE , new CompositionPrintService()	)
		.register( autosar21.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE , new Composition_InstancerefPrintService() )
		.register( ApplicationattributesPackage.eINSTANCE , new ApplicationattributesPrintService() )
		.register( autosar21.swcomponent.applicationattributes.instanceref.InstancerefPackage.eINSTANCE , new Applicationattributes_InstancerefPrintService() )
		.register( PortinterfacePackage.eINSTANCE , new PortinterfacePrintService() )
		.register( ModedeclarationPackage.eINSTANCE , new ModedeclarationPrintService() )
		.register( autosar21.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE , new Modedeclaration_InstancerefPrintService() )
		.register( autosar21.swcomponent.communication.CommunicationPackage.eINSTANCE , new Swcomponenttemplate_CommunicationPrintService() )
		.register( autosar21.swcomponent.communication.instanceref.InstancerefPackage.eINSTANCE , new Swcomponenttemplate_Communication_InstancerefPrintService() )
		.register( FilterPackage.eINSTANCE , new FilterPrintService() )
		.register( VfberrorsPackage.eINSTANCE , new VfberrorsPrintService() )
		.register( ResourcesPackage.eINSTANCE , new ResourcesPrintService() )
		.register( PerinstancememorysizePackage.eINSTANCE , new PerinstancememorysizePrintService() )
		.register( StackusagePackage.eINSTANCE , new StackusagePrintService() )
		.register( ExecutiontimePackage.eINSTANCE , new ExecutiontimePrintService() )
		.register( ObjectfilesectionPackage.eINSTANCE , new ObjectfilesectionPrintService() )
		.register( HeapusagePackage.eINSTANCE , new HeapusagePrintService() )
		.register( InternalbehaviorPackage.eINSTANCE , new InternalbehaviorPrintService() )
		.register( PortapioptionsPackage.eINSTANCE , new PortapioptionsPrintService() )
		.register( InterrunnablecommunicationPackage.eINSTANCE , new InterrunnablecommunicationPrintService() )
		.register( ExclusiveareaPackage.eINSTANCE , new ExclusiveareaPrintService() )
		.register( NvrammappingPackage.eINSTANCE , new NvrammappingPrintService() )
		.register( ModedeclarationgroupPackage.eINSTANCE , new ModedeclarationgroupPrintService() )
		.register( autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.InstancerefPackage.eINSTANCE , new Modedeclarationgroup_InstancerefPrintService() )
		.register( ServercallPackage.eINSTANCE , new ServercallPrintService() )
		.register( autosar21.swcomponent.internalbehavior.servercall.instanceref.InstancerefPackage.eINSTANCE , new Servercall_InstancerefPrintService() )
		.register( DataelementsPackage.eINSTANCE , new DataelementsPrintService() )
		.register( autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefPackage.eINSTANCE , new Dataelements_InstancerefPrintService() )
		.register( RteeventsPackage.eINSTANCE , new RteeventsPrintService() )
		.register( autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefPackage.eINSTANCE , new Rteevents_InstancerefPrintService() )
		.register( PerinstancememoryPackage.eINSTANCE , new PerinstancememoryPrintService() )
		.register( ImplementationPackage.eINSTANCE , new ImplementationPrintService() )
		.register( ServicesPackage.eINSTANCE , new ServicesPrintService() )
		.register( ComponentsPackage.eINSTANCE , new ComponentsPrintService() )
		.register( SystemPackage.eINSTANCE , new SystemtemplatePrintService() )
		.register( CommunicationPackage.eINSTANCE , new Systemtemplate_CommunicationPrintService() )
		.register( autosar21.system.communication.instanceref.InstancerefPackage.eINSTANCE , new Systemtemplate_Communication_InstancerefPrintService() )
		.register( TopologyPackage.eINSTANCE , new TopologyPrintService() )
		.register( PdustructurePackage.eINSTANCE , new PdustructurePrintService() )
		.register( SystemsignalPackage.eINSTANCE , new SystemsignalPrintService() )
		.register( autosar21.system.systemsignal.instanceref.InstancerefPackage.eINSTANCE , new Systemsignal_InstancerefPrintService() )
		.register( CommunicationprotocolPackage.eINSTANCE , new CommunicationprotocolPrintService() )
		.register( autosar21.system.communicationprotocol.instanceref.InstancerefPackage.eINSTANCE , new Communicationprotocol_InstancerefPrintService() )
		.register( SwmappingPackage.eINSTANCE , new SwmappingPrintService() )
		.register( autosar21.system.swmapping.instanceref.InstancerefPackage.eINSTANCE , new Swmapping_InstancerefPrintService() )
		.register( DatamappingPackage.eINSTANCE , new DatamappingPrintService() )
		.register( autosar21.system.datamapping.instanceref.InstancerefPackage.eINSTANCE , new Datamapping_InstancerefPrintService() )
		.register( SignalpathsPackage.eINSTANCE , new SignalpathsPrintService() )
		.register( autosar21.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE , new Signalpaths_InstancerefPrintService() )
		.register( BswmodulePackage.eINSTANCE , new BswmoduletemplatePrintService() )
		.register( EcucdescriptionPackage.eINSTANCE , new EcucdescriptiontemplatePrintService() )
		.register( InstancerefPackage.eINSTANCE , new Ecucdescriptiontemplate_InstancerefPrintService() )	
		.register( EcucparameterdefPackage.eINSTANCE , new EcucparameterdeftemplatePrintService() )					
		
		.endRegister();

}
