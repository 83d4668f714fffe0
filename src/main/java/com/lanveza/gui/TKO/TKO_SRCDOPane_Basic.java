/*
 * Inherits all behaviour of TKO_SRCDOPane_Adv unchanged, declaring no members.
 */
package com.lanveza.gui.TKO;

public final class TKO_SRCDOPane_Basic extends TKO_SRCDOPane_Adv {

}
