/*
 * Turns values into display text through one shared PrintService, instance, an Internal built once
 * when the interface is initialized. Internal keeps a map from EPackage to a package-specific
 * printer, brackets collections, routes each EObject to the printer of its EClass's package and,
 * when nothing yields text, falls back to Default. The package printers call back into instance
 * for nested values and use getService to borrow another package's case methods, so that map is
 * the state all of them share. Registration is done in the initializer chain of instance.
 */
package com.calveria.ab.common30.print;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Turns any value, mainly EMF model objects, into display text. A package printer may return null
 * to mean it has no text for an object, and Internal then falls back to toString.
 */
public interface PrintService {

	/**
	 * The shared instance accepts any value, including null and collections.
	 */
	String print(Object o);
	
	
	/**
	 * Fallback used by Internal for anything no package printer handles.
	 */
	static class Default implements PrintService {
		/**
		 * Default is also the superclass of Internal, which reaches this method through
		 * super.print only after its own checks; called directly on a Default it never looks at
		 * EMF packages, so an EObject prints with its toString.
		 */
		@Override
		public String print(Object o) {
			// null prints as "???" rather than "null"; any other value uses its toString.
			return o == null ? "???" : String.valueOf(o);
		}
	}
	
	
	/**
	 * Dispatches printing of EMF objects to the printer registered for their EPackage.
	 */
	static class Internal extends Default {
		
		/**
		 * Keys are the package singletons (eINSTANCE). Lookup uses the exact package of an
		 * object's EClass, so a subpackage such as an instanceref package is a different key and
		 * needs its own entry. That is why each one is registered separately.
		 */
		private Map<EPackage,PrintService> map = new HashMap<>();
		
		
		/**
		 * Returns this so registrations chain in the initializer of instance. Registering the same
		 * package twice replaces the earlier printer. The packages are written fully qualified
		 * there, as several of them share a simple name such as InstancerefPackage.
		 */
		Internal register(EPackage pkg, PrintService ps) {
			// The map is filled while the interface's static instance field is initialized, so the
			// initializer chain has run to its end before any caller can read instance and reach
			// print or getService.
			map.put(pkg, ps);
			// Returning the receiver typed as Internal rather than PrintService is what lets the
			// initializer chain one register call after another and still end with endRegister.
			return this;
		}
		
		
		/**
		 * Has no effect; it only closes the registration chain.
		 */
		Internal endRegister() {
			// Because it returns the same Internal, the value stored in instance is the very
			// object built by new Internal(), holding every printer registered in the chain.
			return this;
		}
		
		
		
		/**
		 * Walks nested values by recursion: a collection sends each element back into this method,
		 * and an EObject reaches a package printer that may itself call instance.print for its
		 * parts. How deep this goes is bounded only by the data and by limits a package printer
		 * keeps itself, such as the depth counter of DatatypesPrintService.
		 */
		@Override
		public String print(Object o) {
			
			// Collections are checked before EObjects and printed element by element through this
			// same method. Nested collections give nested brackets, and each element reaches the
			// printer of its own package, e.g. "[a, b]". An empty collection prints "[]".
			if ( o instanceof Collection<?>) {
				// Each collection level gets its own buffer, so an inner collection is finished
				// and closed before its text is appended to the outer one.
				StringBuffer sb = new StringBuffer("[");
				// Elements print in the collection's own iteration order, so a List prints in
				// index order while the order of a HashSet is unspecified.
				for ( Object oo : (Collection<?>)o ) {
					// The buffer already holds "[", so a length above 1 means an element was
					// written and a separator is needed.
					if ( sb.length() > 1 ) sb.append(", ");
					// Each element is handled like a top-level value, so a list holding a name x
					// and null prints "[x, ???]", and a list holding an empty list and null prints
					// "[[], ???]".
					sb.append(print(oo));
				}					
								
				// The closing bracket is added after the loop, so one element gives "[x]" with no
				// separator.
				return sb.append("]").toString();
			} 
			
			if ( o instanceof EObject ) {
				EObject eo = (EObject) o;
				// Only the package of the object's own EClass is consulted, not the packages of
				// its supertypes. Those are reached through the registered printer's own
				// delegating cases.
				String print = print(o, eo.eClass().getEPackage());
				// null means either no printer is registered for the package or that printer had
				// no case for this class. Both fall through to the default text.
				if ( print != null ) {
					// An empty string from a package printer is a result too and is returned as
					// is; only null leads to the fallback.
					return print;
				}
			}				
			
			// Reached for null (prints "???"), for non-EMF values and for unhandled EObjects,
			// which print via toString.
			return super.print(o);
		}
		
		
		/**
		 * Returns null when the package has no registered printer, so the caller can tell
		 * "unregistered" apart from a printed result.
		 */
		protected String print(Object o, EPackage pkg) {
			// Splitting lookup from printing lets Internal.print treat an unregistered package and
			// a printer that returned null alike, while getService stays open to printers that
			// need the printer object itself.
			PrintService service = getService(pkg);
			// The printer receives the object itself; for a switch-based printer such as
			// DatatypesPrintService this runs doSwitch, which tries the case for the object's own
			// class before its supertypes and gives null when no case yields text.
			return service == null ? null : service.print(o);			
		}
		
		/**
		 * Package printers use this to fetch another package's printer and call its case methods
		 * directly. It returns null for an unregistered package.
		 */
		protected PrintService getService(EPackage pkg) {
			// Callers such as DatatypesPrintService cast the result to a concrete printer class,
			// so they require the package to be registered with a printer of exactly that class.
			return map.get(pkg);
		}
	}
	
	
	/**
	 * Single service holding all EMF EPackage related printers.
	 */
	public  static final PrintService instance =  new Internal()
		.register( autosar3x.genericstructure.infrastructure.InfrastructurePackage.eINSTANCE, new InfrastructurePrintService() )
		.register( autosar3x.genericstructure.infrastructure.autosar.AutosarPackage.eINSTANCE, new AutosarPrintService() )
		.register( autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage.eINSTANCE, new IdentifiablePrintService() )
		.register( autosar3x.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE, new AdmindataPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.annotation.AnnotationPackage.eINSTANCE, new AnnotationPrintService() )
		.register( autosar3x.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE, new ApplicationattributesPrintService() )
		.register( autosar3x.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE, new ComputationmethodPrintService() )
		.register( autosar3x.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE, new ConstantsPrintService() )
		.register( autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage.eINSTANCE, new CorecommunicationPrintService() )
		.register( autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage.eINSTANCE, new CoretopologyPrintService() )
		.register( autosar3x.commonstructure.datadefproperties.DatadefpropertiesPackage.eINSTANCE, new DatadefpropertiesPrintService() )
		.register( autosar3x.commonstructure.datadictionaryproxies.DatadictionaryproxiesPackage.eINSTANCE, new DatadictionaryproxiesPrintService() )
		.register( autosar3x.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE, new DatatypesPrintService() )
		.register( autosar3x.ecucparameterdef.EcucparameterdefPackage.eINSTANCE, new EcucparameterdeftemplatePrintService() )
		.register( autosar3x.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE, new EcuelectronicsPrintService() )
		.register( autosar3x.system.ecuresourcemapping.EcuresourcemappingPackage.eINSTANCE, new EcuresourcemappingPrintService() )
		.register( autosar3x.ecuresource.EcuresourcePackage.eINSTANCE, new EcuresourcetemplatePrintService() )
		.register( autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimePackage.eINSTANCE, new ExecutiontimePrintService() )
		.register( autosar3x.system.fibex.fibex4flexray.Fibex4flexrayPackage.eINSTANCE, new Fibex4flexrayPrintService() )
		.register( autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformPackage.eINSTANCE, new Fibex4multiplatformPrintService() )
		.register( autosar3x.system.fibex.fibexcore.FibexcorePackage.eINSTANCE, new FibexcorePrintService() )
		.register( autosar3x.commonstructure.filter.FilterPackage.eINSTANCE, new FilterPrintService() )
		.register( autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexraycommunicationPackage.eINSTANCE, new FlexraycommunicationPrintService() )
		.register( autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyPackage.eINSTANCE, new FlexraytopologyPrintService() )
		.register( autosar3x.commonstructure.globalconstraints.GlobalconstraintsPackage.eINSTANCE, new GlobalconstraintsPrintService() )
		.register( autosar3x.commonstructure.resourceconsumption.heapusage.HeapusagePackage.eINSTANCE, new HeapusagePrintService() )
		.register( autosar3x.commonstructure.implementation.ImplementationPackage.eINSTANCE, new ImplementationPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE, new InlinesPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage.eINSTANCE, new InlinetextmodelPrintService() )
		.register( autosar3x.commonstructure.internalbehavior.InternalbehaviorPackage.eINSTANCE, new InternalbehaviorPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE, new InterrunnablecommunicationPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE, new LanguagedatamodelPrintService() )
		.register( autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationPackage.eINSTANCE, new LincommunicationPrintService() )
		.register( autosar3x.system.fibex.fibex4lin.lintopology.LintopologyPackage.eINSTANCE, new LintopologyPrintService() )
		.register( autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE, new LocalconstraintsPrintService() )
		.register( autosar3x.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage.eINSTANCE, new MeasurementpropertyPrintService() )
		.register( autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.InstancerefPackage.eINSTANCE, new Measurementproperty_InstancerefPrintService() )
		.register( autosar3x.ecuresource.memory.MemoryPackage.eINSTANCE, new MemoryPrintService() )
		.register( autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorysectionusagePackage.eINSTANCE, new MemorysectionusagePrintService() )
		.register( autosar3x.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE, new ModedeclarationPrintService() )
		.register( autosar3x.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE, new Modedeclaration_InstancerefPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModedeclarationgroupPackage.eINSTANCE, new ModedeclarationgroupPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.InstancerefPackage.eINSTANCE, new Modedeclarationgroup_InstancerefPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE, new MultilanguagedataPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE, new PerinstancememoryPrintService() )
		.register( autosar3x.ecuresource.peripherals.PeripheralsPackage.eINSTANCE, new PeripheralsPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortapioptionsPackage.eINSTANCE, new PortapioptionsPrintService() )
		.register( autosar3x.swcomponent.portinterface.PortinterfacePackage.eINSTANCE, new PortinterfacePrintService() )
		.register( autosar3x.commonstructure.serviceneeds.ServiceneedsPackage.eINSTANCE, new ServiceneedsPrintService() )
		.register( autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskPackage.eINSTANCE, new ServiceprocesstaskPrintService() )
		.register( autosar3x.swcomponent.services.ServicesPackage.eINSTANCE, new ServicesPrintService() )
		.register( autosar3x.system.signalpaths.SignalpathsPackage.eINSTANCE, new SignalpathsPrintService() )
		.register( autosar3x.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE, new Signalpaths_InstancerefPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE, new SinglelanguagedataPrintService() )
		.register( autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataPackage.eINSTANCE, new SpecialdataPrintService() )
		.register( autosar3x.commonstructure.resourceconsumption.stackusage.StackusagePackage.eINSTANCE, new StackusagePrintService() )
		.register( autosar3x.swcomponent.swcimplementation.SwcimplementationPackage.eINSTANCE, new SwcimplementationPrintService() )
		.register( autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE, new SwcinternalbehaviorPrintService() )
		.register( autosar3x.commonstructure.swclass.SwclassPackage.eINSTANCE, new SwclassPrintService() )
		.register( autosar3x.swcomponent.communication.CommunicationPackage.eINSTANCE, new Swcomponenttemplate_CommunicationPrintService() )
		.register( autosar3x.system.swmapping.SwmappingPackage.eINSTANCE, new SwmappingPrintService() )
		.register( autosar3x.system.swmapping.instanceref.InstancerefPackage.eINSTANCE, new Swmapping_InstancerefPrintService() )
		.register( autosar3x.system.SystemPackage.eINSTANCE, new SystemtemplatePrintService() )
		.register( autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingPackage.eINSTANCE, new TimingPrintService() )
		.register( autosar3x.system.transportprotocols.TransportprotocolsPackage.eINSTANCE, new TransportprotocolsPrintService() )
		.register( autosar3x.swcomponent.datatype.units.UnitsPackage.eINSTANCE, new UnitsPrintService() )
		.register( autosar3x.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE, new ValuemodelPrintService() )
		.endRegister();

}
