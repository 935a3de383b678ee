/*
 * Collects, from an ECU configuration, one description per Com signal group and Com signal: its
 * configuration container, its notification function name and the system signal its
 * system-template reference leads to. All the work happens in the constructor. It walks modules
 * named Com, their ComConfig containers, and those containers' direct ComSignalGroup and ComSignal
 * sub-containers, matching each level by the short name of its definition. The resulting list is
 * filled once and then read through its getter, with errors reported through the given log.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.FunctionNameValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;

import com.calveria.ab.rtegen30.log.Log;

import java.util.ArrayList;
import java.util.List;

public class ComModuleConfiguration {
	EcuConfiguration ecuConfiguration = null;
	Log log = null;
	/**
	 * Filled by the constructor with signal groups first and then signals, so the list order
	 * follows that grouping.
	 */
	private List<SignalDescription> signalDescriptionList = new ArrayList<ComModuleConfiguration.SignalDescription>();
	
	public ComModuleConfiguration(EcuConfiguration ecuConfiguration, Log log) {
		this.ecuConfiguration = ecuConfiguration;
		this.log = log;
		// Analysis runs here, so the log must already be usable and the configuration non-null;
		// the list is not rebuilt later.
		comModuleAnalysis();
	}
	
	/**
	 * Non-static inner class, so each description keeps a reference to its enclosing
	 * configuration; the notification and the signal are null when no matching value was found.
	 */
	public class SignalDescription {
		private Container comSignal;
		private AbstractSignal abstractSignal;
		private String comNotification;
		
		public SignalDescription(Container container, String comNotification, AbstractSignal abstractSignal) {
			this.comSignal = container;
			this.comNotification = comNotification;
			this.abstractSignal = abstractSignal;
		}
		
		public Container getComSignal() {
			return this.comSignal;
		}
		
		public AbstractSignal getAbstractSignal() {
			return this.abstractSignal;
		}
		
		public String getComNotification() {
			return this.comNotification;
		}
	}
	
	/**
	 * 
	 * @return signalDescriptionList a list of SignalDescription which contains
	 * ComNotification, AbstractSignal and Container of corresponding signal/group
	 */
	public List<SignalDescription> getSignalDescriptionList() {
		return this.signalDescriptionList;
	}
	
	private List<ModuleConfiguration> getComModules() {
		List<ModuleConfiguration> moduleList = new ArrayList<ModuleConfiguration>();
		// Keeps every module whose definition short name is exactly "Com"; when several match,
		// their ComConfig containers are all merged by the callers.
		for(ModuleConfiguration moduleConf : this.ecuConfiguration.getModules()) {
			if("Com".equals(moduleConf.getDefinition().getShortName())) {
				moduleList.add(moduleConf);
			}
		}
		return moduleList;
	}
	
	private List<Container> getComConfigs() {
		List<Container> containerList = new ArrayList<Container>();
		for(ModuleConfiguration module : getComModules()) {
			for(Container container : module.getContainers()) {
				if("ComConfig".equals(container.getDefinition().getShortName())) {
					containerList.add(container);
				}
			}
		}
		return containerList;
	}
	
	private List<Container> getComSignals() {
		List<Container> containerList = new ArrayList<Container>();
		for(Container container : getComConfigs()) {
			// Only direct sub-containers of each ComConfig are searched, not deeper levels.
			for(Container subContainer : container.getSubContainers()) {
				if("ComSignal".equals(subContainer.getDefinition().getShortName())) {
					containerList.add(subContainer);
				}
			}
		}
		return containerList;
	}
	
	private List<Container> getComSignalGroups() {
		List<Container> containerList = new ArrayList<Container>();
		for(Container container : getComConfigs()) {
			for(Container subContainer : container.getSubContainers()) {
				if("ComSignalGroup".equals(subContainer.getDefinition().getShortName())) {
					containerList.add(subContainer);
				}
			}
		}
		return containerList;
	}
	
	private void comModuleAnalysis() {
		for(Container container : getComSignalGroups()) {
			String comNotification = getComNotification(container);
			AbstractSignal abstractSignal = getSystemTemplateSygnalGroup(container);
			this.signalDescriptionList.add(new SignalDescription(container, comNotification, abstractSignal));
		}
		
		for(Container container : getComSignals()) {
			String comNotification = getComNotification(container);
			AbstractSignal abstractSignal = getSystemTemplateSystemSignal(container);
			this.signalDescriptionList.add(new SignalDescription(container, comNotification, abstractSignal));
		}
	}
	
	private AbstractSignal getSystemTemplateSystemSignal(Container container) {
		// Scans reference values in order and uses the first ReferenceValue named
		// SystemTemplateSystemSignalRef whose target is an ISignalToIPduMapping; targets of other
		// types are skipped and the scan goes on.
		for(ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof ReferenceValue) {
				ReferenceValue rv = (ReferenceValue) crv;
				if("SystemTemplateSystemSignalRef".equals(rv.getDefinition().getShortName())) {
					Identifiable identifiable = rv.getValue();
					if(identifiable instanceof ISignalToIPduMapping) {
						ISignalToIPduMapping mapping = (ISignalToIPduMapping) identifiable;
						ISignal signal = mapping.getSignal();
						// A mapping without an ISignal ends the search: an error naming the
						// container is logged and null is returned without trying further
						// references.
						if(signal != null) {
							return signal.getSystemSignal();
						}
						this.log.printErrorln("SystemTemplateSystemSignalRef reference in container \"" +  container.getShortName() + "\" is broken");
						return null;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same walk as the method above but for SystemTemplateSignalGroupRef; it also resolves the
	 * mapping's ISignal to that signal's system signal.
	 */
	private AbstractSignal getSystemTemplateSygnalGroup(Container container) {
		for(ConfigReferenceValue crv : container.getReferenceValues()) {
			if(crv instanceof ReferenceValue) {
				ReferenceValue rv = (ReferenceValue) crv;
				if("SystemTemplateSignalGroupRef".equals(rv.getDefinition().getShortName())) {
					Identifiable identifiable = rv.getValue();
					if(identifiable instanceof ISignalToIPduMapping) {
						ISignalToIPduMapping mapping = (ISignalToIPduMapping) identifiable;
						ISignal signal = mapping.getSignal();
						if(signal != null) {
							return signal.getSystemSignal();
						}
						this.log.printErrorln("SystemTemplateSignalGroupRef reference in container \"" +  container.getShortName() + "\" is broken");
						return null;
					}
				}
			}
		}
		return null;
	}
	
	private String getComNotification(Container container) {
		// Returns the value of the first function-name parameter whose definition is named
		// ComNotification, or null when the container has none.
		for(ParameterValue pv : container.getParameterValues()) {
			if(pv instanceof FunctionNameValue) {
				if("ComNotification".equals(pv.getDefinition().getShortName())) {
					return ((FunctionNameValue)pv).getValue();
				}
			}
		}
		return null;
	}
}
