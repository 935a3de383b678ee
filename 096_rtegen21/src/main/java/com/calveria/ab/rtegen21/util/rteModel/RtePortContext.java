/*
 * Wraps one port prototype together with the component prototype that owns it and the chain of
 * enclosing component prototypes, so the generator can ask which interface elements the port
 * carries and which abstract signals feed each data element. The interface is read from the
 * required side for an R port and from the provided side for a P port. Signal lookups go through
 * the transformer's data flow and are computed once, then cached in a map. Equality is decided by
 * the port and owner references only, and printing is delegated to an RtePrinter visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtePortContext extends RteAbstractObject
{
    private PortPrototype portPrototype;
    private ComponentPrototype componentPrototype;
    /**
     * Enclosing component prototypes, outermost first, leading down to the owner; it is copied
     * before use, never modified here.
     */
    private List<ComponentPrototype> componentContext;

    private Set<RteDataFlowContext> dataFlowContexts = new HashSet<RteDataFlowContext>();

    /**
     * Lazily filled cache; null means not yet computed, while an empty map means computed with no
     * signals found.
     */
    private Map<DataElementPrototype, List<ARElement>> dataElementToSignal;

    /**
     * Create RtePortContext
     *
     * @param transformerObject The transformer
     * @param port The port
     * @param component The component prototype owning the port
     * @param pathFromFather Contexts of the port
     */
    public RtePortContext(final Transformer transformerObject, final PortPrototype port,final ComponentPrototype component, final List<ComponentPrototype> pathFromFather)
    {
        this.portPrototype = port;
        this.componentPrototype = component;
        this.componentContext = pathFromFather;
        this.transformer = transformerObject;
    }

    // Return the signals associated with the data elements
    private Map<DataElementPrototype, List<ARElement>> getSignalsMappedToDataElements()
    {
        // The map is built only on the first call, and every later call returns the same instance.
        if (this.dataElementToSignal == null)
        {
            this.dataElementToSignal = new HashMap<DataElementPrototype, List<ARElement>>();

            PortInterface portInterface = null;

            // The R side is tested first, so the required interface is used whenever the port is
            // an RPortPrototype; a port of neither kind leaves the interface null and the map
            // empty.
            if (this.getRPortPrototype() != null)
            {
                portInterface = this.getRPortPrototype().getRequiredInterface();
            }
            else if (this.getPPortPrototype() != null)
            {
                portInterface = this.getPPortPrototype().getProvidedInterface();
            }
            if (portInterface instanceof SenderReceiverInterface)
            {
                for (DataElementPrototype dataElement : ((SenderReceiverInterface) portInterface).getDataElements())
                {
                    // The full path is built on a copy so the shared context list stays unchanged,
                    // e.g. context [A, B] with owner C gives [A, B, C].
                    List<ComponentPrototype> components = new ArrayList<ComponentPrototype>(this.componentContext);
                    components.add(this.componentPrototype);

                    List<ARElement> abstractSignalList = this.transformer.getDataFlow().getAbstractSignal(dataElement, this.portPrototype, components);

                    // Only non-empty results are stored, so a data element without signals has no
                    // key at all.
                    if ((abstractSignalList != null)&&(!abstractSignalList.isEmpty()))
                    {
                        this.dataElementToSignal.put(dataElement, abstractSignalList);
                    }
                }
            }
            else if (portInterface instanceof ClientServerInterface)
            {

            }
        }
        return this.dataElementToSignal;
    }

    /**
     * Returns the cached signals for the element, or a fresh empty list when none were mapped, so
     * callers never receive null.
     */
    public List<ARElement> getSignals(final DataElementPrototype dataElementPrototype)
    {
        final List<ARElement> SignalList = getSignalsMappedToDataElements().get(dataElementPrototype);

        return (SignalList != null) ? SignalList : new ArrayList<ARElement>();
    }

    /**
     * Returns the sender-receiver data elements of the port's interface, or null when the
     * interface is of another kind or missing.
     */
    public List<DataElementPrototype> getDataElementPrototypeList() {
        PortInterface portInterface = null;

        if (this.getRPortPrototype() != null)
        {
            portInterface = this.getRPortPrototype().getRequiredInterface();
        }
        else if (this.getPPortPrototype() != null)
        {
            portInterface = this.getPPortPrototype().getProvidedInterface();
        }
        if (portInterface instanceof SenderReceiverInterface)
        {
            return ((SenderReceiverInterface)portInterface).getDataElements();
        }

        return null;
    }

    /**
     * Same interface selection as above, returning calibration elements only for a CalprmInterface
     * and null otherwise.
     */
    public List<CalprmElementPrototype> getCalprmElementPrototypeList() {
        PortInterface portInterface = null;

        if (this.getRPortPrototype() != null)
        {
            portInterface = this.getRPortPrototype().getRequiredInterface();
        }
        else if (this.getPPortPrototype() != null)
        {
            portInterface = this.getPPortPrototype().getProvidedInterface();
        }
        if (portInterface instanceof CalprmInterface)
        {
            return ((CalprmInterface)portInterface).getCalprmElements();
        }

        return null;
    }

    /**
     * Returns the client-server operations, or null when the interface is not client-server.
     */
    public List<OperationPrototype> getOperationPrtotypeList() {
        PortInterface portInterface = null;

        if (this.getRPortPrototype() != null)
        {
            portInterface = this.getRPortPrototype().getRequiredInterface();
        }
        else if (this.getPPortPrototype() != null)
        {
            portInterface = this.getPPortPrototype().getProvidedInterface();
        }
        if (portInterface instanceof ClientServerInterface)
        {
            return ((ClientServerInterface)portInterface).getOperations();
        }

        return null;
    }

    /**
     * Null when the wrapped port is not a required port; getPPortPrototype below behaves the same
     * for provided ports.
     */
    public RPortPrototype getRPortPrototype()
    {
        if (this.portPrototype instanceof RPortPrototype)
        {
            return (RPortPrototype) this.portPrototype;
        }
        return null;
    }
    public PPortPrototype getPPortPrototype()
    {
        if (this.portPrototype instanceof PPortPrototype)
        {
            return (PPortPrototype) this.portPrototype;
        }
        return null;
    }

    public PortPrototype getPortPrototype()
    {
        return this.portPrototype;
    }
    public ComponentPrototype getPortContext() {
        return this.componentPrototype;
    }

    /**
     * Replaces the owner, which changes how equals and matches compare this context.
     */
    public void setPortContext(final ComponentPrototype context)
    {
        this.componentPrototype = context;
    }

    public Set<RteDataFlowContext> getDataFlowContexts() {
        return this.dataFlowContexts;
    }

    public void setDataFlowContexts(final Set<RteDataFlowContext> contexts)
    {
        this.dataFlowContexts = contexts;
    }

    /**
     * Override to compare only portPrototype reference and context reference
     *
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof RtePortContext)
        {
            final RtePortContext port = (RtePortContext)obj;
            // Compares the other object's port and owner against this one's via matches, so a null
            // owner on the other side means only the ports are compared.
            return matches(port.getPortPrototype(), port.getPortContext());
        }
        return false;
    }

    /**
     * A null port never matches; a null context relaxes the test to port equality alone, otherwise
     * both port and owner must be equal.
     */
    public boolean matches(final PortPrototype port, final ComponentPrototype context)
    {
        if (port != null)
        {
            if (context != null)
            {
                if (port.equals(this.portPrototype)&&(context.equals(this.componentPrototype)))
                {
                    return true;
                }
                return false;
            }
            else
            {
                return port.equals(this.portPrototype);
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Every instance returns the same value, so any two objects that are equal share a hash
        // code and hashed collections rely on equals to tell contexts apart.
        return 235124;
    }

    @Override
	public void printUsing(final RtePrinter visitor)
    {
        visitor.print(this);
    }
}
