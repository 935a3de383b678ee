/*
 * Declares user callbacks: three message methods, a boolean OK prompt, and choosing one or several
 * items from a titled list.
 */
package com.calveria.ab.common.ui.treeitems;

import java.util.List;

public interface UiCallback {
	public void INFO(String message);
	public void WARN(String message);
	public void ERROR(String message);
	public boolean OK(String message);
	public <E>  E INPUTFROMLIST(List<E> listUI,String titleUI);
	public <E>  List<E> INPUTFROMMULTLISTP(List<E> listUI,String titleUI);
}
