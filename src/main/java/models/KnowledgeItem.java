package models;

import java.io.Serializable;

/** One knowledge page: resource ids of its title, icon and description, and the icon's tint colour. */
public class KnowledgeItem implements Serializable {

    /**
     * All four are Android resource ids. tintColor names a colour resource, not an ARGB value.
     */
    public int titleRes;
    public int iconRes;
    public int descriptionRes;
    public int tintColor;
}
