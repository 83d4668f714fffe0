/*
 * Declares a final subclass that adds no members, so it behaves exactly as its parent.
 */
package com.lanveza.gui.TKO;

public final class TKO_MSGSVRPane_Basic extends TKO_MSGSVRPane_Adv 
{

}
