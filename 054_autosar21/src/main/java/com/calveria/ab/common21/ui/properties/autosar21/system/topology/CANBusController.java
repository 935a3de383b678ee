/*
 * Exposes the CAN bus properties (addressing mode, bus speed, protocol name and protocol version)
 * as getter and setter pairs. Each takes the target CANBus as its first argument and reads or
 * writes it directly. Only the bus speed setter changes its input before storing it; every other
 * setter passes the value through as given.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.CANBus;
import autosar21.system.topology.CANBusCanAddressingModeEnum;

public class CANBusController extends CommunicationClusterController {

    public CANBusCanAddressingModeEnum getCanAddressingMode(CANBus currentCANBus) {
        return currentCANBus.getCanAddressingMode();
    }

    public void setCanAddressingMode(CANBus currentCANBus, CANBusCanAddressingModeEnum value) {
        currentCANBus.setCanAddressingMode(value);
    }

    public Integer getCommunicationSpeedBus(CANBus currentCANBus) {
        return currentCANBus.getCommunicationSpeedBus();
    }

    /**
     * Null and non-positive speeds are stored as 0. For example, 500 is stored as 500, while null,
     * 0 and -250 all become 0.
     */
    public void setCommunicationSpeedBus(CANBus currentCANBus, Integer value) {
        if (value != null && value > 0) {
            currentCANBus.setCommunicationSpeedBus(value);
        } else {
            currentCANBus.setCommunicationSpeedBus(0);
        }
    }

    public String getProtocolName(CANBus currentCANBus) {
        return currentCANBus.getProtocolName();
    }

    public void setProtocolName(CANBus currentCANBus, String value) {
        currentCANBus.setProtocolName(value);
    }

    public String getProtocolVersion(CANBus currentCANBus) {
        return currentCANBus.getProtocolVersion();
    }

    public void setProtocolVersion(CANBus currentCANBus, String value) {
        currentCANBus.setProtocolVersion(value);
    }

}
