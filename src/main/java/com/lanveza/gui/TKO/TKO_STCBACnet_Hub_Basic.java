package com.lanveza.gui.TKO;

/**
 * Das TKO_STCBACnet_Hub_Basic ist eine Klasse welche von
 * com.lanveza.gui.TKO.TKO_STCBACnet_Hub_Adv erbt.
 * 
 */
public final class TKO_STCBACnet_Hub_Basic extends TKO_STCBACnet_Hub_Adv {
}
