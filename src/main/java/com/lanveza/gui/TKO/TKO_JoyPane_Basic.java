/*
 * Reuses the joy pane above unchanged, adding and overriding nothing, and cannot be subclassed.
 */
package com.lanveza.gui.TKO;

public final class TKO_JoyPane_Basic extends TKO_JoyPane_Adv 
{

}
