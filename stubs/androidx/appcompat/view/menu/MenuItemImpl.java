// Stand-in for androidx.appcompat.view.menu.MenuItemImpl: a menu item whose action view can be
// collapsed.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean expanded;

    public boolean collapseActionView() {
        boolean was = this.expanded;
        this.expanded = false;
        return was;
    }
}
