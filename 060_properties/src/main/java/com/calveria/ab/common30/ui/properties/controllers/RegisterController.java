/*
 * Hands a register's count and type between the property panel and the model with no checks of its
 * own; the getter and setters delegate directly to the register.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.processingunit.Register;
import autosar3x.ecuresource.processingunit.RegisterTypeEnum;

/**
* Autosar Model class Register.
*/
public class RegisterController extends ARObjectController {
	//count
	public void setCount(Register currentRegister,Integer value) { 
		currentRegister.setCount(value);
	}
	
	//type
	public RegisterTypeEnum getType(Register currentRegister) { 
		return currentRegister.getType();
	}
	public void setType(Register currentRegister,RegisterTypeEnum typ) { 
		currentRegister.setType(typ);
	}
}
