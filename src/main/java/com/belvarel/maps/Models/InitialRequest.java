/*
 * A paginated result that adds no fields to PaginatedResponse.
 */
package com.belvarel.maps.Models;

public class InitialRequest<T> extends PaginatedResponse<T> {
}
