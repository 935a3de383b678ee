/*
 * Passes each edited value of an interrupt-consuming hardware port straight into the model object,
 * with no checking or conversion in between; port handling shared with other hardware ports comes
 * from the inherited controllers.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.processingunit;

import autosar21.ecuresource.processingunit.InterruptConsumeHWPort;

public class InterruptConsumeHWPortController extends InterruptHWPortController {

    public void setPriority(final InterruptConsumeHWPort currentInterruptConsumeHWPort, final java.lang.Integer value) {
        currentInterruptConsumeHWPort.setPriority(value);
    }

    public void setMaskable(final InterruptConsumeHWPort currentInterruptConsumeHWPort, final java.lang.Boolean value) {
        currentInterruptConsumeHWPort.setMaskable(value);
    }

    public void setLatency(final InterruptConsumeHWPort currentInterruptConsumeHWPort, final java.lang.Double value) {
        currentInterruptConsumeHWPort.setLatency(value);
    }

    /**
     * The activation source is stored as plain text, not resolved to a model element.
     */
    public void setActivationSource(final InterruptConsumeHWPort currentInterruptConsumeHWPort, final java.lang.String value) {
        currentInterruptConsumeHWPort.setActivationSource(value);
    }

}
