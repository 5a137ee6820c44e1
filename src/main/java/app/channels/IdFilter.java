package app.channels;

import app.folder.VodNode;

public final class IdFilter implements ua.l_2 {
    public final int action;
    public final CategoryManager manager;

    public IdFilter(CategoryManager categoryManager, int i) {
        this.action = i;
        this.manager = categoryManager;
    }

    /**
     * Both selectors run the same test: true when the node's title is among the manager's hidden
     * group keys.
     */
    @Override
    public final Object a(Object o) {
        boolean contains;
        switch (this.action) {
            case 0: {
                VodNode node = (VodNode) o;
                contains = this.manager.hiddenGroupKeys.contains(node.info.title);
                break;
            }
            default: {
                VodNode node = (VodNode) o;
                contains = this.manager.hiddenGroupKeys.contains(node.info.title);
                break;
            }
        }
        return contains;
    }
}
