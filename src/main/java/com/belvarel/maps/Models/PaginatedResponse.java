/*
 * One page of items, with field names matching the JSON keys.
 */
package com.belvarel.maps.Models;

import java.util.List;

public class PaginatedResponse<T> {
    public int current_page;
    public int last_page;
    public List<T> data;
}
