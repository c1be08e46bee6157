/*
 * Holds one page of results of type T together with its paging numbers.
 */
package com.meltelin.douhui.model;

import java.util.List;

public class PagedResult<T> {
    public List<T> Data;
	public int PageNumber;
	public int PageSize;
	public int TotalPages;
	public int TotalRecords;

	/**
	 * Pages count from 1: page 2 of 3 gives true, and page 3 of 3 gives false.
	 */
	public boolean hasNextPage() {
		return TotalPages > PageNumber;
	}
}
