/*
 * Declares operations for showing a collection of objects in a view and for refreshing it.
 */
package com.calveria.ab.common.ui.treeitems;

import java.util.Collection;

public interface IObjectRevealer {

    public void showObjectsInViewFromContext(Collection<?> objects);

    public void showObjectsInView(Collection<?> objects);

    public void refresh();

    public void refreshParent();

    public void refreshParent(int level);
}
