package com.calveria.ab.rtegen30.util.rteModel;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;

import com.calveria.ab.rtegen30.generator.printer.RtePrinter;
import com.calveria.ab.rtegen30.generator.transformer.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class containing the port reference and the port context.
 *
 */
public class RtePortContext extends RteAbstractObject {

	/**
	 * Variable port prototype.
	 */
	private PortPrototype portPrototype;

	/**
	 * Variable component prototype.
	 */
	private ComponentPrototype componentPrototype;

	/**
	 * Context of component prototype
	 */
	private List<ComponentPrototype> componentContext;
	
	/**
	 * Set of all dataflowcontext contained in this portcontext
	 */
	private Set<RteDataFlowContext> dataFlowContexts = new HashSet<>();

	/**
	 * Association between DataElementPrototype and list of related signals
	 */
	private Map<DataElementPrototype, List<AbstractSignal>> dataElementToSignal;

	/**
	 * Constructor. Variable definitions.
	 * 
	 * @param transformer
	 *            pointer of the global transformer
	 * @param port
	 *            port prototype to analyze
	 * @param componentPrototype
	 *            component to which this port belongs
	 * @param portContext
	 *            component context of this port
	 */
	public RtePortContext(Transformer transformer, PortPrototype port,
			ComponentPrototype componentPrototype,
			List<ComponentPrototype> portContext) {

		this.portPrototype = port;
		this.componentPrototype = componentPrototype;
		this.componentContext = portContext;
		this.transformer = transformer;

	}

	/**
	 * Returns the signals mapped to the data elements (lazy loading)
	 * 
	 * @return association between the data elements and the signals
	 */
	private Map<DataElementPrototype, List<AbstractSignal>> getSignalsMappedToDataElements() {
		// The map is built on the first call and reused afterwards, so a later setPortContext does
		// not change the signals already mapped.
		if (dataElementToSignal == null) {
			/* Create map */
			dataElementToSignal = new HashMap<>();

			PortInterface portInterface = null;

			// The required-port check comes before the provided-port check. A port that is neither
			// leaves the interface null, and every instanceof test below then fails, giving an
			// empty map.
			if (getRPortPrototype() != null) {
				/* RPortPrototype */
				portInterface = getRPortPrototype().getRequiredInterface();
			} else if (getPPortPrototype() != null) {
				/* PPortPrototype */
				portInterface = getPPortPrototype().getProvidedInterface();
			}

			// Only sender-receiver data elements are looked up. Client-server and calibration
			// ports keep an empty map, so getSignals returns an empty list for them.
			if (portInterface instanceof SenderReceiverInterface) {
				for (DataElementPrototype dataElement : ((SenderReceiverInterface) portInterface).getDataElements()) {

					// The context is copied so that appending the owning component does not alter
					// the shared componentContext list. For example, context [A, B] with component
					// C gives the path [A, B, C].
					ArrayList<ComponentPrototype> components = new ArrayList<>(componentContext);
					components.add(componentPrototype);
					List<AbstractSignal> abstractSignalList = transformer.getDataFlow().getAbstractSignal(dataElement, portPrototype, components);
					// Null or empty results are not stored, so a missing key means the data
					// element has no mapped signal.
					if (abstractSignalList != null && !abstractSignalList.isEmpty())
						dataElementToSignal.put(dataElement, abstractSignalList);
				}
			} else if (portInterface instanceof ClientServerInterface) {
				/* nothing to do. Client/Server port does not have systemsignal mapping  */
			}
		}
		return dataElementToSignal;
	}

	/**
	 * Returns the signals mapped to the data element
	 * @param dataElementPrototype concerned data element
	 * @return signals related to data element (empty list if not mapped) 
	 */
	public List<AbstractSignal> getSignals(DataElementPrototype dataElementPrototype) {
		List<AbstractSignal> SignalList = getSignalsMappedToDataElements().get(dataElementPrototype);
		// A new empty list is returned on each miss and is not stored in the map.
		return (SignalList != null) ? SignalList : new ArrayList<AbstractSignal>();
	}
	
	/**
	 * Returns Data element prototypes contained in the port prototype of a sender receiver interface
	 * @return sender receiver data element list
	 */
    public List<DataElementPrototype> getDataElementPrototypeList() {
        PortInterface portInterface = null;

        if (getRPortPrototype() != null) {
            /* RPortPrototype */
            portInterface = getRPortPrototype().getRequiredInterface();
        } else if (getPPortPrototype() != null) {
            /* PPortPrototype */
            portInterface = getPPortPrototype().getProvidedInterface();
        }

        // Returns null, not an empty list, when the port's interface is not sender-receiver or the
        // port has neither direction.
        if (portInterface instanceof SenderReceiverInterface) {
            return ((SenderReceiverInterface) portInterface).getDataElements();
        }
        return null;
    }

    /**
     * Returns calibration element prototypes contained in the port prototype of a calibration interface
     * @return calibration element list
     */
    public List<CalprmElementPrototype> getCalprmElementPrototypeList() {
        PortInterface portInterface = null;

        if (getRPortPrototype() != null) {
            /* RPortPrototype */
            portInterface = getRPortPrototype().getRequiredInterface();
        } else if (getPPortPrototype() != null) {
            /* PPortPrototype */
            portInterface = getPPortPrototype().getProvidedInterface();
        }

        // Returns null unless the port's interface is a calibration interface.
        if (portInterface instanceof CalprmInterface) {
            return ((CalprmInterface) portInterface).getCalprmElements();
        }
        return null;
    }
	
    /**
     * Returns Opearations prototypes contained in the port prototype of a client server interface
     * @return operations list
     */
	public List<OperationPrototype> getOperationPrtotypeList(){
		PortInterface portInterface = null;
		
		if (getRPortPrototype() != null){
			portInterface = getRPortPrototype().getRequiredInterface();
		} else if (getPPortPrototype() != null){
			portInterface = getPPortPrototype().getProvidedInterface();
		}
		
		// Returns null unless the port's interface is client-server.
		if (portInterface instanceof ClientServerInterface){
			return ((ClientServerInterface) portInterface).getOperations();
		}
		
		return null;
	}

	/**
	 * This method checks if the current component uses a RPortPrototype.
	 * 
	 * @return null if current port is not a RPortPrototype port. Otherwise it
	 *         returns the RPortPrototype port.
	 */
	public RPortPrototype getRPortPrototype() {
		if (portPrototype instanceof RPortPrototype) {
			return (RPortPrototype) portPrototype;
		}
		return null;
	}

	/**
	 * This method checks if the current component uses a PPortPrototype.
	 * 
	 * @return null if current port is not a PPortPrototype port. Otherwise it
	 *         returns the PPortPrototype port.
	 */
	public PPortPrototype getPPortPrototype() {
		if (portPrototype instanceof PPortPrototype) {
			return (PPortPrototype) portPrototype;
		}
		return null;
	}

	/**
	 * Getter method for the port prototype.
	 * 
	 * @return port prototype.
	 */
	public PortPrototype getPortPrototype() {
		return portPrototype;
	}

	/**
	 * Getter method for the port context (component prototype).
	 * 
	 * @return component prototype of the port.
	 */
	public ComponentPrototype getPortContext() {
		return componentPrototype;
	}

	/**
	 * Setter method for the port context.
	 * 
	 * @param componentPrototype
	 *            component prototype of the port.
	 */
	public void setPortContext(ComponentPrototype componentPrototype) {
		// Replacing the component here does not rebuild the cached signal map.
		this.componentPrototype = componentPrototype;
	}

	/**
	 * Getter method for the data flow contexts.
	 * 
	 * @return datafolow contexts of the port.
	 */
	public Set<RteDataFlowContext> getDataFlowContexts() {
		return dataFlowContexts;
	}

	/**
	 * Setter method for the data flow contexts.
	 * 
	 * @param dataFlowContexts
	 *            data flow contexts of the port.
	 */
	public void setDataFlowContexts(Set<RteDataFlowContext> dataFlowContexts) {
		this.dataFlowContexts = dataFlowContexts;
	}

	/**
	 * Overriding the default equals method.
	 * 
	 * @param obj
	 *            port context to compare.
	 * @return whether the two port context are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RtePortContext) {
			RtePortContext portContext = (RtePortContext) obj;
			// Compares the other context's port and component against this one's. When the other
			// context has no component, only the ports are compared.
			return matches(portContext.getPortPrototype(),
					portContext.getPortContext());
		}
		return false;
	}

	/**
	 * Function to check if the current port context is compatible with the
	 * given port and component prototypes.
	 * 
	 * @param port
	 *            port prototype.
	 * @param component
	 *            component prototype.
	 * @return compatibility check result.
	 */
	public boolean matches(PortPrototype port, ComponentPrototype component) {
		// A null port never matches. A null component matches any context on an equal port.
		if (port != null) {
			if (component != null) {
				if (port.equals(portPrototype)
						&& component.equals(componentPrototype)) {
					return true;
				}
			}
			else {
			    /* if context component == null, return only port equality.  */
			    return port.equals(portPrototype);
			}
		}
		return false;
	}

	/**
	 * Overriding the default hashcode method. FIXME - Verify the context hash
	 * code too.
	 * 
	 * @return hash code value of this port context.
	 */
	@Override
	public int hashCode() {
		//FIXME just because equals have been overridden, we need to overriden the hashcode...
		return 235124;
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}
}
