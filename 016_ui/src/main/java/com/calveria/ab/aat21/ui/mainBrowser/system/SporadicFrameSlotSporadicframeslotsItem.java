/*
 * Tree item for sporadic frame slots that keeps all inherited AbstractItem behaviour unchanged.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SporadicFrameSlotSporadicframeslotsItem extends AbstractItem {
}
