/*
 * Shows documentation for the current workbench selection in an embedded browser. The view listens
 * to page selection from the time its control is created until it is disposed. On each structured
 * selection it builds a whole HTML page: htmlStart, then one htmlDoc paragraph per recognised
 * element, then htmlEnd, and this page replaces the browser content. An element is recognised only
 * when the selection comes from a common navigator or an AbstractTreeEditor and is wrapped in a
 * ContextItemProvider or DelegateItemProvider; the wrapped EObject supplies the help text.
 */
package com.calveria.ab.common.ui.docview;

import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.emf.extras.treeviewer.AbstractTreeEditor;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.ViewPart;

public class DocView extends ViewPart implements ISelectionListener {

    private Browser browser;

    @Override
    public void createPartControl(Composite parent) {
        browser = new Browser(parent, SWT.NONE);
        // Starts with an empty page, so the view stays blank until the first selection arrives.
        browser.setText("");

        // Paired with the removal in dispose, so the page stops notifying this view once it is
        // gone.
        getSite().getPage().addSelectionListener(this);
    }

    @Override
    public void setFocus() {
        browser.setFocus();
    }

    @Override
    public void dispose() {
        getSite().getPage().removeSelectionListener(this);
        super.dispose();
    }

    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // Other selection kinds are ignored and leave the previous page showing. A structured
        // selection from any other part, or an empty one, still replaces the content with a page
        // whose body is empty.
        if (selection instanceof IStructuredSelection) {
            StringBuffer buf = new StringBuffer();
            htmlStart(buf);
            for (Iterator<?> iter = ((IStructuredSelection) selection).iterator(); iter.hasNext();) {
                Object element = iter.next();
                if (part instanceof CommonNavigator || part instanceof AbstractTreeEditor) {
                    if (element instanceof ContextItemProvider) {
                        ContextItemProvider cip = (ContextItemProvider) element;
                        element = cip.getValue();
                        htmlDoc((EObject) element, cip.getText(element), buf);
                    }
                    if (element instanceof DelegateItemProvider) {
                        DelegateItemProvider cip = (DelegateItemProvider) element;
                        element = cip.getWrapped();
                        htmlDoc((EObject) element, cip.getText(element), buf);
                    }
                }
            }
            htmlEnd(buf);
            browser.setText(buf.toString());
        }
    }

    private void htmlStart(StringBuffer buf) {
        buf.append("<html>\n");

        buf.append("<head><style type='text/css'>\n");
        htmlStyleSheet(buf);
        buf.append("</style></head>\n");

        buf.append("<body>\n");
    }

    private void htmlStyleSheet(StringBuffer buf) {
        buf.append("body {\n  font-family: sans-serif;\n  font-size: 12px;\n}\n");
    }

    private void htmlEnd(StringBuffer buf) {
        buf.append("</body></html>");
    }

    private void htmlDoc(EObject object, String text, StringBuffer buf) {
        buf.append("<p>");
        String str = "<b>" + text + "</b>" + "<br>" + "<br>"
                + HelpManager.castStringToRichText(HelpManager.getClassHelp(object.eClass())) + "</br>"
                + "</br>";
        buf.append(str);
        buf.append("</p>\n");
    }

}
