/*
 * Fetches the model accessors once from an AUTOSAR API holder and uses them to query ECUC
 * configuration elements under a given model element. getInstancesOfContainer finds every
 * ModuleConfiguration under a namespace element and flattens each one's containers depth-first,
 * with each parent listed before its nested sub-containers.
 * getPreconfiguredAndRecommendedModuleConfigurations picks its source type by the AUTOSAR release
 * of its argument: BswModuleDescription for release 2.1 and BswImplementation for 3.0, while 2.0
 * only logs an error. isDesignModuleConfiguration looks in a configuration's admin data for a
 * special data group marked "design". The accessor fields are assigned only in the constructor and
 * are shared read-only by all methods.
 */
package com.calveria.ab.gce;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.utils.ArObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

/** The DescriptionTemplateUtil has more capabilities to 
 * work with the ECUC module elements
 * provided through the Autosar reference model
 *
 */
public class EcucDescriptionTemplateUtil {
	
	/**
	 * Built from the infrastructure holder; every package-wide search for instances of a type goes
	 * through it.
	 */
	private ArObjectUtil arObjectUtil;
	
	private IApiAdminData apiAdminData;
	private IApiSdg apiSdg;
	
	private IApiBswImplementation apiBswImplementation;
	
	private IApiBswModuleDescription apiBswModuleDescription;
	private IApiContainer apiContainer;
	private IApiModuleConfiguration apiModuleConfiguration;


	/**
	 * Assert.isNotNull throws Eclipse's AssertionFailedException on a null holder, so no
	 * half-initialised instance can be created.
	 */
	public EcucDescriptionTemplateUtil(IApiHolderAUTOSAR apiHolderAUTOSAR){

		Assert.isNotNull(apiHolderAUTOSAR);
		
		IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolderAUTOSAR.getApiHolderGenericStructureInfrastructure();
		IApiHolderBswModuleTemplate apiHolderBsw = apiHolderAUTOSAR.getApiHolderBswModuleTemplate();
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolderAUTOSAR.getApiHolderEcuCDescriptionTemplate();
		
		arObjectUtil = new ArObjectUtil(apiHolderInfra);
		
		apiAdminData = apiHolderInfra.getApiAdminData();
		apiSdg = apiHolderInfra.getApiSdg();
		
		apiContainer = apiHolderDesc.getApiContainer();
		apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();

		apiBswImplementation = apiHolderBsw.getApiBswImplementation();
		apiBswModuleDescription =  apiHolderBsw.getApiBswModuleDescription();
	}
	
	/**
	 * Looks for Container instances in the
	 * namespace context provided .
	 * 
	 * @param context_namespaceElement 
	 * - either a Package, a PackageableElement or other Elements of
	 * type Describable, Identifiable, Referrable, MultilanguageReferrable.
	 * 
	 * @return returns the list of related container instances of an
	 * context-AR-package . Returns the containers of all ModuleConfiguration
	 * elements.
	 */
	public List<EObject> getInstancesOfContainer(EObject context_namespaceElement){
		
		// Collects containers of all found configurations in the order the configurations are
		// returned by the search.
		List<EObject> list_of_desired_metaModelElementInstances = new ArrayList<EObject>();
		
		// 1. search for ModuleConfiguration elements
		Class<EObject> classModuleConfiguration = apiModuleConfiguration.getTypeClass_ModuleConfiguration();
		List<EObject> listModuleConfigurationElements = 
				arObjectUtil.getAllInstancesOf_PackageableElement(context_namespaceElement, classModuleConfiguration);
		
		// Each element is asserted to be a ModuleConfiguration before its containers are read, so
		// a wrong type fails here instead of inside the container walk.
		for(EObject eModuleConfig : listModuleConfigurationElements){
			
			apiModuleConfiguration.assertInstanceOfModuleConfiguration(eModuleConfig);
			List<EObject> listContainers = this.getContainersUnderModuleConfiguration(eModuleConfig);
			
			list_of_desired_metaModelElementInstances.addAll(listContainers);
		}
		
		return list_of_desired_metaModelElementInstances;
	}
	
	/**
	 * Public entry for a single configuration: each top-level container is followed by all its
	 * descendants, e.g. containers A (holding A1, which holds A11) and B give [A, A1, A11, B].
	 */
	public List<EObject> getContainersUnderModuleConfiguration(EObject eModuleConfig){
		List<EObject> listContainers = new ArrayList<EObject>();

		for(EObject eContainer : apiModuleConfiguration.getContainers(eModuleConfig)){
			apiContainer.assertInstanceOfContainer(eContainer);
			
			listContainers.add(eContainer);
			// are there sub-containers?
			List<EObject> subContainers = getAllSubContainers(eContainer);
			listContainers.addAll(subContainers);
		}
		
		return listContainers;
	}
	
	/**
	 * Recursive pre-order walk whose depth equals the container nesting depth; a container without
	 * sub-containers yields an empty list.
	 */
	private List<EObject> getAllSubContainers(EObject eContainer){
		List<EObject> listSubContainers = new ArrayList<EObject>();
		
		// Every sub-container is asserted to be a Container before it is added or descended into.
		for( EObject iSubCont : apiContainer.getSubContainers(eContainer) ){
			
			apiContainer.assertInstanceOfContainer(iSubCont);
			// assure the possibility of existence of one sub-container within another sub-container
			listSubContainers.add(iSubCont);
			
			List<EObject> nestedSubContainers = getAllSubContainers(iSubCont);
			listSubContainers.addAll(nestedSubContainers);
		}
		
		return listSubContainers;
	}
	
	/**
	 * Provides All the Recommended and Preconfigured BswModuleModuleConfiguration instances
	 * under the namespace element provided !
	 * 
	 * @param eParent - the namespace element to search
	 * @return the desired ModuleConfiguration instances
	 */
	public List<EObject> getPreconfiguredAndRecommendedModuleConfigurations(EObject eParent){
		Assert.isNotNull(eParent);
		
		List<EObject> listBswImplOrModDescrElements = new ArrayList<EObject>();
		
		// The release is looked up from the element's metamodel; if no descriptor is found, every
		// branch is skipped and an empty list is returned.
		IMetaModelDescriptor arRelease = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(eParent);
		if(arRelease != null){
		// Release 2.0 is not handled: the error is logged against the plugin and the method still
		// returns the empty list without throwing.
		if(arRelease.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 20))){
			// AR 2.0
			Exception exception = new OperationCanceledException(
					PlatformMessages.error_caseNotYetSupported);
			PlatformLogUtil
					.logAsError(Activator.getPlugin(), exception);
		}
		else {
		// Release 2.1 keeps configurations on BswModuleDescription elements.
		if(arRelease.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21))){
			// AR 2.1
			Assert.isNotNull(apiBswModuleDescription);
			
			Class<EObject> clBswModuleDescriptionAr21 = apiBswModuleDescription.getTypeClass_BswModuleDescription();
			
			List<EObject> listBswModuleDescriptionElements = arObjectUtil.getAllInstancesOf_PackageableElement(eParent, clBswModuleDescriptionAr21);
			
			for(EObject eBswModDescrAr21 : listBswModuleDescriptionElements){
				
				apiBswModuleDescription.assertInstanceOfBswModuleDescription(eBswModDescrAr21);
				
				// 1. check the preconfigured
				EObject ePreconfiguredConfiguration = apiBswModuleDescription.getPreconfiguredConfiguration(eBswModDescrAr21);
				// Per element the preconfigured configuration is added before the recommended one;
				// either may be absent, and a configuration referenced by several elements appears
				// once per reference.
				if(ePreconfiguredConfiguration != null){
					
					apiModuleConfiguration.assertInstanceOfModuleConfiguration(ePreconfiguredConfiguration);
					listBswImplOrModDescrElements.add(ePreconfiguredConfiguration);
				}
				
				// 2. check the recommended
				EObject eRecommendedConfiguration = apiBswModuleDescription.getRecommendedConfiguration(eBswModDescrAr21);
				if(eRecommendedConfiguration != null){
					
					apiModuleConfiguration.assertInstanceOfModuleConfiguration(eRecommendedConfiguration);
					listBswImplOrModDescrElements.add(eRecommendedConfiguration);
				}
			}
			
		}
		else {
		// Release 3.0 keeps them on BswImplementation; any release other than 2.0, 2.1 or 3.0
		// matches no branch and yields an empty list.
		if(arRelease.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30))){
			
			// AR 3.0 - BswImplementation elements
			Assert.isNotNull(apiBswImplementation);
			Class<EObject> clBswImplAr30 = apiBswImplementation.getTypeClass_BswImplementation();
			
			List<EObject> listBswImplementationElements = arObjectUtil.getAllInstancesOf_PackageableElement(eParent, clBswImplAr30);
			
			for(EObject eBswImplAr30 : listBswImplementationElements){
				
				// Each found element is asserted to be a BswImplementation before its
				// configurations are read.
				apiBswImplementation.assertInstanceOfBswImplementation(eBswImplAr30);
				
				// 1. check the preconfigured
				EObject ePreconfiguredConfiguration = apiBswImplementation.getPreconfiguredConfiguration(eBswImplAr30);
				if(ePreconfiguredConfiguration != null){
					
					apiModuleConfiguration.assertInstanceOfModuleConfiguration(ePreconfiguredConfiguration);
					listBswImplOrModDescrElements.add(ePreconfiguredConfiguration);
				}
				
				// 2. check the recommended
				EObject eRecommendedConfiguration = apiBswImplementation.getRecommendedConfiguration(eBswImplAr30);
				if(eRecommendedConfiguration != null){
					
					apiModuleConfiguration.assertInstanceOfModuleConfiguration(eRecommendedConfiguration);
					listBswImplOrModDescrElements.add(eRecommendedConfiguration);
				}
			}			
		 }
		}
		}
			
		}

		return listBswImplOrModDescrElements;
	}
	
	/**
	 * Precondition: the argument must pass the ModuleConfiguration assertion. Returns false when
	 * there is no admin data or no matching group.
	 */
	public boolean isDesignModuleConfiguration(EObject moduleConfiguration){
		apiModuleConfiguration.assertInstanceOfModuleConfiguration(moduleConfiguration);
		boolean isDesign = false;
		EObject parentAdminData = apiModuleConfiguration.getAdminData(moduleConfiguration);
		if(parentAdminData != null){

			// Entries that are not Sdg instances are skipped; the loop stops at the first Sdg
			// whose gid equals "design" exactly, case-sensitively, and calling equals on the
			// literal keeps a null gid from throwing.
			for(EObject sdg : apiAdminData.getSdgs(parentAdminData)){
				if(apiSdg.isInstanceOfSdg(sdg)){
					if("design".equals(apiSdg.getGid(sdg))){
						isDesign = true;
						break;
					}
				}
			}
		}
		return isDesign;
	}
}
