package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/** This class is responsible for displaying the application errors that are available in the project browser tree view and 
 * to perform operations on these application errors
 *
 */


public class ApplicationErrorApplicationErrorsItem extends AbstractItem {
	
	/*---------------------------------------------------------------------------------------------*/
	/**This method returns the text of the application error that is available in the project browser tree view
	 * @param object an instance of ApplicationError
	/*---------------------------------------------------------------------------------------------*/

	@Override
	public String getText(Object object) {
		// The label is produced by PrintService, the same printer AbstractAccessItem uses, not a
		// plain short name.
		return PrintService.instance.print(object);
	}

}
