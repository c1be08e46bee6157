/*
 * Single-method interface for objects that can be asked to reload.
 */
package com.meltelin.douhui;

public interface Reloadable {

    void reload();
}
