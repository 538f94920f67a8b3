// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which the registry does not
// serve: what kind of link was tapped.
package com.ctetin.expandabletextviewlibrary.model;

public enum LinkType {
    /** A web address found in the text. */
    LINK_TYPE
}
