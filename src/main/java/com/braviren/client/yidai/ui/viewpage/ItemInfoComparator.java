/*
 * Orders VerticalViewPager items by ascending position, so sorting a list of ItemInfo puts lower
 * positions first.
 */
package com.braviren.client.yidai.ui.viewpage;

import java.util.Comparator;

class ItemInfoComparator implements Comparator<VerticalViewPager.ItemInfo> {
	/**
	 * 按位置比较两个item
	 */
	public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
		return comparePosition(lhs, rhs);
	}

	/**
	 * 比较每一个Item索引的位置
	 */
	public int comparePosition(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
		// Negative when lhs comes first, zero for equal positions.
		return lhs.position - rhs.position;
	}

}
