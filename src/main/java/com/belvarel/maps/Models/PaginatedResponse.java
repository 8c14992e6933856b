/*
 * A generic page of T items with current and last page numbers; the field names match the JSON
 * keys.
 */
package com.belvarel.maps.Models;

import java.util.List;

public class PaginatedResponse<T> {
    public int current_page;
    public int last_page;
    public List<T> data;
}
