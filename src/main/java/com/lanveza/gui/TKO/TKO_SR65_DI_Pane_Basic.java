package com.lanveza.gui.TKO;

/**
 * Basic pane for the TKO_SR65_DI device
 *
 */
public final class TKO_SR65_DI_Pane_Basic extends TKO_SR65_DI_Pane_Adv {
}
