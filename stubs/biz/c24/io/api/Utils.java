/*
 * Stand-in for the runtime's Utils, which no registry serves: finds an element by its id.
 */
package biz.c24.io.api;

import biz.c24.io.api.data.ComplexDataObject;

public class Utils
{
    /** The element at or under root whose id attribute equals id, or null. */
    public static ComplexDataObject locateIdNode(ComplexDataObject root, String id)
    {
        if (id.equals(root.getAttr("id")))
            return root;
        for (ComplexDataObject child : root.getChildren())
        {
            ComplexDataObject found = locateIdNode(child, id);
            if (found != null)
                return found;
        }
        return null;
    }
}
