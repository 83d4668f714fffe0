package com.lanveza.gui.TKO;

/**
 * Das TKO_STCBACnet_4_Basic ist eine Klasse welche von
 * com.lanveza.gui.TKO.TKO_STCBACnet_4_Adv erbt.
 * 
 */
public final class TKO_STCBACnet_4_Basic extends TKO_STCBACnet_4_Adv {
}
