/*
 * Validation rules check an ECU Configuration's module configurations against the multiplicities
 * of their module definitions. The lower-bound rule first builds the list of mandatory
 * definitions, letting a refining definition stand in for the one it refines. It then counts the
 * matching configurations for each definition and reports those below their lower multiplicity.
 * The upper-bound rule groups configurations by definition, keeping the first configuration for
 * each, and counts every configuration sharing that definition against its upper multiplicity.
 * Each rule returns one message naming all offending definitions, or null when there is nothing to
 * report.
 */
package com.calveria.ab.gce21.validation.constraints;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Rules for ECU Configurations: each rule returns a message describing the violation, or null when
 * none is found.
 */
public class RulesForEPC extends Rules {
	 	
      public final static String CATEGORY = "Configuration/EPC";
      
   	/**
   	 * Collects the module definitions that must be configured: every definition with a lower
   	 * multiplicity other than "0", where a refining definition takes the place of the one it
   	 * refines.
   	 */
   	private List<ModuleDef> findMandatoryModuleDefinitions(EcuConfiguration ecuConfiguration) {
   		// A fresh ArObjectUtil over an AUTOSAR 2.1 API holder is built on each call, so nothing is
   		// kept between validations.
   		ArObjectUtil arObjectUtil = new ArObjectUtil(new ApiHolderAUTOSAR21());
   		
   		List<ModuleDef> mandatoryModuleDefs = new ArrayList<ModuleDef>();
   		/** ModuleDefs with a non-zero lower multiplicity that refine no other definition */
   		Set<ModuleDef> refinedModuleDefs = new HashSet<ModuleDef>();
   		
   		// Definitions with a non-zero lower multiplicity that refine another definition.
   		Set<ModuleDef> vSpecifModuleDefs = new HashSet<ModuleDef>();
   	
   		// The candidates are every ModuleDef that ArObjectUtil finds from the ECU Configuration,
   		// whether or not a module configuration uses it.
   		List<ModuleDef> moduleDefs = arObjectUtil.getAllInstancesOf_PackageableElement(ecuConfiguration, ModuleDef.class);
   		Iterator<ModuleDef> modulesIterator = moduleDefs.iterator();
   		
   		while (modulesIterator.hasNext()) {
   			ModuleDef moduleDef = modulesIterator.next();
   			// A null lower multiplicity makes the definition optional here, as "0" does.
   			String lowerMultiplicity = moduleDef.getLowerMultiplicity();
   			
   			/*
   			 * Mandatory ModuleDef must have a lower multiplicity other than 0
   			 */
   			
   			if(lowerMultiplicity != null) {
   				// For example, "1" passes this test and "0" does not.
   				if(!lowerMultiplicity.equals("0")) {
   					
   					ModuleDef refinedModuleDef = moduleDef.getRefinedModuleDef();
   					
   					// Each definition that passes lands in exactly one of the two sets, chosen by
   					// whether it refines another definition.
   					if(refinedModuleDef == null) {
   						refinedModuleDefs.add(moduleDef);
   					}
   					else {
   						vSpecifModuleDefs.add(moduleDef);
   					}
   				}
   			}
   		}
   		
   		/*
   		 * A vendor specific definition replaces the definition it refines
   		 */
   		Iterator<ModuleDef> vSpecifModuleDefsIterator = vSpecifModuleDefs.iterator();
   		
   		while(vSpecifModuleDefsIterator.hasNext()) {
   			ModuleDef vSpecifModuleDef = vSpecifModuleDefsIterator.next();
   			
   			// The list starts empty and this loop adds refining definitions taken from a set, so
   			// each one is added once.
   			if(!mandatoryModuleDefs.contains(vSpecifModuleDef)) {
   				// If two refining definitions refine the same one, both are added and both are
   				// required. If the refined definition had a lower multiplicity of "0", it never
   				// entered the set, and the removal below has no effect.
   				mandatoryModuleDefs.add(vSpecifModuleDef);
   				// Drops the refined definition so only the refining one is required, and each
   				// requirement is counted once.
   				refinedModuleDefs.remove(vSpecifModuleDef.getRefinedModuleDef());
   			}
   		}
   		
   		// What remains are the mandatory definitions that no mandatory refining definition
   		// replaced. They follow the refining ones in the list.
   		Iterator<ModuleDef> refinedModuleDefsIterator = refinedModuleDefs.iterator();
   		
   		while(refinedModuleDefsIterator.hasNext()) {
   			ModuleDef refinedModuleDef = refinedModuleDefsIterator.next();
   			
   			if(!mandatoryModuleDefs.contains(refinedModuleDef))
   				mandatoryModuleDefs.add(refinedModuleDef);
   		}
   		
   		// The order comes from HashSet iteration, so the order of names in the rule's message can
   		// vary between runs.
   		return mandatoryModuleDefs;	
   	 }
      
      @Rule(label="Missing Module Configuration in ECU Configuration",           
            description="{AUTOSAR_NC.pdf} [REF_XXXX]\n" +
            			"The Module Configuration referenced in each ECU Configuration must respect the lower multiplicity of the imported Module Definition.",
            			features = "modules",
            			category = CATEGORY)
    public String missingModuleConfigurationInEcuConfiguration(EcuConfiguration current) {
    
    	/*
         * Find all the mandatory module definitions
         */
       
        List<ModuleDef> mandatoryModuleDefinitions = findMandatoryModuleDefinitions(current);
        // Computed up front, although it is used only in the violation message.
        String ecuConfAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(current);
        // Gains "name, " for each failing definition. If it is still empty after the loop, nothing
        // failed.
        String invalidModuleDefs = "";
        
        if(!mandatoryModuleDefinitions.isEmpty()) {
        	
        	Iterator<ModuleDef> mandatoryModuleDefinitionsIterator = mandatoryModuleDefinitions.iterator();
        	
        	while(mandatoryModuleDefinitionsIterator.hasNext()) {
        		ModuleDef mandatoryModuleDef = mandatoryModuleDefinitionsIterator.next();
        		// getMatchingModuleConfigurations comes from Rules or its superclasses and
        		// supplies the configurations counted against this definition.
        		List<ModuleConfiguration> moduleConfigurations = getMatchingModuleConfigurations(current, mandatoryModuleDef);
        		
        		// Defaults to 1 when the lower multiplicity is not an integer, so a definition
        		// kept as mandatory is still required at least once.
        		int value = 1;
        		
        		try {
        			 // For example, "*" throws here and leaves value at 1.
        			 value = Integer.parseInt(mandatoryModuleDef.getLowerMultiplicity());
        		}
        		
        		catch(NumberFormatException e) {}
        		
        		// For example, a lower multiplicity of "2" with one matching configuration is
        		// reported.
        		if (moduleConfigurations.size() < value) {
        					// The short name is listed once per definition, however many
        					// configurations are missing.
        					invalidModuleDefs += mandatoryModuleDef.getShortName() + ", ";
        		} 			
        			
        		
        	}
        	
        	if(invalidModuleDefs.length() != 0) {
        		// For example, "A, B, " becomes "A, B".
        		invalidModuleDefs = invalidModuleDefs.substring(0, invalidModuleDefs.length() - 2); // suppress trailing ", "
        		
        		// One message covers every failing definition of this ECU Configuration.
        		return "Modules with definition \"" + invalidModuleDefs + "\" are missing in ECU Configuration \"" + ecuConfAbsQualName + "\".";
        	}
      }
       
      // Null means no violation, including when no definition is mandatory.
      return null;  
    }
      
 	@Rule(label="Too many Module Configuration in ECU Configuration",                    		
 			description="{AUTOSAR_NC.pdf} [REF_XXXX]\n" +
 					"The Module Configuration referenced in each ECU Configuration must respect the upper multiplicity of the imported Module Definition.",
 					features = "modules",
 					category = CATEGORY)
 	public String TooManyModuleConfigurationInEcuConfiguration(EcuConfiguration ecuConfiguration) {
 		// Stays null, meaning no violation, unless one of the two message assignments below runs.
 		String errorMessage = null;
 		String invalidModuleDefs = "";
 		String invalidmoduleConf = "";
 		
 		// Maps each definition to the first configuration that uses it, so each definition is
 		// checked once.
 		HashMap<EObject, EObject> refinedModuleDefs = new HashMap<EObject, EObject>();
 		
 		// Only the module configurations listed directly in this ECU Configuration are counted.
 		EList<ModuleConfiguration> moduleConfigurationInEcuConfiguration = ecuConfiguration.getModules();
 		Iterator<ModuleConfiguration> moduleCongigurationIterator = moduleConfigurationInEcuConfiguration.iterator();
 		
 		while(moduleCongigurationIterator.hasNext()) {
 			
 		  ModuleConfiguration moduleCongiguration = moduleCongigurationIterator.next();
 		  ModuleDef moduleDef = moduleCongiguration.getDefinition();
 		  
 		  // Configurations without a definition are not counted.
 		  if(moduleDef != null && !refinedModuleDefs.containsKey(moduleDef))
 			    refinedModuleDefs.put(moduleDef, moduleCongiguration);
 		}
 		
 		// The key order of the HashMap decides the order of names in the message.
 		Iterator<EObject> definitionsIter = refinedModuleDefs.keySet().iterator();
 		while(definitionsIter.hasNext()) {
 			
 			ModuleDef moduleDef = (ModuleDef)definitionsIter.next();
 			String upperMultiplicity = moduleDef.getUpperMultiplicity();

 			// A null or "*" upper multiplicity is unbounded, so there is no count to check.
 			if( (upperMultiplicity != null) && (!upperMultiplicity.equals("*"))) {

 				// The count covers every configuration with that definition, including the one
 				// stored in the map.
 				List<EObject> similarModuleConfs = 
 					getSimilarModuleConfigurations(ecuConfiguration, (ModuleConfiguration) refinedModuleDefs.get(moduleDef));
 				
 				
 				try {
 				// A non-integer upper multiplicity throws NumberFormatException and goes to the
 				// catch below.
 				if (similarModuleConfs.size() > Integer.valueOf(upperMultiplicity).intValue()) {
 					// For example, an upper multiplicity of "1" with two configurations of
 					// definition D adds "D, " here and adds the first configuration's name to the
 					// other list.
 					invalidModuleDefs += moduleDef.getShortName() + ", " ;
 					// The configuration named is the first one found for that definition.
 					invalidmoduleConf += ((ModuleConfiguration) refinedModuleDefs.get(moduleDef)).getShortName() + ", ";
 					}
 				}catch (NumberFormatException e) {
 					// The message lists only the names collected so far; the block below replaces
 					// it if any definition exceeded its bound.
 					String ecuConfAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(ecuConfiguration);
 		    		errorMessage = "Too many Modules with definition because of bad upper multiplicity"+"\"" + invalidModuleDefs + "\" in ECU Configuration \"" + ecuConfAbsQualName + "\" (see ModuleConf \""+ invalidmoduleConf +"\")";
 			   }
 			}
 		}
 		
 		// This check runs after the loop, so it sees every definition that exceeded its bound.
 		if(invalidModuleDefs.length() != 0) {
 			invalidModuleDefs = invalidModuleDefs.substring(0, invalidModuleDefs.length() - 2); // suppress trailing ", "
 			String ecuConfAbsQualName = AutosarURIFactory.getAbsoluteQualifiedName(ecuConfiguration);
 			// Both lists grow together, so when one is non-empty the other is too, and removing
 			// two characters from each is valid.
 			invalidmoduleConf = invalidmoduleConf.substring(0, invalidmoduleConf.length() - 2); // suppress trailing ", "
 			errorMessage = "Too many Modules with definition \"" + invalidModuleDefs + "\" in ECU Configuration \"" + ecuConfAbsQualName + "\" (see ModuleConf \""+ invalidmoduleConf +"\")";
 			
 		}
 		
 		return errorMessage;
 	}
 	
 	
 	/**
 	 * Returns every configuration in the ECU Configuration with the same definition as the given
 	 * one, or an empty list when it has no definition.
 	 */
 	private List<EObject> getSimilarModuleConfigurations(
 				EcuConfiguration ecuConfiguration, 
 				ModuleConfiguration moduleConfiguration) {
 		
 		List<EObject> similarModuleConfs = new ArrayList<EObject>();
 		ModuleDef moduleDef = moduleConfiguration.getDefinition();
 		
 		if(moduleDef != null) {
 		     EList<ModuleConfiguration> candidateModuleConfs = ecuConfiguration.getModules();	
 		     Iterator<ModuleConfiguration> candidateModuleConfsIterator = candidateModuleConfs.iterator();
 		     while(candidateModuleConfsIterator.hasNext()) {
 		    	
 		    	 ModuleConfiguration candidateModuleConf = candidateModuleConfsIterator.next();
 			    // equals is called on the known definition, so candidates with a null definition
 			    // simply fail the test.
 			    if(moduleDef.equals(candidateModuleConf.getDefinition()))
 				        similarModuleConfs.add(candidateModuleConf);
 		     }
 		     
 		     return similarModuleConfs;
 		}
 		
 		// Reached only when the given configuration has no definition, and returns the empty list.
 		return similarModuleConfs;
 	}
}
