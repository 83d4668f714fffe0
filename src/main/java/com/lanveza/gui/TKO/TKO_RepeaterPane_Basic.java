/*
 * Declares a final subclass that adds no members, so it behaves exactly as its parent.
 */
package com.lanveza.gui.TKO;

public final class TKO_RepeaterPane_Basic extends TKO_RepeaterPane_Adv
{

}
