/*
 * Inherits all tree behaviour unchanged from AbstractItem, overriding nothing.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class EventTriggeredFrameSlotEventtriggeredframeslotsItem extends AbstractItem
{
}
