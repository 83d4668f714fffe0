/*
 * Declares an empty final subclass of MOR_VORTEX_Pane_Adv, so all its behavior is inherited.
 */
package com.lanveza.gui.MORGEN;

public final class MOR_VORTEX_Pane_Basic extends MOR_VORTEX_Pane_Adv {

}
