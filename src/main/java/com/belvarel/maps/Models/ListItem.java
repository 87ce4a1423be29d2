/*
 * Addon entries carry an id and a title, while ListItem holds nothing.
 */
package com.belvarel.maps.Models;

public class ListItem {
    public static class Addon extends ListItem {
        public int id;
        public String title;
    }
}
