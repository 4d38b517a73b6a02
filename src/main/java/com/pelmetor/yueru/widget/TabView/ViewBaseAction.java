/*
 * Declares two no-argument methods, show and hide, returning nothing.
 */
package com.pelmetor.yueru.widget.TabView;

public interface ViewBaseAction {
    void show();

    void hide();
}
