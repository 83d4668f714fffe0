// Stand-in for the bacnet4j library (not served by any registry here): only the members this program calls.
package com.serotonin.bacnet4j;

/**
 * An object of a remote device, as named in an I-Have answer. This replacement sends no Who-Has,
 * so none is ever made.
 */
public class RemoteObject {
}
